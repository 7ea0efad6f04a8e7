package com.dalvoto.app.hxadistribution.main.model;

import androidx.annotation.DrawableRes;

/**
 * One tile of the home grid: the id picks the screen to open, the name and image are shown.
 */
public class HomeFragmentItems {

    private final int id;
    private final String name;
    @DrawableRes
    private final int image;

    public HomeFragmentItems(int id, String name, @DrawableRes int image) {
        this.id = id;
        this.name = name;
        this.image = image;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @DrawableRes
    public int getImage() {
        return image;
    }
}

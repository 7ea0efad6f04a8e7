package com.dalvoto.app.hxadistribution.util;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Loads drawables into image views through Glide.
 */
public class ImageLoader {

    private final Context context;

    public ImageLoader(Context context) {
        this.context = context;
    }

    /**
     * Loads the drawable with the given context, or with the one this loader was made with when
     * that is null.
     */
    public void loadImage(Context context, @DrawableRes int image, ImageView imageView) {
        Glide.with(context != null ? context : this.context)
                .load(image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }
}

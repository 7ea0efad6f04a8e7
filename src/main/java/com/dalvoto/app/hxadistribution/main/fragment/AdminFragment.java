package com.dalvoto.app.hxadistribution.main.fragment;

/**
 * Home grid for the admin drawer entry. An admin works in the official book, and each tile is
 * still shown only when its own permission key is allowed.
 */
public class AdminFragment extends OfficialFragment {
}

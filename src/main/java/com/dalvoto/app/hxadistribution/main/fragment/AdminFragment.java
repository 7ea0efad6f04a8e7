package com.dalvoto.app.hxadistribution.main.fragment;

/**
 * Home grid of the admin drawer entry: the module tiles, each still shown only when its own
 * permission key is allowed; screens that take the mode flag are opened in the official mode.
 */
public class AdminFragment extends OfficialFragment {
}

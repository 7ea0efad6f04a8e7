package com.dalvoto.app.hxadistribution;

/**
 * Single callback for requesting more items; each implementer decides what loading means.
 */
public interface OnLoadMoreListener {

    void onLoadMore();
}

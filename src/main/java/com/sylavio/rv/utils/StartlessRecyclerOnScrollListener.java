package com.sylavio.rv.utils;

/** Like EndlessRecyclerOnScrollListener, for the first item: fires when a scroll reaches the start. */
public class StartlessRecyclerOnScrollListener extends EndlessRecyclerOnScrollListener {
    @Override
    int edge(int count) {
        return 0;
    }
}

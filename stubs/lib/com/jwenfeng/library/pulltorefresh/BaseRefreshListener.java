package com.jwenfeng.library.pulltorefresh;

/**
 * Stand-in for the pull-to-refresh library (com.jwenfeng.library.pulltorefresh): what
 * PullToRefreshLayout calls when a pull ends past its threshold. Written from this app's calls.
 */
public interface BaseRefreshListener {
    /** The user pulled down at the top of the content. */
    void refresh();

    /** The user pulled up at the bottom of the content while load-more is on. */
    void loadMore();
}

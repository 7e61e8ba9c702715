package com.jwenfeng.library.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Stand-in for the pull-to-refresh library (com.jwenfeng.library.pulltorefresh): a FrameLayout
 * around one content view. A drag down while the content cannot scroll up, or a drag up while it
 * cannot scroll down (and load-more is on), moves the content with the finger; released past the
 * threshold it calls refresh() or loadMore() and holds the content aside until finishRefresh() or
 * finishLoadMore(). No header art. Written from this app's calls.
 */
public class PullToRefreshLayout extends FrameLayout {
    private static final int NONE = 0;
    private static final int REFRESH = 1;
    private static final int LOAD_MORE = 2;

    private BaseRefreshListener refreshListener;
    private boolean canLoadMore = true;
    private final int touchSlop;
    private final int threshold;
    /** The pull being dragged now, or NONE. */
    private int dragging = NONE;
    /** The pull whose listener call is running until its finish* call, or NONE. */
    private int running = NONE;
    private float downY;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public void setRefreshListener(BaseRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public void finishRefresh() {
        finish(REFRESH);
    }

    public void finishLoadMore() {
        finish(LOAD_MORE);
    }

    private void finish(int pull) {
        if (running == pull) {
            running = NONE;
            offsetContent(0);
        }
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private void offsetContent(float y) {
        View content = content();
        if (content != null) {
            content.setTranslationY(y);
        }
    }

    /** Whether a pull may start: there is content and a listener, and no pull is running. */
    private boolean canPull() {
        return content() != null && running == NONE && refreshListener != null;
    }

    /** Starts a drag when the finger has moved past the slop in a direction the content allows. */
    private void checkDrag(MotionEvent ev) {
        float dy = ev.getY() - downY;
        View content = content();
        if (dy > touchSlop && !content.canScrollVertically(-1)) {
            dragging = REFRESH;
        } else if (dy < -touchSlop && canLoadMore && !content.canScrollVertically(1)) {
            dragging = LOAD_MORE;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canPull()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                checkDrag(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = NONE;
                break;
        }
        return dragging != NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragging == NONE) {
            // Reached when no child took the touch, e.g. over an empty list.
            if (!canPull()) {
                return super.onTouchEvent(ev);
            }
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downY = ev.getY();
            } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
                checkDrag(ev);
            }
            if (dragging == NONE) {
                return true;
            }
        }
        // Half the finger's travel, and only in the direction of the pull.
        float offset = (ev.getY() - downY) / 2;
        offset = dragging == REFRESH ? Math.max(0, offset) : Math.min(0, offset);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                offsetContent(offset);
                break;
            case MotionEvent.ACTION_UP:
                int pull = dragging;
                dragging = NONE;
                if (Math.abs(offset) < threshold) {
                    offsetContent(0);
                    break;
                }
                running = pull;
                offsetContent(pull == REFRESH ? threshold / 2 : -threshold / 2);
                if (pull == REFRESH) {
                    refreshListener.refresh();
                } else {
                    refreshListener.loadMore();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = NONE;
                offsetContent(0);
                break;
        }
        return true;
    }
}

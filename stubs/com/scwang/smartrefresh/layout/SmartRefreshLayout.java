// Small replacement for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written from
// this project's callers because the Maven registry does not serve the library (JitPack only).
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds a content view and, optionally, a ClassicsHeader. Pulling the content down from its top
 * past the header's height and letting go calls the OnRefreshListener; finishRefresh() slides the
 * content back. Load-more is not offered (no footer), so its switches change nothing.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final float DRAG_RATE = 0.5f;

    private View header;
    private View content;
    private OnRefreshListener refreshListener;
    private boolean enableRefresh = true;
    private boolean enableOverScrollDrag = true;
    private boolean refreshing;
    private boolean dragging;
    private float downY;
    private float offset;
    private ValueAnimator animator;
    private final int touchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ClassicsHeader) {
                header = child;
                ((LayoutParams) child.getLayoutParams()).gravity = Gravity.TOP;
            } else if (content == null) {
                content = child;
            }
        }
        applyOffset(0);
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        return this;
    }

    /** Lets the content be dragged (and spring back) even when refreshing is off. */
    @Override
    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        enableOverScrollDrag = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        animateTo(0);
        return this;
    }

    private int threshold() {
        if (header != null && header.getHeight() > 0) {
            return header.getHeight();
        }
        return (int) (60 * getResources().getDisplayMetrics().density);
    }

    private boolean canDrag() {
        return !refreshing && content != null && (enableRefresh || enableOverScrollDrag)
                && !content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && ev.getY() - downY > touchSlop && canDrag()) {
                    dragging = true;
                    downY = ev.getY();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return canDrag();
            case MotionEvent.ACTION_MOVE:
                if (!dragging && canDrag()) {
                    dragging = true;
                }
                if (dragging) {
                    float max = threshold() * 2f;
                    applyOffset(Math.max(0, Math.min(max, (ev.getY() - downY) * DRAG_RATE)));
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (enableRefresh && offset >= threshold()
                            && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        startRefresh();
                    } else {
                        animateTo(0);
                    }
                }
                return true;
            default:
                return dragging;
        }
    }

    private void startRefresh() {
        refreshing = true;
        animateTo(threshold());
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(250);
        animator.addUpdateListener(a -> applyOffset((Float) a.getAnimatedValue()));
        animator.start();
    }

    private void applyOffset(float value) {
        offset = value;
        if (content != null) {
            content.setTranslationY(value);
        }
        if (header != null) {
            header.setTranslationY(value - threshold());
            header.setVisibility(value > 0 ? VISIBLE : INVISIBLE);
        }
    }
}

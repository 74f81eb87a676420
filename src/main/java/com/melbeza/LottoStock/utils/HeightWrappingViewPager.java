/*
 * Measures every attached page with unlimited height and fixes its own height to the largest,
 * which a plain ViewPager does not do. A GestureDetector is fed each touch in dispatchTouchEvent
 * before the pager handles it, so swipes still reach the pager while a single tap also calls the
 * listener.
 */
package com.melbeza.LottoStock.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager as tall as its tallest page, which reports a tap on its page to its click listener.
 */
public class HeightWrappingViewPager extends ViewPager {

    public interface OnViewPagerClickListener {
        void onViewPagerClick(ViewPager viewPager);
    }

    /**
     * Optional; while it is null, taps are detected but nothing is called.
     */
    private OnViewPagerClickListener onViewPagerClickListener;
    private final GestureDetector tapDetector;

    public HeightWrappingViewPager(Context context) {
        this(context, null);
    }

    public HeightWrappingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (onViewPagerClickListener != null) {
                    onViewPagerClickListener.onViewPagerClick(HeightWrappingViewPager.this);
                }
                // The return value does not stop delivery: dispatchTouchEvent passes every event
                // on to the pager regardless.
                return true;
            }
        });
    }

    public void setOnViewPagerClickListener(OnViewPagerClickListener listener) {
        onViewPagerClickListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        tapDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each page gets the pager's width spec but an UNSPECIFIED height, so it reports its
            // natural height. For example, pages of 180 and 240 px give 240.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        // With no pages yet, or only zero-height ones, the original spec is kept instead of
        // forcing a height of zero.
        if (height > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

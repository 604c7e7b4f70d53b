/*
 * Stand-in for me.cysaria.widget.AutoScrollViewPager (auto-scroll view pager library): a support
 * ViewPager that moves on to the next page every few seconds, back to the first after the last,
 * shows a PageControlBase row of indicators under the pages and reports taps on a page.
 */
package me.cysaria.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

public class AutoScrollViewPager extends ViewPager implements AutoScrollBase {

    //自动滚动间隔(ms)
    private static final long TIME_INTERVAL = 3000;

    private AutoScrollPagerAdapter adapter;
    private OnItemClickListener onItemClickListener;
    private final PageControlBase pageControl;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            int count = adapter.getCount();
            int next = (getCurrentItem() + 1) % count;
            // Moving on slides to the next page; after the last page it jumps back to the first.
            setCurrentItem(next, next != 0);
        }
    };

    public AutoScrollViewPager(Context context) {
        this(context, null);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pageControl = new PageControlBase(context);
        LayoutParams params = new LayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        addView(pageControl, params);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndictor();
                // Each page, moved to by hand or by the timer, stays for a whole interval.
                startAutoScroll();
            }
        });
    }

    public void setAdapter(AutoScrollPagerAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.pager = null;
        }
        this.adapter = adapter;
        adapter.pager = this;
        super.setAdapter(adapter);
        updateIndictor();
        startAutoScroll();
    }

    public void setIndictorAdapter(PageControlBase.Adapter indictorAdapter) {
        pageControl.setAdapter(indictorAdapter);
        updateIndictor();
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    void onItemClick(int position, View view) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(position, view);
        }
    }

    private void updateIndictor() {
        if (adapter != null) {
            pageControl.update(adapter.getCount(), getCurrentItem());
        }
    }

    private void startAutoScroll() {
        handler.removeCallbacks(scrollRunnable);
        if (adapter != null && adapter.getCount() > 1 && getWindowToken() != null) {
            handler.postDelayed(scrollRunnable, TIME_INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(scrollRunnable);
        super.onDetachedFromWindow();
    }
}

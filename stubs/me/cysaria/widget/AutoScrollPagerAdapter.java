/*
 * Stand-in for me.cysaria.widget.AutoScrollPagerAdapter (auto-scroll view pager library): a
 * PagerAdapter that inflates onLayoutId() for each page, lets the subclass fill it in onBindView
 * and passes taps on the page to the AutoScrollViewPager showing it.
 */
package me.cysaria.widget;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class AutoScrollPagerAdapter extends PagerAdapter {

    AutoScrollViewPager pager;

    public abstract int onLayoutId();

    public abstract void onBindView(View view, int position);

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(onLayoutId(), container, false);
        onBindView(view, position);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pager != null) {
                    pager.onItemClick(position, v);
                }
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}

/*
 * Stand-in for me.cysaria.widget.PageControlBase (auto-scroll view pager library): the row of page
 * indicators under the pages. Its Adapter makes one indicator view per page and binds each with
 * the current page, again whenever the page changes.
 */
package me.cysaria.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

@ViewPager.DecorView
public class PageControlBase extends LinearLayout {

    //指示器间距(px)
    private static final int INDICTOR_SPACE = 6;

    private Adapter adapter;
    private final List<ViewHolder> holders = new ArrayList<>();

    public PageControlBase(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        holders.clear();
    }

    /**
     * Makes one indicator per page when the page count changed, then binds them all.
     */
    void update(int count, int current) {
        if (adapter == null) {
            return;
        }
        if (holders.size() != count) {
            removeAllViews();
            holders.clear();
            for (int i = 0; i < count; i++) {
                ViewHolder holder = adapter.onCreateViewHolder(this, 0);
                holders.add(holder);
                addView(holder.itemView);
                ((MarginLayoutParams) holder.itemView.getLayoutParams())
                        .setMargins(INDICTOR_SPACE, INDICTOR_SPACE, INDICTOR_SPACE, INDICTOR_SPACE);
            }
        }
        for (int i = 0; i < holders.size(); i++) {
            adapter.onBindViewHolder(holders.get(i), i, current);
        }
    }

    public abstract static class Adapter {
        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position, int current);
    }

    public static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}

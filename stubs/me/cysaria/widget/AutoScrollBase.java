/*
 * Stand-in for me.cysaria.widget.AutoScrollBase (auto-scroll view pager library): what every
 * auto-scrolling view offers, here only the page tap listener.
 */
package me.cysaria.widget;

import android.view.View;

public interface AutoScrollBase {

    void setOnItemClickListener(OnItemClickListener listener);

    /**
     * Told which page was tapped and the page's view.
     */
    interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
}

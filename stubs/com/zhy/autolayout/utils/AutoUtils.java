/*
 * Stand-in for zhy's AutoLayout (com.zhy.autolayout.utils.AutoUtils): scales sizes given in pixels
 * of the design to the screen's width.
 */
package com.zhy.autolayout.utils;

import android.view.View;
import android.view.ViewGroup;

public class AutoUtils {

    /**
     * Width in pixels of the screen the layouts were designed for.
     */
    private static final int DESIGN_WIDTH = 720;

    /**
     * Scales the view's fixed width and height, its paddings and its margins (match_parent and
     * wrap_content stay).
     */
    public static void autoSize(View view) {
        float scale = (float) view.getResources().getDisplayMetrics().widthPixels / DESIGN_WIDTH;
        view.setPadding(scale(view.getPaddingLeft(), scale), scale(view.getPaddingTop(), scale),
                scale(view.getPaddingRight(), scale), scale(view.getPaddingBottom(), scale));
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            return;
        }
        params.width = scale(params.width, scale);
        params.height = scale(params.height, scale);
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            margins.setMargins(scale(margins.leftMargin, scale), scale(margins.topMargin, scale),
                    scale(margins.rightMargin, scale), scale(margins.bottomMargin, scale));
        }
        view.setLayoutParams(params);
    }

    /**
     * A size above 0 is scaled and stays at least 1 pixel; 0 and the negative constants stay.
     */
    private static int scale(int size, float scale) {
        return size > 0 ? Math.max(1, Math.round(size * scale)) : size;
    }
}

/*
 * Rotates headline views every three seconds, each new one sliding up from below as the old one
 * slides out of the top; setViews fills in the children and starts the rotation.
 */
package cymerel.com.viewworldmvc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * 头条滚动控件：各条目自下而上轮流显示
 */
public class HeadLineViewFlipper extends ViewFlipper {

    //每条显示时间
    private static final int FLIP_INTERVAL = 3000;
    //滚动动画时间
    private static final int ANIM_DURATION = 500;

    public HeadLineViewFlipper(Context context) {
        super(context);
        initAnim();
    }

    public HeadLineViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnim();
    }

    private void initAnim() {
        setFlipInterval(FLIP_INTERVAL);
        // Y runs from 1 to 0 of the view's own height, so the view enters from one full height
        // below.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(ANIM_DURATION);
        // Y runs from 0 to -1, moving the view one full height upward and out of sight.
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(ANIM_DURATION);
        setInAnimation(in);
        setOutAnimation(out);
    }

    /**
     * 设置头条条目并开始滚动，再次调用时替换原有条目
     */
    public void setViews(List<View> views) {
        stopFlipping();
        removeAllViews();
        for (View view : views) {
            addView(view);
        }
        // A single view, or none, has nothing to rotate to, so flipping stays off.
        if (views.size() > 1) {
            startFlipping();
        }
    }
}

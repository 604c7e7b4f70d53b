/*
 * Fades and shrinks ViewPager pages as they move away from the centre. transformPage gets each
 * page's offset, where 0 is centred and ±1 is one full page away. Pages beyond ±1 are hidden at
 * scale 0.8. Pages within that range scale by 1 − |offset|, never below 0.8, with alpha rising
 * linearly from 0.5 at scale 0.8 to 1 at scale 1.
 */
package cymerel.com.viewworldmvc.anim;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_ALPHA = 0.5f;//图片最低透明度为0.5
    private static float defaultScale=0.8f;

    private static final float MIN_SCALE = 0.8f;

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();

        if (position < -1) {
            //当item不在屏幕内时
            view.setAlpha(0);//设置不透明度
            view.setScaleX(defaultScale);//设置缩放X比例
            view.setScaleY(defaultScale);//设置缩放Y比例

        } else if (position <= 1) {
            //当item未完全滑出屏幕和中间图片居中时
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));//用scaleFactor的值控制缩放适应，这里控制偏移量

            float vertMargin = pageHeight * (1 - scaleFactor) / 2;//垂直方向图片移动距离
            float horzMargin = pageWidth * (1 - scaleFactor) / 2;//水平方向偏移距离
            // Example: a 1000×600 page at offset −0.1 has scale 0.9 and margins 50 and 30, so its
            // translation is 50 − 15 = 35 and its alpha is 0.5 + 0.5 × 0.5 = 0.75.
            if (position < 0) {
                //左侧页面的水平平移
                view.setTranslationX(horzMargin - vertMargin / 2);
            } else {
                //右侧页面的水平平移
                view.setTranslationX(-horzMargin + vertMargin / 2);
            }

            view.setScaleX(scaleFactor);//设置缩放比例
            view.setScaleY(scaleFactor);

            //根据偏移量控制透明度的变换，这里最低透明度不是0，而是MIN_ALPHA
            view.setAlpha(MIN_ALPHA +
                    (scaleFactor - MIN_SCALE) /
                            (1 - MIN_SCALE) * (1 - MIN_ALPHA));
        } else {
            //item也不在屏幕内时
            view.setAlpha(0);//设置透明度
            view.setScaleX(defaultScale);//设置缩放比例
            view.setScaleY(defaultScale);
        }
    }
}

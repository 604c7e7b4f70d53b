/*
 * Loads the image at a URL into an ImageView through Glide, with the request tied to the given
 * context.
 */
package cymerel.com.viewworldmvc.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 图片加载工具类
 */

public class GlideImgUtil {

    public static void loadImgProcess(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}

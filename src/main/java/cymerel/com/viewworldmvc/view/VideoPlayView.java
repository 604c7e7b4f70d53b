package cymerel.com.viewworldmvc.view;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 视频播放控件：铺满父布局，可在子线程中调用playVideo
 */
public class VideoPlayView extends VideoView {

    public VideoPlayView(Context context) {
        super(context);
    }

    public VideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the whole space given instead of the video's aspect ratio.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }

    /**
     * 播放视频
     */
    public void playVideo(final Uri uri) {
        // The view may be called from a worker thread, so the work is moved to the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                setVideoURI(uri);
                start();
            }
        });
    }
}

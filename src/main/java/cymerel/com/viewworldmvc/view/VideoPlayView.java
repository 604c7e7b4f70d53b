package cymerel.com.viewworldmvc.view;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 视频播放控件：可在子线程中调用playVideo
 */
public class VideoPlayView extends VideoView {

    public VideoPlayView(Context context) {
        super(context);
    }

    public VideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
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

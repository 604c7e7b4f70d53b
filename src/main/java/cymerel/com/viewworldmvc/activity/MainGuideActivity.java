/*
 * Shows a guide screen with a looping video and reveals an enter button once a five-second
 * countdown has finished. Tapping the button stores true under sp_play_isFirst in the SP_Play
 * preferences, opens MainActivity and finishes this screen. onDestroy stops the video.
 */
package cymerel.com.viewworldmvc.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cymerel.com.viewworldmvc.R;
import cymerel.com.viewworldmvc.base.BaseActivity;
import cymerel.com.viewworldmvc.view.VideoPlayView;

/**
 * 主Activity引导页
 */
public class MainGuideActivity extends BaseActivity {

    @BindView(R.id.tv_enter)
    TextView tvEnter;

    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private VideoPlayView videoPlayView;

    /**
     * Counts down 5000 ms with 1000 ms ticks. Only onFinish does anything, so the enter button
     * stays hidden and cannot be clicked for the full five seconds.
     */
    private CountDownTimer timer = new CountDownTimer(5000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            tvEnter.setVisibility(View.VISIBLE);
            tvEnter.setOnClickListener(onClickListener);
        }
    };

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_enter:
                    editor = sp.edit();
                    editor.putBoolean(getString(R.string.sp_play_isFirst), true);
                    // commit writes the flag synchronously, before MainActivity starts.
                    editor.commit();
                    Intent intent = new Intent(MainGuideActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                    break;
                default:

                    break;
            }

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.aty_main_guide;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void loadView(Bundle savedInstanceState) {
        // sp must be set here, before the timer can enable the button whose click handler uses it.
        sp = getSharedPreferences(getString(R.string.SP_Play), MODE_PRIVATE);
        initVideo();


    }

    private void initVideo() {
        videoPlayView = new VideoPlayView(this);
        videoPlayView = findViewById(R.id.video_guide);
        new Thread(new Runnable() {
            @Override
            public void run() {
                timer.start();
            }
        }).start();
        videoPlayView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Looping is set once the media is prepared, so the guide video repeats for as
                // long as the screen is open.
                mp.setLooping(true);
            }
        });
        videoPlayView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true marks the error as handled under MediaPlayer.OnErrorListener, so
                // the completion listener is not called for it.
                return true;
            }
        });
        videoPlayView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.setLooping(true);
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (videoPlayView != null) {
            videoPlayView.stopPlayback();
            videoPlayView = null;
        }
        super.onDestroy();
    }
}

/*
 * Shows a video whose address and title arrive as intent extras, under a transparent toolbar whose
 * back arrow closes the screen. loadView sets up the toolbar and then the player. The player
 * starts playback on a separate thread and gets playback controls and three listeners, and the
 * activity finishes itself when the video ends. onDestroy stops playback and drops the player
 * reference.
 */
package cymerel.com.viewworldmvc.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;

import butterknife.BindView;

import cymerel.com.viewworldmvc.R;
import cymerel.com.viewworldmvc.base.BaseActivity;
import cymerel.com.viewworldmvc.view.VideoPlayView;

//视频播放页面
public class VideoPlayActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title_toolbar)
    TextView tvTitle;
    //播放器
    private VideoPlayView videoPlayView;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_video_play;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void loadView(Bundle savedInstanceState) {
        initToolbar();
        initVideoPlay();
    }

    private void initToolbar(){
        setSupportActionBar(toolbar);
        // Hides the action bar's own title so that only the custom title TextView shows text.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.back_green_toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //设置背景透明
        toolbar.setBackgroundResource(android.R.color.transparent);
        // The extra's key comes from a string resource, so the sender must use the same resource
        // for the keys to match.
        tvTitle.setText(getIntent().getStringExtra(getString(R.string.intent_title)));
    }

    private void initVideoPlay(){
        videoPlayView = new VideoPlayView(this);

        videoPlayView = findViewById(R.id.video_play);
        //定义uri
        final Uri videoUri = Uri.parse(getIntent().getStringExtra(getString(R.string.intent_uri)));

        // 播放视频
        new Thread(new Runnable() {
            public void run(){
                videoPlayView.playVideo(videoUri);
            }
        }).start();

        videoPlayView.setMediaController(new MediaController(VideoPlayActivity.this));
        //监听视频是否已经开始播放
        videoPlayView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(false);
            }
        });

        videoPlayView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // the completion listener and the screen stays open after a playback error.
                return true;
            }
        });

        //监听视频是否播放完毕
        videoPlayView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                videoPlayView.stopPlayback();
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that comes before the player was set up, and clearing
        // the field drops the reference to the view.
        if(videoPlayView != null){
            videoPlayView.stopPlayback();
            videoPlayView = null;
        }
    }

}

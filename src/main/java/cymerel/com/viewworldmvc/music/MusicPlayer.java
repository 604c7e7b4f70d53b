package cymerel.com.viewworldmvc.music;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.SeekBar;

/**
 * 音乐播放器：一个MediaPlayer播放网络歌曲，可选地用SeekBar显示播放进度
 */
public class MusicPlayer {
    /**
     * Callers set their completion listener on this player and read its position, so
     * playMusicUrl reuses the same instance for every song.
     */
    public MediaPlayer mediaPlayer;
    //进度条，可为空
    private SeekBar seekBar;
    //进度刷新Handler
    private Handler handler = new Handler(Looper.getMainLooper());

    //每秒按播放进度刷新进度条
    private Runnable seekBarRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (MusicPlayer.this) {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    int duration = mediaPlayer.getDuration();
                    if (duration > 0) {
                        // For example 50000 ms of a 200000 ms song with max 100 gives 25.
                        seekBar.setProgress((int) ((long) mediaPlayer.getCurrentPosition() * seekBar.getMax() / duration));
                    }
                }
            }
            handler.postDelayed(seekBarRunnable, 1000);
        }
    };

    public MusicPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
    }

    public MusicPlayer(SeekBar seekBar) {
        this();
        this.seekBar = seekBar;
        handler.post(seekBarRunnable);
    }

    /**
     * 播放网络歌曲，在子线程中调用（prepare会阻塞）
     */
    public synchronized void playMusicUrl(String url) {
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 继续播放
     */
    public synchronized void play() {
        try {
            mediaPlayer.start();
        } catch (IllegalStateException e) {
            // No song is prepared yet.
            e.printStackTrace();
        }
    }

    /**
     * 暂停
     */
    public synchronized void pause() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * 停止并释放，之后不可再用
     */
    public synchronized void stop() {
        handler.removeCallbacks(seekBarRunnable);
        try {
            mediaPlayer.stop();
        } catch (IllegalStateException e) {
            // Nothing was prepared, so there is nothing to stop.
            e.printStackTrace();
        }
        mediaPlayer.release();
    }
}

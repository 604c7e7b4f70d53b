/*
 * Tests the Home music block against Robolectric's ShadowMediaPlayer. Before each test, three song
 * URLs are registered with a fixed duration, the shadow of each MediaPlayer the app creates is
 * captured into player, and the main screen is started and waited on until three songs are listed.
 * Tests click rows and controls, wait in waitPlaying() until the captured player holds the
 * expected source and is STARTED, and advance the clock with idleFor() to watch the lyric line
 * change.
 */
package cymerel.com.viewworldmvc.home;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static cymerel.com.viewworldmvc.TestData.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import cymerel.com.viewworldmvc.R;
import cymerel.com.viewworldmvc.TestData;

/** Job 7: the Home music block, with the lyric and time rules it rests on. */
public class HomeMusicTest extends HomeTestBase {

    /**
     * In milliseconds; advancing by this much lets the current song end, so automatic advance can
     * be checked.
     */
    private static final int DURATION = 20000;
    private ShadowMediaPlayer player;

    @Before
    public void songsCanPlay() {
        for (int i = 0; i < 3; i++) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://music.example/jn" + i + ".mp3"),
                    new ShadowMediaPlayer.MediaInfo(DURATION, 0));
        }
        // Each new player replaces the last one, so checks always read the most recently created
        // player.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = shadow);
        startMain();
        TextView count = homeView(R.id.tv_musicCount_music_home);
        waitUntil(() -> "(共3首)".equals(count.getText().toString()));
    }

    private RecyclerView songs() {
        return homeView(R.id.rv_song_music_home);
    }

    private String row(int position, int id) {
        return ((TextView) songs().getChildAt(position).findViewById(id)).getText().toString();
    }

    private String lyric() {
        return homeText(R.id.tv_lrc_music_home);
    }

    private int playIcon() {
        return shadowOf(((ImageView) homeView(R.id.iv_play_music_home)).getDrawable()).getCreatedFromResId();
    }

    private void waitPlaying(int song) {
        DataSource source = DataSource.toDataSource("http://music.example/jn" + song + ".mp3");
        // Both conditions are needed: the source alone does not prove playback has started.
        waitUntil(() -> source.equals(player.getDataSource()) && player.getState() == ShadowMediaPlayer.State.STARTED);
    }

    private void assertSelected(int song) {
        int orange = songs().getResources().getColor(R.color.color_f7_Orange);
        for (int i = 0; i < 3; i++) {
            int color = ((TextView) songs().getChildAt(i).findViewById(R.id.tv_name_music_home_item)).getCurrentTextColor();
            // Exactly the given row must be orange; the message names the row that failed.
            assertEquals("row " + i, i == song, color == orange);
        }
    }

    @Test
    public void songsPlayWithLyricsAndTheControlsMoveThroughTheList() {
        // Leaving Home (e.g. for an activity's detail) and coming back.
        getInstrumentation().callActivityOnPause(home().getActivity());
        getInstrumentation().callActivityOnResume(home().getActivity());
        songs().getChildAt(0).performClick();
        waitPlaying(0);
        TestData.idle();
        assertSelected(0);
        // While playing, the button shows play_music_home; when paused, it shows pause_music_home.
        assertEquals(R.drawable.play_music_home, playIcon());
        // The line shown at 7 seconds is "流过老街旁"; 5 seconds later, at 12 seconds, it is "家家泉水".
        TestData.idleFor(7000);
        assertEquals("流过老街旁", lyric());
        TestData.idleFor(5000);
        assertEquals("家家泉水", lyric());

        homeView(R.id.iv_play_music_home).performClick();
        assertEquals(ShadowMediaPlayer.State.PAUSED, player.getState());
        assertEquals(R.drawable.pause_music_home, playIcon());
        homeView(R.id.iv_play_music_home).performClick();
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());

        homeView(R.id.iv_next_music_home).performClick();
        waitPlaying(1);
        // Song 1 has no lyrics, so the placeholder text is shown.
        assertEquals("暂无歌词！", lyric());
        homeView(R.id.iv_up_music_home).performClick();
        waitPlaying(0);
        // "Up" from song 0 wraps around to the last song, 2.
        homeView(R.id.iv_up_music_home).performClick();
        waitPlaying(2);
        TestData.idle();
        assertSelected(2);

        // Letting song 2 run its full 20000 ms makes playback continue with song 0, wrapping to
        // the start.
        TestData.idleFor(DURATION);
        waitPlaying(0);
    }

    @Test
    public void lyricLinesFollowTheirTimesInOrderAndRowsShowMinutes() {
        // Indexes are padded to two digits, names are joined with " -- ", and durations are shown
        // as mm:ss.
        assertEquals("01", row(0, R.id.tv_index_music_home_item));
        assertEquals("jn歌0 -- 歌手0", row(0, R.id.tv_name_music_home_item));
        assertEquals("03:35", row(0, R.id.tv_time_music_home_item));
        assertEquals("03:37", row(2, R.id.tv_time_music_home_item));

        songs().getChildAt(2).performClick();
        waitPlaying(2);
        // Song 2 shows "副歌" at 3 seconds and "第二句" at 7, then "副歌" again at 13. A repeated line
        // reappears at its later time, and lines follow their time order.
        TestData.idleFor(3000);
        assertEquals("副歌", lyric());
        TestData.idleFor(4000);
        assertEquals("第二句", lyric());
        TestData.idleFor(6000);
        assertEquals("副歌", lyric());
    }
}

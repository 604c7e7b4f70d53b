/*
 * Tests the rules that the City jobs depend on, in three areas. Any item with an empty object id
 * only toasts no data and starts nothing. A city row without its lists hides the carousel, and
 * each entry toasts. The music screen's play and next buttons wait for a pick, and next wraps from
 * the last track to the first. onlyToasts does the click, checks the toast and checks that no
 * activity started.
 */
package cymerel.com.viewworldmvc.city;

import static cymerel.com.viewworldmvc.TestData.waitUntil;
import static cymerel.com.viewworldmvc.city.CityFixture.follow;
import static cymerel.com.viewworldmvc.city.CityFixture.row;
import static cymerel.com.viewworldmvc.city.CityFixture.rows;
import static cymerel.com.viewworldmvc.city.CityFixture.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import cymerel.com.viewworldmvc.R;
import cymerel.com.viewworldmvc.TestData;
import cymerel.com.viewworldmvc.activity.CityFunctionActivity;
import cymerel.com.viewworldmvc.activity.CityMoreScenicActivity;
import cymerel.com.viewworldmvc.activity.CityScenicDetailActivity;
import cymerel.com.viewworldmvc.activity.MainActivity;
import weather.WeatherServer;

/** The rules the City jobs rest on: rows without a detail, the music list's edges. */
@RunWith(RobolectricTestRunner.class)
public class CityRulesTest {

    private WeatherServer weather;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        CityFixture.writeCity();
        CityFixture.locateInJinan();
        weather = CityFixture.startWeather("济南\t晴\t25\t18\n");
    }

    @After
    public void tearDown() {
        CityFixture.tearDown(weather);
    }

    /** A tap that only toasts that there is no data, and opens nothing. */
    private static void onlyToasts(View item) {
        // Reset first so that the latest toast can only come from this click.
        ShadowToast.reset();
        item.performClick();
        assertEquals(item.getContext().getString(R.string.toast_noData), ShadowToast.getTextOfLatestToast());
        // Nothing may have been started through the application from this click.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void itemsWithoutAnObjectIdOnlyToast() throws Exception {
        // The only time-shaft entry has an empty objectID, so its row must only toast.
        TestData.table("CityDetail", rows("objectId", "d1", "headTitle", "趵突泉",
                "timeShaft", CityFixture.j("[{'title':'午后','detail':'喝茶','objectID':''}]")));
        main = CityFixture.openLoadedCityTab();
        // The 大明湖 page and row 1 of each list below are entries from CityFixture's data that have
        // no object id.
        onlyToasts(CityFixture.page(main.<ViewPager>findViewById(R.id.vp_locality_city), "大明湖"));
        main.findViewById(R.id.iv_taotie_city).performClick();
        onlyToasts(row(follow(CityFunctionActivity.class).findViewById(R.id.rv_city_function), 1));
        main.findViewById(R.id.iv_dingji_city).performClick();
        onlyToasts(row(follow(CityFunctionActivity.class).findViewById(R.id.rv_city_function), 1));
        main.findViewById(R.id.tv_more_city).performClick();
        onlyToasts(row(follow(CityMoreScenicActivity.class).findViewById(R.id.rv_city_more), 1));
        CityFixture.page(main.<ViewPager>findViewById(R.id.vp_locality_city), "趵突泉").performClick();
        CityScenicDetailActivity detail = follow(CityScenicDetailActivity.class);
        waitUntil(() -> text(detail, R.id.tv_title_toolbar).equals("趵突泉"));
        onlyToasts(row(detail.findViewById(R.id.rv_content_scenic_detail), 0));
    }

    @Test
    public void cityWithoutItsListsHidesTheCarouselAndItsEntriesOnlyToast() throws Exception {
        // The City row keeps only its id and name, so every list the tab reads is absent.
        TestData.table("City", rows("objectId", "c1", "cityName", "济南"));
        main = CityFixture.openLoadedCityTab();
        // The carousel is INVISIBLE, not GONE, so it still takes up its space in the layout.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.vp_locality_city).getVisibility());
        for (int entry : new int[]{R.id.iv_taotie_city, R.id.iv_dingji_city, R.id.iv_music_city,
                R.id.tv_more_city, R.id.tv_know_city}) {
            onlyToasts(main.findViewById(entry));
        }
    }

    @Test
    public void playAndNextWaitForAPickAndNextWrapsToTheFirst() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://music/1.mp3"), new ShadowMediaPlayer.MediaInfo(10000, 0));
        main = CityFixture.openLoadedCityTab();
        main.findViewById(R.id.iv_music_city).performClick();
        CityFunctionActivity music = follow(CityFunctionActivity.class);
        MediaPlayer player = CityFixture.player(music);
        // Play and next do nothing before a track is picked.
        music.findViewById(R.id.iv_play_music_city_function).performClick();
        music.findViewById(R.id.iv_next_music_city_function).performClick();
        assertEquals("", text(music, R.id.tv_name_music_city_function));

        RecyclerView tracks = music.findViewById(R.id.rv_music_city_function);
        // Row 2 is the track without an address: picking it highlights it in orange but does not
        // start the player.
        row(tracks, 2).performClick();
        assertFalse(player.isPlaying());
        assertEquals(music.getColor(R.color.color_f7_Orange),
                ((android.widget.TextView) row(tracks, 2).findViewById(R.id.tv_name_music_city_function_item)).getCurrentTextColor());

        // Next from the last track wraps to the first, whose address is known, so playback starts.
        music.findViewById(R.id.iv_next_music_city_function).performClick();
        assertEquals("泉城谣", text(music, R.id.tv_name_music_city_function));
        waitUntil(player::isPlaying);
    }
}

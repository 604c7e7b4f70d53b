/*
 * Robolectric tests that drive the City tab of MainActivity through the taps a user makes,
 * checking what each screen shows and which activity it starts next. Every test starts from the
 * same setup, where CityFixture stores the city data and location and starts a WeatherServer fed
 * with tab-separated lines of city, weather and two temperatures. tearDown hands that server back
 * to CityFixture. A test opens the loaded tab, clicks a view, and uses follow to obtain the
 * activity that click started. waitUntil covers screens that fill in after a background load. Some
 * tests replace a table with TestData.table before opening the tab, so the screens read those rows
 * instead.
 */
package cymerel.com.viewworldmvc.city;

import static cymerel.com.viewworldmvc.TestData.waitUntil;
import static cymerel.com.viewworldmvc.city.CityFixture.follow;
import static cymerel.com.viewworldmvc.city.CityFixture.page;
import static cymerel.com.viewworldmvc.city.CityFixture.player;
import static cymerel.com.viewworldmvc.city.CityFixture.row;
import static cymerel.com.viewworldmvc.city.CityFixture.rows;
import static cymerel.com.viewworldmvc.city.CityFixture.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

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
import cymerel.com.viewworldmvc.activity.CityFunctionDetailActivity;
import cymerel.com.viewworldmvc.activity.CityKnowCityActivity;
import cymerel.com.viewworldmvc.activity.CityMoreScenicActivity;
import cymerel.com.viewworldmvc.activity.CityScenicDetailActivity;
import cymerel.com.viewworldmvc.activity.HomeCityChooseListsActivity;
import cymerel.com.viewworldmvc.activity.HomeDetailActivity;
import cymerel.com.viewworldmvc.activity.MainActivity;
import weather.WeatherServer;

/** The City tab's jobs (issue 5), each started the way the user reaches it. */
@RunWith(RobolectricTestRunner.class)
public class CityJobsTest {

    /**
     * Started fresh in each setUp and kept only so tearDown can pass it to CityFixture.tearDown.
     */
    private WeatherServer weather;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        CityFixture.writeCity();
        CityFixture.locateInJinan();
        // Each line is city, weather, then two temperatures; the tab shows them reversed as
        // low~high, so "25\t18" becomes "18~25℃".
        weather = CityFixture.startWeather("济南\t晴\t25\t18\n青岛\t多云\t7\t0\n");
    }

    @After
    public void tearDown() {
        CityFixture.tearDown(weather);
    }

    @Test
    public void headerShowsSavedCityWithPinyinAndFallbackPicture() throws Exception {
        // The pinyin is shown upper-case. The picture is the myinfo_bg resource rather than an
        // image built from a URL.
        main = CityFixture.openLoadedCityTab();
        assertEquals("济南", text(main, R.id.tv_cityName_city));
        assertEquals("JINAN", text(main, R.id.tv_cityName_pinyin_city));
        ImageView pic = main.findViewById(R.id.iv_pic_city);
        assertEquals(R.drawable.myinfo_bg, shadowOf(pic.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void weatherOfSavedCityComesFromTheWeatherService() throws Exception {
        main = CityFixture.openLoadedCityTab();
        assertEquals("晴", text(main, R.id.tv_weather_city));
        // The 25 and 18 from the server line for 济南 appear in reverse order, joined by "~" and
        // followed by "℃".
        assertEquals("18~25℃", text(main, R.id.tv_temperature_city));
    }

    @Test
    public void carouselShowsScenicSpotsAndAPageOpensItsDetail() throws Exception {
        main = CityFixture.openLoadedCityTab();
        ViewPager pager = main.findViewById(R.id.vp_locality_city);
        assertEquals(View.VISIBLE, pager.getVisibility());
        // The carousel has three pages, and it starts on item 1, not 0.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // page picks the carousel page whose title is 趵突泉; its price and id come from the row
        // CityFixture wrote.
        View page = page(pager, "趵突泉");
        assertEquals("40元", text(page, R.id.tv_price_locality_city_item));
        page.performClick();
        // The activity is started from the tab's own context, so the started intent is read from
        // the application's shadow rather than from an activity.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CityScenicDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The scenic spot's objectID travels under the key held in R.string.intent_objectId, which
        // every detail screen here reads.
        assertEquals("d1", intent.getStringExtra(main.getString(R.string.intent_objectId)));
    }

    @Test
    public void scenicDetailShowsItsRowAndTimeLine() throws Exception {
        // The second time-shaft entry has an empty objectID, so only the first entry (a1) can open
        // a detail.
        TestData.table("CityDetail", rows("objectId", "d1", "headTitle", "趵突泉", "introduce", "天下第一泉",
                "PicUrl", "http://img/bt.jpg", "timeShaft", CityFixture.j("[{'title':'清晨','detail':'看泉水','objectID':'a1'},"
                        + "{'title':'午后','detail':'喝茶','objectID':''}]")));
        main = CityFixture.openLoadedCityTab();
        page(main.<ViewPager>findViewById(R.id.vp_locality_city), "趵突泉").performClick();
        CityScenicDetailActivity detail = follow(CityScenicDetailActivity.class);
        // The detail screen loads its row in the background, so the test waits for the title
        // before reading the other fields.
        waitUntil(() -> text(detail, R.id.tv_title_toolbar).equals("趵突泉"));
        assertEquals("天下第一泉", text(detail, R.id.tv_detail_scenic_detail));
        // The header picture stays GONE here even though the row has a PicUrl.
        assertEquals(View.GONE, detail.findViewById(R.id.iv_title_pic_scenic_detail).getVisibility());
        RecyclerView timeLine = detail.findViewById(R.id.rv_content_scenic_detail);
        assertEquals(2, timeLine.getAdapter().getItemCount());
        View second = row(timeLine, 1);
        // Indices are shown starting from one, so the row at position 1 reads "2".
        assertEquals("2", text(second, R.id.tv_index_scenic_detail_item));
        assertEquals("午后", text(second, R.id.tv_title_scenic_detail_item));
        // Tapping the first entry, whose objectID is a1, opens HomeDetailActivity rather than
        // another City screen.
        row(timeLine, 0).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(HomeDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("a1", intent.getStringExtra(detail.getString(R.string.intent_objectId)));
    }

    @Test
    public void moreScenicSpotsShowDistanceFromSavedPointAndOpenDetail() throws Exception {
        main = CityFixture.openLoadedCityTab();
        main.findViewById(R.id.tv_more_city).performClick();
        CityMoreScenicActivity more = follow(CityMoreScenicActivity.class);
        assertEquals("当地景点", text(more, R.id.tv_title_toolbar));
        assertEquals("济南", text(more, R.id.tv_cityName_city_more));
        RecyclerView list = more.findViewById(R.id.rv_city_more);
        View first = row(list, 0);
        assertEquals("趵突泉", text(first, R.id.tv_name_city_more_item));
        assertEquals("120点评", text(first, R.id.tv_comment_city_more_item));
        // The distance is measured from the saved location to the spot and printed in kilometres
        // with three decimals.
        assertEquals("1.501km", text(first, R.id.tv_distance_city_more_item));
        // Under one kilometre DecimalFormat(".000") drops the leading zero.
        assertEquals(".334km", text(row(list, 1), R.id.tv_distance_city_more_item));
        first.performClick();
        Intent intent = shadowOf(more).getNextStartedActivity();
        assertEquals(CityScenicDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("d1", intent.getStringExtra(more.getString(R.string.intent_objectId)));
    }

    @Test
    public void knowTheCityShowsTheLiaojieContent() throws Exception {
        main = CityFixture.openLoadedCityTab();
        main.findViewById(R.id.tv_know_city).performClick();
        CityKnowCityActivity know = follow(CityKnowCityActivity.class);
        assertEquals("了解济南", text(know, R.id.tv_title_toolbar));
        // Each season field is the season name, a newline, then its description.
        assertEquals("济南，泉城。", text(know, R.id.tv_introduce_city_know));
        assertEquals("春\n温暖多风", text(know, R.id.tv_one_weather_city_know));
        assertEquals("冬\n寒冷干燥", text(know, R.id.tv_four_weather_city_know));
        assertEquals("四季皆宜", text(know, R.id.tv_time_city_know));
        assertEquals("春秋带外套", text(know, R.id.tv_wear_city_know));
        assertEquals("济南话", text(know, R.id.tv_language_city_know));
        assertEquals("山东省会", text(know, R.id.tv_environment_city_know));
    }

    @Test
    public void foodListAndFoodDetail() throws Exception {
        // The second detail entry has an empty title and PicUrl, which the detail list must hide
        // rather than show blank.
        TestData.table("CityTaotie", rows("objectId", "t1", "topText", "鲁菜名品", "bottom", "推荐：老字号",
                "PicUrl", "http://img/ty.jpg", "detail", CityFixture.j("[{'title':'做法','PicUrl':'http://img/z.jpg','detail':'糖醋汁'},"
                        + "{'title':'','PicUrl':'','detail':'只有文字'}]")));
        main = CityFixture.openLoadedCityTab();
        main.findViewById(R.id.iv_taotie_city).performClick();
        CityFunctionActivity list = follow(CityFunctionActivity.class);
        assertEquals("饕餮盛宴", text(list, R.id.tv_title_toolbar));
        View first = row(list.findViewById(R.id.rv_city_function), 0);
        // The list row's title and rating come from the list data CityFixture wrote, not from the
        // CityTaotie row added above.
        assertEquals("糖醋鲤鱼", text(first, R.id.tv_title_taotie_item));
        assertEquals("95%好评", text(first, R.id.tv_good_taotie_item));
        first.performClick();
        CityFunctionDetailActivity detail = follow(CityFunctionDetailActivity.class);
        // For food, the row's topText fills the detail field and bottom fills the bottom field,
        // while the dingji picture stays hidden.
        waitUntil(() -> text(detail, R.id.tv_detail_city_function_detail).equals("鲁菜名品"));
        assertEquals("推荐：老字号", text(detail, R.id.tv_bottom_city_function_detail));
        assertEquals(View.GONE, detail.findViewById(R.id.iv_dingji_pic_function_detail).getVisibility());
        RecyclerView rows = detail.findViewById(R.id.rv_city_function_detail);
        assertEquals("做法", text(row(rows, 0), R.id.tv_title_taotie_function_detail_item));
        View textOnly = row(rows, 1);
        // An entry with an empty title and PicUrl hides both views, leaving only its detail text.
        assertEquals(View.GONE, textOnly.findViewById(R.id.tv_title_taotie_function_detail_item).getVisibility());
        assertEquals(View.GONE, textOnly.findViewById(R.id.iv_pic_taotie_function_detail_item).getVisibility());
        assertEquals("只有文字", text(textOnly, R.id.tv_detail_taotie_function_detail_item));
    }

    @Test
    public void topExperiencesAndExperienceDetail() throws Exception {
        // CityFunctionDetailActivity serves both food and experiences; with a dingji row it swaps
        // which header views are visible.
        TestData.table("CityDingji", rows("objectId", "g1", "Cityname", "济南", "PicUrl", "http://img/cha.jpg",
                "detail", CityFixture.j("[{'title':'泡茶','detail1':'取泉水','PicUrl':'http://img/p.jpg','detail2':'慢品'}]")));
        main = CityFixture.openLoadedCityTab();
        main.findViewById(R.id.iv_dingji_city).performClick();
        CityFunctionActivity list = follow(CityFunctionActivity.class);
        assertEquals("顶级体验", text(list, R.id.tv_title_toolbar));
        View first = row(list.findViewById(R.id.rv_city_function), 0);
        assertEquals("泉水泡茶", text(first, R.id.tv_title_dingji_item));
        first.performClick();
        CityFunctionDetailActivity detail = follow(CityFunctionDetailActivity.class);
        // The dingji picture becoming visible marks the end of the load. After that, the taotie
        // picture and both text fields must be GONE.
        waitUntil(() -> detail.findViewById(R.id.iv_dingji_pic_function_detail).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.findViewById(R.id.iv_taotie_pic_function_detail).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_detail_city_function_detail).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_bottom_city_function_detail).getVisibility());
        View step = row(detail.findViewById(R.id.rv_city_function_detail), 0);
        assertEquals("泡茶", text(step, R.id.tv_title_dingji_function_detail_item));
        assertEquals("取泉水", text(step, R.id.tv_detail1_dingji_function_detail_item));
        assertEquals("慢品", text(step, R.id.tv_detail2_dingji_function_detail_item));
    }

    @Test
    public void cityMusicPlaysPausesMovesOnAndFollowsTheSeekBar() throws Exception {
        // Durations are in milliseconds: track 1 lasts 10 s and track 2 lasts 5 s. That lets the
        // test reach track 2's completion by idling 6 s.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://music/1.mp3"), new ShadowMediaPlayer.MediaInfo(10000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://music/2.mp3"), new ShadowMediaPlayer.MediaInfo(5000, 0));
        main = CityFixture.openLoadedCityTab();
        main.findViewById(R.id.iv_music_city).performClick();
        CityFunctionActivity music = follow(CityFunctionActivity.class);
        assertEquals("本地音乐", text(music, R.id.tv_title_toolbar));
        assertEquals(View.VISIBLE, music.findViewById(R.id.ll_music_city_function).getVisibility());
        assertEquals(View.GONE, music.findViewById(R.id.rv_city_function).getVisibility());
        RecyclerView tracks = music.findViewById(R.id.rv_music_city_function);
        // Track times are shown as mm:ss.
        assertEquals("04:05", text(row(tracks, 0), R.id.tv_time_music_city_function_item));

        row(tracks, 0).performClick();
        // player returns the MediaPlayer that the music screen owns; the test keeps that one
        // instance across play, pause and next.
        MediaPlayer player = player(music);
        waitUntil(player::isPlaying);
        assertEquals("泉城谣", text(music, R.id.tv_name_music_city_function));
        assertEquals("甲", text(music, R.id.tv_singer_music_city_function));
        SeekBar seekBar = music.findViewById(R.id.seekBar_music_city_function);
        // Advancing the clock by 3 s lets the screen's seek-bar updates run, so progress has moved
        // past zero.
        TestData.idleFor(3000);
        assertTrue(seekBar.getProgress() > 0);

        ImageView play = music.findViewById(R.id.iv_play_music_city_function);
        // The icon is pause_music_city_function while paused and play_music_city_function while
        // playing.
        play.performClick();
        assertTrue(!player.isPlaying());
        assertEquals(R.drawable.pause_music_city_function, shadowOf(play.getDrawable()).getCreatedFromResId());
        play.performClick();
        assertTrue(player.isPlaying());
        assertEquals(R.drawable.play_music_city_function, shadowOf(play.getDrawable()).getCreatedFromResId());

        music.findViewById(R.id.iv_next_music_city_function).performClick();
        assertEquals("大明湖畔", text(music, R.id.tv_name_music_city_function));
        // Next changes the title at once, but playback of track 2 starts only after the player has
        // been prepared again.
        waitUntil(() -> player.isPlaying() && shadowOf(player).getDataSource().equals(DataSource.toDataSource("http://music/2.mp3")));
        // Track 2 runs 5 s; on completion the list moves on to track 3, which has no address.
        TestData.idleFor(6000);
        assertEquals("无源之歌", text(music, R.id.tv_name_music_city_function));
        // A track without an address is shown by name but not played; instead the no-data toast
        // appears.
        assertEquals(music.getString(R.string.toast_noData), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chatShowsComingSoon() throws Exception {
        main = CityFixture.openLoadedCityTab();
        main.findViewById(R.id.iv_chat_city).performClick();
        // The chat entry starts no screen and only shows this toast.
        assertEquals("敬请期待~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void choosingAnotherCityReloadsTheTab() throws Exception {
        // A second City row, c2, with a single scenic spot, so the reloaded carousel can be told
        // apart by its page count.
        String qingdao = CityFixture.rows("objectId", "c2", "cityName", "青岛", "bendijingdian",
                CityFixture.j("[{'objectID':'q1','PicUrl':'http://img/zq.jpg','name':'栈桥','price':'免费'}]"));
        String jinan = TestData.table("City");
        // The last character of the stored table and the first character of the new rows are
        // dropped, so two array texts [A] and [B] join into [A,B] and the City table holds both
        // cities.
        TestData.table("City", jinan.substring(0, jinan.length() - 1) + "," + qingdao.substring(1));
        main = CityFixture.openLoadedCityTab();

        // The chooser is reached from the home tab's location button, as a user would switch city.
        main.findViewById(R.id.rb_home_main).performClick();
        main.findViewById(R.id.rb_cityLocation_home).performClick();
        HomeCityChooseListsActivity chooser = follow(HomeCityChooseListsActivity.class);
        RecyclerView cities = chooser.findViewById(R.id.rv_cityChoose);
        waitUntil(() -> cities.getAdapter() != null);
        // Row 1 is the appended 青岛 row; choosing it and returning to the City tab must reload
        // every part of the tab.
        row(cities, 1).performClick();
        main.findViewById(R.id.rb_city_main).performClick();
        waitUntil(() -> text(main, R.id.tv_know_city).equals("了解青岛"));
        assertEquals("青岛", text(main, R.id.tv_cityName_city));
        assertEquals("QINGDAO", text(main, R.id.tv_cityName_pinyin_city));
        assertEquals(1, main.<ViewPager>findViewById(R.id.vp_locality_city).getAdapter().getCount());
        // Weather comes back separately from the city data, from the server line "青岛\t多云\t7\t0",
        // so "0~7℃" is awaited on its own.
        waitUntil(() -> text(main, R.id.tv_weather_city).equals("多云"));
        assertEquals("0~7℃", text(main, R.id.tv_temperature_city));
    }
}

/*
 * Tests the Home tab of the main screen. startLoadedHome() starts the main activity with the
 * inherited startMain() and blocks until the music count label shows the expected text, which
 * serves as the signal that the page data has loaded. Tests then read sections through homeView()
 * and homeText(), click them, and check the objectId carried by each started intent. For the city
 * chooser, headline article and ready list, they build the started activity from that intent and
 * drive it further. Location and network are set through TestData before or during a test, and the
 * stored city page is checked in the "sp_location_home" preference.
 */
package cymerel.com.viewworldmvc.home;

import static cymerel.com.viewworldmvc.TestData.offline;
import static cymerel.com.viewworldmvc.TestData.waitUntil;
import static cymerel.com.viewworldmvc.TestData.wifi;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cymerel.com.viewworldmvc.R;
import cymerel.com.viewworldmvc.TestData;
import cymerel.com.viewworldmvc.activity.HomeCityChooseListsActivity;
import cymerel.com.viewworldmvc.activity.HomeDetailActivity;
import cymerel.com.viewworldmvc.activity.HomeHeadLineDetailActivity;
import cymerel.com.viewworldmvc.activity.HomeReadyDetailActivity;
import cymerel.com.viewworldmvc.activity.MyInfoRVAndToolbarActivity;
import cymerel.com.viewworldmvc.view.HeadLineViewFlipper;
import me.cysaria.widget.AutoScrollViewPager;

/** Jobs 4, 5, 6, 8, 9, 10 and 13 as reached from the Home tab of the main screen. */
public class HomeFragmentTest extends HomeTestBase {

    /**
     * The label's text, for example "(共3首)" for three songs, is the readiness signal every test
     * here waits on.
     */
    private void startLoadedHome(String musicCount) {
        startMain();
        TextView count = homeView(R.id.tv_musicCount_music_home);
        waitUntil(() -> musicCount.equals(count.getText().toString()));
    }

    private static void assertOpened(Class<?> activity, String objectId) {
        // opened() returns the latest intent started for that class; only its objectId extra is
        // compared.
        assertEquals(objectId, opened(activity).getStringExtra("intent_objectId"));
    }

    @Test
    public void homeLoadsTheLocatedCitysPage() {
        startLoadedHome("(共3首)");

        assertEquals("济南", homeText(R.id.rb_cityLocation_home));
        AutoScrollViewPager banner = homeView(R.id.vp_banner_home);
        assertEquals(2, banner.getAdapter().getCount());
        HeadLineViewFlipper headlines = homeView(R.id.vf_headline_home);
        assertEquals(2, headlines.getChildCount());
        // The flipper holds two children, and the second one shows the no-data text.
        assertEquals(str(R.string.text_noData), text(headlines.getChildAt(1), R.id.tv_headline_home_item));
        ViewPager locality = homeView(R.id.vp_locality_home);
        assertEquals(3, locality.getAdapter().getCount());
        // The locality pager has three pages and starts on the middle one, index 1.
        assertEquals(1, locality.getCurrentItem());
        assertEquals(2, ((RecyclerView) homeView(R.id.rv_ready_one_home)).getAdapter().getItemCount());
        assertEquals(2, ((LinearLayout) homeView(R.id.ll_hot_home)).getChildCount());
        RecyclerView songs = homeView(R.id.rv_song_music_home);
        assertEquals(3, songs.getChildCount());
        // Before anything plays, the lyric line shows "name-singer" of the first song.
        assertEquals("jn歌0-歌手0", homeText(R.id.tv_lrc_music_home));
        // The located city's page is saved to preferences on load.
        assertEquals(JINAN_HOME, RuntimeEnvironment.getApplication().getSharedPreferences("SP_Location", Context.MODE_PRIVATE)
                .getString("sp_location_home", null));
    }

    @Test
    public void everySectionOpensItsActivityDetail() {
        startLoadedHome("(共3首)");

        ViewGroup banner = homeView(R.id.vp_banner_home);
        // The banner pager can hold non-image children, so the loop clicks the first ImageView and
        // stops.
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i) instanceof ImageView) {
                banner.getChildAt(i).performClick();
                break;
            }
        }
        assertOpened(HomeDetailActivity.class, "jnBanner0");

        ViewGroup locality = homeView(R.id.vp_locality_home);
        // Pager children are not kept in position order, so the page is found by its title instead
        // of by index.
        for (int i = 0; i < locality.getChildCount(); i++) {
            View page = locality.getChildAt(i);
            if ("大明湖".equals(text(page, R.id.tv_title_locality_home_item))) {
                page.performClick();
            }
        }
        assertOpened(HomeDetailActivity.class, "jnLoc1");

        ((RecyclerView) homeView(R.id.rv_ready_one_home)).getChildAt(1).performClick();
        assertOpened(HomeDetailActivity.class, "jnR2");

        ((LinearLayout) homeView(R.id.ll_hot_home)).getChildAt(0).findViewById(R.id.ci_hot_home_item).performClick();
        assertOpened(HomeDetailActivity.class, "jnHot0");
    }

    @Test
    public void anEmptyIdOrMissingNetworkStopsAtAToast() {
        startLoadedHome("(共3首)");

        ((LinearLayout) homeView(R.id.ll_hot_home)).getChildAt(1).findViewById(R.id.ci_hot_home_item).performClick();
        assertEquals(null, next());
        assertEquals(str(R.string.toast_noData), ShadowToast.getTextOfLatestToast());

        offline();
        ((RecyclerView) homeView(R.id.rv_song_music_home)).getChildAt(0).performClick();
        assertEquals(str(R.string.toast_noNetwork), ShadowToast.getTextOfLatestToast());
        // Offline, a song tap only toasts; the play control keeps its paused drawable.
        assertEquals(R.drawable.pause_music_home, shadowOf(((ImageView) homeView(R.id.iv_play_music_home)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void offlineHomeShowsTheToastAndLoadsNothing() {
        offline();
        startMain();
        // Offline there is nothing to wait for, so the test just drains the queued work before
        // checking.
        TestData.idle();

        assertTrue(ShadowToast.showedToast(str(R.string.toast_noNetwork)));
        assertEquals("", homeText(R.id.tv_musicCount_music_home));
        // Without loaded data, "more" has nothing to open and only toasts.
        homeView(R.id.iv_more_ready_detail).performClick();
        assertEquals(null, next());
        assertEquals(str(R.string.text_noData), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnlistedCityLoadsTheDefaultHomePage() {
        // The city name "北京市" is expected to be shown as "北京". That city has no page of its own,
        // so the load falls back and toasts noCityData, yet three songs still arrive.
        TestData.location("北京市", 116.4, 39.9);

        startLoadedHome("(共3首)");

        assertEquals("北京", homeText(R.id.rb_cityLocation_home));
        assertTrue(ShadowToast.showedToast(str(R.string.toast_noCityData)));
    }

    @Test
    public void aFixWithoutACityNameLoadsJinanAndTheCityChoiceSaysLocationFailed() {
        // A fix with an empty city name falls back to "济南", toasts a location error, and the
        // chooser later labels the location "定位失败".
        TestData.location("", 117.0, 36.65);

        startLoadedHome("(共3首)");

        assertEquals("济南", homeText(R.id.rb_cityLocation_home));
        assertTrue(ShadowToast.showedToast(str(R.string.toast_locationError)));
        homeView(R.id.rb_cityLocation_home).performClick();
        HomeCityChooseListsActivity choose = Robolectric.buildActivity(HomeCityChooseListsActivity.class,
                opened(HomeCityChooseListsActivity.class)).setup().get();
        RecyclerView cities = choose.findViewById(R.id.rv_cityChoose);
        // Two seeded cities must be laid out before the chooser is read.
        waitUntil(() -> cities.getChildCount() == 2);
        assertEquals("定位失败", text(choose, R.id.tv_locationCity_cityChoose_home));
    }

    @Test
    public void aHeadlineOpensItsArticle() {
        // Three content blocks are seeded: the second has an empty title, so its text view is
        // expected to be GONE, and the third has an empty picture URL.
        TestData.table("HeadLine", json(list(map("objectId", "jnHead0", "type", "石窟头条", "title", "千佛山庙会开幕",
                "time", "2026-12-01", "content", json(list(map("title", "第一段", "picUrl", "http://pic.example/p1.jpg"),
                        map("title", "", "picUrl", "http://pic.example/p2.jpg"), map("title", "第三段", "picUrl", "")))))));
        startLoadedHome("(共3首)");

        ((HeadLineViewFlipper) homeView(R.id.vf_headline_home)).getChildAt(0).performClick();
        Intent intent = opened(HomeHeadLineDetailActivity.class);
        HomeHeadLineDetailActivity article = Robolectric.buildActivity(HomeHeadLineDetailActivity.class, intent).setup().get();
        TextView name = article.findViewById(R.id.tv_name_headLine);
        waitUntil(() -> "千佛山庙会开幕".equals(name.getText().toString()));

        // The headline type appears twice, as the toolbar title and in the type label.
        assertEquals("石窟头条", text(article, R.id.tv_title_toolbar));
        assertEquals("2026-12-01", text(article, R.id.tv_time_headLine));
        assertEquals("石窟头条", text(article, R.id.tv_type_headLine));
        RecyclerView blocks = article.findViewById(R.id.rv_headLine);
        assertEquals(3, blocks.getAdapter().getItemCount());
        assertEquals(3, blocks.getChildCount());
        assertEquals("第一段", text(blocks.getChildAt(0), R.id.tv_detail_headLine_item));
        assertEquals(View.GONE, blocks.getChildAt(1).findViewById(R.id.tv_detail_headLine_item).getVisibility());
    }

    @Test
    public void readyTabsSwitchBetweenTheTwoKinds() {
        startLoadedHome("(共3首)");
        RecyclerView one = homeView(R.id.rv_ready_one_home);
        RecyclerView two = homeView(R.id.rv_ready_two_home);
        // Tab one's first row is "活动jnR0"; after switching, tab two's second row is "活动jnR3".
        assertEquals("活动jnR0", text(one.getChildAt(0), R.id.tv_title_ready_home_item));

        homeView(R.id.tv_ready_two_home).performClick();
        // Lets the newly shown list lay out its rows before they are read.
        TestData.idle();

        assertEquals(View.GONE, one.getVisibility());
        assertEquals(View.VISIBLE, two.getVisibility());
        assertEquals("活动jnR3", text(two.getChildAt(1), R.id.tv_title_ready_home_item));
        homeView(R.id.tv_ready_one_home).performClick();
        assertEquals(View.VISIBLE, one.getVisibility());
    }

    @Test
    public void moreReadyOpensBothTabsAndARowOpensItsDetail() {
        startLoadedHome("(共3首)");

        homeView(R.id.iv_more_ready_detail).performClick();
        Intent intent = opened(HomeReadyDetailActivity.class);
        // Building the list while offline makes it show the retry panel. Back online, a tap on the
        // panel reloads the list and hides the panel.
        offline();
        HomeReadyDetailActivity all = Robolectric.buildActivity(HomeReadyDetailActivity.class, intent).setup().get();
        wifi();
        all.findViewById(R.id.ll_no_message).performClick();
        TestData.idle();
        assertEquals(View.GONE, all.findViewById(R.id.ll_no_message).getVisibility());
        RecyclerView one = all.findViewById(R.id.rv_readyOne_detail);
        RecyclerView two = all.findViewById(R.id.rv_readyTwo_detail);
        assertEquals(2, one.getAdapter().getItemCount());

        all.findViewById(R.id.tv_readyTwo_ready_detail).performClick();
        TestData.idle();
        assertEquals(View.VISIBLE, two.getVisibility());
        // Tab two's first row is "活动jnR1", and tapping it opens that id's detail.
        assertEquals("活动jnR1", text(two.getChildAt(0), R.id.tv_title_ready_detail_item));
        two.getChildAt(0).performClick();
        assertOpened(HomeDetailActivity.class, "jnR1");
    }

    @Test
    public void choosingACityReloadsHomeWithItsPage() {
        startLoadedHome("(共3首)");

        homeView(R.id.rb_cityLocation_home).performClick();
        Intent intent = opened(HomeCityChooseListsActivity.class);
        HomeCityChooseListsActivity choose = Robolectric.buildActivity(HomeCityChooseListsActivity.class, intent).setup().get();
        RecyclerView cities = choose.findViewById(R.id.rv_cityChoose);
        waitUntil(() -> cities.getChildCount() == 2);
        assertEquals("济南", text(choose, R.id.tv_locationCity_cityChoose_home));

        // text_data opens a fixed activity id, "qZwt7uuC".
        choose.findViewById(R.id.text_data).performClick();
        assertOpened(HomeDetailActivity.class, "qZwt7uuC");

        // Picking the second city finishes the chooser, toasts the choice, and stores that city's
        // page. Home then reloads with one song, the label "青岛" and a single row in tab two.
        cities.getChildAt(1).performClick();
        assertTrue(choose.isFinishing());
        assertEquals("当前选择的是青岛", ShadowToast.getTextOfLatestToast());
        assertEquals(QINGDAO_HOME, RuntimeEnvironment.getApplication().getSharedPreferences("SP_Location", Context.MODE_PRIVATE)
                .getString("sp_location_home", null));
        TextView count = homeView(R.id.tv_musicCount_music_home);
        waitUntil(() -> "(共1首)".equals(count.getText().toString()));
        assertEquals("青岛", homeText(R.id.rb_cityLocation_home));
        homeView(R.id.tv_ready_two_home).performClick();
        TestData.idle();
        RecyclerView two = homeView(R.id.rv_ready_two_home);
        assertEquals(1, two.getChildCount());
        assertEquals("活动qdR1", text(two.getChildAt(0), R.id.tv_title_ready_home_item));
    }

    @Test
    public void mailOpensTheMessageCenter() {
        startLoadedHome("(共3首)");

        homeView(R.id.iv_email_home).performClick();

        Intent intent = opened(MyInfoRVAndToolbarActivity.class);
        // The message centre is reached through a generic activity selected by the "intent_type"
        // extra.
        assertEquals("message", intent.getStringExtra("intent_type"));
    }
}

/*
 * Tests the panels that the City screens show when they are offline or their row is missing, and
 * the retry a tap on the panel starts. A panel means ll_no_message is visible with a matching
 * image and text while the screen's content layout is GONE. assertPanel checks that state and
 * assertContent checks the reverse. TestData.offline and TestData.wifi switch connectivity between
 * steps. Screens are either reached from the loaded tab, started directly with an intent through
 * start, or, for the tab itself, hosted alone through hostCityTab.
 */
package cymerel.com.viewworldmvc.city;

import static cymerel.com.viewworldmvc.TestData.waitUntil;
import static cymerel.com.viewworldmvc.city.CityFixture.follow;
import static cymerel.com.viewworldmvc.city.CityFixture.rows;
import static cymerel.com.viewworldmvc.city.CityFixture.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cymerel.com.viewworldmvc.R;
import cymerel.com.viewworldmvc.TestData;
import cymerel.com.viewworldmvc.activity.CityFunctionActivity;
import cymerel.com.viewworldmvc.activity.CityFunctionDetailActivity;
import cymerel.com.viewworldmvc.activity.CityKnowCityActivity;
import cymerel.com.viewworldmvc.activity.CityMoreScenicActivity;
import cymerel.com.viewworldmvc.activity.CityScenicDetailActivity;
import cymerel.com.viewworldmvc.activity.MainActivity;
import cymerel.com.viewworldmvc.fragment.CityFragment;
import weather.WeatherServer;

/** The offline and no-data panels of the City screens, and the retries they offer. */
@RunWith(RobolectricTestRunner.class)
public class CityPanelsTest {

    private WeatherServer weather;
    private MainActivity main;
    /**
     * Set by hostCityTab; only the tab tests use it.
     */
    private CityFragment tab;

    @Before
    public void setUp() throws Exception {
        CityFixture.writeCity();
        CityFixture.saveLocation("济南", "c1");
        // Unlike the job tests, setUp only saves 济南 with id c1 and does not call locateInJinan, so
        // tests that need the full tab call it themselves.
        weather = CityFixture.startWeather("济南\t晴\t25\t18\n");
    }

    @After
    public void tearDown() {
        CityFixture.tearDown(weather);
    }

    /**
     * extras must come as key-value pairs; an odd count throws ArrayIndexOutOfBoundsException on
     * the last key. setup() runs the activity through create, start and resume, and the idle that
     * follows lets its first load finish before the test asserts.
     */
    private static <T extends Activity> T start(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        TestData.idle();
        return activity;
    }

    /**
     * Intent keys are string resources, so the same key() value the screens read is used to write
     * the extras.
     */
    private static String key(int resId) {
        return RuntimeEnvironment.getApplication().getString(resId);
    }

    private static void assertPanel(Activity screen, int contentId, int drawable, int text) {
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_no_message).getVisibility());
        assertEquals(View.GONE, screen.findViewById(contentId).getVisibility());
        assertEquals(screen.getString(text), text(screen, R.id.tv_no_message));
        ImageView image = screen.findViewById(R.id.iv_no_message);
        assertEquals(drawable, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    private static void assertContent(Activity screen, int contentId) {
        assertEquals(View.GONE, screen.findViewById(R.id.ll_no_message).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(contentId).getVisibility());
    }

    @Test
    public void listOpenedOfflineShowsThePanelAndATapRetries() throws Exception {
        CityFixture.locateInJinan();
        main = CityFixture.openLoadedCityTab();
        // Going offline only after the tab has loaded means the list screen is the first to find
        // no network.
        TestData.offline();
        main.findViewById(R.id.iv_taotie_city).performClick();
        CityFunctionActivity list = follow(CityFunctionActivity.class);
        assertPanel(list, R.id.ll_city_function, R.drawable.no_network, R.string.text_noNetWork);
        // While the panel shows, the toolbar title is the error text; a successful retry restores
        // the list's own title.
        assertEquals(list.getString(R.string.text_error), text(list, R.id.tv_title_toolbar));
        assertEquals(list.getString(R.string.toast_noNetwork), ShadowToast.getTextOfLatestToast());
        TestData.wifi();
        list.findViewById(R.id.ll_no_message).performClick();
        assertContent(list, R.id.ll_city_function);
        assertEquals("饕餮盛宴", text(list, R.id.tv_title_toolbar));
    }

    @Test
    public void knowAndMoreScreensOfflineShowThePanelAndRetry() {
        TestData.offline();
        CityKnowCityActivity know = start(CityKnowCityActivity.class, key(R.string.intent_data), CityFixture.LIAOJIE);
        CityMoreScenicActivity more = start(CityMoreScenicActivity.class, key(R.string.intent_data), CityFixture.MORE);
        assertPanel(know, R.id.ll_city_know, R.drawable.no_network, R.string.text_noNetWork);
        assertPanel(more, R.id.ll_city_more, R.drawable.no_network, R.string.text_noNetWork);
        // Both screens use the same error title, so know's string can be compared against more's
        // toolbar.
        assertEquals(know.getString(R.string.text_error), text(more, R.id.tv_title_toolbar));
        TestData.wifi();
        know.findViewById(R.id.ll_no_message).performClick();
        more.findViewById(R.id.ll_no_message).performClick();
        assertContent(know, R.id.ll_city_know);
        assertEquals("了解济南", text(know, R.id.tv_title_toolbar));
        assertContent(more, R.id.ll_city_more);
        assertEquals("当地景点", text(more, R.id.tv_title_toolbar));
    }

    @Test
    public void scenicDetailShowsOfflineThenNoDataPanelsAndRetriesEach() throws Exception {
        TestData.offline();
        // No CityDetail row has been added in this test, so once online the load fails with no
        // data instead of the network panel.
        CityScenicDetailActivity detail = start(CityScenicDetailActivity.class, key(R.string.intent_objectId), "d1");
        assertPanel(detail, R.id.ll_city_scenic_detail, R.drawable.no_network, R.string.text_noNetWork);
        TestData.wifi();
        detail.findViewById(R.id.ll_no_message).performClick();
        waitUntil(() -> detail.getString(R.string.text_noData).equals(text(detail, R.id.tv_no_message)));
        assertPanel(detail, R.id.ll_city_scenic_detail, R.drawable.no_data, R.string.text_noData);
        // The no-data panel comes with the load-failure toast, not the no-data toast.
        assertEquals(detail.getString(R.string.toast_dataLoadFail), ShadowToast.getTextOfLatestToast());
        // A row with only a title and an empty time shaft is enough for the retry to show the
        // content.
        TestData.table("CityDetail", rows("objectId", "d1", "headTitle", "趵突泉", "timeShaft", "[]"));
        detail.findViewById(R.id.ll_no_message).performClick();
        waitUntil(() -> text(detail, R.id.tv_title_toolbar).equals("趵突泉"));
        assertContent(detail, R.id.ll_city_scenic_detail);
    }

    @Test
    public void missingFoodOrExperienceRowShowsThePanelAndATapRetries() throws Exception {
        // Neither t1 nor g1 exists yet, so both screens end on the no-data panel. The type extra
        // picks food or experience.
        CityFunctionDetailActivity food = start(CityFunctionDetailActivity.class,
                key(R.string.intent_type), "taotie", key(R.string.intent_objectId), "t1");
        CityFunctionDetailActivity experience = start(CityFunctionDetailActivity.class,
                key(R.string.intent_type), "dingji", key(R.string.intent_objectId), "g1");
        waitUntil(() -> food.findViewById(R.id.ll_no_message).getVisibility() == View.VISIBLE
                && experience.findViewById(R.id.ll_no_message).getVisibility() == View.VISIBLE);
        assertPanel(food, R.id.ll_city_function_detail, R.drawable.no_data, R.string.text_noData);
        assertPanel(experience, R.id.ll_city_function_detail, R.drawable.no_data, R.string.text_noData);

        // Minimal rows with empty detail arrays are enough for each retry to leave the panel.
        TestData.table("CityTaotie", rows("objectId", "t1", "topText", "鲁菜名品", "detail", "[]"));
        TestData.table("CityDingji", rows("objectId", "g1", "detail", "[]"));
        food.findViewById(R.id.ll_no_message).performClick();
        experience.findViewById(R.id.ll_no_message).performClick();
        waitUntil(() -> text(food, R.id.tv_detail_city_function_detail).equals("鲁菜名品")
                && experience.findViewById(R.id.iv_dingji_pic_function_detail).getVisibility() == View.VISIBLE);
        assertContent(food, R.id.ll_city_function_detail);
        assertContent(experience, R.id.ll_city_function_detail);
    }

    /** CityFragment alone in a host activity, added the way MainActivity adds it. */
    private CityFragment hostCityTab() {
        // A bare FragmentActivity, so only CityFragment's own loading runs; the idle lets its
        // first load run before the view is read.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        tab = new CityFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commit();
        TestData.idle();
        return tab;
    }

    @Test
    public void cityTabOfflineOnlyToasts() {
        TestData.offline();
        View view = hostCityTab().getView();
        assertEquals(key(R.string.toast_noNetwork), ShadowToast.getTextOfLatestToast());
        assertEquals("", text(view, R.id.tv_cityName_city));
    }

    @Test
    public void cityTabWithAnUnknownCityToastsTheLoadFailure() throws Exception {
        // The saved id gone matches no City row, so the tab load fails; exactly one toast is shown
        // and the name stays empty.
        CityFixture.saveLocation("济南", "gone");
        View view = hostCityTab().getView();
        waitUntil(() -> key(R.string.toast_dataLoadFail).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("", text(view, R.id.tv_cityName_city));
    }
}

/*
 * Drives the launch path through real activities. The splash reads a location and the network
 * state, saves the matched city into SP_Location, and opens the guide, or the main screen once
 * SP_Play's sp_play_isFirst is true. The guide shows its enter button after five seconds and sets
 * that flag. The main screen swaps fragments by tab and exits on a second back press. Tests change
 * the location, network or tables that HomeTestBase writes before starting the splash. Saved
 * preferences carry over between splashes within one test.
 */
package cymerel.com.viewworldmvc.home;

import static cymerel.com.viewworldmvc.TestData.offline;
import static cymerel.com.viewworldmvc.TestData.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cymerel.com.viewworldmvc.R;
import cymerel.com.viewworldmvc.TestData;
import cymerel.com.viewworldmvc.activity.MainActivity;
import cymerel.com.viewworldmvc.activity.MainGuideActivity;
import cymerel.com.viewworldmvc.activity.MainWelcomeActivity;
import cymerel.com.viewworldmvc.fragment.BookFragment;
import cymerel.com.viewworldmvc.fragment.CityFragment;
import cymerel.com.viewworldmvc.fragment.HomeFragment;

/** Jobs 1-3: splash, guide, main screen; and the splash's city match with its fallbacks. */
public class StartPathTest extends HomeTestBase {

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static String location(String key) {
        // Returns null when the key is absent, so a value that was never saved fails the equality
        // check instead of matching a default.
        return prefs("SP_Location").getString(key, null);
    }

    /** Starts the launcher activity and lets it run until it opens the next screen. */
    private static void runSplash() {
        // With no intent given, Robolectric builds a default launch intent for the activity.
        MainWelcomeActivity splash = Robolectric.buildActivity(MainWelcomeActivity.class).setup().get();
        waitUntil(splash::isFinishing);
    }

    @Test
    public void splashSavesTheLocatedListedCityAndOpensTheGuideAfterThreeSeconds() {
        offline(); // a first, offline splash loads the screen once, so the timed one below starts at once
        Robolectric.buildActivity(MainWelcomeActivity.class).setup();
        // Takes the first splash's guide intent off the queue, so opened() below sees only the
        // timed splash's intent.
        next();
        TestData.wifi();
        TestData.location("青岛市", 120.38, 36.07);
        // An array lets the lambda write the result. The task posted for 500 ms records whether
        // any activity was started by then; peek leaves the queue intact for opened().
        boolean[] openedEarly = new boolean[1];
        new Handler(Looper.getMainLooper()).postDelayed(
                () -> openedEarly[0] = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 500);

        runSplash();

        assertFalse("the splash waits out its 3 s on the main looper instead of blocking it", openedEarly[0]);
        opened(MainGuideActivity.class);
        // Trace: the located name 青岛市 is saved as 青岛, which matches the second CityList entry, so
        // that entry's homePage, city and news ids are saved. The coordinates are saved as decimal
        // strings.
        assertEquals("青岛", location("sp_location_cityName"));
        assertEquals("120.38", location("sp_location_cityLongitude"));
        assertEquals("36.07", location("sp_location_cityLatitude"));
        assertEquals(QINGDAO_HOME, location("sp_location_home"));
        assertEquals("Qd3c0Bb2", location("sp_location_city"));
        assertEquals("Qd3n0Cc3", location("sp_location_news"));
        // 1 marks a listed city; the unlisted case in the next test gives 2.
        assertEquals(1, prefs("SP_Location").getInt("sp_location_isCurCity", -1));
    }

    @Test
    public void splashKeepsAnUnlistedCityWithTheDefaultIdsAndOpensMainAfterTheFirstRun() {
        // This is the flag the guide's enter button writes, so this splash opens MainActivity
        // instead of the guide.
        prefs("SP_Play").edit().putBoolean("sp_play_isFirst", true).commit();
        TestData.location("北京市", 116.4, 39.9);

        runSplash();

        opened(MainActivity.class);
        assertEquals("北京", location("sp_location_cityName"));
        // 北京 has no entry, so the located name is kept while the ids are the Jinan entry's.
        assertEquals(JINAN_HOME, location("sp_location_home"));
        assertEquals("NyuD333I", location("sp_location_city"));
        assertEquals("ksv2000D", location("sp_location_news"));
        assertEquals(2, prefs("SP_Location").getInt("sp_location_isCurCity", -1));
    }

    @Test
    public void splashWithoutALocationFixKeepsJinan() {
        TestData.location(null, 0, 0);

        runSplash();

        assertEquals("济南", location("sp_location_cityName"));
        // These coordinates match neither the @Before location (117.0, 36.65) nor any location
        // given in this test, so they are the splash's own Jinan values.
        assertEquals("116.966653", location("sp_location_cityLongitude"));
        assertEquals("36.614417", location("sp_location_cityLatitude"));
        assertEquals(JINAN_HOME, location("sp_location_home"));

        // Cleared so that the second run's values cannot be left over from the first.
        prefs("SP_Location").edit().clear().commit();
        TestData.location("", 117.1, 36.7); // a fix whose address is not resolved
        runSplash();
        assertEquals("济南", location("sp_location_cityName"));
        // The 117.1 longitude is not kept either; the name and the coordinates both fall back
        // together.
        assertEquals("116.966653", location("sp_location_cityLongitude"));
    }

    @Test
    public void splashGoesOnWhenTheCityListCannotBeRead() {
        // Text that is not valid JSON, so reading the city list fails.
        TestData.table("CityList", "{broken");

        runSplash();

        // The splash still moves on after the failure, and opens the guide because SP_Play was
        // never set.
        assertEquals(str(R.string.toast_dataLoadFail), ShadowToast.getTextOfLatestToast());
        opened(MainGuideActivity.class);
    }

    @Test
    public void splashOfflineGoesOnAtOnceWithoutSaving() {
        offline();

        // There is no waitUntil here, because offline the splash is already finishing when setup()
        // returns.
        MainWelcomeActivity splash = Robolectric.buildActivity(MainWelcomeActivity.class).setup().get();

        assertTrue(splash.isFinishing());
        opened(MainGuideActivity.class);
        // Nothing is saved, not even the Jinan values.
        assertTrue(prefs("SP_Location").getAll().isEmpty());
    }

    @Test
    public void guideShowsEnterAfterFiveSecondsAndItOpensMain() throws InterruptedException {
        MainGuideActivity guide = Robolectric.buildActivity(MainGuideActivity.class).setup().get();
        View enter = guide.findViewById(R.id.tv_enter);
        Thread.sleep(200); // the timer is started from a worker thread

        // Hidden at 4 s and shown at 5 s, so the reveal happens after 4 s and by 5 s.
        TestData.idleFor(4000);
        assertEquals(View.GONE, enter.getVisibility());
        TestData.idleFor(1000);
        assertEquals(View.VISIBLE, enter.getVisibility());

        enter.performClick();
        // The click stores sp_play_isFirst as true before MainActivity opens, and later splashes
        // read that flag.
        assertTrue(prefs("SP_Play").getBoolean("sp_play_isFirst", false));
        opened(MainActivity.class);
        assertTrue(guide.isFinishing());
    }

    @Test
    public void mainTabsShowTheirFragmentsAndRecolour() {
        MainActivity main = startMain();
        RadioButton homeTab = main.findViewById(R.id.rb_home_main);
        RadioButton cityTab = main.findViewById(R.id.rb_city_main);
        assertEquals("首页", homeTab.getText().toString());
        assertTrue(home().isVisible());
        // The selected tab has green text and its selector drawable on top.
        assertTab(homeTab, R.color.color_08_Green, R.drawable.home_mian_selector);

        cityTab.performClick();
        TestData.idle();

        assertFalse(home().isVisible());
        boolean cityShown = false;
        for (android.support.v4.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            cityShown |= fragment instanceof CityFragment && fragment.isVisible();
        }
        assertTrue(cityShown);
        assertTab(cityTab, R.color.color_08_Green, R.drawable.city_main_selector);
        // The deselected tab turns gray and shows its normal drawable.
        assertTab(homeTab, R.color.color_91_Gray, R.drawable.home_main_normal);

        homeTab.performClick();
        TestData.idle();
        assertTrue(home().isVisible());
    }

    @Test
    public void mainRecreatedKeepsOneHomeAndOneBookFragmentAndShowsHome() {
        // Built directly rather than through startMain, so the fragments are read from the
        // controller and not through home().
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();

        // Recreating saves and restores the activity, which is where the fragment manager could
        // end up with a second Home or Book fragment; the counts below check that it holds exactly
        // one of each.
        controller.recreate();
        TestData.idle();

        int homes = 0;
        int books = 0;
        for (android.support.v4.app.Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            homes += fragment instanceof HomeFragment ? 1 : 0;
            books += fragment instanceof BookFragment ? 1 : 0;
            // For every fragment, visibility must equal being the HomeFragment, so only Home is
            // shown.
            assertEquals(fragment instanceof HomeFragment, fragment.isVisible());
        }
        assertEquals(1, homes);
        assertEquals(1, books);
    }

    private static void assertTab(RadioButton tab, int color, int drawable) {
        assertEquals(tab.getResources().getColor(color), tab.getCurrentTextColor());
        // getCompoundDrawablesRelative returns start, top, end and bottom, so index 1 is the icon
        // above the text.
        Drawable top = tab.getCompoundDrawablesRelative()[1];
        assertEquals(drawable, shadowOf(top).getCreatedFromResId());
    }

    @Test
    public void backOnceToastsAndTwiceWithinTwoSecondsFinishes() {
        MainActivity main = startMain();
        // The same event is sent twice with no clock advance, so the second press falls inside the
        // two-second window.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再次点击退出惟我旅行", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }
}

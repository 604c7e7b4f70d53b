/*
 * Seeds the data each Home test reads and gives the tests ways to reach the main screen. Before
 * each test it sets a located city near Jinan and a network state, then writes two tables.
 * CityList holds one row whose city field lists a Jinan and a Qingdao entry, each with homePage,
 * city and news ids. HomePage holds one row per city, built by homePage. After each test the event
 * bus is replaced and the location cleared. startMain must run first, because home, homeView and
 * homeText all search the activity it stores.
 */
package cymerel.com.viewworldmvc.home;

import static cymerel.com.viewworldmvc.TestData.wifi;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cymerel.com.viewworldmvc.TestData;
import cymerel.com.viewworldmvc.activity.MainActivity;
import cymerel.com.viewworldmvc.fragment.HomeFragment;

/** Home data in the Bmob stand-in, network state, and the main screen with its Home tab. */
@RunWith(RobolectricTestRunner.class)
public abstract class HomeTestBase {

    /**
     * These ids tie each CityList entry to its HomePage row. StartPathTest also expects the Jinan
     * entry's ids to be saved for a city that has no entry.
     */
    static final String JINAN_HOME = "z2Ap000W";
    static final String QINGDAO_HOME = "Qd3h0Aa1";
    /**
     * Song 0 and any song from index 3 on get this text; songs 1 and 2 get other lyrics in
     * homePage.
     */
    static final String LRC = "[00:00.00]泉水叮咚响\n[00:05.50]流过老街旁\n[00:10.00]家家泉水";
    /** A title tag, lines out of order and one line sung twice. */
    static final String LRC_MIXED = "[ti:泉城]\r\n[00:06.00]第二句\r\n[00:00.00][00:12.00]副歌\r\n[00:20.00]尾声";

    /**
     * Only startMain sets this, so calling home, homeView or homeText before it throws a
     * NullPointerException.
     */
    private MainActivity main;

    @Before
    public void writeHomeData() {
        // The arguments are city name, longitude and latitude, in that order, as StartPathTest's
        // saved values show.
        TestData.location("济南市", 117.0, 36.65);
        wifi();
        // The city field, and every list field in homePage, is JSON text kept inside a string
        // field. It is encoded once by the inner json call and again, escaped, by the outer one.
        TestData.table("CityList", json(list(map("objectId", "cityRow", "city", json(list(
                map("cityName", "济南", "homePage", JINAN_HOME, "city", "NyuD333I", "news", "ksv2000D"),
                map("cityName", "青岛", "homePage", QINGDAO_HOME, "city", "Qd3c0Bb2", "news", "Qd3n0Cc3")))))));
        // Jinan's row gets 3 songs and Qingdao's 1, so only Jinan's covers all three lyric cases.
        TestData.table("HomePage", json(list(homePage(JINAN_HOME, "jn", 3), homePage(QINGDAO_HOME, "qd", 1))));
    }

    @After
    public void unregisterFragments() {
        // Tests change this shared state, so it is reset here so that it cannot carry into the
        // next test.
        TestData.newEventBus();
        TestData.location(null, 0, 0);
    }

    /** A HomePage row: 2 banners, 2 headlines, 3 locality pages, 2+2 ready items (Qingdao 3+1), 2 hot items, n songs. */
    static Map<String, Object> homePage(String id, String p, int songs) {
        // Lyrics are chosen by index: i == 1 gets the fixed text 暂无歌词, i == 2 gets LRC_MIXED, and
        // any other index gets LRC. time is 215 plus the index written as a string, so song 1 gets
        // "216".
        Object[] music = new Object[songs];
        for (int i = 0; i < songs; i++) {
            music[i] = map("objectID", p + "m" + i, "musicUrl", "http://music.example/" + p + i + ".mp3",
                    "name", p + "歌" + i, "singer", "歌手" + i, "time", String.valueOf(215 + i),
                    "lyrics", i == 1 ? "暂无歌词" : i == 2 ? LRC_MIXED : LRC, "PicUrl", "http://pic.example/s" + i + ".jpg");
        }
        // The row key is objectId while the nested items use objectID; both spellings are kept as
        // given. The second headline has empty text and the second hot item an empty objectID, so
        // readers of those lists meet one empty value each.
        return map("objectId", id,
                "banner", json(list(map("objectID", p + "Banner0", "PicUrl", "http://pic.example/b0.jpg"),
                        map("objectID", p + "Banner1", "PicUrl", "http://pic.example/b1.jpg"))),
                "headLine", json(list(map("text", p + "头条一", "objectID", p + "Head0"),
                        map("text", "", "objectID", p + "Head1"))),
                "locality", json(list(map("objectID", p + "Loc0", "text", "趵突泉", "PicUrl", "http://pic.example/l0.jpg", "detail", "天下第一泉"),
                        map("objectID", p + "Loc1", "text", "大明湖", "PicUrl", "http://pic.example/l1.jpg", "detail", "四面荷花"),
                        map("objectID", p + "Loc2", "text", "千佛山", "PicUrl", "http://pic.example/l2.jpg", "detail", "登高望远"))),
                "ready", json(list(ready(p + "R0", "1"), ready(p + "R1", "0"), ready(p + "R2", "1"), ready(p + "R3", p.equals("qd") ? "1" : "0"))),
                "hot", json(list(map("objectID", p + "Hot0", "PicUrl", "http://pic.example/h0.jpg", "text", "热一"),
                        map("objectID", "", "PicUrl", "http://pic.example/h1.jpg", "text", "热二"))),
                "music", json(list(music)));
    }

    static Map<String, Object> ready(String id, String ready) {
        // Every field is derived from the id: ready("jnR0", "1") gives the text 活动jnR0, the
        // picture jnR0.jpg and the detail 详情jnR0.
        return map("objectID", id, "text", "活动" + id, "PicUrl", "http://pic.example/" + id + ".jpg", "ready", ready, "detail", "详情" + id);
    }

    static Map<String, Object> map(Object... keyValues) {
        // LinkedHashMap keeps insertion order, so Gson writes the keys in the order given.
        // map("a", 1, "b", 2) gives {a=1, b=2}. An odd number of arguments throws
        // ArrayIndexOutOfBoundsException, and a key that is not a String throws
        // ClassCastException.
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    static List<Object> list(Object... items) {
        // Passing an Object[] such as music fills the varargs with the array itself, so its
        // elements become the list items rather than one nested array.
        return Arrays.asList(items);
    }

    static String json(Object value) {
        return new Gson().toJson(value);
    }

    /** The main screen as the splash or guide opens it, with its Home tab loaded. */
    MainActivity startMain() {
        // The explicit intent matches how the splash or guide opens the screen. setup() runs
        // create, start, resume and makes the activity visible, so the Home fragment is attached
        // before this returns.
        main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        return main;
    }

    HomeFragment home() {
        // Returns the first HomeFragment found. An AssertionError makes a missing fragment report
        // as a test failure.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                return (HomeFragment) fragment;
            }
        }
        throw new AssertionError("no HomeFragment");
    }

    <T extends View> T homeView(int id) {
        // The cast is unchecked, so the caller's variable type decides T. The result is null when
        // the id is not in the fragment's view.
        return home().getView().findViewById(id);
    }

    static String text(View root, int id) {
        // Throws ClassCastException if the view with that id is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        // Searching from the decor view finds views anywhere in the activity's window.
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The next started activity, checked to be the given one. */
    static Intent opened(Class<?> activity) {
        // This takes the intent off the queue. If nothing was started it is null and getComponent
        // throws. The class is compared by name, so the intent must name an explicit component.
        Intent intent = next();
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    String homeText(int id) {
        return text(home().getView(), id);
    }

    static Intent next() {
        // getNextStartedActivity removes the intent it returns, so successive calls walk the
        // queue. peekNextStartedActivity, used in StartPathTest, leaves the queue as it is.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}

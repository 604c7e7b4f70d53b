package cymerel.com.viewworldmvc.city;

import static cymerel.com.viewworldmvc.TestData.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cymerel.com.viewworldmvc.R;
import cymerel.com.viewworldmvc.TestData;
import cymerel.com.viewworldmvc.activity.CityFunctionActivity;
import cymerel.com.viewworldmvc.activity.MainActivity;
import cymerel.com.viewworldmvc.music.MusicPlayer;
import weather.WeatherServer;

/** Data and steps the City tests share: the Bmob rows, the saved location, the weather stand-in. */
final class CityFixture {

    static final String BENDI = j("[{'objectID':'d1','PicUrl':'http://img/bt.jpg','name':'趵突泉','price':'40元'},"
            + "{'objectID':'','PicUrl':'http://img/dm.jpg','name':'大明湖','price':'免费'},"
            + "{'objectID':'d3','PicUrl':'http://img/qf.jpg','name':'千佛山','price':'30元'}]");
    // Due north of the saved point (36.6512, 117.0200): 趵突泉 0.0135° (1501 m), 泉城广场 0.0030° (334 m).
    static final String MORE = j("[{'objectID':'d1','name':'趵突泉','comment':'120','PicUrl':'http://img/bt.jpg',"
            + "'longitude':'117.0200','latitude':'36.6647','price':'40元'},"
            + "{'objectID':'','name':'泉城广场','comment':'8','PicUrl':'http://img/gc.jpg',"
            + "'longitude':'117.0200','latitude':'36.6542','price':'免费'}]");
    static final String LIAOJIE = j("{'title':'了解济南','introduce':'济南，泉城。','PicUrl':'http://img/jn.jpg',"
            + "'weather':'温暖多风,炎热多雨,凉爽,寒冷干燥','time':'四季皆宜','location':'山东省会','map':'http://img/map.jpg',"
            + "'language':'济南话','cloths':'春秋带外套'}");
    static final String TAOTIE = j("[{'PicUrl':'http://img/ty.jpg','comment':'88评论','detail':'酸甜可口','name':'糖醋鲤鱼',"
            + "'objectID':'t1','good':'95%好评'},{'PicUrl':'http://img/bz.jpg','comment':'3评论','detail':'软糯',"
            + "'name':'把子肉','objectID':'','good':'90%好评'}]");
    static final String DINGJI = j("[{'name':'泉水泡茶','objectID':'g1','PicUrl':'http://img/cha.jpg'},"
            + "{'name':'夜游护城河','objectID':'','PicUrl':'http://img/he.jpg'}]");
    static final String MUSIC = j("[{'musicUrl':'http://music/1.mp3','PicUrl':'http://img/m1.jpg','name':'泉城谣','singer':'甲','time':'245'},"
            + "{'musicUrl':'http://music/2.mp3','PicUrl':'http://img/m2.jpg','name':'大明湖畔','singer':'乙','time':'60'},"
            + "{'musicUrl':'','PicUrl':'http://img/m3.jpg','name':'无源之歌','singer':'丙','time':'1'}]");

    private CityFixture() {
    }

    /** 'quoted' JSON -> "quoted" JSON. */
    static String j(String singleQuoted) {
        return singleQuoted.replace('\'', '"');
    }

    /** key, value, key, value... -> one-row JSON table. */
    static String rows(Object... keyValues) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            row.put((String) keyValues[i], keyValues[i + 1]);
        }
        return new Gson().toJson(new Object[]{row});
    }

    /** The City row c1 with every column the tab reads, bgPic left empty. */
    static void writeCity() {
        TestData.table("City", rows("objectId", "c1", "cityName", "济南", "bendijingdian", BENDI,
                "morebendijingdian", MORE, "liaojie", LIAOJIE, "taotieshengyan", TAOTIE, "dingjitiyan", DINGJI,
                "dangdiyinyue", MUSIC, "musicPicUrl", "http://img/cover.jpg", "musicBG", "http://img/bg.jpg"));
    }

    /**
     * The device is in Jinan; the city list maps 济南 to City c1 and 青岛 to c2. HomeFragment (shown
     * first) locates the device and saves the city's name, coordinates and City objectId.
     */
    static void locateInJinan() {
        TestData.location("济南市", 117.0200, 36.6512);
        TestData.table("CityList", rows("objectId", "l1", "city", j("[{'cityName':'济南','homePage':'h1','city':'c1','news':'n1'},"
                + "{'cityName':'青岛','homePage':'h2','city':'c2','news':'n2'}]")));
    }

    /** What the welcome screen saves: the chosen city's name, its City objectId and its coordinates. */
    static void saveLocation(String cityName, String cityObjectId) {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(app.getString(R.string.SP_Location), Context.MODE_PRIVATE).edit()
                .putString(app.getString(R.string.sp_location_cityName), cityName)
                .putString(app.getString(R.string.sp_location_city), cityObjectId)
                .putString(app.getString(R.string.sp_location_cityLatitude), "36.6512")
                .putString(app.getString(R.string.sp_location_cityLongitude), "117.0200")
                .commit();
    }

    /** Starts the weather stand-in on the given lines and points the app's HTTP at it. */
    static WeatherServer startWeather(String lines) throws Exception {
        File cities = File.createTempFile("cities", ".txt");
        cities.deleteOnExit();
        Files.write(cities.toPath(), lines.getBytes(StandardCharsets.UTF_8));
        WeatherServer server = WeatherServer.start(0, cities);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        return server;
    }

    /** After a test: stops the weather service and forgets the device location and the test's screens. */
    static void tearDown(WeatherServer server) {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        if (server != null) {
            server.stop();
        }
        TestData.location(null, 0, 0);
        TestData.newEventBus();
    }

    /**
     * The user's way in: the main screen (whose home page first locates the device and saves the
     * city) and, once it has, the City tab of the bottom bar.
     */
    static MainActivity openCityTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Context app = RuntimeEnvironment.getApplication();
        waitUntil(() -> app.getSharedPreferences(app.getString(R.string.SP_Location), Context.MODE_PRIVATE)
                .getString(app.getString(R.string.sp_location_city), null) != null);
        main.findViewById(R.id.rb_city_main).performClick();
        TestData.idle();
        return main;
    }

    /** The City tab once the City row and the weather answer are shown (no request outlives the test). */
    static MainActivity openLoadedCityTab() throws Exception {
        MainActivity main = openCityTab();
        waitUntil(() -> text(main, R.id.tv_know_city).equals("了解济南")
                && !text(main, R.id.tv_temperature_city).isEmpty());
        return main;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Row view of a RecyclerView at an adapter position (after layout). */
    static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Starts the screen the last startActivity asked for, with its intent. */
    static <T extends Activity> T follow(Class<T> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        org.junit.Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        TestData.idle();
        return activity;
    }

    static View page(ViewPager pager, String name) {
        TestData.idleFor(100);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (name.equals(text(child, R.id.tv_name_locality_city_item))) {
                return child;
            }
        }
        throw new AssertionError("no page " + name);
    }

    /** The screen's MediaPlayer (MusicPlayer.mediaPlayer of its private player). */
    static MediaPlayer player(CityFunctionActivity activity) throws Exception {
        Field field = CityFunctionActivity.class.getDeclaredField("player");
        field.setAccessible(true);
        return ((MusicPlayer) field.get(activity)).mediaPlayer;
    }
}

package cymerel.com.viewworldmvc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import weather.WeatherServer;

/**
 * The start command (see README): starts the app the way Android does, from the manifest's launcher
 * activity, on Robolectric (the Android host here). The Bmob stand-in holds the seed data of
 * stubs/bmob-seed, the weather stand-in runs and serves the seed's pictures (stubs/pic, reached through the
 * proxy settings, loopback included), and the device is located in the city given by
 * -Dstart.city (default 济南市). The main looper runs through the splash as a user waits, the guide's
 * enter button is tapped once it shows, and a PNG of each screen reached is written under target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    private final File out = new File("target/start");

    @Test
    public void start() throws Exception {
        File data = new File(out, "bmob");
        data.mkdirs();
        for (File seed : new File("stubs/bmob-seed").listFiles()) {
            Files.copy(seed.toPath(), new File(data, seed.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        System.setProperty("bmob.data.dir", data.getAbsolutePath());
        WeatherServer weather = WeatherServer.start(0, new File("stubs/weather/cities.txt"));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(weather.getPort()));
        weather.servePictures(new File("stubs/pic"));
        System.setProperty("http.nonProxyHosts", "");
        System.setProperty("amap.location.city", System.getProperty("start.city", "济南市"));
        System.setProperty("amap.location.longitude", System.getProperty("start.longitude", "117.000923"));
        System.setProperty("amap.location.latitude", System.getProperty("start.latitude", "36.675807"));
        try {
            Context app = RuntimeEnvironment.getApplication();
            Activity splash = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            screenshot(splash, "1-splash");
            Activity guide = launch(nextStarted(splash));
            View enter = guide.findViewById(R.id.tv_enter);
            for (int waited = 0; enter.getVisibility() != View.VISIBLE && waited < 10000; waited += 100) {
                run(100);
            }
            screenshot(guide, "2-guide");
            enter.performClick();
            Activity main = launch(nextStarted(guide));
            run(5000);
            screenshot(main, "3-main-home");
        } finally {
            weather.stop();
        }
    }

    private static Activity launch(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("started " + type.getSimpleName());
        return activity;
    }

    /** Lets the app run, as a user waits, until it starts its next screen. */
    private static Intent nextStarted(Activity from) throws InterruptedException {
        for (int waited = 0; waited < 20000; waited += 100) {
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            run(100);
        }
        throw new IllegalStateException(from.getClass().getSimpleName() + " started no screen");
    }

    /** Runs the main looper for the given time, giving background threads (data, weather) time too. */
    private static void run(long millis) throws InterruptedException {
        for (long step = 0; step < millis; step += 100) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Draws the screen into a PNG, as tall as its scrolling content so that the whole page shows. */
    private void screenshot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        int height = decor.getHeight() + hiddenHeight(decor);
        decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, decor.getWidth(), height);
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File(out, name + ".png");
        try (OutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("wrote " + file);
    }

    /** The height of the first shown NestedScrollView's content that lies below its bottom edge. */
    private static int hiddenHeight(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return 0;
        }
        if (view instanceof NestedScrollView && ((NestedScrollView) view).getChildCount() > 0) {
            return Math.max(0, ((NestedScrollView) view).getChildAt(0).getHeight() - view.getHeight());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                int hidden = hiddenHeight(((ViewGroup) view).getChildAt(i));
                if (hidden > 0) {
                    return hidden;
                }
            }
        }
        return 0;
    }
}

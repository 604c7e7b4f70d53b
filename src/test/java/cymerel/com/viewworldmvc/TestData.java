package cymerel.com.viewworldmvc;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Test data for the stand-ins: Bmob tables, the device location and network, and the paused main looper. */
public final class TestData {

    private TestData() {
    }

    public static File bmobDir() {
        String dir = System.getProperty("bmob.data.dir");
        return dir != null ? new File(dir) : new File(RuntimeEnvironment.getApplication().getFilesDir(), "bmob");
    }

    public static void table(String table, String jsonArrayOfRows) {
        try {
            File dir = bmobDir();
            dir.mkdirs();
            Files.write(new File(dir, table + ".json").toPath(), jsonArrayOfRows.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String table(String table) {
        File file = new File(bmobDir(), table + ".json");
        try {
            return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "[]";
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The device's location for the AMap stand-in; a null city means no fix. */
    public static void location(String cityWithSuffix, double longitude, double latitude) {
        if (cityWithSuffix == null) {
            System.clearProperty("amap.location.city");
            System.clearProperty("amap.location.longitude");
            System.clearProperty("amap.location.latitude");
        } else {
            System.setProperty("amap.location.city", cityWithSuffix);
            System.setProperty("amap.location.longitude", String.valueOf(longitude));
            System.setProperty("amap.location.latitude", String.valueOf(latitude));
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds: Bmob, location, SMS and Rx answers reach it from other threads. */
    public static void waitUntil(Callable<Boolean> condition) {
        try {
            for (int i = 0; i < 500 && !condition.call(); i++) {
                Thread.sleep(5);
                idleFor(20);
            }
            idleFor(50);
            if (!condition.call()) {
                throw new AssertionError("timed out");
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static void wifi() {
        network(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    public static void mobile() {
        network(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
    }

    public static void offline() {
        network(null);
    }

    private static void network(NetworkInfo info) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(info);
    }

    /**
     * MainActivity is not destroyed after a test (once it finishes, its onDestroy ends the process), so
     * screens of earlier tests stay registered on the default EventBus: each test starts a new one.
     */
    public static void newEventBus() {
        try {
            Field field = EventBus.class.getDeclaredField("defaultInstance");
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

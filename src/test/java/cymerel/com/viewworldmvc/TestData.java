package cymerel.com.viewworldmvc;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.robolectric.RuntimeEnvironment;

/** Test data for the stand-ins: Bmob tables, the device location, and the paused main looper. */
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
}

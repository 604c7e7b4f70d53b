/*
 * Gives the Book and News Robolectric tests their shared steps and builders. startMain, tap,
 * fragment, rows and row start MainActivity and drive and read its screens. pics, news, row and
 * rows build the JSON that the tests hand to TestData as table contents. The After hook runs after
 * every test in each subclass, so no test sees the bus of the one before.
 */
package cymerel.com.viewworldmvc.booknews;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.robolectric.Robolectric;

import cymerel.com.viewworldmvc.TestData;
import cymerel.com.viewworldmvc.activity.MainActivity;

/** Shared steps of the Book and News tests: start the app, wait for its loads, find its parts. */
abstract class BookNewsTestBase {

    /** Fragments of earlier tests stay registered on the default bus; each test starts a new one. */
    @After
    public void newEventBus() {
        TestData.newEventBus();
    }

    static MainActivity startMain() {
        // setup() takes the activity through create, start, resume and visible; the 100 ms idle
        // that follows lets work queued during startup run before the test reads the screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestData.idleFor(100);
        return main;
    }

    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Returns the first added fragment of that class in this manager's list, or null when
        // there is none; fragments nested inside other fragments are not searched.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    static void tap(View root, int id) {
        // A missing id under root makes findViewById return null, so this throws rather than
        // quietly tapping nothing.
        root.findViewById(id).performClick();
        TestData.idleFor(100);
    }

    static int rows(View root, int rvId) {
        RecyclerView rv = (RecyclerView) root.findViewById(rvId);
        // -1 means no adapter has been set, which is kept apart from an attached but empty adapter
        // (0); tests use it to tell "never loaded" from "loaded nothing".
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    static View row(View root, int rvId, int position) {
        // findViewHolderForAdapterPosition returns null for a position that has not been laid out,
        // so asking for an off-screen row throws here; the tests' tall screen qualifier keeps
        // their rows laid out.
        return ((RecyclerView) root.findViewById(rvId)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** A JSON array of n PrivateBean pictures. */
    static String pics(int n) {
        JsonArray array = new JsonArray();
        // pics(2), for example, gives two objects whose PicUrl paths end in 0.jpg and 1.jpg; only
        // the count matters to the tests.
        for (int i = 0; i < n; i++) {
            JsonObject pic = new JsonObject();
            pic.addProperty("PicUrl", "http://127.0.0.1/pic/" + i + ".jpg");
            array.add(pic);
        }
        return array.toString();
    }

    /** One NewsBean as JSON. */
    static JsonObject news(String title, String objectID, String type, String style, String picArray) {
        JsonObject bean = new JsonObject();
        bean.addProperty("title", title);
        bean.addProperty("objectID", objectID);
        bean.addProperty("time", "12-15");
        // picArray holds one string; NewsTabTest passes several pictures joined with commas.
        bean.addProperty("picArray", picArray);
        bean.addProperty("type", type);
        bean.addProperty("style", style);
        return bean;
    }

    static JsonObject row(String objectId, String... columnsAndValues) {
        JsonObject row = new JsonObject();
        row.addProperty("objectId", objectId);
        // Arguments are read in column/value pairs, so an odd count throws
        // ArrayIndexOutOfBoundsException; row("p2", "people", x) gives
        // {"objectId":"p2","people":x}.
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            row.addProperty(columnsAndValues[i], columnsAndValues[i + 1]);
        }
        return row;
    }

    static String rows(JsonObject... rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            // Overloads rows(View, int) by parameter type and returns the array as text, ready for
            // TestData.table.
            array.add(row);
        }
        return array.toString();
    }
}

package cymerel.com.viewworldmvc.myinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import cymerel.com.viewworldmvc.R;
import cymerel.com.viewworldmvc.TestData;
import cymerel.com.viewworldmvc.activity.MainActivity;
import cymerel.com.viewworldmvc.activity.MyInfoLoginActivity;
import cymerel.com.viewworldmvc.bean.myinfo.UserBean;
import cymerel.com.viewworldmvc.fragment.MyinfoFragment;
import cymerel.com.viewworldmvc.user.LoginSession;
import cymerel.com.viewworldmvc.util.PasswordUtil;

/** Shared steps of the my-info tests: the app started at its "我的" tab, taps, typing and waiting. */
abstract class MyinfoTestBase {

    static final String PHONE = "13800138000"; // 移动

    ActivityController<MainActivity> main;

    @Before
    public void loggedOutWithStorage() {
        LoginSession.getLoginSession().setUserBean(new UserBean());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** Screens of earlier tests stay registered on the default bus; each test starts a new one. Logged out again. */
    @After
    public void newEventBusNoAccounts() throws Exception {
        TestData.newEventBus();
        for (String name : new String[]{"SinaWeibo", "QQ", "Wechat"}) {
            System.clearProperty("sharesdk.account." + name);
        }
        delete(new File(MyinfoFragment.PICFILETOP));
        LoginSession.getLoginSession().setUserBean(new UserBean());
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            delete(children[i]);
        }
        file.delete();
    }

    /** The app started and its fifth tab ("我的") tapped. */
    MyinfoFragment openMyTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        TestData.idleFor(100);
        tap(main.get(), R.id.rb_myInfo_main);
        return myTab();
    }

    MyinfoFragment myTab() {
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof MyinfoFragment) {
                return (MyinfoFragment) f;
            }
        }
        throw new AssertionError("no my-info tab");
    }

    /** Coming back to the main screen from another one. */
    void backToMain() {
        main.pause().resume();
        TestData.idle();
    }

    MyInfoLoginActivity openLogin() {
        return launch(tapNext(openMyTab(), R.id.ll_people_myInfo));
    }

    /** What a login leaves behind (SP_User); the tab takes the session from it when it shows. */
    static void loggedIn(String pwd, String loginCode) {
        sp(str(R.string.SP_User)).edit().putString(str(R.string.sp_pwd), pwd).putString(str(R.string.sp_psw), "abc123")
                .putString(str(R.string.sp_loginCode), loginCode).commit();
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static String str(int id) {
        return app().getString(id);
    }

    static SharedPreferences sp(String name) {
        return app().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            TestData.idleFor(100);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** screen: an activity, a fragment or a view. */
    static View root(Object screen) {
        if (screen instanceof Activity) {
            return ((Activity) screen).getWindow().getDecorView();
        }
        return screen instanceof Fragment ? ((Fragment) screen).getView() : (View) screen;
    }

    static void tap(Object screen, int id) {
        root(screen).findViewById(id).performClick();
        TestData.idleFor(100);
    }

    /** Taps id and returns the screen that tap started. */
    static Intent tapNext(Object screen, int id) {
        tap(screen, id);
        Activity activity = screen instanceof Activity ? (Activity) screen : ((Fragment) screen).getActivity();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertTrue("nothing started", next != null);
        return next;
    }

    static void assertOpens(Class<? extends Activity> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Fills the register / reset form (both screens share one layout) and submits it. */
    static void submit(Activity screen, String phone, String code, String psw, String rePsw) {
        type(screen, R.id.et_pwd_register_myInfo, phone);
        type(screen, R.id.et_code_register_myInfo, code);
        type(screen, R.id.et_psw_register_myInfo, psw);
        type(screen, R.id.et_rePsw_register_myInfo, rePsw);
        tap(screen, R.id.tv_register_myInfo);
    }

    static String text(Object screen, int id) {
        return ((TextView) root(screen).findViewById(id)).getText().toString();
    }

    /** The last code SMSSDK sent to phone, as the phone would show it; null when none was sent. */
    static String smsCode(String phone) {
        String code = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SMSSDK")) {
            if (item.msg.startsWith("verification code for " + phone + ": ")) {
                code = item.msg.substring(item.msg.lastIndexOf(' ') + 1);
            }
        }
        return code;
    }

    /** User rows as registering leaves them: the password stored salted and hashed. */
    static String users(String... idPwdPsw) {
        JsonArray rows = new JsonArray();
        for (int i = 0; i < idPwdPsw.length; i += 3) {
            rows.add(row("objectId", idPwdPsw[i], "pwd", idPwdPsw[i + 1], "psw", PasswordUtil.hash(idPwdPsw[i + 2])));
        }
        return rows.toString();
    }

    static JsonObject row(String... keysAndValues) {
        JsonObject row = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            row.addProperty(keysAndValues[i], keysAndValues[i + 1]);
        }
        return row;
    }

    /** The stored row of table whose key holds value, or null. */
    static JsonObject stored(String table, String key, String value) {
        for (JsonElement row : JsonParser.parseString(TestData.table(table)).getAsJsonArray()) {
            JsonElement field = row.getAsJsonObject().get(key);
            if (field != null && field.getAsString().equals(value)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** Writes a small JPEG picture to file, as a camera, an album or a crop screen would. */
    static File jpeg(File file) {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    /**
     * The device's media scanner, which Android asks to index the file:// camera output of an app
     * targeting API 22 (Intent.migrateExtraStreamToClipData); it hands back the file's own uri.
     */
    static void mediaScanner() {
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
    }

    public static class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    static <T> T last(List<T> list) {
        return list.get(list.size() - 1);
    }
}

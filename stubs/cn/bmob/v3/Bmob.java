/*
 * Stand-in for the Bmob cloud database SDK (cn.bmob.v3.Bmob): a store on this device. Each table is
 * one file <Table>.json (a JSON array of row objects, Gson field names) in the data folder: the
 * System property "bmob.data.dir" if set, else <filesDir>/bmob of the context last passed to
 * initialize. No app id is checked. Every callback is posted to the main looper.
 */
package cn.bmob.v3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class Bmob {

    private static final Object LOCK = new Object();
    private static final Gson GSON = new Gson();
    private static final Random RANDOM = new Random();
    private static Context appContext;

    /**
     * The appId is never read here; the real SDK uses it to tie every call to that app's cloud
     * tables, so a wrong id fails there but passes here.
     */
    public static void initialize(Context context, String appId) {
        appContext = context.getApplicationContext();
    }

    static Gson gson() {
        return GSON;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static File tableFile(String table) {
        String dir = System.getProperty("bmob.data.dir");
        File folder = dir != null ? new File(dir) : new File(appContext.getFilesDir(), "bmob");
        return new File(folder, table + ".json");
    }

    static JsonArray rows(String table) throws IOException {
        synchronized (LOCK) {
            File file = tableFile(table);
            if (!file.exists()) {
                return new JsonArray();
            }
            try (Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
                JsonElement rows = JsonParser.parseReader(reader);
                return rows.isJsonArray() ? rows.getAsJsonArray() : new JsonArray();
            }
        }
    }

    static JsonObject row(String table, String objectId) throws IOException {
        for (JsonElement row : rows(table)) {
            JsonElement id = row.getAsJsonObject().get("objectId");
            if (id != null && id.getAsString().equals(objectId)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** Adds the row with a new objectId, createdAt and updatedAt; returns the objectId. */
    static String insert(String table, JsonObject values) throws IOException {
        synchronized (LOCK) {
            JsonArray rows = rows(table);
            String objectId = newObjectId();
            String now = now();
            JsonObject row = new JsonObject();
            row.addProperty("objectId", objectId);
            for (String key : values.keySet()) {
                row.add(key, values.get(key));
            }
            row.addProperty("createdAt", now);
            row.addProperty("updatedAt", now);
            rows.add(row);
            write(table, rows);
            return objectId;
        }
    }

    /** Writes the given values into that row; false when there is no such row. */
    static boolean merge(String table, String objectId, JsonObject values) throws IOException {
        synchronized (LOCK) {
            JsonArray rows = rows(table);
            for (JsonElement element : rows) {
                JsonObject row = element.getAsJsonObject();
                JsonElement id = row.get("objectId");
                if (id != null && id.getAsString().equals(objectId)) {
                    for (String key : values.keySet()) {
                        row.add(key, values.get(key));
                    }
                    row.addProperty("updatedAt", now());
                    write(table, rows);
                    return true;
                }
            }
            return false;
        }
    }

    private static void write(String table, JsonArray rows) throws IOException {
        File file = tableFile(table);
        File folder = file.getParentFile();
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("cannot create " + folder);
        }
        File temp = new File(folder, table + ".json.tmp");
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(temp), "UTF-8")) {
            GSON.toJson(rows, writer);
        }
        if (!temp.renameTo(file)) {
            throw new IOException("cannot write " + file);
        }
    }

    private static String newObjectId() {
        String chars = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            id.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return id.toString();
    }

    /**
     * Timestamps come from this device's clock and default time zone, whereas the real service
     * stamps createdAt and updatedAt on its own server.
     */
    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}

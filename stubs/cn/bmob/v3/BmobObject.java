/*
 * Stand-in for the Bmob SDK's BmobObject: a row of the table named by the subclass's simple name,
 * kept by the local store in Bmob. Columns are the subclass's field names (Gson).
 */
package cn.bmob.v3;

import com.google.gson.JsonObject;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

public class BmobObject {

    private String objectId;
    private String createdAt;
    private String updatedAt;

    public String getObjectId() {
        return objectId;
    }

    /** Adds this object as a new row; the listener gets the new objectId. */
    public void save(final SaveListener<String> listener) {
        String id = null;
        BmobException error = null;
        try {
            id = Bmob.insert(getClass().getSimpleName(), values());
            objectId = id;
        } catch (Exception e) {
            error = new BmobException(e.getMessage());
        }
        final String savedId = id;
        final BmobException savedError = error;
        Bmob.post(new Runnable() {
            @Override
            public void run() {
                listener.done(savedId, savedError);
            }
        });
    }

    /** Writes this object's non-null fields into the row with that objectId. */
    public void update(String objectId, final UpdateListener listener) {
        BmobException error = null;
        try {
            if (!Bmob.merge(getClass().getSimpleName(), objectId, values())) {
                error = new BmobException("object not found for " + objectId);
            }
        } catch (Exception e) {
            error = new BmobException(e.getMessage());
        }
        final BmobException updateError = error;
        Bmob.post(new Runnable() {
            @Override
            public void run() {
                listener.done(updateError);
            }
        });
    }

    /** This object's non-null fields (Gson leaves nulls out), without the system columns. */
    private JsonObject values() {
        JsonObject values = Bmob.gson().toJsonTree(this).getAsJsonObject();
        values.remove("objectId");
        values.remove("createdAt");
        values.remove("updatedAt");
        return values;
    }
}

/*
 * Stand-in for the Bmob SDK's BmobQuery: reads rows of one table from the local store in
 * Bmob. The table is the name given, else the simple name of the bean class the
 * listener is typed with. Rows are read into that class with Gson. findObjects keeps only the
 * rows whose fields equal the values given to addWhereEqualTo.
 */
package cn.bmob.v3;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.QueryListener;

public class BmobQuery<T> {

    private String tableName;
    private final JsonObject where = new JsonObject();

    public BmobQuery() {
    }

    public BmobQuery(String tableName) {
        this.tableName = tableName;
    }

    /** findObjects keeps only the rows whose field key equals value. */
    public BmobQuery<T> addWhereEqualTo(String key, Object value) {
        where.add(key, Bmob.gson().toJsonTree(value));
        return this;
    }

    /** Every row of the table that matches the addWhereEqualTo conditions. */
    public void findObjects(final FindListener<T> listener) {
        List<T> list = null;
        BmobException error = null;
        try {
            Class<T> bean = beanClass(listener, FindListener.class);
            list = new ArrayList<>();
            for (JsonElement row : Bmob.rows(table(bean))) {
                if (matches(row.getAsJsonObject())) {
                    list.add(Bmob.gson().fromJson(row, bean));
                }
            }
        } catch (Exception e) {
            error = new BmobException(e.getMessage());
        }
        final List<T> found = list;
        final BmobException findError = error;
        Bmob.post(new Runnable() {
            @Override
            public void run() {
                listener.done(findError == null ? found : null, findError);
            }
        });
    }

    /** The row with that objectId, or a BmobException when there is none. */
    public void getObject(final String objectId, final QueryListener<T> listener) {
        T object = null;
        BmobException error = null;
        try {
            Class<T> bean = beanClass(listener, QueryListener.class);
            JsonObject row = Bmob.row(table(bean), objectId);
            if (row != null) {
                object = Bmob.gson().fromJson(row, bean);
            } else {
                error = new BmobException("object not found for " + objectId);
            }
        } catch (Exception e) {
            error = new BmobException(e.getMessage());
        }
        final T found = object;
        final BmobException queryError = error;
        Bmob.post(new Runnable() {
            @Override
            public void run() {
                listener.done(found, queryError);
            }
        });
    }

    private boolean matches(JsonObject row) {
        for (String key : where.keySet()) {
            if (!where.get(key).equals(row.get(key))) {
                return false;
            }
        }
        return true;
    }

    private String table(Class<T> bean) {
        return tableName != null ? tableName : bean.getSimpleName();
    }

    /** The type argument of the listener's class (e.g. X in an anonymous FindListener&lt;X&gt;). */
    @SuppressWarnings("unchecked")
    private static <T> Class<T> beanClass(Object listener, Class<?> listenerType) {
        for (Class<?> c = listener.getClass(); c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType
                    && ((ParameterizedType) type).getRawType() == listenerType) {
                Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (argument instanceof Class) {
                    return (Class<T>) argument;
                }
            }
        }
        throw new IllegalArgumentException("no bean class in " + listener.getClass());
    }
}

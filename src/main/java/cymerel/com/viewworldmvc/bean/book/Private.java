/*
 * Bmob record with three read-only strings. It has no setters or constructor, so the private
 * fields receive values only through reflection.
 */
package cymerel.com.viewworldmvc.bean.book;

import cn.bmob.v3.BmobObject;

public class Private extends BmobObject {
    private String people;
    private String scenic;
    private String activity;

    public String getPeople() {
        return people;
    }

    public String getScenic() {
        return scenic;
    }

    public String getActivity() {
        return activity;
    }
}

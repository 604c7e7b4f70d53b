/*
 * Read-only holder of PicUrl, name and detail strings. With no setters, values arrive only through
 * reflection.
 */
package cymerel.com.viewworldmvc.bean.home;

public class ActivityDetailDetailBean {
    private String PicUrl;
    private String name;
    private String detail;

    public String getPicUrl() {
        return PicUrl;
    }

    public String getName() {
        return name;
    }

    public String getDetail() {
        return detail;
    }
}

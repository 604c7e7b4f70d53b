/*
 * Read-only holder of title, PicUrl and detail strings. Each getter returns null when its field
 * was never filled.
 */
package cymerel.com.viewworldmvc.bean.city;

public class CityTaotieDetailBean {
    private String title;
    private String PicUrl;
    private String detail;

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public String getPicUrl() {
        return PicUrl;
    }
}

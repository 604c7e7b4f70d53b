/*
 * Read-only holder of title, detail1, PicUrl and detail2, declared on one line. Any getter returns
 * null for a field never filled.
 */
package cymerel.com.viewworldmvc.bean.city;

public class CityDingjiDetailBean {
    private String title,detail1,PicUrl,detail2;

    public String getTitle() {
        return title;
    }

    public String getDetail1() {
        return detail1;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public String getDetail2() {
        return detail2;
    }
}

/*
 * Read-only holder of objectID, text, PicUrl and detail strings. It has no setters or constructor,
 * so values arrive only through reflection.
 */
package cymerel.com.viewworldmvc.bean.home;

public class HomeLocalityBean {
    private String objectID;
    private String text;
    private String PicUrl;
    private String detail;

    public String getPicUrl() {
        return PicUrl;
    }

    public String getObjectID() {
        return objectID;
    }

    public String getText() {
        return text;
    }

    public String getDetail() {
        return detail;
    }
}

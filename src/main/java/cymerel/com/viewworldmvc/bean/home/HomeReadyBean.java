/*
 * Read-only holder of objectID, text, PicUrl, ready and detail strings. With no setters, values
 * arrive only through reflection.
 */
package cymerel.com.viewworldmvc.bean.home;

public class HomeReadyBean {
    private String objectID;
    private String text;
    private String PicUrl;
    /**
     * ready is text, not a boolean, so callers must compare or parse it themselves.
     */
    private String ready;
    private String detail;

    public String getPicUrl() {
        return PicUrl;
    }

    public String getObjectID() {
        return objectID;
    }

    public String getReady() {
        return ready;
    }

    public String getText() {
        return text;
    }

    public String getDetail() {
        return detail;
    }
}

/*
 * Read-only holder of objectID, PicUrl and text strings. Getters return null for any field never
 * filled.
 */
package cymerel.com.viewworldmvc.bean.home;

public class HomeHotBean {
    private String objectID;
    private String PicUrl;
    private String text;

    public String getPicUrl() {
        return PicUrl;
    }

    public String getObjectID() {
        return objectID;
    }

    public String getText() {
        return text;
    }
}

/*
 * Read-only holder of objectID and PicUrl. Both stay null unless set through reflection.
 */
package cymerel.com.viewworldmvc.bean.home;

public class HomeBannerBean {
    private String objectID;
    private String PicUrl;

    public String getPicUrl() {
        return PicUrl;
    }

    public String getObjectID() {
        return objectID;
    }
}

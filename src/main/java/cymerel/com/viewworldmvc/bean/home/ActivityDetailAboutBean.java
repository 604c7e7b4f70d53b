/*
 * Read-only holder of objectID, picUrl and nameAndTime. Here picUrl is lowercase, unlike the
 * PicUrl field in most sibling beans.
 */
package cymerel.com.viewworldmvc.bean.home;

public class ActivityDetailAboutBean {
    private String objectID;
    private String picUrl;
    private String nameAndTime;

    public String getObjectID() {
        return objectID;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getNameAndTime() {
        return nameAndTime;
    }
}

package cymerel.com.viewworldmvc.bean.myinfo;

/**
 * One entry of the JSON array held in Message.message; the field names are the JSON keys.
 */
public class MessageBean {
    private String objectID;
    private String picUrl;
    private String title;
    private String time;
    private String detail;

    public String getObjectID() {
        return objectID;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getDetail() {
        return detail;
    }
}

/*
 * Read-only holder of PicUrl, comment, detail, name, objectID and good strings, filled only
 * through reflection.
 */
package cymerel.com.viewworldmvc.bean.city;

public class CityTaoTieBean {
    private String PicUrl;
    private String comment;
    private String detail;
    private String name;
    private String objectID;
    /**
     * good is text, not a number, so any count it holds must be parsed by the caller.
     */
    private String good;

    public String getName() {
        return name;
    }

    public String getObjectID() {
        return objectID;
    }

    public String getComment() {
        return comment;
    }

    public String getGood() {
        return good;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public String getDetail() {
        return detail;
    }
}

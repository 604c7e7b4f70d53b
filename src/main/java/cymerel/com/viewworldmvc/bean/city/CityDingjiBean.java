/*
 * Read-only holder of name, objectID and PicUrl strings. All three stay null unless filled through
 * reflection.
 */
package cymerel.com.viewworldmvc.bean.city;

public class CityDingjiBean {
    private String name;
    private String objectID;
    private String PicUrl;

    public String getName() {
        return name;
    }

    public String getObjectID() {
        return objectID;
    }

    public String getPicUrl() {
        return PicUrl;
    }
}

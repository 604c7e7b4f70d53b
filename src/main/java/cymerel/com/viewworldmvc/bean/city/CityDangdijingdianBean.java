/*
 * Read-only holder of objectID, PicUrl, name and price strings. Price is kept as text, so callers
 * must parse it before doing arithmetic.
 */
package cymerel.com.viewworldmvc.bean.city;

public class CityDangdijingdianBean {
    private String objectID;
    private String PicUrl;
    private String name;
    private String price;

    public String getPicUrl() {
        return PicUrl;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getObjectID() {
        return objectID;
    }
}

/*
 * Read-only holder of objectID, name, comment, PicUrl, price and a longitude/latitude pair. With
 * no setters, values arrive only through reflection.
 */
package cymerel.com.viewworldmvc.bean.city;

public class CityMoreBean {
    private String objectID;
    private String name;
    private String comment;
    private String PicUrl;
    /**
     * Coordinates are strings, so callers must convert them, for example "30.5" with
     * Double.parseDouble, and handle null or malformed text.
     */
    private String longitude;
    private String latitude;
    private String price;

    public String getName() {
        return name;
    }

    public String getObjectID() {
        return objectID;
    }

    public String getComment() {
        return comment;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public String getPrice() {
        return price;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }
}

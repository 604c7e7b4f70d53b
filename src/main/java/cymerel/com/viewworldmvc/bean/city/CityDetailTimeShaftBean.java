/*
 * Read-only holder of title, detail and objectID strings. With no setters or constructor, values
 * arrive only through reflection.
 */
package cymerel.com.viewworldmvc.bean.city;

public class CityDetailTimeShaftBean {
    private String detail;
    private String objectID;
    private String title;

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public String getObjectID() {
        return objectID;
    }
}

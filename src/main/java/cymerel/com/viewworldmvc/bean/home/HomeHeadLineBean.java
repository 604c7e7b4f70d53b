/*
 * Read-only holder of text and objectID strings, which can be set only through reflection.
 */
package cymerel.com.viewworldmvc.bean.home;

public class HomeHeadLineBean {
    private String text;
    private String objectID;

    public String getText() {
        return text;
    }

    public String getObjectID() {
        return objectID;
    }
}

/*
 * Read-only holder of a title and a lowercase picUrl string.
 */
package cymerel.com.viewworldmvc.bean.home;

public class HeadLineContentBean {
    private String title;
    private String picUrl;

    public String getTitle() {
        return title;
    }

    public String getPicUrl() {
        return picUrl;
    }
}

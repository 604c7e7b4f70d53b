/*
 * Read-only holder of type, picUrl and movieUrl strings. Nothing in this class ties type to which
 * URL is set.
 */
package cymerel.com.viewworldmvc.bean.home;

public class ActivityDetailPicBean {
    private String type,picUrl,movieUrl;

    public String getType() {
        return type;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getMovieUrl() {
        return movieUrl;
    }
}

/*
 * Holds one picture URL string, PicUrl, through a getter only.
 */
package cymerel.com.viewworldmvc.bean.book;

public class PrivateBean {
    private String PicUrl;

    public String getPicUrl() {
        return PicUrl;
    }
}

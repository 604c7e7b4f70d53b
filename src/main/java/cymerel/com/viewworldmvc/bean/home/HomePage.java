/*
 * Bmob record with six strings: headLine, music, locality, ready, hot and banner. Each getter
 * returns the stored value unchanged, and this class does no parsing of them.
 */
package cymerel.com.viewworldmvc.bean.home;

import cn.bmob.v3.BmobObject;

public class HomePage extends BmobObject {
    private String headLine;
    private String music;
    private String locality;
    private String ready;
    private String hot;
    private String banner;

    public String getReady() {
        return ready;
    }

    public String getMusic() {
        return music;
    }

    public String getLocality() {
        return locality;
    }

    public String getHot() {
        return hot;
    }

    public String getHeadLine() {
        return headLine;
    }

    public String getBanner() {
        return banner;
    }
}

/*
 * Bmob record for a city detail view with headPicUrl, headTitle, introduce, PicUrl and timeShaft.
 * All are plain strings exposed through getters only.
 */
package cymerel.com.viewworldmvc.bean.city;

import cn.bmob.v3.BmobObject;

public class CityDetail extends BmobObject {
    private String headPicUrl;
    private String headTitle;
    private String introduce;
    private String PicUrl;
    private String timeShaft;

    public String getTimeShaft() {
        return timeShaft;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getHeadTitle() {
        return headTitle;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }
}

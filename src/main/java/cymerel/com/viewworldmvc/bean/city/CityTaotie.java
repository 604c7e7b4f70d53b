/*
 * Bmob record with topText, bottom, PicUrl and detail strings, readable only through getters. Bmob
 * matches its stored columns to these field names.
 */
package cymerel.com.viewworldmvc.bean.city;

import cn.bmob.v3.BmobObject;

public class CityTaotie extends BmobObject{
    private String topText;
    private String bottom;
    private String PicUrl;
    private String detail;

    public String getTopText() {
        return topText;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public String getDetail() {
        return detail;
    }

    public String getBottom() {
        return bottom;
    }
}

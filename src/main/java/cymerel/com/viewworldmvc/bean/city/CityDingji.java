/*
 * Bmob record exposing Cityname, detail and PicUrl through getters. Cityname's lowercase n is what
 * name-based column matching uses.
 */
package cymerel.com.viewworldmvc.bean.city;

import cn.bmob.v3.BmobObject;

public class CityDingji extends BmobObject{
    private String Cityname;
    private String detail;
    private String PicUrl;
    public String getPicUrl() {
        return PicUrl;
    }
    public String getDetail() {
        return detail;
    }
    public String getCityname() {
        return Cityname;
    }
}

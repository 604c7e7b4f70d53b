/*
 * Bmob record for a city holding ten strings, including bgPic, cityName, musicBG and musicPicUrl.
 * All are private with getters only, so values arrive only through reflection.
 */
package cymerel.com.viewworldmvc.bean.city;

import cn.bmob.v3.BmobObject;

public class City extends BmobObject{
    /**
     * Bmob matches stored columns to these field names, so renaming a field stops it from being
     * filled.
     */
    private String bgPic;
    private String cityName;
    private String dangdiyinyue;
    private String dingjitiyan;
    private String liaojie;
    private String morebendijingdian;
    private String musicBG;
    private String musicPicUrl;
    private String bendijingdian;
    private String taotieshengyan;

    public String getTaotieshengyan() {
        return taotieshengyan;
    }

    public String getBgPic() {
        return bgPic;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDangdiyinyue() {
        return dangdiyinyue;
    }

    public String getDingjitiyan() {
        return dingjitiyan;
    }

    public String getLiaojie() {
        return liaojie;
    }

    public String getMorebendijingdian() {
        return morebendijingdian;
    }

    public String getMusicBG() {
        return musicBG;
    }

    public String getMusicPicUrl() {
        return musicPicUrl;
    }

    public String getBendijingdian() {
        return bendijingdian;
    }
}

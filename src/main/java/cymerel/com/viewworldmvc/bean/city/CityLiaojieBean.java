/*
 * Read-only holder of title, introduce and PicUrl, plus six more strings: weather, time, location,
 * map, language and cloths.
 */
package cymerel.com.viewworldmvc.bean.city;

public class CityLiaojieBean {
    private String title;
    private String introduce;
    private String PicUrl;
    /**
     * These six stay plain text with no parsing here, so callers must interpret any time or map
     * value themselves.
     */
    private String weather,time,location,map,language,cloths;

    public String getTitle() {
        return title;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getWeather() {
        return weather;
    }

    public String getTime() {
        return time;
    }

    public String getCloths() {
        return cloths;
    }

    public String getLanguage() {
        return language;
    }

    public String getLocation() {
        return location;
    }

    public String getMap() {
        return map;
    }
}

package cymerel.com.viewworldmvc.bean.city;

/**
 * One track of City.dangdiyinyue. time is a String holding the track length in seconds (MusicUtil.transformMusicTime).
 */
public class CityLocalityMusicBean {
    private String musicUrl;
    private String name;
    private String singer;
    private String time;
    private String PicUrl;

    public String getMusicUrl() {
        return musicUrl;
    }

    public String getName() {
        return name;
    }

    public String getSinger() {
        return singer;
    }

    public String getTime() {
        return time;
    }

    public String getPicUrl() {
        return PicUrl;
    }
}

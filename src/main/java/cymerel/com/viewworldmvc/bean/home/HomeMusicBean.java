/*
 * Read-only holder of objectID, musicUrl, name, singer, time, lyrics and PicUrl strings.
 */
package cymerel.com.viewworldmvc.bean.home;

public class HomeMusicBean {
    private String objectID;
    private String musicUrl;
    private String name;
    private String singer;
    /**
     * time is text, so callers must parse any duration from it and handle null.
     */
    private String time;
    /**
     * lyrics is one string, and any splitting into lines is left to callers.
     */
    private String lyrics;
    private String PicUrl;

    public String getMusicUrl() {
        return musicUrl;
    }

    public String getObjectID() {
        return objectID;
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

    public String getLyrics() {
        return lyrics;
    }

    public String getPicUrl() {
        return PicUrl;
    }
}

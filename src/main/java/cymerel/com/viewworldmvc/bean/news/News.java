/*
 * Bmob-stored news record holding five string columns: today's news, recommended news, location
 * news, side news and a city name. Each column is exposed through a read-only getter, and the
 * capitalised field names are kept exactly as they stand.
 */
package cymerel.com.viewworldmvc.bean.news;

import cn.bmob.v3.BmobObject;

@SuppressWarnings("ALL")
/**
 * 新闻model
 */
public class News extends BmobObject
{
    private String NewsToday;
    private String NewsRecommend;
    private String NewsLocation;
    private String NewsSide;
    private String CityName;

    public String getNewsToday()
    {
        return NewsToday;
    }

    public String getNewsRecommend()
    {
        return NewsRecommend;
    }

    public String getNewsLocation()
    {
        return NewsLocation;
    }

    public String getNewsSide()
    {
        return NewsSide;
    }

    public String getCityName()
    {
        return CityName;
    }

}

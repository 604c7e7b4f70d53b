/*
 * Read-only holder of cityName, homePage, city and news. These match the four values a
 * CityChooseEvent can carry.
 */
package cymerel.com.viewworldmvc.bean.home;

/**
 * 实体类
 */

public class CityListBean {
    private String cityName, homePage,city,news;
    public String getCityName() {
        return cityName;
    }

    public String getHomePage() {
        return homePage;
    }

    public String getCity() {
        return city;
    }

    public String getNews() {
        return news;
    }
}

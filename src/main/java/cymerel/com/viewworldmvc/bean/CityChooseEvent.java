/*
 * Immutable event carrying a chosen city name, plus optional homePage, news and city strings set
 * only by the four-argument constructor.
 */
package cymerel.com.viewworldmvc.bean;

public class CityChooseEvent {
    private String cityName,homePage,news,city;

    /**
     * Leaves homePage, news and city null, so readers of those getters must handle null.
     */
    public CityChooseEvent(String cityName) {
        this.cityName = cityName;
    }

    public CityChooseEvent(String cityName, String homePage, String news, String city) {
        this.cityName = cityName;
        this.homePage = homePage;
        this.news = news;
        this.city = city;
    }

    public String getCityName() {
        return cityName;
    }

    public String getHomePage() {
        return homePage;
    }

    public String getNews() {
        return news;
    }

    public String getCity() {
        return city;
    }
}

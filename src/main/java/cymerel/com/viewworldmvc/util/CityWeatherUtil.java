/*
 * Pulls three values out of a weather XML string with an XmlPullParser and returns them as a fixed
 * three-element list. It walks the events once, and each matching start tag's text replaces the
 * current value, so when a tag repeats the last one wins. A parse error stops the walk, but values
 * read before the error are kept.
 */
package cymerel.com.viewworldmvc.util;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 新浪天气XML解析工具类
 */
public class CityWeatherUtil {

    /**
     * 解析 <Profiles><Weather>...</Weather></Profiles>，返回 [status1(天气), temperature1(最高温), temperature2(最低温)]。
     * 调用处直接取下标0..2，所以没有的项（如未知城市的空Profiles或无法解析的内容）以""占位，总是返回3项。
     */
    public static List<String> getCityWeather(String weatherXml) {
        String status = "";
        String high = "";
        String low = "";
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(weatherXml));
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    // Tag names are matched exactly and case-sensitively; any other tag is
                    // skipped.
                    switch (parser.getName()) {
                        case "status1":
                            // nextText() leaves the parser on the END_TAG, so the following next()
                            // continues after this element.
                            status = parser.nextText().trim();
                            break;
                        case "temperature1":
                            high = parser.nextText().trim();
                            break;
                        case "temperature2":
                            low = parser.nextText().trim();
                            break;
                    }
                }
                eventType = parser.next();
            }
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        }
        List<String> weatherLists = new ArrayList<>();
        weatherLists.add(status);
        weatherLists.add(high);
        weatherLists.add(low);
        return weatherLists;
    }
}

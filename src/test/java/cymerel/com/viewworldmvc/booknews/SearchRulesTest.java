package cymerel.com.viewworldmvc.booknews;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import cymerel.com.viewworldmvc.bean.home.ActivityDetail;
import cymerel.com.viewworldmvc.util.SearchKeyWordUtil;

/** The filter rule behind the 定制 filter button and the keyword rule behind the home search. */
public class SearchRulesTest {

    private static final List<ActivityDetail> DETAILS = Arrays.asList(
            detail("{objectId:'a1',title:'趵突泉灯会',tag:'亲子,风景名胜,民俗节庆',time:'2026-12-20',location:'济南市历下区'}"),
            detail("{objectId:'a2',title:'冬季温泉',tag:'夫妻,温泉滑雪',time:'2026-12-18',location:'泰安市'}"),
            detail("{objectId:'a3',title:'崂山登高',tag:'老人,森林山水',time:'2027-01-05',location:'青岛市崂山区'}"),
            detail("{objectId:'a4',title:'无标签活动'}"));

    private static ActivityDetail detail(String json) {
        return new Gson().fromJson(json, ActivityDetail.class);
    }

    private static String ids(List<ActivityDetail> details) {
        StringBuilder ids = new StringBuilder();
        for (ActivityDetail detail : details) {
            ids.append(ids.length() == 0 ? "" : ",").append(detail.getObjectId());
        }
        return ids.toString();
    }

    private static String screen(String... labels) {
        return ids(SearchKeyWordUtil.getScreen(new ArrayList<>(Arrays.asList(labels)), DETAILS));
    }

    @Test
    public void datesMatchTheDayOfTheTime() {
        assertEquals("a1", screen("2026-12-20"));
        assertEquals("", screen("2026-12-17"));
        assertEquals("a2,a3", screen("2026-12-18", "2027-01-05"));
    }

    @Test
    public void labelsMatchTheTagAndCombineWithTheDates() {
        assertEquals("a1,a3", screen("亲子", "老人"));
        assertEquals("a2", screen("2026-12-18", "夫妻"));
        assertEquals("", screen("2027-01-05", "亲子"));
        assertEquals("", screen("独行侠"));
    }

    @Test
    public void nothingTickedKeepsEveryActivity() {
        assertEquals("a1,a2,a3,a4", screen());
        assertEquals("a1,a2,a3,a4", ids(SearchKeyWordUtil.getScreen(null, DETAILS)));
    }

    @Test
    public void keywordSearchLooksInTitleTagAndLocation() {
        assertEquals("a1", ids(SearchKeyWordUtil.getSearch("灯会", DETAILS)));
        assertEquals("a2", ids(SearchKeyWordUtil.getSearch(" 温泉滑雪 ", DETAILS)));
        assertEquals("a3", ids(SearchKeyWordUtil.getSearch("青岛", DETAILS)));
        assertEquals("", ids(SearchKeyWordUtil.getSearch("上海", DETAILS)));
        assertEquals("", ids(SearchKeyWordUtil.getSearch("  ", DETAILS)));
    }
}

package cymerel.com.viewworldmvc.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 音乐工具类：时长格式化、LRC歌词解析
 */
public class MusicUtil {

    //LRC时间标签，如[01:02.50]
    private static final Pattern LRC_TIME = Pattern.compile("\\[(\\d+):(\\d+(?:\\.\\d+)?)\\]");

    /**
     * 秒数转为"分:秒"，如245 -> "04:05"
     */
    public static String transformMusicTime(int time) {
        return String.format(Locale.CHINA, "%02d:%02d", time / 60, time % 60);
    }

    /**
     * 解析LRC歌词，按时间先后填入两个平行列表：每句的开始秒数和歌词
     *
     * @param lrc       歌词文本，每行"[mm:ss.xx]歌词"，一行可有多个时间标签
     * @param timeLists 开始时间（秒）
     * @param lrcLists  歌词
     */
    public static void transformMusicLrc(String lrc, List<Float> timeLists, List<String> lrcLists) {
        timeLists.clear();
        lrcLists.clear();
        for (String line : lrc.split("\\r?\\n")) {
            Matcher matcher = LRC_TIME.matcher(line);
            int textStart = 0;
            List<Float> lineTimes = new ArrayList<>();
            // Only the tags at the head of the line are times; the rest is the text.
            while (matcher.find() && matcher.start() == textStart) {
                lineTimes.add(Integer.parseInt(matcher.group(1)) * 60 + Float.parseFloat(matcher.group(2)));
                textStart = matcher.end();
            }
            String text = line.substring(textStart).trim();
            for (Float time : lineTimes) {
                // Inserted after every earlier or equal time, so the lists stay in time order.
                int index = timeLists.size();
                while (index > 0 && timeLists.get(index - 1) > time) {
                    index--;
                }
                timeLists.add(index, time);
                lrcLists.add(index, text);
            }
        }
    }
}

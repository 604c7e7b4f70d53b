/*
 * Converts Chinese text to toneless pinyin by building a pinyin4j output format (case from the
 * mode, no tones, ü written as v) and passing the whole string to PinyinHelper in a single call.
 */
package cymerel.com.viewworldmvc.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音工具类
 */
public class Pinyin4jUtil {

    /**
     * 汉字转为不带声调、不分隔的拼音，如"济南" -> "JINAN"（mode为"uppercase"时大写，否则小写）。
     * 多音字按pinyin4j的词库取词的读音（"厦门" -> "XIAMEN"），ü写作v，非汉字原样保留。
     */
    public static String getPinYin(String hanzi, String mode) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        // Any mode other than exactly "uppercase", null included, gives lower case.
        format.setCaseType("uppercase".equals(mode) ? HanyuPinyinCaseType.UPPERCASE : HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        try {
            // The empty separator joins the syllables with nothing between them.
            return PinyinHelper.toHanYuPinyinString(hanzi, format, "", true);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // Only a tone mark with "v" is a bad combination, and no tone is asked for.
            e.printStackTrace();
            // If conversion fails, the input comes back unchanged.
            return hanzi;
        }
    }
}

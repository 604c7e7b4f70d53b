/*
 * Static regex checks for mainland mobile numbers, email addresses and Chinese characters, plus a
 * carrier lookup by number prefix. The carrier patterns are tried in a fixed order and the first
 * full match wins.
 */
package cymerel.com.viewworldmvc.util;

import java.util.regex.Pattern;

/**
 * 正则判断: 手机号, 邮箱, 汉字, 手机号所属运营商
 */
public class RegularExpressionUtil {

    // 大陆11位手机号: 移动, 联通, 电信号段的合集
    private static final Pattern MOBILE = Pattern.compile("^1(3\\d|4[579]|5[0-35-9]|66|7[0-35-8]|8\\d|9[89])\\d{8}$");
    // 移动: 134-139 147 150-152 157-159 178 182-184 187 188 198 1705
    private static final Pattern YIDONG = Pattern.compile("^(1(3[4-9]|47|5[0-27-9]|78|8[2-478]|98)\\d{8}|1705\\d{7})$");
    // 联通: 130-132 145 155 156 166 171 175 176 185 186 1709
    private static final Pattern LIANTONG = Pattern.compile("^(1(3[0-2]|45|5[56]|66|7[156]|8[56])\\d{8}|1709\\d{7})$");
    // 电信: 133 149 153 173 177 180 181 189 199 1700
    private static final Pattern DIANXIN = Pattern.compile("^(1(33|49|53|7[37]|8[019]|99)\\d{8}|1700\\d{7})$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    /**
     * The range U+4E00 to U+9FA5 of CJK Unified Ideographs.
     */
    private static final Pattern HANZI = Pattern.compile("[\\u4e00-\\u9fa5]");

    public static boolean isMobile(String str) {
        return MOBILE.matcher(str).matches();
    }

    public static boolean isEmail(String str) {
        return EMAIL.matcher(str).matches();
    }

    /**
     * 是否含有汉字
     */
    public static boolean isHanZi(String str) {
        // Uses find rather than matches, so a single such character anywhere in the string is
        // enough.
        return HANZI.matcher(str).find();
    }

    /**
     * 手机号所属运营商: "yi" 移动, "lian" 联通, "dian" 电信, "no" 无法识别
     */
    public static String phoneNumWhere(String str) {
        // Every carrier pattern needs exactly 11 digits: the 1705, 1709 and 1700 forms are four
        // fixed digits plus seven more.
        if (YIDONG.matcher(str).matches()) {
            return "yi";
        } else if (LIANTONG.matcher(str).matches()) {
            return "lian";
        } else if (DIANXIN.matcher(str).matches()) {
            return "dian";
        }
        return "no";
    }
}

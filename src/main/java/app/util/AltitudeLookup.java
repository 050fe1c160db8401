/*
 * Builds a map from the fixed table once, when the class loads, keyed by province and city joined
 * with a slash, and answers every lookup from that map.
 */
package app.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Altitude in metres of a city, by province and city as the location client names them
 * ("广东省", "广州市"). A small table of the provincial capitals and a few large cities; a city
 * not in it gives null.
 */
public class AltitudeLookup {

    /**
     * Each row holds province, city and altitude text. The altitude stays a string, so callers
     * parse it if they need a number.
     */
    private static final String[][] TABLE = {
            {"北京市", "北京市", "43.5"},
            {"天津市", "天津市", "3.3"},
            {"上海市", "上海市", "4.5"},
            {"重庆市", "重庆市", "259.1"},
            {"河北省", "石家庄市", "81.0"},
            {"山西省", "太原市", "778.3"},
            {"内蒙古自治区", "呼和浩特市", "1063.0"},
            {"辽宁省", "沈阳市", "44.7"},
            {"辽宁省", "大连市", "91.5"},
            {"吉林省", "长春市", "236.8"},
            {"黑龙江省", "哈尔滨市", "142.3"},
            {"江苏省", "南京市", "8.9"},
            {"江苏省", "苏州市", "5.8"},
            {"浙江省", "杭州市", "41.7"},
            {"浙江省", "宁波市", "4.2"},
            {"安徽省", "合肥市", "27.9"},
            {"福建省", "福州市", "84.0"},
            {"福建省", "厦门市", "139.4"},
            {"江西省", "南昌市", "46.7"},
            {"山东省", "济南市", "51.6"},
            {"山东省", "青岛市", "76.0"},
            {"河南省", "郑州市", "110.4"},
            {"湖北省", "武汉市", "23.3"},
            {"湖南省", "长沙市", "44.9"},
            {"广东省", "广州市", "6.6"},
            {"广东省", "深圳市", "18.2"},
            {"广西壮族自治区", "南宁市", "72.2"},
            {"海南省", "海口市", "14.1"},
            {"四川省", "成都市", "505.9"},
            {"贵州省", "贵阳市", "1071.2"},
            {"云南省", "昆明市", "1891.4"},
            {"西藏自治区", "拉萨市", "3658.0"},
            {"陕西省", "西安市", "396.9"},
            {"甘肃省", "兰州市", "1517.2"},
            {"青海省", "西宁市", "2261.2"},
            {"宁夏回族自治区", "银川市", "1111.4"},
            {"新疆维吾尔自治区", "乌鲁木齐市", "917.9"},
    };

    private static final Map<String, String> ALTITUDES = new HashMap<>();

    static {
        for (String[] row : TABLE) {
            // A row with the same province and city would overwrite an earlier one, but every row
            // here is unique.
            ALTITUDES.put(row[0] + "/" + row[1], row[2]);
        }
    }

    public static String altitudeOf(String province, String city) {
        // Example: ("广东省", "广州市") builds the key "广东省/广州市" and gives "6.6". A city name without
        // the trailing 市 gives null, and a null argument becomes the text "null" and also gives
        // null.
        return ALTITUDES.get(province + "/" + city);
    }
}

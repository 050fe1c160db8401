/*
 * String keys for stored preferences, string values naming the base-map styles, and three integer
 * mode constants.
 */
package app.map;

public class PrefKeys {
    //记录是否第一次打开app 引导页
    public static String KEY_FIRST_OPEN_APP = "isFirst_open_app";
    //底图类型（谷歌/高德）
    public static String KEY_MAP_TYPE = "MAP_TYPE";
    //正在跟踪路线
    public static String KEY_IS_TRACKING = "is_tracking";
    //启动配置
    public static String KEY_HAVE_BOOT_SETTINGS = "is_have_boot_settings";

    //广场地图风格
    public static final String KEY_EXPLORE_MAP_TYPE = "explore_map_type";
    //广场tab显示路线
    public static final String KEY_EXPLORE_SHOW_ROUTE = "explore_is_show_route";
    //自动录音
    public static final String KEY_AUDIO_AUTO_RECORD = "audio_auto_record";

    //自动上传设置
    public static final String KEY_WIFI_AUTO_UPLOAD = "wifi_auto_upload";


    public static final String MAP_AMAP_DARK = "amap_dark";
    public static final String MAP_AMAP = "amap";
    public static final String MAP_AMAP_SATELLITE = "amap_satellite";
    /**
     * Holds the same string as MAP_AMAP, so a stored default compares equal to MAP_AMAP.
     */
    public static final String MAP_AMAP_DEFAULT = MAP_AMAP;
    public static final String MAP_GOOGLE = "google";
    public static final String MAP_GOOGLE_SATELLITE = "google_satellite";

    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * The three MAP_MODE_ values are 0, 1 and 2.
     */
    public static final int MAP_MODE_ZERO = 0;
    public static final int MAP_MODE_ONE = 1;
    public static final int MAP_MODE_TWO = 2;
}

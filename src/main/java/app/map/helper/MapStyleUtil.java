/*
 * Chooses and persists the AMap base style. The style name is stored in AppPrefs under
 * KEY_MAP_TYPE. applyMapStyle resolves a name (the one passed in, or the stored one when null),
 * saves it if it changed, and then sets the map type, the custom style and the visibility of two
 * tile overlays to match. applyDefaultMapStyle reapplies the stored style, and saveMapStyle stores
 * a name without touching the map.
 */
package app.map.helper;

import android.text.TextUtils;

import app.map.AppPrefs;
import app.map.PrefKeys;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.TileOverlay;
import com.melvetro.scompass.DFApp;
import com.melvetro.scompass.R;

import java.util.Objects;

public class MapStyleUtil {

    public MapStyleUtil(){
    }

    //获取保存的地图样式
    public static String getSavedMapStyle() {
        return AppPrefs.getString(PrefKeys.KEY_MAP_TYPE, PrefKeys.MAP_AMAP_DEFAULT);
    }

    /**
     * Returns a new array of three fixed names on each call.
     */
    public static String[] getTestNames() {
        return new String[] {"test1", "test2", "test3"};
    }

    public static String getTestStyleName(String param) {
        return "test4";
    }

    //应用已保存的地图样式
    public static void applyDefaultMapStyle(AMap map, TileOverlay satelliteOverlay, TileOverlay roadOverlay) {
        applyMapStyle(map, satelliteOverlay, roadOverlay, null);
    }

    //应用地图样式
    public static void applyMapStyle(AMap map, TileOverlay satelliteOverlay, TileOverlay roadOverlay, String param) {
        if (map == null) {
            return;
        }
        String savedMapStyle = AppPrefs.getString(PrefKeys.KEY_MAP_TYPE, PrefKeys.MAP_AMAP_DEFAULT); //获取保存的地图样式参数
        String styleName;
        // An empty param is applied but not saved: its hash matches no case, so c stays 0 and the
        // map turns satellite.
        if (param == null) {
            styleName = savedMapStyle; //默认参数
        } else {
            styleName = param; //保存参数
        }
        // The name is saved before the map is changed, so the stored style is updated even if the
        // steps below throw.
        if (!TextUtils.isEmpty(styleName) && !Objects.equals(styleName, savedMapStyle)) { // 保存即将使用的参数
            AppPrefs.putString(PrefKeys.KEY_MAP_TYPE, styleName);
        }
        // 未匹配的样式按卫星图处理
        char c = 0;
        int i=styleName.hashCode();
        // Each case matches a precomputed hash and then equals confirms the exact string, as a
        // Java switch on a String does. Any other name, even one that shares a hash, leaves c at
        // 0.
        switch (i) {
            case 2997595:
                // 高德
                if (styleName.equals("amap")) {
                    c = 4;
                    break;
                }
                break;
            case 949160922:
                //暗色
                if (styleName.equals("amap_dark")) {
                    c = 3;
                    break;
                }
                break;
            case 2052246359:
                //卫星
                if (styleName.equals("amap_satellite")) {
                    c = 0;
                    break;
                }
                break;
        }
        switch (c) {
            // Satellite switches the dark custom style off and leaves both overlays as they were.
            case 0:
                map.setMapType(AMap.MAP_TYPE_SATELLITE);
                map.setCustomMapStyle(new CustomMapStyleOptions().setEnable(false));
                break;
            case 1:
                map.setMapType(AMap.MAP_TYPE_NORMAL);
                break;
            case 2:
                map.setMapType(AMap.MAP_TYPE_SATELLITE);
                if (!"amap_dark".equals(styleName)) {
                    CustomMapStyleOptions styleOptions = new CustomMapStyleOptions();
                    styleOptions.setEnable(false);
                    map.setCustomMapStyle(styleOptions);
                }
                if (satelliteOverlay != null) {
                    satelliteOverlay.setVisible(false);
                }
                if (roadOverlay != null) {
                    roadOverlay.setVisible(true);
                    return;
                }
                return;
            // The dark style is read from two raw resources on every call. AMap draws a custom
            // style on the normal map only, so it sets map type 1. Both overlays are hidden.
            case 3:
                map.setMapType(AMap.MAP_TYPE_NORMAL);
                CustomMapStyleOptions darkStyle = new CustomMapStyleOptions();
                // FileUtil.readAllBytes closes each raw stream, and a read failure gives an empty
                // array.
                darkStyle.setStyleData(FileUtil.readAllBytes(DFApp.appContext.getResources().openRawResource(R.raw.style)));
                darkStyle.setStyleExtraData(FileUtil.readAllBytes(DFApp.appContext.getResources().openRawResource(R.raw.style_extra)));
                map.setCustomMapStyle(darkStyle);
                if (satelliteOverlay != null) {
                    satelliteOverlay.setVisible(false);
                }
                if (roadOverlay != null) {
                    roadOverlay.setVisible(false);
                    return;
                }
                return;
            // amap sets map type 1, switches the dark custom style off and leaves both overlays
            // as they were.
            case 4:
            default:
                map.setMapType(AMap.MAP_TYPE_NORMAL);
                map.setCustomMapStyle(new CustomMapStyleOptions().setEnable(false));
                return;
        }
    }

    //保存样式参数到本地
    public static void saveMapStyle(String param) {
        // Same save rule as applyMapStyle: an empty or unchanged name is not written.
        String savedMapStyle = AppPrefs.getString(PrefKeys.KEY_MAP_TYPE, PrefKeys.MAP_AMAP_DEFAULT);
        if (!TextUtils.isEmpty(param) && !Objects.equals(param, savedMapStyle)) {
            AppPrefs.putString(PrefKeys.KEY_MAP_TYPE, param);
        }
    }
}

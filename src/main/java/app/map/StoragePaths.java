/*
 * Builds fixed paths under a handmap folder on external storage, plus app-specific cache and files
 * directories that init fills in from a Context.
 */
package app.map;

import android.content.Context;
import android.os.Environment;

public class StoragePaths {

    public static final String ROOT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/handmap";
    private static String CACHE_FILE_DIR = ROOT_DIR + "/CacheFile";
    private static String FILES_DIR = ROOT_DIR + "/files";
    private static String cacheDirPath;
    private static String externalCacheDirPath;
    private static String filesDirPath;
    private static String externalFilesDirPath;

    /**
     * Static fields are initialised in textual order, so CACHE_FILE_DIR must be declared above
     * this line; moved below it, dataDir and every path built from it would start with "null".
     */
    private static String dataDir = CACHE_FILE_DIR;
    //图片文件夹
    public static final String IMAGE_DIR = dataDir + "/image";
    //位置信息
    public static final String LOCATION_INFO_DIR = dataDir + "/LocationInfo/";
    //头像
    public static final String HEAD_DIR = dataDir + "/head/head_";
    //路线背景图
    public static final String ROUTE_BACK_IMAGE_DIR = dataDir + "/head/route_back_image_";
    //音频/视频目录
    public static final String MEDIA_DIR = dataDir + "/Media";
    //日志目录
    public static final String LOG_DIR = ROOT_DIR + "/log/";
    //下载地图瓦片目录
    public static final String DOWNLOAD_TILE_DIR = ROOT_DIR + "/downloadTile/";
    //地图风格目录
    public static final String MAP_STYLE_DIR = ROOT_DIR + "/mapStyle/";
    //相机目录
    public static final String CAMERA_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/";

    public static String getAboutAdImagePath() {
        // Reads externalCacheDirPath, so init must have run first; otherwise the path begins with
        // "null".
        return externalCacheDirPath + "/ad/aboutHandmapAd.png";
    }

    public static String getStartAdImagePath() {
        return externalCacheDirPath + "/ad/startHandmapAd.jpg";
    }

    public static void init(Context context) {
        cacheDirPath = context.getCacheDir().getAbsolutePath();
        // getExternalCacheDir and getExternalFilesDir can return null when external storage is
        // unavailable, and the chained getAbsolutePath calls then throw NullPointerException.
        externalCacheDirPath = context.getExternalCacheDir().getAbsolutePath();
        filesDirPath = context.getFilesDir().getAbsolutePath();
        externalFilesDirPath = context.getExternalFilesDir(null).getAbsolutePath();
    }
}

/*
 * Builds map tile overlays whose providers return a local file URL for each tile; the first time a
 * tile is requested, it is downloaded and saved as a PNG. createGoogleOverlay serves road or
 * satellite tiles through getCachedTileUrl, while createUrlOverlay fills in a URL template and
 * caches under HANDMAP_ROUTE. Both providers use 256-pixel tiles and an in-memory cache. They
 * differ in zIndex, 50 versus 52, so the template overlay sits above the other.
 */
package app.map.tile;

import android.graphics.Bitmap;
import android.text.TextUtils;

import app.map.helper.BitmapUtil;
import app.map.helper.TileGeoUtils;

import com.amap.api.maps.model.TileOverlayOptions;
import com.amap.api.maps.model.UrlTileProvider;
import com.melvetro.scompass.map.utils.TileEnum;

import java.io.File;
import java.net.URL;

public class TileOverlays {

    /**
     * Google平面/卫星网络图
     */
    public static TileOverlayOptions createGoogleOverlay(final TileEnum tileEnum) {
        // Only GOOGLE_FLAT and GOOGLE_SATE produce an overlay; any other TileEnum yields null, so
        // callers must check the result.
        switch (tileEnum) {
            case GOOGLE_FLAT:
            case GOOGLE_SATE:
                return new TileOverlayOptions()
                        .tileProvider(new UrlTileProvider(256, 256) {
                            @Override
                            public URL getTileUrl(int x, int y, int z) {
                                // The provider receives x, y, z, while getCachedTileUrl takes z,
                                // x, y, hence the reordering.
                                return getCachedTileUrl(tileEnum, z, x, y);
                            }
                        })
                        .memoryCacheEnabled(true)
                        .memCacheSize(1000 * 100)
                        .zIndex(50.0f);
            default:
                return null;
        }
    }

    /**
     * 优先返回本地缓存瓦片，否则下载并缓存后返回
     */
    public static URL getCachedTileUrl(TileEnum tileEnum, int z, int x, int y) {
        try {
            File file = TileGeoUtils.tileFile(tileEnum, z, x, y);
            if (!file.exists() || !file.isFile()) {
                // GOOGLE_FLAT fetches the road URL; every other type, including GOOGLE_SATE,
                // fetches the satellite URL.
                String urlStr = TileEnum.GOOGLE_FLAT == tileEnum
                        ? TileGeoUtils.googleRoadUrl(z, x, y)
                        : TileGeoUtils.googleSatelliteUrl(z, x, y);
                URL remoteUrl = new URL(urlStr);
                Bitmap bitmap = BitmapUtil.decodeStream(remoteUrl.openStream());
                // If the download cannot be decoded, nothing is cached and the remote URL is
                // returned, so the map can still try to load it directly.
                if (bitmap == null) return remoteUrl;
                BitmapUtil.savePng(bitmap, file.getAbsolutePath());
            }
            return new URL("file:///" + file.getAbsolutePath());
        } catch (Exception e) {
            // Any failure, such as a network or write error, yields null for this tile.
            return null;
        }
    }

    /**
     * URL公用缓存图
     */
    public static TileOverlayOptions createUrlOverlay(final String url) {
        return new TileOverlayOptions()
                .tileProvider(new UrlTileProvider(256, 256) {
                    @Override
                    public URL getTileUrl(int x, int y, int z) {
                        // Every template overlay shares the HANDMAP_ROUTE cache regardless of url,
                        // so a cached tile is returned for any template with the same coordinates.
                        File file = TileGeoUtils.tileFile(TileEnum.HANDMAP_ROUTE, z, x, y);
                        try {
                            if (file.exists() && file.isFile()) {
                                return new URL("file:///" + file.getAbsolutePath());
                            } else if (TextUtils.isEmpty(url)) {
                                return null;
                            } else {
                                // The literal placeholders [z], [x] and [y] are replaced with the
                                // tile numbers; for example, a template ending /[z]/[x]/[y].png
                                // with x=3, y=5, z=4 becomes /4/3/5.png.
                                URL remoteUrl = new URL(url
                                    .replace("[z]", String.valueOf(z))
                                    .replace("[x]", String.valueOf(x))
                                    .replace("[y]", String.valueOf(y))
                                );
                                Bitmap bitmap = BitmapUtil.decodeStream(remoteUrl.openStream());
                                if (bitmap == null) return remoteUrl;
                                BitmapUtil.savePng(bitmap, file.getAbsolutePath());
                                return new URL("file:///" + file.getAbsolutePath());
                            }
                        } catch (Exception e) {
                            return null;
                        }
                    }
                })
                .memoryCacheEnabled(true)
                .memCacheSize(1000 * 100)
                .zIndex(52.0f);
    }
}

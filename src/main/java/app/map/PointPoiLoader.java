/*
 * Abstract loader that fetches point data per map tile on a shared thread pool, caches parsed
 * lists under a key the subclass makes, and keeps the markers placed for tiles. loadTiles records
 * the map, bumps a request counter, clears everything when the zoom level changes, and calls the
 * subclass's requestTile for each tile in the projection. loadTile then serves a tile from
 * dataCache or submits a LoadTask. Tasks and bitmap callbacks carry the counter value from when
 * they were issued and deliver only while it still matches, so a later loadTiles or clearAll
 * silences older work.
 */
package app.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import map.handmap.MapContent;
import app.map.layer.HandmapImgLayer;
import app.map.layer.LocusLabelLayer;
import app.map.layer.PoiOverlayBean;
import app.map.layer.PointPoiLayer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.TileProjection;
import com.melvetro.scompass.DFApp;
import com.melvetro.scompass.map.entity.CacheKeyBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class PointPoiLoader<T> {

    private static final String TAG = "PointPOILoader";
    private static final long LOAD_TIMEOUT = 6;

    //点图层缓存
    private static final Map<Long, PointPoiLayer> poiLayers = new HashMap<>();

    private static final ThreadPoolExecutor executor;

    static {
        int nProcessors = Runtime.getRuntime().availableProcessors();
        // For n processors the core size is n + 1 and the maximum 2n, e.g. 5 and 8 for 4
        // processors; n + 1 never exceeds 2n when n is at least 1, which the constructor requires.
        int corePoolSize = nProcessors + 1;
        int maximumPoolSize = nProcessors * 2;

        // Up to 128 tasks wait in the queue; when it is full, DiscardOldestPolicy drops the oldest
        // waiting task, which then never runs and so stays in pendingTasks until clearAll.
        executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize,
                30L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(128),
                new ThreadPoolExecutor.DiscardOldestPolicy());
        // Idle core threads also exit after 30 seconds, so the pool can shrink to zero threads.
        executor.allowCoreThreadTimeOut(true);
    }

    //地图对象
    public AMap aMap;

    //当前放大级别
    private int zoomLevel = -1;

    //数据缓存,key是地图切片缓存key
    // Written by the pool threads in done() and read on the UI thread in loadTile.
    public final Map<CacheKeyBean, List<T>> dataCache = new ConcurrentHashMap<>();
    //保存屏幕上地图切片对应Marker对象
    private final Map<Long, Marker> markers = new HashMap<>();
    //点Marker请求次数
    private final AtomicInteger requestCounter = new AtomicInteger();

    //地图id
    public Long mapId = null;

    /**
     * Tasks submitted but not yet finished, guarded by synchronizing on the list; done() removes a
     * task through removeTaskFrom.
     */
    private final List<LoadTask<T>> pendingTasks = new ArrayList<>();

    //构造方法
    public PointPoiLoader() {
    }

    public PointPoiLoader(long mapId) {
        super();
        this.mapId = mapId;
    }

    public static void removeTaskFrom(PointPoiLoader loader, LoadTask task) {
        loader.removeTask(task);
    }

    private void addTask(LoadTask<T> task) {
        synchronized (pendingTasks) {
            pendingTasks.add(task);
        }
    }

    public static HandmapImgLayer newHandmapImgLayer() {
        return new HandmapImgLayer();
    }

    public static LocusLabelLayer newLocusLabelLayer() {
        return new LocusLabelLayer();
    }

    /**
     * One layer per map id, created lazily in a static map and never removed here.
     */
    public static PointPoiLayer getOrCreatePoiLayer(final long mapId) {
        PointPoiLayer layer = poiLayers.get(mapId);
        if (layer != null) {
            return layer;
        }
        PointPoiLayer newLayer = new PointPoiLayer(mapId);
        poiLayers.put(mapId, newLayer);
        return newLayer;
    }

    private void removeTask(LoadTask<T> task) {
        synchronized (pendingTasks) {
            pendingTasks.remove(task);
        }
    }

    //保存地图切片对应的Marker对象
    public final void putMarker(Long key, Marker marker) {
        synchronized (markers) {
            Marker old = markers.remove(key);
            if (old != null) {
                old.destroy();
            }
            markers.put(key, marker);
        }
    }

    /***
     * Call this method when you want to clear all markers which the loader has added to the aMap.
     */
    public void clearAll() {
        // Incremented first so that tasks and bitmap loads already in flight see a different count
        // and drop their results.
        requestCounter.incrementAndGet();

        synchronized (markers) {
            for (Marker marker : markers.values()) {
                marker.destroy();
            }
            markers.clear();
        }
        synchronized (pendingTasks) {
            // A copy: cancel runs the task's done(), which removes it from pendingTasks.
            for (LoadTask<T> task : new ArrayList<>(pendingTasks)) {
                // cancel(true) interrupts a running task, and executor.remove takes a task that
                // has not started out of the queue.
                task.cancel(true);
                executor.remove(task);
            }
            pendingTasks.clear();
        }
    }

    //加载地图切片
    public final void loadTile(final int x, final int y, final int zoom, boolean isFocusable, boolean isScrollable) {//从缓存取数据
        List<T> data = dataCache.get(createKey(x, y, zoom));
        // The count is read once here and travels with the task, so done() can tell whether a
        // newer loadTiles has happened since.
        final int requestCount = getRequestCount();
        if (data != null) {//此地图切片已在缓存中
            onTilesLoaded(data, requestCount);
        } else {
            // The bean carries the request: title holds the map id or "", minZoom and maxZoom hold
            // x and y, and priority holds zoom; done() reads x, y and zoom back through the same
            // getters.
            PoiOverlayBean pt = new PoiOverlayBean();
            pt.setTitle(mapId == null ? "" : String.valueOf(mapId));
            pt.setSelected(isFocusable);
            pt.setLevel(1024);
            pt.setMinZoom(x);
            pt.setMaxZoom(y);
            pt.setVisible(isScrollable);
            pt.setPriority(zoom);
            // Tiles outside 2^zoom * 256 are skipped: at zoom 3 the limit is 2048, so x = 1 gives
            // 2 * 1024 = 2048 and is accepted, while x = 2 gives 3072 and is not.
            int number = (int) Math.pow(2, pt.getPriority().intValue());
            int max = number * 256;
            int xMax = (pt.getMinZoom().intValue() + 1) * pt.getLevel().intValue();
            int yMax = (pt.getMaxZoom().intValue() + 1) * pt.getLevel().intValue();
            if (xMax <= max && yMax <= max) {
                LoadTask<T> task = new LoadTask<>(pt, this, requestCount);
                executor.execute(task);
                addTask(task);
            }
        }
    }

    //加载屏幕上的地图切片
    public final void loadTiles(
            Context context,
            AMap aMap,
            int zoomLevel,
            TileProjection projection
    ) {
        if (context == null || aMap == null || projection == null) {
            return;
        }
        this.aMap = aMap;
        // Every call starts a new generation, even without a zoom change, so callbacks from
        // earlier calls are ignored.
        requestCounter.incrementAndGet();

        // 切换地图放大级别时，清除所有信息
        if (zoomLevel != this.zoomLevel) {//如果地图缩放和之前不同，将以前保存的marker删掉
            clearAll();
        }
        this.zoomLevel = zoomLevel;
        // 遍历屏幕上的地图切片
        for (int x = projection.minX; x <= projection.maxX; x++) {
            for (int y = projection.minY; y <= projection.maxY; y++) {
                requestTile(x, y, zoomLevel);
            }
        }
    }

    public int getRequestCount() {
        return requestCounter.get();
    }

    public final boolean hasMarker(Long key) {
        synchronized (markers) {
            // A null key returns false without touching the map.
            return key != null && markers.containsKey(key);
        }
    }

    public abstract CacheKeyBean createKey(int x, int y, int zoom);

    public abstract List<T> parseResult(MapContent result);

    public abstract void requestTile(int x, int y, int zoom);

    public abstract void onTilesLoaded(List<T> pojoList, int requestCount);

    public void onBitmapLoaded(Bitmap bitmap, T extra) {
        // no default impl
    }

    public void loadBitmap(String imageUrl, int requestCount, T extra) {
        // Loaded through the application context with full disk caching; the target holds this
        // loader only weakly.
        Glide.with(DFApp.appContext)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .load(imageUrl)
                .into(new BitmapTarget<>(this, requestCount, extra));
    }


    public static class BitmapTarget<T> extends CustomTarget<Bitmap> {
        private final T extra;
        private final int requestCount;
        /**
         * Weak, so a pending image load does not keep a released loader alive.
         */
        private final WeakReference<PointPoiLoader<T>> ref;

        public BitmapTarget(PointPoiLoader<T> poiLoader, int requestCount, T extra) {
            super();
            this.ref = new WeakReference<>(poiLoader);
            this.requestCount = requestCount;
            this.extra = extra;
        }

        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            PointPoiLoader<T> poiLoader1 = ref.get();
            // Delivers only if the loader still exists and no loadTiles or clearAll has run since
            // loadBitmap.
            if (poiLoader1 != null && poiLoader1.getRequestCount() == requestCount) {
                poiLoader1.onBitmapLoaded(resource, extra);
            }
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
        }
    }

    public final void release() {
        // Destroys markers and cancels tasks before the map reference is dropped.
        clearAll();
        aMap = null;
    }

    /**
     * A FutureTask whose done() runs on completion or cancellation, on the thread that finished or
     * cancelled it, and there parses, caches and delivers the result.
     */
    public static class LoadTask<T> extends FutureTask<MapContent> {

        private static final AtomicInteger idCounter = new AtomicInteger(0);

        private final PoiOverlayBean request;
        private final WeakReference<PointPoiLoader<T>> owner;
        private final int requestId;
        private final int taskId;

        private LoadTask(
                PoiOverlayBean request,
                PointPoiLoader<T> owner,
                int requestId
        ) {
            super(new LoadCallable(request));
            this.request = request;
            this.owner = new WeakReference<>(owner);
            this.requestId = requestId;
            taskId = idCounter.incrementAndGet();
        }

        @Override
        public void done() {
            PointPoiLoader<T> loader = owner.get();

            // Handle post-execution logic
            try {
                // When not cancelled the task has finished, so get() returns at once or throws
                // ExecutionException.
                if (!isCancelled()) {
                    MapContent result = get();

                    // Results are dropped if the loader is gone, the call produced null, or the
                    // request count has moved on.
                    if (loader != null && result != null && loader.getRequestCount() == requestId) {
                        //切片坐标，范围
                        int x = request.getMinZoom();
                        int y = request.getMaxZoom();
                        //缩放级别
                        int zoom = request.getPriority();

                        //解析结果
                        List<T> data = loader.parseResult(result);
                        if (data != null) {
                            //把结果保存到缓存
                            loader.dataCache.put(loader.createKey(x, y, zoom), data);
                            loader.onTilesLoaded(data, requestId);
                        }
                    }
                }
                if (loader != null) {
                    removeTaskFrom(loader, this);
                }
            } catch (InterruptedException | ExecutionException e) {
            } catch (Throwable e) {
                if (loader != null) {
                    removeTaskFrom(loader, this);
                }
                throw e;
            }
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            LoadTask<?> loadTask = (LoadTask<?>) o;
            // Equality rests only on taskId, which idCounter makes distinct for each task created,
            // so pendingTasks.remove finds exactly this task.
            return loadTask.taskId == this.taskId;
        }

        @Override
        public int hashCode() {
            return Objects.hash(owner, requestId, request, taskId);
        }
    }

    public static class LoadCallable implements Callable<MapContent> {

        private final PoiOverlayBean request;

        private LoadCallable(PoiOverlayBean request) {
            this.request = request;
        }

        @Override
        public MapContent call() throws Exception {
            return null;
        }
    }
}

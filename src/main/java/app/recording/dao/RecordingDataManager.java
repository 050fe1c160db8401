/*
 * Single access point that opens four Room databases: one file each for recorded dots, recorded
 * paths, recorded routes and in-progress recording paths. Its methods forward to their DAOs. The
 * first getInstance() call builds all four databases, and later calls reuse them. Rx results from
 * the dot and path DAOs get schedulers here: work subscribes on the io scheduler, and the
 * Flowables deliver to the Android main thread. The path, route and recording-path delete helpers
 * subscribe themselves and return nothing, so callers get no completion or error signal from them.
 */
package app.recording.dao;

import androidx.room.Room;

import com.melvetro.scompass.DFApp;
import com.melvetro.scompass.map.database_entity.RecordedDotTable;
import com.melvetro.scompass.map.database_entity.RecordedPathTable;
import com.melvetro.scompass.map.database_entity.RecordedRouteTable;
import com.melvetro.scompass.map.database_entity.RecordingPathTable;
import com.melvetro.scompass.map.db.RecordedDotDatabase;
import com.melvetro.scompass.map.db.RecordedPathDatabase;
import com.melvetro.scompass.map.db.RecordedRouteDatabase;
import com.melvetro.scompass.map.db.RecordingPathDatabase;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class RecordingDataManager {
    private static final String PATH_DB_NAME = "recorded_path.db";
    private static final String ROUTE_DB_NAME = "recorded_route.db";
    private static final String DOT_DB_NAME = "recorded_dot.db";
    private static final String RECORDING_PATH_DB_NAME = "recording_path.db";
    /**
     * Static handles assigned only by the private constructor. They stay null until getInstance()
     * has run once, and every method reads them.
     */
    private static RecordedDotDatabase dotDatabase;
    private static RecordingPathDatabase recordingPathDatabase;
    private static RecordedRouteDatabase routeDatabase;
    private static RecordedPathDatabase pathDatabase;
    /**
     * volatile lets the double-checked locking in getInstance() publish a fully built instance to
     * other threads.
     */
    private static volatile RecordingDataManager instance;

    private RecordingDataManager() {
        // allowMainThreadQueries stops Room from throwing when blocking calls such as getAllDots()
        // or insertPaths() are made on the main thread.
        dotDatabase =  Room.databaseBuilder(DFApp.appContext, RecordedDotDatabase.class, DOT_DB_NAME).allowMainThreadQueries().build();
        recordingPathDatabase = Room.databaseBuilder(DFApp.appContext, RecordingPathDatabase.class, RECORDING_PATH_DB_NAME).allowMainThreadQueries().build();
        routeDatabase =         Room.databaseBuilder(DFApp.appContext, RecordedRouteDatabase.class, ROUTE_DB_NAME).allowMainThreadQueries().build();
        pathDatabase =          Room.databaseBuilder(DFApp.appContext, RecordedPathDatabase.class, PATH_DB_NAME).allowMainThreadQueries().build();
    }

    /**
     * The outer check skips locking once the instance exists. The inner check, made under the
     * class lock, stops two racing threads from both building the databases.
     */
    public static RecordingDataManager getInstance() {
        if (instance == null) {
            synchronized (RecordingDataManager.class) {
                if (instance == null) {
                    instance = new RecordingDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * The delete runs only when the caller subscribes. Both the work and the completion signal
     * then happen on the io scheduler.
     */
    public Completable deleteDot(long id){
        return dotDatabase.recordedDotDao().deleteById(id)
                .observeOn(Schedulers.io()).subscribeOn(Schedulers.io());
    }

    public void deletePath(String pathId){
        // Subscribed here with no callbacks, so the delete starts at once on io, and its outcome
        // is not passed back.
        pathDatabase.recordedPathDao().deleteByUuid(pathId).subscribeOn(Schedulers.io()).subscribe();
    }

    public void deleteRoute(String routeId){
        routeDatabase.recordedRouteDao().deleteByUuid(routeId).subscribeOn(Schedulers.io()).subscribe();
    }

    public void deleteRecordingPaths(){
        recordingPathDatabase.getRecordingPathDao().deleteAllAsync().subscribeOn(Schedulers.io()).subscribe();
    }

    public void purgeRecordingPaths(){
        recordingPathDatabase.getRecordingPathDao().deleteAll();
    }

    public RecordingPathTable getLatestRecordingPath(){
        return recordingPathDatabase.getRecordingPathDao().getLatest();
    }

    /**
     * The query runs on io and each emission is delivered on the main thread.
     */
    public Flowable<RecordedDotTable> observeDotById(long dotId){
        return dotDatabase.recordedDotDao().observeById(dotId)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    /**
     * Blocking batch insert on the caller's thread. Rows that conflict on their key are replaced.
     */
    public void insertPaths(List<RecordedPathTable> pathTableList){
        pathDatabase.recordedPathDao().insertPaths(pathTableList);
    }

    /**
     * Like deleteDot(), nothing is written until the returned Completable is subscribed.
     */
    public Completable insertDot(RecordedDotTable recordedDotTable) {
        return dotDatabase.recordedDotDao().insert(recordedDotTable)
                .observeOn(Schedulers.io()).subscribeOn(Schedulers.io());
    }

    public void insertRoute(RecordedRouteTable routeTable){
        routeDatabase.recordedRouteDao().insert(routeTable);
    }

    public void insertRecordingPath(RecordingPathTable path){
        recordingPathDatabase.getRecordingPathDao().insert(path);
    }

    public Flowable<List<RecordedDotTable>> observeAllDots(){
        return dotDatabase.recordedDotDao().observeAll()
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    /**
     * Blocking read on the caller's thread, permitted on the main thread by
     * allowMainThreadQueries.
     */
    public List<RecordedDotTable> getAllDots(){
        return dotDatabase.recordedDotDao().getAll();
    }

    public Flowable<List<RecordedPathTable>> observePathsByUuid(String uuid){
        return pathDatabase.recordedPathDao().observeByUuid(uuid)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    public Flowable<List<RecordedRouteTable>> observeAllRoutes(){
        return routeDatabase.recordedRouteDao().getAll()
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    public List<RecordingPathTable> getAllRecordingPaths(){
        return recordingPathDatabase.getRecordingPathDao().getAll();
    }
}

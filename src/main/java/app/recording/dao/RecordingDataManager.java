package app.recording.dao;

import a.z.m2;

import com.melvetro.scompass.DFApp;
import com.melvetro.scompass.map.database_entity.RecordedDotTable;
import com.melvetro.scompass.map.database_entity.RecordedPathTable;
import com.melvetro.scompass.map.database_entity.RecordedRouteTable;
import com.melvetro.scompass.map.database_entity.RecordingPathTable;
import com.melvetro.scompass.map.db.RecordedDotDatabase;
import com.melvetro.scompass.map.db.RecordedPathDatabase;
import com.melvetro.scompass.map.db.RecordedRouteDatabase;
import com.melvetro.scompass.map.db.RecordingPathDatabase;

import e.a.j_2;

import java.util.List;

/**
 * Single entry point to the four recording databases. One process-wide instance opens each
 * database once.
 */
public class RecordingDataManager {
    private static final String PATH_DB_NAME = "recorded_path.db";
    private static final String ROUTE_DB_NAME = "recorded_route.db";
    private static final String DOT_DB_NAME = "recorded_dot.db";
    private static final String RECORDING_PATH_DB_NAME = "recording_path.db";
    /**
     * Static, yet assigned only by the private constructor, which getInstance() runs at most once
     * under the class lock.
     */
    private static RecordedDotDatabase dotDatabase;
    private static RecordingPathDatabase recordingPathDatabase;
    private static RecordedRouteDatabase routeDatabase;
    private static RecordedPathDatabase pathDatabase;
    private static RecordingDataManager instance;

    private RecordingDataManager() {
        dotDatabase =  m2.a(DFApp.appContext, RecordedDotDatabase.class, DOT_DB_NAME).d().e();
        recordingPathDatabase = m2.a(DFApp.appContext, RecordingPathDatabase.class, RECORDING_PATH_DB_NAME).d().e();
        routeDatabase =         m2.a(DFApp.appContext, RecordedRouteDatabase.class, ROUTE_DB_NAME).d().e();
        pathDatabase =          m2.a(DFApp.appContext, RecordedPathDatabase.class, PATH_DB_NAME).d().e();
    }

    public static RecordingDataManager getInstance() {
        // The unlocked check skips the lock once the instance exists. The second check inside
        // stops two threads from both building it.
        if (instance == null) {
            synchronized (RecordingDataManager.class) {
                if (instance == null) {
                    instance = new RecordingDataManager();
                }
            }
        }
        return instance;
    }

    public e.a.a_2 deleteDot(long id){
        return dotDatabase.recordedDotDao().deleteById(id)
                .n0(e.a.c1.b_2.d()).J0(e.a.c1.b_2.d());
    }

    /**
     * Returns nothing, so callers get no completion or error signal. deleteDot instead returns its
     * result for the caller to handle.
     */
    public void deletePath(String pathId){
        pathDatabase.recordedPathDao().deleteByUuid(pathId).J0(e.a.c1.b_2.d()).F0();
    }

    public void deleteRoute(String routeId){
        routeDatabase.recordedRouteDao().delete(routeId).J0(e.a.c1.b_2.d()).F0();
    }

    public void deleteRecordingPaths(){
        recordingPathDatabase.getRecordingPathDao().deleteAll().J0(e.a.c1.b_2.d()).F0();
    }

    /**
     * Unlike deleteRecordingPaths, this calls the DAO directly, with no further chained calls.
     */
    public void purgeRecordingPaths(){
        recordingPathDatabase.getRecordingPathDao().purge();
    }

    public RecordingPathTable getRecordingPathTable(){
        return recordingPathDatabase.getRecordingPathDao().getRecordingPath();
    }

    public j_2<RecordedDotTable> observeDotById(long dotId){
        return dotDatabase.recordedDotDao().observeById(dotId)
                .j4(e.a.q0.c.a_2.c()).j6(e.a.c1.b_2.d());
    }

    public void insertPaths(List<RecordedPathTable> pathTableList){
        pathDatabase.recordedPathDao().insertPaths(pathTableList);
    }

    /**
     * Uses the same chained calls as deleteDot, so inserting and deleting dots look alike to the
     * caller.
     */
    public e.a.a_2 insertDot(RecordedDotTable recordedDotTable) {
        return dotDatabase.recordedDotDao().insert(recordedDotTable)
                .n0(e.a.c1.b_2.d()).J0(e.a.c1.b_2.d());
    }

    public void insertRoute(RecordedRouteTable routeTable){
        routeDatabase.recordedRouteDao().insert(routeTable);
    }

    public void insertRecordingPath(RecordingPathTable path){
        recordingPathDatabase.getRecordingPathDao().insert(path);
    }

    public j_2<List<RecordedDotTable>> observeAllDots(){
        return dotDatabase.recordedDotDao().observeAll()
                .j4(e.a.q0.c.a_2.c()).j6(e.a.c1.b_2.d());
    }

    /**
     * Reads every dot on the calling thread and returns only after the whole table is read; an
     * empty table gives an empty list.
     */
    public List<RecordedDotTable> getAllDots(){
        return dotDatabase.recordedDotDao().getAll();
    }

    public j_2<List<RecordedPathTable>> observePathsByUuid(String uuid){
        return pathDatabase.recordedPathDao().observeByUuid(uuid)
                .j4(e.a.q0.c.a_2.c()).j6(e.a.c1.b_2.d());
    }

    public j_2<List<RecordedRouteTable>> observeAllRoutes(){
        return routeDatabase.recordedRouteDao().observeAll()
                .j4(e.a.q0.c.a_2.c()).j6(e.a.c1.b_2.d());
    }

    public List<RecordingPathTable> getAllRecordingPaths(){
        return recordingPathDatabase.getRecordingPathDao().getAll();
    }
}

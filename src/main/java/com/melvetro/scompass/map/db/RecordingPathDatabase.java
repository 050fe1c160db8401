/*
 * Declares the Room database for recording_path rows at schema version 1, and the DAO Room
 * supplies for them; exportSchema is off, so no schema file is written.
 */
package com.melvetro.scompass.map.db;

import androidx.room.Database;

import androidx.room.RoomDatabase;

import app.recording.dao.RecordingPathDao;

import com.melvetro.scompass.map.database_entity.RecordingPathTable;

@Database(entities = {RecordingPathTable.class},version = 1,exportSchema = false)
public abstract class RecordingPathDatabase extends RoomDatabase {

    abstract public RecordingPathDao getRecordingPathDao();

}

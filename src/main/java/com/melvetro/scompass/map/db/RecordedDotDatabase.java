/*
 * Declares the Room database that holds only the RecordedDotTable entity at schema version 1, and
 * exposes its DAO through one abstract accessor.
 */
package com.melvetro.scompass.map.db;

import androidx.room.Database;

import androidx.room.RoomDatabase;

import app.recording.dao.RecordedDotDao;

import com.melvetro.scompass.map.database_entity.RecordedDotTable;

@Database(entities = {RecordedDotTable.class},version = 1,exportSchema = false)
public abstract class RecordedDotDatabase extends RoomDatabase {



   abstract public RecordedDotDao recordedDotDao();

}

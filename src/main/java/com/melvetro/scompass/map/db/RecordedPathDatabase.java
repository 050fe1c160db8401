/*
 * Declares the Room database for the RecordedPathTable entity alone at schema version 1, with one
 * abstract accessor that returns its DAO.
 */
package com.melvetro.scompass.map.db;

import androidx.room.Database;

import androidx.room.RoomDatabase;

import app.recording.dao.RecordedPathDao;

import com.melvetro.scompass.map.database_entity.RecordedPathTable;

@Database(entities = {RecordedPathTable.class},version = 1,exportSchema = false)
public abstract class RecordedPathDatabase extends RoomDatabase {

    abstract public RecordedPathDao recordedPathDao();

}

/*
 * Declares the Room database for the RecordedRouteTable entity alone at schema version 1, with one
 * abstract accessor that returns its DAO.
 */
package com.melvetro.scompass.map.db;

import androidx.room.Database;

import androidx.room.RoomDatabase;

import app.recording.dao.RecordedRouteDao;

import com.melvetro.scompass.map.database_entity.RecordedRouteTable;

@Database(entities = {RecordedRouteTable.class},version = 1,exportSchema = false)
public abstract class RecordedRouteDatabase extends RoomDatabase {

    abstract public RecordedRouteDao recordedRouteDao();

}

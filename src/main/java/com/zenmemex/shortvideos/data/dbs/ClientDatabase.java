/*
 * Declares the Room database with a single "drafts" table at schema version 4, reached through one
 * DAO.
 */
package com.zenmemex.shortvideos.data.dbs;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.drafts.DraftDao;

import com.zenmemex.shortvideos.data.entities.Draft;

/**
 * The local database "client"; app.providers.DatabaseModule holds its migrations.
 */
@Database(entities = {Draft.class}, version = 4, exportSchema = false)
public abstract class ClientDatabase extends RoomDatabase {
    // Room generates the implementation; UploadActivity uses it to insert drafts.
    public abstract DraftDao getDraftDao();
}

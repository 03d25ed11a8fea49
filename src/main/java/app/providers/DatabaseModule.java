/*
 * Registers how the app's client database is provided: a DatabaseProvider is stored under
 * ClientDatabase's class name in the registry. Three migrations take the schema from version 1 to
 * 4 step by step, and each adds columns to the drafts table.
 */
package app.providers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.core.registry.HandlerRegistry;

import com.zenmemex.shortvideos.data.dbs.ClientDatabase;

public class DatabaseModule {
    /** Version 2 lets a draft allow duets. */
    public static final Migration MIGRATION_1 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // SQLite lets ALTER TABLE add a NOT NULL column only with a default, so existing
            // drafts get 0.
            database.execSQL("ALTER TABLE `drafts` ADD COLUMN `allow_duet` INTEGER NOT NULL DEFAULT 0");
        }
    };
    /** Version 3 adds the call to action. */
    public static final Migration MIGRATION_2 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // The new columns are nullable, so existing drafts have no call to action (NULL).
            database.execSQL("ALTER TABLE `drafts` ADD COLUMN `cta_label` TEXT");
            database.execSQL("ALTER TABLE `drafts` ADD COLUMN `cta_link` TEXT");
        }
    };
    /** Version 4 adds the location. */
    public static final Migration MIGRATION_3 = new Migration(3, 4) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Existing drafts get NULL for the place name and both coordinates.
            database.execSQL("ALTER TABLE `drafts` ADD COLUMN `location` TEXT");
            database.execSQL("ALTER TABLE `drafts` ADD COLUMN `latitude` REAL");
            database.execSQL("ALTER TABLE `drafts` ADD COLUMN `longitude` REAL");
        }
    };

    public final Context context;

    public DatabaseModule(final Context context) {
        this.context = context;
    }

    public void register(final HandlerRegistry registry) {
        // The class name is the key for both the provider and the singleton mark, so the two must
        // match.
        String key = ClientDatabase.class.getName();
        registry.providers.put(key, new DatabaseProvider(this));
        // One open database for the whole app.
        registry.singletons.add(key);
    }
}

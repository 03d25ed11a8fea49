/*
 * Builds the Room ClientDatabase from the module's context, adds DatabaseModule's three migrations
 * and returns the built database to the registry.
 */
package app.providers;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.core.registry.HandlerRegistry;

import com.zenmemex.shortvideos.data.dbs.ClientDatabase;

public final class DatabaseProvider implements HandlerRegistry.Provider {
    public final DatabaseModule module;

    public DatabaseProvider(final DatabaseModule module) {
        this.module = module;
    }


    @Override
    public final Object provide(final HandlerRegistry registry) {
        // Opens ClientDatabase under the name client; migrations must be added before build()
        // builds it.
        final RoomDatabase.Builder<ClientDatabase> builder = Room.databaseBuilder(this.module.context, ClientDatabase.class, "client");
        // This lets queries run on the main thread; without it, Room throws when the database is
        // used there.
        builder.allowMainThreadQueries();

        builder.addMigrations(DatabaseModule.MIGRATION_1, DatabaseModule.MIGRATION_2, DatabaseModule.MIGRATION_3);

        return builder.build();
    }
}

package app.providers;

import com.zenmemex.shortvideos.data.dbs.ClientDatabase;

public final class DatabaseProvider implements f.b0.a.b.a {
    public final DatabaseModule module;

    public DatabaseProvider(final DatabaseModule module) {
        this.module = module;
    }


    @Override
    public final Object a(final f.b0.a.b.b registry) {
        // Opens ClientDatabase under the name client; migrations must be added before b() builds
        // it.
        final d.c0.h_2.a builder = d.x.v.b.l(this.module.context, ClientDatabase.class, "client");
        builder.h = true;

        builder.a(DatabaseModule.MIGRATION_1, DatabaseModule.MIGRATION_2, DatabaseModule.MIGRATION_3);

        return builder.b();
    }
}

package app.drafts;

import com.zenmemex.shortvideos.data.entities.Draft;

import d.c0.c_2;
import d.c0.h_2;
import d.c0.m_2;
import d.e0.a.f.f_2;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Writes Draft rows to the `drafts` table through one insert statement and one delete-by-id
 * statement.
 */
public final class DraftDao implements DraftStore {
    public final h_2 database;
    public final c_2<Draft> insertionAdapter;
    public final d.c0.b<Draft> deletionAdapter;

    public DraftDao(h_2 database) {
        this.database = database;
        // Bind positions 1 to 15 must match the column order in the INSERT string below; a reorder
        // on one side silently stores fields in the wrong columns.
        insertionAdapter = new c_2(database) {
            @Override
            public void d(f_2 statement, Object item) {
                Draft draft = (Draft) item;
                // An id of 0 is bound as is; nullif(?, 0) in the SQL turns it into NULL before it
                // reaches the id column.
                long id = draft.id;
                statement.a.bindLong(1, id);
                String video = draft.video;
                // Each nullable field binds SQL NULL instead of a string, so null is kept distinct
                // from an empty value.
                if (video == null) {
                    statement.a.bindNull(2);
                } else {
                    statement.a.bindString(2, video);
                }
                String screenshot = draft.screenshot;
                if (screenshot == null) {
                    statement.a.bindNull(3);
                } else {
                    statement.a.bindString(3, screenshot);
                }
                String preview = draft.preview;
                if (preview == null) {
                    statement.a.bindNull(4);
                } else {
                    statement.a.bindString(4, preview);
                }
                String description = draft.description;
                if (description == null) {
                    statement.a.bindNull(5);
                } else {
                    statement.a.bindString(5, description);
                }
                String language = draft.language;
                if (language == null) {
                    statement.a.bindNull(6);
                } else {
                    statement.a.bindString(6, language);
                }
                // Booleans are stored as integers: true binds 1, false binds 0.
                long isPrivate = (long) (draft.isPrivate ? 1 : 0);
                statement.a.bindLong(7, isPrivate);
                long hasComments = (long) (draft.hasComments ? 1 : 0);
                statement.a.bindLong(8, hasComments);
                long allowDuet = (long) (draft.allowDuet ? 1 : 0);
                statement.a.bindLong(9, allowDuet);
                String ctaLabel = draft.ctaLabel;
                if (ctaLabel == null) {
                    statement.a.bindNull(10);
                } else {
                    statement.a.bindString(10, ctaLabel);
                }
                String ctaLink = draft.ctaLink;
                if (ctaLink == null) {
                    statement.a.bindNull(11);
                } else {
                    statement.a.bindString(11, ctaLink);
                }
                String location = draft.location;
                if (location == null) {
                    statement.a.bindNull(12);
                } else {
                    statement.a.bindString(12, location);
                }
                Double latitude = draft.latitude;
                if (latitude == null) {
                    statement.a.bindNull(13);
                } else {
                    double doubleValue = latitude;
                    statement.a.bindDouble(13, doubleValue);
                }
                Double longitude = draft.longitude;
                if (longitude == null) {
                    statement.a.bindNull(14);
                } else {
                    double doubleValue = longitude;
                    statement.a.bindDouble(14, doubleValue);
                }
                Integer songId = draft.songId;
                if (songId == null) {
                    statement.a.bindNull(15);
                } else {
                    // Unboxing happens only after the null check, since unboxing a null Integer
                    // would throw.
                    long songIdValue = songId.intValue();
                    statement.a.bindLong(15, songIdValue);
                }
            }

            @Override
            public String b() {
                // OR ABORT makes a constraint conflict fail this insert instead of replacing the
                // existing row.
                return "INSERT OR ABORT INTO `drafts` (`id`,`video`,`screenshot`,`preview`,`description`,`language`,`is_private`,`has_comments`,`allow_duet`,`cta_label`,`cta_link`,`location`,`latitude`,`longitude`,`song_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        deletionAdapter = new d.c0.b<Draft>(database) {
            @Override
            public String b() {
                return "DELETE FROM `drafts` WHERE `id` = ?";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    /**
     * Only draft.id is used; the other fields are ignored. An id with no matching row deletes
     * nothing.
     */
    public void delete(Draft draft) {
        database.b();
        database.c();
        try {
            m_2 deletion = deletionAdapter;
            f_2 statement = deletion.a();
            try {
                long id = draft.id;
                statement.a.bindLong(1, id);
                statement.e();
            } catch (Throwable e) {
                // The statement is handed to c() on the failure path too, and the same exception
                // is rethrown unchanged.
                deletion.c(statement);
                throw e;
            }
            // hand the shared statement back
            if (statement == deletion.c) {
                deletion.a.set(false);
            }
            // Reached only when the bind and execute did not throw; a failed delete skips it but
            // still reaches g() below.
            database.l();
        } finally {
            // Runs on every path, including when the delete throws.
            database.g();
        }
    }
}

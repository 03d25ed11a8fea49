package app.drafts;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.zenmemex.shortvideos.data.entities.Draft;

import java.util.List;

/**
 * Writes Draft rows to the `drafts` table; Room generates the statements.
 */
@Dao
public abstract class DraftDao implements DraftStore {

    /**
     * Only draft.id is used; the other fields are ignored. An id with no matching row deletes
     * nothing.
     */
    @Delete
    public abstract void delete(Draft draft);

    /** Adds the draft (id 0 takes a new id) and returns its id. */
    @Insert
    public abstract long insert(Draft draft);

    /** Newest first, for the drafts tab. */
    @Query("SELECT * FROM drafts ORDER BY id DESC")
    public abstract List<Draft> getAll();
}

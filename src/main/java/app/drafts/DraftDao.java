package app.drafts;

import androidx.room.Dao;
import androidx.room.Delete;

import com.zenmemex.shortvideos.data.entities.Draft;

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
}

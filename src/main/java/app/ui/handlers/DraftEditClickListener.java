/*
 * Click handler on a draft row in the own-profile list. It reopens the draft in the upload screen,
 * passing the Draft as an extra and waiting for a result under the edit request code.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import app.clips.core.ui.OwnProfileTabFragment;
import com.zenmemex.shortvideos.activities.UploadActivity;
import com.zenmemex.shortvideos.data.entities.Draft;

import java.util.Objects;

public final class DraftEditClickListener implements View.OnClickListener {
    public final OwnProfileTabFragment.ListItemHolder listItemHolder;
    public final Draft draft;

    public DraftEditClickListener(OwnProfileTabFragment.ListItemHolder listItemHolder, Draft draft) {
        this.listItemHolder = listItemHolder;
        this.draft = draft;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        OwnProfileTabFragment.ListItemHolder listItemHolder = this.listItemHolder;
        Draft draft = this.draft;
        // Fails fast with a NullPointerException if the holder has no owning fragment.
        Objects.requireNonNull(listItemHolder.owner);
        Intent intent = new Intent(listItemHolder.owner.requireContext(), UploadActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("draft", draft);
        // Starting from the fragment routes the result to the fragment's onActivityResult with
        // EDIT_REQUEST_CODE.
        listItemHolder.owner.startActivityForResult(intent, OwnProfileTabFragment.EDIT_REQUEST_CODE);
    }
}

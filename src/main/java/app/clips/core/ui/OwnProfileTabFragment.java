/*
 * Lists the drafts the draft DAO returns and reloads them on every resume and whenever a result
 * with EDIT_REQUEST_CODE comes back. onViewCreated builds the RecyclerView and its adapter; load()
 * then fills the adapter and shows the empty label when there are no rows, so load() needs both
 * the view and the adapter to exist first. Each row shows the draft's description and its
 * screenshot file. A tap goes to DraftEditClickListener with the holder and the draft.
 */
package app.clips.core.ui;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmemex.shortvideos.MainApplication;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.data.dbs.ClientDatabase;
import com.zenmemex.shortvideos.data.entities.Draft;

import java.util.List;

import app.filter.DiffCallback;
import app.ui.handlers.DraftEditClickListener;
import app.ui.handlers.DraftFieldMapper;

/**
 * The own profile's fourth tab: the drafts kept on this device (Room table drafts), newest first.
 * A row reopens the upload screen with that draft.
 */
public class OwnProfileTabFragment extends Fragment {
    /**
     * Only results that carry this request code make onActivityResult reload the list.
     */
    public static final int EDIT_REQUEST_CODE = 60613;

    /**
     * Set in onViewCreated and used by load(), so it is null until the view has been created.
     */
    public DraftsAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_own_profile_tab, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView list = view.findViewById(R.id.drafts_list);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new DraftsAdapter(this);
        list.setAdapter(adapter);
    }

    /** Loads again on return, so a draft saved or deleted on the upload screen shows. */
    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onViewCreated, so the adapter and view already exist when load()
        // runs here.
        load();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so an edit screen that returns without saving still
        // triggers a reload.
        if (requestCode == EDIT_REQUEST_CODE) load();
    }

    public void load() {
        // The whole table is read in one synchronous call on the thread that calls load(), which
        // is the main thread from onResume or onActivityResult.
        List<Draft> drafts = MainApplication.handlerRegistry.get(ClientDatabase.class).getDraftDao().getAll();
        // submitList compares the new list with the old one through DiffCallback over
        // DraftFieldMapper, so only rows that changed are rebound.
        adapter.submitList(drafts);
        // requireView throws if the fragment has no view; the empty label is shown only for a list
        // of zero drafts.
        requireView().findViewById(R.id.drafts_empty).setVisibility(drafts.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public static class ListItemHolder extends RecyclerView.ViewHolder {
        public final OwnProfileTabFragment owner;
        public final ImageView screenshot;
        public final TextView description;

        public ListItemHolder(OwnProfileTabFragment owner, View root) {
            super(root);
            this.owner = owner;
            screenshot = root.findViewById(R.id.draft_screenshot);
            description = root.findViewById(R.id.draft_description);
        }
    }

    public static class DraftsAdapter extends ListAdapter<Draft, ListItemHolder> {
        public final OwnProfileTabFragment owner;

        public DraftsAdapter(OwnProfileTabFragment owner) {
            super(new DiffCallback<Draft>(DraftFieldMapper.instance));
            this.owner = owner;
        }

        @NonNull
        @Override
        public ListItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ListItemHolder(owner, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_draft, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ListItemHolder holder, int position) {
            Draft draft = getItem(position);
            // Example: a draft with id 12 and a null or empty description shows "#12".
            holder.description.setText(TextUtils.isEmpty(draft.description) ? "#" + draft.id : draft.description);
            // A null path clears the image. decodeFile returns null for a file it cannot decode,
            // which also clears any bitmap left from a recycled row.
            holder.screenshot.setImageBitmap(draft.screenshot == null ? null : BitmapFactory.decodeFile(draft.screenshot));
            // A new listener is set on every bind, so a recycled holder opens the draft it shows
            // now.
            holder.itemView.setOnClickListener(new DraftEditClickListener(holder, draft));
        }
    }
}

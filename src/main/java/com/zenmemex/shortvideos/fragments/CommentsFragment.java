/*
 * Lists the comments on the clip given by the "clip" argument and lets the user post new ones.
 * onCreate reads the clip id, takes the activity-wide ActivityViewModel and asks a
 * CommentsViewModel to build the paged list. onViewCreated binds that list to a CommentsAdapter,
 * drives the empty view from the current data source's load state, and wires the composer's submit
 * button and emoji popup. postComment sends the text through UserService with CommentPostCallback.
 * Each row's reply and delete buttons act through one shared CommentActions.
 */
package com.zenmemex.shortvideos.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;
import com.vanniktech.emoji.EmojiPopup;
import com.zenmemex.shortvideos.MainApplication;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.data.models.Comment;

import app.api.UserService;
import app.feed.CommentsSource;
import app.filter.DiffCallback;
import app.filter.LoadState;
import app.ui.handlers.CommentDeleteClickListener;
import app.ui.handlers.CommentIdExtractor;
import app.ui.handlers.CommentPostCallback;
import app.ui.handlers.CommentSubmitClickListener;
import app.ui.handlers.CommentUserClickListener;
import app.ui.handlers.CommentUsernameClickListener;
import app.ui.handlers.CommentsBackClickListener;
import app.ui.handlers.EmojiIconCallback;
import app.ui.handlers.ListStateRefresher;
import app.ui.handlers.ReplyClickListener;

/**
 * The comments on one clip (nav argument "clip") with the composer: post, reply, delete one's own.
 */
public class CommentsFragment extends Fragment {

    /**
     * The clip whose comments are shown and posted to; it is read from the arguments in onCreate.
     */
    public int clipId;
    public MainActivity.ActivityViewModel session;
    public CommentsViewModel viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getInt returns 0 when the "clip" key is absent, and requireArguments throws when there
        // are no arguments at all.
        clipId = requireArguments().getInt("clip");
        session = new ViewModelProvider(requireActivity()).get(MainActivity.ActivityViewModel.class);
        viewModel = new ViewModelProvider(this).get(CommentsViewModel.class);
        // On re-creation the retained model already has its list, so load keeps that list instead
        // of building a new one.
        viewModel.load(clipId);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_comments, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.header_back).setOnClickListener(new CommentsBackClickListener(this));
        ((TextView) view.findViewById(R.id.header_title)).setText(R.string.comments_label);
        view.findViewById(R.id.header_more).setVisibility(View.GONE);
        RecyclerView comments = view.findViewById(R.id.comments);
        CommentsAdapter adapter = new CommentsAdapter(this);
        comments.setAdapter(adapter);
        View empty = view.findViewById(R.id.empty);
        // submitList hands each new PagedList to the adapter, which diffs it against the list
        // already shown.
        viewModel.comments.observe(getViewLifecycleOwner(), adapter::submitList);
        // The list comes before its first page: it is empty only once loaded with no rows.
        LiveData<LoadState> state = Transformations.switchMap(viewModel.factory.source, source -> source.state);
        // Example: LOADED with 0 items shows the empty view; LOADING, or LOADED with 3 items,
        // hides it.
        Observer<LoadState> emptyState = loadState -> empty.setVisibility(loadState == LoadState.LOADED && adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        state.observe(getViewLifecycleOwner(), emptyState);
        // The same state and check also go to ListStateRefresher on adapter data changes, since
        // the check reads getItemCount, which changes with the rows.
        adapter.registerAdapterDataObserver(new ListStateRefresher(state, emptyState));
        View composer = view.findViewById(R.id.composer);
        EditText input = composer.findViewById(R.id.input);
        // The listener gets the EditText itself, so it reads the text when tapped rather than now.
        composer.findViewById(R.id.submit).setOnClickListener(new CommentSubmitClickListener(this, input));
        MaterialButton emoji = composer.findViewById(R.id.emoji);
        // The popup is built from the fragment's root view and types into input. When it is shown,
        // the button switches to a keyboard icon, and EmojiIconCallback handles its dismissal.
        EmojiPopup popup = EmojiPopup.Builder.fromRootView(view)
                .setOnEmojiPopupShownListener(() -> emoji.setIcon(requireContext().getDrawable(R.drawable.ic_outline_keyboard_24)))
                .setOnEmojiPopupDismissListener(new EmojiIconCallback(this, emoji))
                .build(input);
        // Each tap shows the popup when it is hidden and hides it when it is shown.
        emoji.setOnClickListener(v -> popup.toggle());
    }

    /** Sends the text as a new comment; the list reloads when the server has it. */
    public void postComment(Editable text) {
        // toString takes the text at call time, so later edits to the field do not change the
        // request.
        MainApplication.handlerRegistry.get(UserService.class).postClipComment(clipId, text.toString())
                .enqueue(new CommentPostCallback(this));
    }

    /** What a row's reply and delete buttons act on. */
    public static class CommentActions {
        /**
         * The fragment that the row actions work through.
         */
        public final CommentsFragment owner;

        public CommentActions(CommentsFragment owner) {
            this.owner = owner;
        }
    }

    public static class CommentsAdapter extends PagedListAdapter<Comment, CommentHolder> {
        public final CommentsFragment fragment;
        public final CommentActions actions;

        @SuppressWarnings("unchecked")
        public CommentsAdapter(CommentsFragment fragment) {
            // DiffCallback matches comments between lists by the key CommentIdExtractor gives.
            super(new DiffCallback<>(CommentIdExtractor.INSTANCE));
            this.fragment = fragment;
            // One CommentActions is shared by the reply and delete listeners of every row.
            this.actions = new CommentActions(fragment);
        }

        @NonNull
        @Override
        public CommentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CommentHolder(fragment, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CommentHolder holder, int position) {
            Comment comment = getItem(position);
            // An empty or null photo shows the bundled placeholder instead of loading a URI.
            if (TextUtils.isEmpty(comment.user.photo)) {
                holder.photo.setActualImageResource(R.drawable.photo_placeholder);
            } else {
                holder.photo.setImageURI(comment.user.photo);
            }
            // Prefixed with @, so the username abc shows as @abc.
            holder.username.setText("@" + comment.user.username);
            holder.text.setText(comment.text);
            // Photo taps go through the holder and username taps through the adapter; both
            // listeners carry the comment.
            holder.photo.setOnClickListener(new CommentUserClickListener(holder, comment));
            holder.username.setOnClickListener(new CommentUsernameClickListener(this, comment));
            holder.reply.setOnClickListener(new ReplyClickListener(actions, comment));
            // Only one's own comments can be deleted.
            holder.delete.setVisibility(comment.user.me ? View.VISIBLE : View.GONE);
            // Set on every bind, hidden or not, so a recycled row never keeps another comment's
            // listener.
            holder.delete.setOnClickListener(new CommentDeleteClickListener(actions, comment));
        }
    }

    /**
     * Looks up the row's views once, so binding does not search the layout each time.
     */
    public static class CommentHolder extends RecyclerView.ViewHolder {
        public final CommentsFragment fragment;
        public final SimpleDraweeView photo;
        public final TextView username;
        public final TextView text;
        public final View reply;
        public final View delete;

        public CommentHolder(CommentsFragment fragment, @NonNull View root) {
            super(root);
            this.fragment = fragment;
            photo = root.findViewById(R.id.photo);
            username = root.findViewById(R.id.username);
            text = root.findViewById(R.id.text);
            reply = root.findViewById(R.id.reply);
            delete = root.findViewById(R.id.delete);
        }
    }

    /**
     * Survives configuration changes, so the paged list and its factory are kept across views.
     */
    public static class CommentsViewModel extends ViewModel {
        /**
         * Null until load runs, and onViewCreated's switchMap on factory.source relies on onCreate
         * having called load first.
         */
        public CommentsSource.Factory factory;
        public LiveData<PagedList<Comment>> comments;

        /** Builds the list once; later calls (a new view) keep it. */
        public void load(int clipId) {
            if (comments == null) {
                factory = new CommentsSource.Factory(clipId);
                // Comments are loaded in pages of 15.
                comments = new LivePagedListBuilder<>(factory, 15).build();
            }
        }
    }
}

/*
 * Shows one message thread and lets the user send text, emoji and stickers into it. onCreate reads
 * the "thread" id, hands it to the view model's data-source factory and gets the activity-wide
 * view model. onViewCreated wires the header, list, input with its emoji popup and the buttons,
 * observes messages, load state and thread, then calls reload. reload is the single refresh path:
 * it sets the ListState flag, fetches the thread through UserService and invalidates the current
 * message source so the paged list is rebuilt. It also runs on each IdHolder event received
 * between onStart and onStop.
 */
package com.zenmemex.shortvideos.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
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
import com.zenmemex.shortvideos.data.models.Message;
import com.zenmemex.shortvideos.data.models.Sticker;
import com.zenmemex.shortvideos.data.models.Thread;

import app.api.UserService;
import app.feed.MessageDataSource;
import app.filter.DiffCallback;
import app.filter.LoadState;
import app.ui.handlers.BlockUserClickListener;
import app.ui.handlers.EmojiIconSetter;
import app.ui.handlers.LoadStateVisibilityObserver;
import app.ui.handlers.MessageClickListener;
import app.ui.handlers.MessageDeleteClickListener;
import app.ui.handlers.MessageFieldMapper;
import app.ui.handlers.MessageIdMapper;
import app.ui.handlers.MessageListObserver;
import app.ui.handlers.MessageSendCallback;
import app.ui.handlers.MessageSendClickListener;
import app.ui.handlers.MessageUserClickListener;
import app.ui.handlers.MessagesBackClickListener;
import app.ui.handlers.MessagesBlockStatusObserver;
import app.ui.handlers.MessagesClearListener;
import app.ui.handlers.MessagesScrollObserver;
import app.ui.handlers.MessagesThreadCallback;
import app.ui.handlers.StickerPickerClickListener;
import app.values.IdHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One conversation (action_show_messages with "title" and "thread"): the messages, newest at the
 * bottom, a field to write with an emoji popup, stickers, and the block state of the other user.
 */
public class MessagesFragment extends Fragment {

    /**
     * Taken from the "thread" argument; reload and sendMessage use it for every request.
     */
    public int threadId;
    public MessagesViewModel viewModel;
    /**
     * Scoped to the activity, so it is the same instance that other fragments of that activity
     * get.
     */
    public MainActivity.ActivityViewModel activityViewModel;
    /** The emoji popup over the input. */
    public EmojiPopup emojiPopup;
    public final ListState listState = new ListState();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        threadId = requireArguments().getInt("thread");
        viewModel = new ViewModelProvider(this).get(MessagesViewModel.class);
        // This is set before the view observes messages, which is when the paged list asks the
        // factory for its first source, so that source can use this thread.
        viewModel.factory.thread = threadId;
        activityViewModel = new ViewModelProvider(requireActivity()).get(MainActivity.ActivityViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_messages, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.header_back).setOnClickListener(new MessagesBackClickListener(this));
        ((TextView) view.findViewById(R.id.header_title)).setText(requireArguments().getString("title"));
        View block = view.findViewById(R.id.header_more);
        // The header's more button becomes the block button here; BlockUserClickListener gets the
        // fragment.
        block.setContentDescription(getString(R.string.block_label));
        block.setOnClickListener(new BlockUserClickListener(this));
        MessageAdapter adapter = new MessageAdapter();
        RecyclerView messages = view.findViewById(R.id.messages);
        messages.setAdapter(adapter);
        // Registered on the adapter rather than the list, so it hears every item change that a new
        // page list causes.
        adapter.registerAdapterDataObserver(new MessagesScrollObserver(this, messages));
        EditText input = view.findViewById(R.id.input);
        MaterialButton emoji = view.findViewById(R.id.emoji);
        // The popup hangs off the root view and types into the input field. Its dismiss listener
        // gets the emoji button, and onStop dismisses the popup.
        emojiPopup = EmojiPopup.Builder.fromRootView(view)
                .setOnEmojiPopupDismissListener(new EmojiIconSetter(this, emoji))
                .build(input);
        emoji.setOnClickListener(new MessagesClearListener(this));
        view.findViewById(R.id.sticker).setOnClickListener(new StickerPickerClickListener(this));
        view.findViewById(R.id.send).setOnClickListener(new MessageSendClickListener(this, input));
        viewModel.messages.observe(getViewLifecycleOwner(), new MessageListObserver(adapter));
        viewModel.state.observe(getViewLifecycleOwner(), new LoadStateVisibilityObserver(messages,
                view.findViewById(R.id.error), view.findViewById(R.id.loading)));
        viewModel.thread.observe(getViewLifecycleOwner(), new MessagesBlockStatusObserver(view.findViewById(R.id.status)));
        // Fetches the thread and invalidates any existing source, such as the one the view model
        // kept when only the view was recreated, so a returning view shows fresh messages.
        reload();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while the fragment is started, so events that arrive while it is stopped
        // trigger no reload.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        // Closed on stop so that the popup does not stay open over a screen that is no longer
        // visible.
        emojiPopup.dismiss();
        super.onStop();
    }

    /** Any IdHolder event reloads the messages, as in ThreadsFragment. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IdHolder event) {
        reload();
    }

    /** Loads the thread again (its user's block state) and the messages. */
    public void reload() {
        // Set before the new list arrives, so the list observers can tell a reload apart from
        // further paging.
        listState.reloaded = true;
        MainApplication.handlerRegistry.get(UserService.class).getThread(threadId).enqueue(new MessagesThreadCallback(this));
        // The factory's current source, which is null before the list has first been observed.
        // Invalidating it makes the builder create a fresh source and a new page list.
        MessageDataSource source = (MessageDataSource) viewModel.factory.source.getValue();
        if (source != null) {
            source.invalidate();
        }
    }

    public void sendMessage(CharSequence body) {
        // The text is sent as a String, and the reply goes to MessageSendCallback with this
        // fragment.
        MainApplication.handlerRegistry.get(UserService.class).sendMessage(threadId, body.toString()).enqueue(new MessageSendCallback(this));
    }

    /** A picked sticker is sent as a message whose body is the sticker's image URL. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 60607 with RESULT_OK is handled, and in that case data must carry a Sticker
        // under "sticker".
        if (requestCode == 60607 && resultCode == Activity.RESULT_OK) {
            sendMessage(((Sticker) data.getSerializableExtra("sticker")).image);
        }
    }

    /** Whether the list was reloaded (not just paged further): then it goes to the newest message. */
    public static class ListState {
        /**
         * Starts false; reload sets it to true.
         */
        public boolean reloaded;
    }

    public static class MessagesViewModel extends ViewModel {
        public final MutableLiveData<Thread> thread = new MutableLiveData<>();
        public final MessageDataSource.Factory factory = new MessageDataSource.Factory();
        /**
         * Pages of 15 messages.
         */
        public final LiveData<PagedList<Message>> messages = new LivePagedListBuilder<>(factory, 15).build();
        /**
         * Follows the factory's current source, so the state comes, through MessageFieldMapper,
         * from whichever source was created after the latest reload.
         */
        public final LiveData<LoadState> state = Transformations.switchMap(factory.source, MessageFieldMapper.INSTANCE);
    }

    /**
     * An inner class, so it uses the fragment's context and passes the fragment to each holder.
     */
    public class MessageAdapter extends PagedListAdapter<Message, MessageViewHolder> {
        public final MessagesFragment fragment = MessagesFragment.this;

        public MessageAdapter() {
            // Rows are compared through MessageIdMapper.
            super(new DiffCallback<>(MessageIdMapper.instance));
        }

        @Override
        public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MessageViewHolder(fragment, LayoutInflater.from(requireContext()).inflate(R.layout.item_message, parent, false));
        }

        @Override
        public void onBindViewHolder(MessageViewHolder holder, int position) {
            Message message = getItem(position);
            // A null or empty photo URL shows the placeholder.
            if (TextUtils.isEmpty(message.user.photo)) {
                holder.photo.setActualImageResource(R.drawable.photo_placeholder);
            } else {
                holder.photo.setImageURI(message.user.photo);
            }
            holder.photo.setOnClickListener(new MessageUserClickListener(this, message));
            // A char plus a String concatenates, so "abc" shows as "@abc".
            holder.username.setText('@' + message.user.username);
            holder.username.setOnClickListener(new MessageClickListener(holder, message));
            // A sticker's body is its image URL.
            boolean sticker = message.body.matches("https?://\\S+\\.(png|jpe?g|gif|webp)");
            // The text is set even for stickers, in which case the text view is then hidden.
            holder.body.setText(message.body);
            holder.body.setVisibility(sticker ? View.GONE : View.VISIBLE);
            holder.sticker.setVisibility(sticker ? View.VISIBLE : View.GONE);
            // Only sticker rows load an image.
            if (sticker) {
                holder.sticker.setImageURI(message.body);
            }
            // With true, the text can read as "on" a date or "at" a time rather than the bare
            // value.
            holder.when.setText(DateUtils.getRelativeTimeSpanString(requireContext(), message.createdAt.getTime(), true));
            // Only one's own messages can be deleted.
            holder.delete.setVisibility(message.user.me ? View.VISIBLE : View.GONE);
            // The listener is set on every row, but the button only shows on one's own messages.
            holder.delete.setOnClickListener(new MessageDeleteClickListener(this, message));
        }
    }

    public static class MessageViewHolder extends RecyclerView.ViewHolder {
        /**
         * Passed in by the adapter, so click handlers built from the holder can reach the
         * fragment.
         */
        public final MessagesFragment fragment;
        public final SimpleDraweeView photo;
        public final TextView username;
        public final TextView body;
        public final SimpleDraweeView sticker;
        public final TextView when;
        public final View delete;

        public MessageViewHolder(MessagesFragment fragment, View itemView) {
            super(itemView);
            this.fragment = fragment;
            photo = itemView.findViewById(R.id.photo);
            username = itemView.findViewById(R.id.username);
            body = itemView.findViewById(R.id.body);
            // The sticker is shown in the layout's image view.
            sticker = itemView.findViewById(R.id.image);
            when = itemView.findViewById(R.id.when);
            delete = itemView.findViewById(R.id.delete);
        }
    }
}

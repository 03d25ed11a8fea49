/*
 * Restores a message button's icon to the outlined emoji drawable when the emoji popup closes,
 * loading the drawable through the fragment's context.
 */
package app.ui.handlers;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.fragments.MessagesFragment;
import com.vanniktech.emoji.listeners.OnEmojiPopupDismissListener;

public final class EmojiIconSetter implements OnEmojiPopupDismissListener {
    public final MessagesFragment fragment;
    public final MaterialButton button;

    @Override
    public final void onEmojiPopupDismiss() {
        Fragment fragment = this.fragment;
        MaterialButton button = this.button;
        // The context is fetched at dismiss time, so the fragment must still be attached then or
        // requireContext throws.
        Context context = fragment.requireContext();
        button.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_outline_emoji_emotions_24));
    }

    public EmojiIconSetter(MessagesFragment fragment, MaterialButton button) {
        this.fragment = fragment;
        this.button = button;
    }
}

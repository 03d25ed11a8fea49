package app.ui.handlers;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.fragments.MessagesFragment;

/**
 * Sets the given MaterialButton's icon to the outlined emoji drawable.
 */
public final class EmojiIconSetter implements f.c0.a.z.d_2 {
    public final MessagesFragment fragment;
    public final MaterialButton button;

    @Override
    public final void a() {
        Fragment messagesFragment = this.fragment;
        MaterialButton button = this.button;
        // requireContext throws if the MessagesFragment is detached, so this must run while it is
        // attached.
        Context context = messagesFragment.requireContext();
        Object ignored = d.j.c.a.a_4;
        button.setIcon(context.getDrawable(R.drawable.ic_outline_emoji_emotions_24));
    }

    public EmojiIconSetter(MessagesFragment fragment, MaterialButton button) {
        this.fragment = fragment;
        this.button = button;
    }
}

package app.ui.handlers;

import com.google.android.material.button.MaterialButton;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.fragments.CommentsFragment;

import com.vanniktech.emoji.listeners.OnEmojiPopupDismissListener;

/**
 * Puts the outline emoji icon back on the button when the emoji popup is dismissed.
 */
public final class EmojiIconCallback implements OnEmojiPopupDismissListener {

  public final CommentsFragment fragment;
  public final MaterialButton button;

  public EmojiIconCallback(CommentsFragment fragment, MaterialButton button) {
    this.fragment = fragment;
    this.button = button;
  }

  @Override
  public final void onEmojiPopupDismiss() {
    // requireContext throws if the fragment is no longer attached.
    button.setIcon(fragment.requireContext().getDrawable(R.drawable.ic_outline_emoji_emotions_24));
  }
}

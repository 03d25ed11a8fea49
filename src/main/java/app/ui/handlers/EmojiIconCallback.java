package app.ui.handlers;

import com.google.android.material.button.MaterialButton;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.fragments.CommentsFragment;

import f.c0.a.z.d_2;

/**
 * Puts the outline emoji icon back on the button when a() is called.
 */
public final class EmojiIconCallback implements d_2 {

  public final CommentsFragment fragment;
  public final MaterialButton button;

  public EmojiIconCallback(CommentsFragment fragment, MaterialButton button) {
    this.fragment = fragment;
    this.button = button;
  }

  @Override
  public final void a() {
    Object unused = d.j.c.a.a_4;
    // requireContext throws if the fragment is no longer attached.
    button.setIcon(fragment.requireContext().getDrawable(R.drawable.ic_outline_emoji_emotions_24));
  }
}

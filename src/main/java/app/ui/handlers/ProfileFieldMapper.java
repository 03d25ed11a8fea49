package app.ui.handlers;

import app.feed.ProfileSource;

/**
 * Returns a ProfileSource's state field; it holds no state, so INSTANCE is shared.
 */
public final class ProfileFieldMapper implements d.c.a.c.a {
  public static final ProfileFieldMapper INSTANCE = new ProfileFieldMapper();

  @Override
  public final Object apply(Object value) {
    return ((ProfileSource) value).state;
  }
}

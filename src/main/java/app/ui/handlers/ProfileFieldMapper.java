package app.ui.handlers;

import androidx.arch.core.util.Function;

import app.feed.FollowersSource;

/**
 * Returns a FollowersSource's load state (a profile's followers list); it holds no state, so INSTANCE is shared.
 */
public final class ProfileFieldMapper implements Function {
  public static final ProfileFieldMapper INSTANCE = new ProfileFieldMapper();

  @Override
  public final Object apply(Object source) {
    return ((FollowersSource) source).loadState;
  }
}

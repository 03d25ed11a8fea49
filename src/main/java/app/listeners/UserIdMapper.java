/*
 * Diff key extractor with a shared INSTANCE that keys each User by its id.
 */
package app.listeners;

import com.zenmemex.shortvideos.data.models.User;

import app.filter.DiffCallback;

public final class UserIdMapper implements DiffCallback.KeyExtractor {
  public static final UserIdMapper INSTANCE = new UserIdMapper();

  @Override public final Object extractKey(Object user) {
    // The int id is autoboxed, so keys compare as Integer objects.
    return ((User) user).id;
  }
}

/*
 * Map function with a shared INSTANCE that takes a SuggestedUsersSource and returns its loadState
 * field.
 */
package app.listeners;

import androidx.arch.core.util.Function;

import app.feed.SuggestedUsersSource;

public final class StatusMapper implements Function {
  public static final StatusMapper INSTANCE = new StatusMapper();

  @Override public final Object apply(Object source) {
    return ((SuggestedUsersSource) source).loadState;
  }
}

package app.listeners;

import app.feed.SuggestedUsersSource;

public final class StatusMapper implements d.c.a.c.a {
  public static final StatusMapper INSTANCE = new StatusMapper();

  @Override public final Object apply(Object o) {
    // Maps a source to its load state for observers.
    return ((SuggestedUsersSource) o).loadState;
  }
}

package app.ui.handlers;

import app.feed.MessageSource;

/**
 * Returns a MessageSource's state field; it holds no state, so INSTANCE is shared.
 */
public final class MessageFieldMapper implements d.c.a.c.a {
  public static final MessageFieldMapper INSTANCE = new MessageFieldMapper();

  @Override
  public final Object apply(Object value) {
    return ((MessageSource) value).state;
  }
}

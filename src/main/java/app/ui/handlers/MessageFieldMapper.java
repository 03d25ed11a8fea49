package app.ui.handlers;

import androidx.arch.core.util.Function;

import app.feed.MessageDataSource;

/**
 * Returns a MessageDataSource's state field; it holds no state, so INSTANCE is shared.
 */
public final class MessageFieldMapper implements Function {
  public static final MessageFieldMapper INSTANCE = new MessageFieldMapper();

  @Override
  public final Object apply(Object source) {
    return ((MessageDataSource) source).state;
  }
}

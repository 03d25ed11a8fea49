package app.ui.handlers;

import com.jakewharton.rxbinding4.viewpager2.PageScrollEvent;

import io.reactivex.rxjava3.functions.Function;

/**
 * Returns each page scroll event's position; it holds no state, so one shared INSTANCE serves all callers.
 */
public final class ResponseBodyMapper implements Function {
  public static final ResponseBodyMapper INSTANCE = new ResponseBodyMapper();

  @Override
  public final Object apply(Object event) {
    return ((PageScrollEvent) event).getPosition();
  }
}

package app.ui.handlers;

/**
 * Returns each value's b field; it holds no state, so one shared INSTANCE serves all callers.
 */
public final class ResponseBodyMapper implements h.b.a.e.c_2 {
  public static final ResponseBodyMapper INSTANCE = new ResponseBodyMapper();

  @Override
  public final Object apply(Object value) {
    return ((f.s.a.b.a) value).b;
  }
}

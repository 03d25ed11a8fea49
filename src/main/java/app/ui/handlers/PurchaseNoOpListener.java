package app.ui.handlers;

public final class PurchaseNoOpListener implements f.b.a.a.g_2 {

  /**
   * Shared instance passed as the listener when acknowledging a purchase.
   */
  public static final PurchaseNoOpListener instance = new PurchaseNoOpListener();
}

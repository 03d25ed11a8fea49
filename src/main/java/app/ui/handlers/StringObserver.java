package app.ui.handlers;

import app.feed.UserSearchSource;

public final class StringObserver implements d.r.u {
  public final UserSearchViewModel viewModel;

  public StringObserver(UserSearchViewModel viewModel) {
    this.viewModel = viewModel;
  }

  /**
   * The query is stored first; if there is no current source yet, the b() call is skipped.
   */
  @Override
  public final void onChanged(Object value) {
    UserSearchViewModel viewModel = this.viewModel;
    UserSearchSource.UserSearchFactory factory = viewModel.repository.factory;
    factory.query = (String) value;
    d.y.e_2 source = (UserSearchSource) factory.sourceLiveData.d();
    if (source != null) {
      source.b();
    }
  }
}

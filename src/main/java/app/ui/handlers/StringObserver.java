package app.ui.handlers;

import androidx.lifecycle.Observer;
import androidx.paging.DataSource;

import app.feed.UserSearchSource;

public final class StringObserver implements Observer {
  public final UserSearchViewModel viewModel;

  public StringObserver(UserSearchViewModel viewModel) {
    this.viewModel = viewModel;
  }

  /**
   * The query is stored first; if there is no current source yet, the invalidate() call is skipped.
   */
  @Override
  public final void onChanged(Object value) {
    UserSearchViewModel viewModel = this.viewModel;
    UserSearchSource.UserSearchFactory factory = viewModel.repository.factory;
    factory.query = (String) value;
    DataSource source = (UserSearchSource) factory.sourceLiveData.getValue();
    if (source != null) {
      source.invalidate();
    }
  }
}

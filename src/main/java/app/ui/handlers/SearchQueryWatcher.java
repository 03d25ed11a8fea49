/*
 * RxBinding consumer that publishes the search field's text as the query of the activity-scoped
 * view model after each change. It publishes null when the event carries no Editable.
 */
package app.ui.handlers;

import android.text.Editable;

import com.jakewharton.rxbinding4.widget.TextViewAfterTextChangeEvent;
import com.zenmemex.shortvideos.fragments.SearchFragment;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Objects;

public final class SearchQueryWatcher implements Consumer {
    public final SearchFragment fragment;

    public SearchQueryWatcher(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object event) {
        SearchFragment searchFragment = this.fragment;
        TextViewAfterTextChangeEvent textChangeEvent = (TextViewAfterTextChangeEvent) event;
        Objects.requireNonNull(searchFragment);
        Editable editable = textChangeEvent.getEditable();
        // postValue works from any thread and delivers later on the main thread. If several posts
        // come before delivery, observers see only the last one.
        searchFragment.activityViewModel.query.postValue(editable != null ? editable.toString() : null);
    }
}

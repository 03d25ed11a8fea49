/*
 * Backs an autocomplete popup with server searches. Each typed query cancels the request before it
 * and starts a new one, and only the answer of the newest request fills the list. The items and
 * their labels are kept in two parallel lists, the items list and the adapter, so a tapped row's
 * position maps straight back to its item.
 */
package app.media;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.arch.core.util.Function;

import com.otaliastudios.autocomplete.AutocompletePresenter;
import com.zenmemex.shortvideos.data.models.Wrappers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The suggestions for the query being typed: the first page the server finds for it, one row
 * each, shown by label.
 */
public final class SuggestionPresenter<T> extends AutocompletePresenter<T> implements Callback<Wrappers.Paginated<T>>, AdapterView.OnItemClickListener {
    /**
     * Builds the server call for a query; each query gets a new call.
     */
    public final Function<String, Call<Wrappers.Paginated<T>>> search;
    public final Function<T, String> label;
    /**
     * Kept index-aligned with the adapter's labels; onItemClick depends on the two matching.
     */
    public final List<T> items = new ArrayList<>();
    public final ArrayAdapter<String> adapter;
    /**
     * The newest call started; onResponse compares against it by identity.
     */
    public Call<Wrappers.Paginated<T>> pending;

    public SuggestionPresenter(Context context, Function<String, Call<Wrappers.Paginated<T>>> search, Function<T, String> label) {
        super(context);
        this.search = search;
        this.label = label;
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
    }

    @Override
    protected View getView() {
        ListView list = new ListView(getContext());
        // An opaque white background, so the popup hides the content under it.
        list.setBackgroundColor(0xFFFFFFFF);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        return list;
    }

    /** Only the answer to the latest query is shown. */
    @Override
    protected void onQuery(CharSequence query) {
        if (pending != null) {
            // Cancelling stops the older call, whose failure then ends quietly in onFailure.
            pending.cancel();
        }
        pending = search.apply(query.toString());
        pending.enqueue(this);
    }

    @Override
    public void onResponse(Call<Wrappers.Paginated<T>> call, Response<Wrappers.Paginated<T>> response) {
        // An answer from an older call is dropped, e.g. one for "ca" that arrives after "cat" has
        // been typed. An unsuccessful answer keeps the rows shown before.
        if (call == pending && response.isSuccessful()) {
            items.clear();
            adapter.clear();
            // Only the page in data is shown; each item adds one label row.
            for (T item : response.body().data) {
                items.add(item);
                adapter.add(label.apply(item));
            }
        }
    }

    @Override
    public void onFailure(Call<Wrappers.Paginated<T>> call, Throwable t) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item at the tapped row's position is handed to the autocomplete as the chosen one.
        dispatchClick(items.get(position));
    }
}

/*
 * Click handler for one filter row: on a tap it forwards its FilterType to the adapter's listener,
 * if one is set at that moment.
 */
package app.filter;

import android.view.View;

public final class FilterClickListener implements View.OnClickListener {
    public final FilterAdapter adapter;
    public final FilterType filter;

    @Override
    public final void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onFilterSelected(filter);
        }
    }

    public FilterClickListener(FilterAdapter adapter, FilterType filter) {
        this.adapter = adapter;
        this.filter = filter;
    }
}

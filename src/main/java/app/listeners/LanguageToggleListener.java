/*
 * Toggles one language in the language screen's selection set on each click and shows the new
 * state in that row's check mark. Each listener is bound to one adapter row's language and view
 * holder.
 */
package app.listeners;

import android.view.View;

import com.zenmemex.shortvideos.activities.LanguageActivity;

public final class LanguageToggleListener implements View.OnClickListener {
    public final LanguageActivity.LanguageAdapter adapter;
    public final LanguageActivity.Language language;
    public final LanguageActivity.LanguageViewHolder holder;

    public LanguageToggleListener(LanguageActivity.LanguageAdapter languageAdapter, LanguageActivity.Language item, LanguageActivity.LanguageViewHolder viewHolder) {
        adapter = languageAdapter;
        language = item;
        holder = viewHolder;
    }

    @Override
    public final void onClick(final View v) {
        final LanguageActivity.LanguageAdapter adapter = this.adapter;
        final LanguageActivity.Language language = this.language;
        final LanguageActivity.LanguageViewHolder holder = this.holder;
        // Membership in the shared selection set decides the direction. A selected code is removed
        // and its check hidden; an unselected code is added and its check shown, so two clicks
        // restore the starting state.
        final boolean selected = adapter.activity.selection.languages.contains(language.code);
        if (selected) {
            adapter.activity.selection.languages.remove(language.code);
            holder.checkView.setVisibility(View.GONE);
        } else {
            adapter.activity.selection.languages.add(language.code);
            holder.checkView.setVisibility(View.VISIBLE);
        }
    }
}

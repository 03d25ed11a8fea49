/*
 * Keeps the song picker's list of selected section ids in step with each section's checkbox,
 * adding or removing this section's id and then publishing the list again.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.zenmemex.shortvideos.activities.SongPickerActivity;
import com.zenmemex.shortvideos.data.models.SongSection;

import java.util.List;

public final class SongSectionCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SongPickerActivity.SectionsAdapter adapter;
    public final SongSection section;

    public SongSectionCheckedListener(SongPickerActivity.SectionsAdapter adapter, SongSection section) {
        this.adapter = adapter;
        this.section = section;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        SongPickerActivity.SectionsAdapter adapter = this.adapter;
        SongSection section = this.section;
        List<Integer> selected = adapter.activity.viewModel.selectedSections.getValue();
        if (checked && !selected.contains(section.id)) {
            selected.add(section.id);
        } else if (!checked && selected.contains(section.id)) {
            // The cast makes remove match by value; remove(int) would drop the element at that
            // index instead.
            selected.remove((Integer) section.id);
        }
        // The list was changed in place, so setValue with the same object is what notifies
        // observers.
        adapter.activity.viewModel.selectedSections.setValue(selected);
    }
}

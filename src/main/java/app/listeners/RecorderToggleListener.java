/*
 * On click, starts or stops recording depending on whether the recorder's controller is already
 * running. Before starting, it hides the list and the segmented control and clears any selection
 * on the image view. Stopping touches none of these views.
 */
package app.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.munon.turboimageview.TurboImageView;
import com.zenmemex.shortvideos.activities.RecorderActivity;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class RecorderToggleListener implements View.OnClickListener {
    public final RecorderActivity recorder;
    public final RecyclerView recyclerView;
    public final SegmentedGroup segmentedGroup;
    public final TurboImageView imageView;

    public RecorderToggleListener(final RecorderActivity recorder, final RecyclerView recyclerView, final SegmentedGroup segmentedGroup, final TurboImageView imageView) {
        this.recorder = recorder;
        this.recyclerView = recyclerView;
        this.segmentedGroup = segmentedGroup;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(final View v) {
        final RecorderActivity recorder = this.recorder;
        final ViewGroup recyclerView = this.recyclerView;
        final RadioGroup segmentedGroup = this.segmentedGroup;
        final TurboImageView imageView = this.imageView;
        if (recorder.controller.isRunning()) {
            recorder.stopRecording();
        } else {
            // These views are hidden only on the start path; nothing in this listener shows them
            // again when recording stops.
            recyclerView.setVisibility(View.GONE);
            segmentedGroup.setVisibility(View.GONE);
            imageView.deselectAll();
            recorder.startRecording();
        }
    }
}

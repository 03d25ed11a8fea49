package app.listeners;

import com.daasuu.gpuv.egl.filter.GlFilter;
import com.daasuu.gpuv.player.GPUPlayerView;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.FilterActivity;

import app.filter.FilterAdapter;
import app.filter.FilterType;

import f.g.a.a.i.a;

import java.util.Objects;

/**
 * Applies the chosen filter to the player view and records the choice in the view model.
 */
public final class FilterSelectListener implements FilterAdapter.OnFilterSelectedListener {
    public final FilterActivity activity;

    public FilterSelectListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFilterSelected(FilterType filterType) {
        FilterActivity activity = this.activity;
        Objects.requireNonNull(activity);
        // The result is discarded. A null filterType throws here, before the selection or the
        // player changes.
        filterType.name();
        GPUPlayerView playerView = (GPUPlayerView) activity.findViewById(R.id.player);
        // The selection is stored before the filter is built, so the view model keeps it even
        // though the filter is rebuilt on every call.
        activity.viewModel.selected = filterType;
        GlFilter filter;
        // The filter is chosen by the position of the type in FilterType.
        switch (filterType.ordinal()) {
            // Reordering or inserting FilterType constants changes which filter each type gets.
            case 1: {
                a tuned = new a();
                tuned.i = 0.2F;
                filter = tuned;
                break;
            }
            case 2:
                filter = new f.g.a.a.i.b();
                break;
            case 3: {
                f.g.a.a.i.d_2 tuned = new f.g.a.a.i.d_2();
                tuned.i = 2.0F;
                filter = tuned;
                break;
            }
            case 4:
                filter = new f.g.a.a.i.e_2();
                break;
            case 5: {
                f.g.a.a.i.f_2 tuned = new f.g.a.a.i.f_2();
                tuned.j = -0.5F;
                filter = tuned;
                break;
            }
            case 6:
                filter = new f.g.a.a.i.g_2();
                break;
            case 7:
                filter = new f.g.a.a.i.i_2();
                break;
            case 8: {
                f.g.a.a.i.j_2 tuned = new f.g.a.a.i.j_2();
                tuned.i = 5.0F;
                filter = tuned;
                break;
            }
            case 9:
                filter = new f.g.a.a.i.k_2();
                break;
            case 10:
                filter = new f.g.a.a.i.l_2();
                break;
            case 11: {
                f.g.a.a.i.m_2 tuned = new f.g.a.a.i.m_2();
                tuned.k = 1.0F;
                filter = tuned;
                break;
            }
            case 12:
                filter = new f.g.a.a.i.n_2();
                break;
            case 13:
                filter = new f.g.a.a.i.o_2();
                break;
            // Ordinal 0 and any ordinal above 13 get a plain GlFilter.
            default:
                filter = new GlFilter();
        }
        playerView.setGlFilter(filter);
    }
}

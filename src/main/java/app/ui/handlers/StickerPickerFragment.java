/*
 * Shows one sticker section as a paged list. onCreate gets the fragment's own StickersViewModel
 * and sets its data source factory's section from the arguments. onViewCreated then feeds the
 * paged items to a StickerAdapter and the load state to EmptyStateObserver. Pages come from
 * StickerDataSource through LivePagedListBuilder, and StickerStateMapper in a switchMap makes the
 * load state follow the factory's current source. Each bound row gets a StickerSelectClickListener
 * for its sticker.
 */
package app.ui.handlers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.data.models.Sticker;

import app.feed.StickerDataSource;
import app.filter.DiffCallback;
import app.filter.LoadState;

/**
 * One tab of StickerPickerActivity: the stickers of the section in the argument "section".
 */
public class StickerPickerFragment extends Fragment {
    public StickersViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(StickersViewModel.class);
        // The section must be set before anything observes items, because the paged LiveData
        // creates its first data source when it becomes active. requireArguments throws if the
        // fragment was built without arguments. On recreation the same view model comes back and
        // the value is written again.
        viewModel.factory.section = requireArguments().getInt("section");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sticker_picker, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StickerAdapter adapter = new StickerAdapter();
        RecyclerView stickers = view.findViewById(R.id.stickers);
        stickers.setAdapter(adapter);
        // Both observers use the view lifecycle, so they detach with the view and are added afresh
        // for a new view without piling up.
        viewModel.items.observe(getViewLifecycleOwner(), new StickerObserver(adapter));
        viewModel.state.observe(getViewLifecycleOwner(), new EmptyStateObserver(this, view.findViewById(R.id.empty), view.findViewById(R.id.loading)));
    }

    public static class StickersViewModel extends ViewModel {
        public final StickerDataSource.Factory factory = new StickerDataSource.Factory();
        /**
         * 15 is the page size; with no other config, the first load asks for three pages, which is
         * 45 stickers.
         */
        public final LiveData<PagedList<Sticker>> items = new LivePagedListBuilder<>(factory, 15).build();
        /**
         * switchMap re-subscribes whenever factory.source emits a new source, so the state shown
         * belongs to the source that is loading.
         */
        public final LiveData<LoadState> state = Transformations.switchMap(factory.source, StickerStateMapper.INSTANCE);
    }

    public class StickerAdapter extends PagedListAdapter<Sticker, StickerHolder> {
        public final StickerPickerFragment fragment = StickerPickerFragment.this;

        public StickerAdapter() {
            // When pages are diffed, rows are matched by the key StickerIdExtractor returns.
            super(new DiffCallback<>(StickerIdExtractor.INSTANCE));
        }

        @Override
        public StickerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new StickerHolder(LayoutInflater.from(requireContext()).inflate(R.layout.item_sticker, parent, false));
        }

        @Override
        public void onBindViewHolder(StickerHolder holder, int position) {
            Sticker sticker = getItem(position);
            holder.image.setImageURI(sticker.image);
            // A new listener is set on each bind, so a recycled row selects the sticker it
            // currently shows.
            holder.image.setOnClickListener(new StickerSelectClickListener(this, sticker));
        }
    }

    public static class StickerHolder extends RecyclerView.ViewHolder {
        public final SimpleDraweeView image;

        public StickerHolder(View itemView) {
            super(itemView);
            // The row layout's root is the SimpleDraweeView itself, so item_sticker must keep it
            // as the root or this cast fails.
            image = (SimpleDraweeView) itemView;
        }
    }
}

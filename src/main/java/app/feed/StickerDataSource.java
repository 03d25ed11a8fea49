package app.feed;

import com.zenmemex.shortvideos.data.models.Sticker;
import com.zenmemex.shortvideos.data.models.Wrappers;

import java.util.Collections;

import app.api.UserService;

import retrofit2.Call;

/**
 * The stickers of one section, for a page of StickerPickerActivity.
 */
public class StickerDataSource extends PageSource<Sticker> {
    public final int section;

    public StickerDataSource(int section) {
        this.section = section;
    }

    @Override
    protected Call<Wrappers.Paginated<Sticker>> page(UserService api, int page) {
        // Filters to a one-element list holding this source's section. The first argument is
        // passed as null.
        return api.searchStickers(null, Collections.singletonList(section), page);
    }

    public static class Factory extends PageSource.Factory<Sticker> {
        /** The section id, set before the list is first observed. */
        public int section;

        @Override
        protected PageSource<Sticker> make() {
            // The section is read at each create(). A change reaches only the next source, after
            // the current one is invalidated.
            return new StickerDataSource(section);
        }
    }
}

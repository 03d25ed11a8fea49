package app.ui.handlers;

public final class StickerObserver implements d.r.u {
    public final StickerPickerFragment.StickerAdapter adapter;

    public StickerObserver(StickerPickerFragment.StickerAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Forwards each emitted value unchanged to a_4. Other value types throw ClassCastException.
     */
    @Override public final void onChanged(Object object) {
        d.y.k_2 adapter = this.adapter;
        d.y.j_2 l = (d.y.j_2) object;
        adapter.a_4.d(l);
    }
}

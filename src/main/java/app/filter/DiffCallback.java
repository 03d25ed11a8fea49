/*
 * Lets DiffUtil compare list items by a key that a caller-supplied extractor takes from each item.
 */
package app.filter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

public class DiffCallback<T> extends DiffUtil.ItemCallback<T> {
    public final KeyExtractor<T> keyExtractor;

    public interface KeyExtractor<T> {
        Object extractKey(T item);
    }

    public DiffCallback(KeyExtractor<T> keyExtractor) {
        this.keyExtractor = keyExtractor;
    }

    @Override
    public boolean areItemsTheSame(@NonNull T oldItem, @NonNull T newItem) {
        // Objects.equals treats two null keys as the same item.
        return Objects.equals(this.keyExtractor.extractKey(oldItem), this.keyExtractor.extractKey(newItem));
    }

    @Override
    public boolean areContentsTheSame(@NonNull T oldItem, @NonNull T newItem) {
        Object oldKey = this.keyExtractor.extractKey(oldItem);
        Object newKey = this.keyExtractor.extractKey(newItem);
        // Contents count as equal only when the keys match. Integer keys compare by value; any
        // non-Integer old key sends both keys through a String cast, so such keys must be Strings
        // or null. For example, keys 5 and "5" differ.
        return oldKey instanceof Integer ? (newKey instanceof Integer) && (((Integer) oldKey).intValue() == ((Integer) newKey).intValue()) : TextUtils.equals((String) oldKey, (String) newKey);
    }
}

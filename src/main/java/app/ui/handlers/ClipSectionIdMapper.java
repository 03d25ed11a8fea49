/*
 * A DiffCallback key extractor that identifies a ClipSection by its id; the one stateless INSTANCE
 * is shared.
 */
package app.ui.handlers;

import com.zenmemex.shortvideos.data.models.ClipSection;

import app.filter.DiffCallback;

public final class ClipSectionIdMapper implements DiffCallback.KeyExtractor {
  public static final ClipSectionIdMapper INSTANCE = new ClipSectionIdMapper();

  @Override
  public final Object extractKey(Object item) {
    // Items that are not ClipSection fail with ClassCastException.
    ClipSection section = (ClipSection) item;
    return section.id;
  }
}

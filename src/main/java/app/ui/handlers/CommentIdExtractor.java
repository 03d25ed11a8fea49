/*
 * Stateless key extractor, shared through INSTANCE, that gives DiffCallback a comment's id, so
 * comments with equal ids match as one item.
 */
package app.ui.handlers;

import app.filter.DiffCallback;

import com.zenmemex.shortvideos.data.models.Comment;

public final class CommentIdExtractor implements DiffCallback.KeyExtractor {
    public static final CommentIdExtractor INSTANCE = new CommentIdExtractor();

    @Override // app.filter.DiffCallback.KeyExtractor
    public final Object extractKey(Object item) {
        return ((Comment) item).id;
    }
}

/*
 * Gives DiffCallback an article's id as its key, so list items are matched by id; the one shared
 * instance keeps no state.
 */
package app.ui.handlers;

import com.zenmemex.shortvideos.data.models.Article;
import app.filter.DiffCallback;

public final class ArticleIdExtractor implements DiffCallback.KeyExtractor {

  public static final ArticleIdExtractor instance = new ArticleIdExtractor();

  @Override
  public final Object extractKey(Object item) {
    return ((Article) item).id;
  }
}

/*
 * Click handler bound to one article in the news list; a tap opens that article, captured when the
 * listener was made, through the adapter's owning fragment.
 */
package app.ui.handlers;

import android.view.View;

import com.zenmemex.shortvideos.data.models.Article;
import com.zenmemex.shortvideos.fragments.NewsFragment;

public final class NewsArticleClickListener implements View.OnClickListener {

  public final NewsFragment.ArticleAdapter adapter;
  public final Article article;

  public NewsArticleClickListener(NewsFragment.ArticleAdapter adapter, Article article) {
    this.adapter = adapter;
    this.article = article;
  }

  @Override
  public final void onClick(View view) {
    NewsFragment.openArticle(adapter.fragment, article);
  }
}

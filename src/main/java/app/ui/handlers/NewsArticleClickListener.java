package app.ui.handlers;

import android.view.View;

import com.zenmemex.shortvideos.data.models.Article;
import com.zenmemex.shortvideos.fragments.NewsFragment;

public final class NewsArticleClickListener implements View.OnClickListener {

  public final NewsFragment.ArticleAdapter itemHolder;
  public final Article article;

  public NewsArticleClickListener(NewsFragment.ArticleAdapter itemHolder, Article article) {
    this.itemHolder = itemHolder;
    this.article = article;
  }

  @Override
  public final void onClick(View view) {
    // Uses the adapter's fragment, so that fragment must be set before rows are clicked.
    NewsFragment.openArticle(itemHolder.fragment, article);
  }
}

/*
 * Shows one feed article full-screen: getCallingIntent stores the article in an Intent as a
 * serializable extra, and onCreate reads it back and fills the views through bindArticle. The
 * toolbar becomes the action bar with an empty title and a back indicator, and tapping that
 * indicator finishes the activity.
 */
package com.dalnoren.presentation.article_detail.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalnoren.domain.entity.FeedArticle;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.shared.BaseActivity;

public class ArticleDetailActivity extends BaseActivity {

  /**
   * Extra key written by getCallingIntent and read by onCreate; both must use this same value or
   * the article comes back null.
   */
  private static final String KEY_ARTICLE = "ARTICLE";

  @BindView(R.id.ivImage) ImageView ivImage;

  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.tvTitle) TextView tvTitle;
  @BindView(R.id.tvSubtitle) TextView tvSubtitle;
  @BindView(R.id.wvBody) WebView wvBody;
  @BindView(R.id.tvAuthor) TextView tvAuthor;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_article_detail);
    // Binding has to follow setContentView so the @BindView fields find their views in the
    // inflated layout, and bindArticle needs them set.
    ButterKnife.bind(this);

    FeedArticle article = (FeedArticle) getIntent().getSerializableExtra(KEY_ARTICLE);
    bindArticle(article);

    initializeActionBar();
  }

  private void initializeActionBar() {
    setSupportActionBar(toolbar);
    final ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
      actionBar.setTitle("");
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean consumed;

    // Only the home/up button is handled here; any other item returns whatever the superclass
    // decides.
    if (item.getItemId() == android.R.id.home) {
      finish();
      consumed = true;
    } else {
      consumed = super.onOptionsItemSelected(item);
    }

    return consumed;
  }

  private void bindArticle(FeedArticle article) {
    tvTitle.setText(article.getTitle());
    tvSubtitle.setText(article.getSubtitle());
    // The body is an HTML string rendered by the WebView, with empty base and history URLs.
    wvBody.loadDataWithBaseURL("", article.getBody(), "text/html", "UTF-8", "");
    // The format resource receives date, time and author in that order; the result is parsed as
    // HTML, so markup in the resource is rendered.
    String authorInfo =
        getString(R.string.article_detail_author, article.getCreatedDate(), article.getCreatedTime(),
            article.getAuthor());
    tvAuthor.setText(Html.fromHtml(authorInfo));
    // Glide loads the avatar into the header image and keeps the transformed result, not the
    // source, in its disk cache.
    Glide.with(this).load(article.getAvatar()).diskCacheStrategy(DiskCacheStrategy.RESULT).into(ivImage);
  }

  public static Intent getCallingIntent(Context context, FeedArticle article) {
    Intent intent = new Intent(context, ArticleDetailActivity.class);
    intent.putExtra(KEY_ARTICLE, article);
    return intent;
  }
}

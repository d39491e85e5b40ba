/*
 * Shows one emoji set with its name, category, emojis, like count and like/unlike buttons, and
 * hands the possibly changed set back to the caller. The set travels as a serializable extra under
 * one key: it comes in with the launching intent, is restored from saved state on recreation, and
 * is written into the result intent on finish. Views are bound and the presenter is attached only
 * in onUserSessionStarted, after injection in initializeInjector. The presenter drives the screen
 * through the EmojiSetDetailView callbacks, which also change the held EmojiSet, so the returned
 * result carries the new like count and status.
 */
package com.dalnoren.presentation.emoji_set_detail.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoren.domain.entity.EmojiSet;
import com.dalnoren.domain.entity.User;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.emoji_set_detail.injection.DaggerEmojiSetDetailComponent;
import com.dalnoren.presentation.emoji_set_detail.injection.EmojiSetDetailComponent;
import com.dalnoren.presentation.emoji_set_detail.presenter.EmojiSetDetailPresenter;
import com.dalnoren.presentation.publicemojisets.ui.emojiset.entity.EmojiSetWithCategory;
import com.dalnoren.presentation.publicemojisets.ui.emojisetdetail.EmojiSetDetail;
import com.dalnoren.presentation.shared.AuthenticatedActivity;
import com.dalnoren.presentation.shared.internal.di.HasComponent;
import com.dalnoren.presentation.thread.ui.components.ReadStatusView;

import javax.inject.Inject;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static com.dalnoren.presentation.thread.ui.components.ReadStatusView.Status.READ;

public class EmojiSetDetailActivity extends AuthenticatedActivity implements EmojiSetDetailView,
    HasComponent<EmojiSetDetailComponent> {

  /**
   * The same key is used for the launching intent, the saved state, the result intent and
   * getEmojiSet, so all four must agree.
   */
  private final static String KEY_EMOJI_SET = "EMOJI_SET";

  /**
   * Built in initializeInjector and exposed through getComponent; it is null before injection
   * runs.
   */
  EmojiSetDetailComponent mComponent;
  @Inject EmojiSetDetailPresenter mPresenter;

  @BindView(R.id.avatar) ReadStatusView avatar;
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.toolbar_title) TextView title;

  @BindView(R.id.emojis) EmojiSetDetail emojis;
  @BindView(R.id.tvSetName) TextView tvSetName;
  @BindView(R.id.tvCategory) TextView tvCategory;
  @BindView(R.id.tvLikes) TextView tvLikes;
  @BindView(R.id.btLike) Button btLike;
  @BindView(R.id.btUnlike) Button btUnlike;

  /**
   * The single copy of the set on this screen; the like callbacks change it in place, and it is
   * what gets saved and returned.
   */
  private EmojiSetWithCategory mEmojiSet;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_emoji_collection_detail);
    // With no saved state this is a fresh launch, so the set comes from the intent. On recreation
    // the saved copy is used, which keeps like changes made before the restart.
    if (savedInstanceState == null) {
      mEmojiSet = (EmojiSetWithCategory) getIntent().getSerializableExtra(KEY_EMOJI_SET);
    } else {
      mEmojiSet = (EmojiSetWithCategory) savedInstanceState.getSerializable(KEY_EMOJI_SET);
    }
  }

  /**
   * ButterKnife.bind must come first, because every later line here uses bound views. Exactly one
   * like button is shown: with isLiked true, btLike is GONE and btUnlike is VISIBLE, and with
   * false the reverse.
   */
  private void initializeLayout() {
    ButterKnife.bind(this);
    EmojiSet emojiSet = mEmojiSet.getEmojiSet();
    tvSetName.setText(emojiSet.getName());
    tvCategory.setText(mEmojiSet.getCategoryName());
    setLikesCount(emojiSet.getLikesCount());
    btLike.setVisibility(emojiSet.isLiked() ? GONE : VISIBLE);
    btUnlike.setVisibility(!emojiSet.isLiked() ? GONE : VISIBLE);
    emojis.setItems(emojiSet.getEmojis());
    emojis.setExpandable(true);
    initializeActionBar();
    avatar.setOnUserClickedListener(user -> mPresenter.onAvatarClicked(user));
  }

  private void initializeActionBar() {
    title.setText(mEmojiSet.getEmojiSet().getName());
    avatar.addUser(mEmojiSet.getEmojiSet().getAuthor());
    avatar.setStatus(READ);
    avatar.setOnUserClickedListener(user -> mPresenter.onAvatarClicked(user));
    setSupportActionBar(toolbar);
    ActionBar actionBar = getSupportActionBar();
    // getSupportActionBar can return null, so the up indicator is set only when a bar exists.
    if (actionBar != null) {
      actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    boolean handled;
    // Up in the toolbar finishes like Back does, so the result intent is set on both paths.
    if (item.getItemId() == android.R.id.home) {
      finishWithResults();
      handled = true;
    } else {
      handled = super.onOptionsItemSelected(item);
    }
    return handled;
  }

  /**
   * Always reports RESULT_OK with the current set, whether or not anything changed.
   */
  private void finishWithResults() {
    setResult(Activity.RESULT_OK, createResponseIntent());
    finish();
  }

  @Override public void onBackPressed() {
    finishWithResults();
  }

  /**
   * The component is built on the authenticated component supplied by the parent activity, and
   * inject fills mPresenter and the inherited fields.
   */
  @Override protected void initializeInjector() {
    mComponent = DaggerEmojiSetDetailComponent.builder()
        .authenticatedComponent(getAuthenticatedComponent())
        .build();
    mComponent.inject(this);
  }

  /**
   * The layout is bound before attach, so view callbacks from the presenter find non-null widgets.
   */
  @Override protected void onUserSessionStarted() {
    initializeLayout();
    mPresenter.attach(this);
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putSerializable(KEY_EMOJI_SET, mEmojiSet);
  }

  @Override protected void onDestroy() {
    // mPresenter stays null if injection never ran, so detach is guarded.
    if (mPresenter != null) {
      mPresenter.detach();
    }
    super.onDestroy();
  }

  @Override public EmojiSetDetailComponent getComponent() {
    return mComponent;
  }

  @OnClick(R.id.btLike)
  void onLikeClick() {
    // Disables the tapped button to block repeat taps. The presenter then calls setLiked, which
    // hides btLike; btLike is enabled again only when setNotLiked runs.
    btLike.setEnabled(false);
    mPresenter.like(mEmojiSet.getEmojiSet());
  }

  @OnClick(R.id.btUnlike)
  void onUnlikeClick() {
    btUnlike.setEnabled(false);
    mPresenter.unlike(mEmojiSet.getEmojiSet());
  }

  public static Intent getCallingIntent(Context context, EmojiSetWithCategory emojiSet) {
    Intent intent = new Intent(context, EmojiSetDetailActivity.class);
    intent.putExtra(KEY_EMOJI_SET, emojiSet);
    return intent;
  }

  @Override public void decreaseLikesCount() {
    // The entity is changed and returns the new count, which is then shown. For example, a count
    // of 5 becomes 4 on the screen and in the set that is returned.
    int likes = mEmojiSet.getEmojiSet().decreaseLikesAndGet();
    setLikesCount(likes);
  }

  @Override public void increaseLikesCount() {
    int likes = mEmojiSet.getEmojiSet().increaseLikesAndGet();
    setLikesCount(likes);
  }

  /**
   * Shows an enabled like button, hides unlike, and records the status in the entity so it
   * survives save and return.
   */
  @Override public void setNotLiked() {
    btLike.setVisibility(VISIBLE);
    btLike.setEnabled(true);
    btUnlike.setVisibility(GONE);
    mEmojiSet.getEmojiSet().setLiked(false);
  }

  @Override public void setLiked() {
    btUnlike.setVisibility(VISIBLE);
    btUnlike.setEnabled(true);
    btLike.setVisibility(GONE);
    mEmojiSet.getEmojiSet().setLiked(true);
  }

  @Override public void navigateToProfile(User user) {
    navigator.navigateToUserDetail(this, user);
  }

  private void setLikesCount(int likesCount) {
    tvLikes.setText(String.valueOf(likesCount));
  }

  private Intent createResponseIntent() {
    Intent intent = new Intent();
    intent.putExtra(KEY_EMOJI_SET, mEmojiSet);
    return intent;
  }

  /**
   * For the caller's result handling. A null intent gives null; otherwise the extra is read under
   * the shared key and cast.
   */
  public static EmojiSetWithCategory getEmojiSet(Intent data) {
    return data == null
        ? null
        : (EmojiSetWithCategory) data.getSerializableExtra(EmojiSetDetailActivity.KEY_EMOJI_SET);
  }

}

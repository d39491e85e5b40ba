/*
 * Drives the public emoji sets screen: it loads the category list, then the first page of sets,
 * and afterwards reacts to search text, category choice and scrolling by requesting filtered or
 * further pages. Every request runs through SecurityManager.executeWithAuth keyed by this class,
 * and results are mapped against the stored categories before reaching the view through applyView.
 * The fields currentPage, totalPages, searchTerm and category form the paging and filter state
 * that each request reads. attach starts loading and detach cancels subscriptions and any pending
 * search.
 */
package com.dalnoren.presentation.publicemojisets.presenter;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.dalnoren.domain.entity.EmojiSetCategory;
import com.dalnoren.domain.entity.EmojiSets;
import com.dalnoren.domain.interactor.GetEmojiSetCategories;
import com.dalnoren.domain.interactor.GetEmojiSets;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.publicemojisets.ui.PublicEmojisView;
import com.dalnoren.presentation.publicemojisets.ui.emojiset.entity.EmojiSetWithCategory;
import com.dalnoren.presentation.shared.BasePresenter;
import com.dalnoren.presentation.shared.BaseView;
import com.dalnoren.presentation.shared.mappers.CategoriesMapper;
import com.dalnoren.presentation.shared.security.SecurityManager;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class PublicEmojisPresenter extends BasePresenter<PublicEmojisView> {

  private final SecurityManager securityManager;
  private final GetEmojiSets getEmojiSets;
  private final GetEmojiSetCategories getEmojiSetCategories;
  private final Context context;
  /**
   * Runs the delayed search for onSearchText; detach clears its pending messages and then sets it
   * to null.
   */
  private Handler searchHandler = new Handler();
  private EmojiSetCategory category = null;
  /**
   * Starts at 1 and is replaced by the page the server reports after each successful response;
   * totalPages stays 0 until the first response arrives.
   */
  private int currentPage;
  private int totalPages;
  private String searchTerm = null;
  /**
   * Holds the same list object the categories response delivered, including the inserted first
   * entry, and is used to map every page of sets.
   */
  private List<EmojiSetCategory> categories = new ArrayList<>();

  @Inject
  public PublicEmojisPresenter(
      SecurityManager securityManager,
      GetEmojiSets getEmojiSets,
      GetEmojiSetCategories getEmojiSetCategories,
      Context context) {
    this.securityManager = securityManager;
    this.getEmojiSets = getEmojiSets;
    this.getEmojiSetCategories = getEmojiSetCategories;
    this.context = context;
    currentPage = 1;
  }

  @Override
  public void attach(@NonNull PublicEmojisView view) {
    super.attach(view);
    initializeCategories();
  }

  @Override
  public void detach() {
    super.detach();
    securityManager.unsubscribe(getClass());
    getEmojiSets.dispose();
    getEmojiSetCategories.dispose();
    searchHandler.removeCallbacksAndMessages(null);
    this.searchHandler = null;
    this.category = null;
  }

  private void initializeCategories() {
    applyView(BaseView::showProgress);

    securityManager.executeWithAuth(
        getClass(),
        getEmojiSetCategories,
        new SecurityManager.OnExecuteWithAuth<List<EmojiSetCategory>>() {
          @Override
          public void onNext(List<EmojiSetCategory> entity) {
            // The reference is stored before the insert below, so categories also ends up with the
            // extra first item.
            PublicEmojisPresenter.this.categories = entity;
            // Index 0 puts the localized all-categories entry ahead of the server's categories in
            // the view.
            entity.add(
                0,
                new EmojiSetCategory(PublicEmojisPresenter.this.context.getResources().getString(R.string.all)));
            applyView(view -> view.setCategories(entity));
            // Sets are requested only after categories arrive, so the mapping has categories to
            // match against; if categories fail, no sets are requested at all.
            initializeEmojiSets();
          }

          @Override
          public void onError(Throwable e) {
            applyView(
                view -> {
                  view.showError(e);
                  view.hideProgress();
                });
          }

          @Override
          public void onComplete() {
            // nothing to do here
          }
        },
        new GetEmojiSetCategories.Params());
  }

  private void initializeEmojiSets() {
    securityManager.executeWithAuth(
        getClass(),
        getEmojiSets,
        new SecurityManager.OnExecuteWithAuth<EmojiSets>() {
          @Override
          public void onNext(EmojiSets entity) {
            Timber.d("Emoji sets %s", entity.getEmojiSetList());
            PublicEmojisPresenter.this.totalPages = entity.getTotalPages();
            PublicEmojisPresenter.this.currentPage = entity.getCurrentPage();
            List<EmojiSetWithCategory> emojiSets =  CategoriesMapper.transform(entity.getEmojiSetList(), categories);
            applyView(
                view -> {
                  view.setEmojiSets(emojiSets);
                  view.hideProgress();
                });
          }

          @Override
          public void onError(Throwable e) {
            applyView(
                view -> {
                  view.showError(e);
                  view.hideProgress();
                });
          }

          @Override
          public void onComplete() {
            // nothing to do here
          }
        },
        new GetEmojiSets.Params(currentPage));
  }

  public void onSearchText(String text) {
    this.searchTerm = text;
    // Cancels any pending search so only the last text within 300 ms triggers a request; typing
    // three letters 100 ms apart sends one search 300 ms after the third.
    searchHandler.removeCallbacksAndMessages(null);
    searchHandler.postDelayed(
        this::searchEmojiSets, 300);
  }

  public void onCategory(EmojiSetCategory category) {
    this.category = category;
    searchEmojiSets();
  }

  private void searchEmojiSets() {
    // Any new search or category choice restarts at page 1, whatever page scrolling had reached.
    currentPage = 1;
    // A null category, as before any choice is made, sends no category filter.
    String categoryUuid = category != null ? category.getUuid() : null;
    securityManager.executeWithAuth(
        getClass(),
        getEmojiSets,
        new SecurityManager.OnExecuteWithAuth<EmojiSets>() {
          @Override
          public void onNext(EmojiSets entity) {
            PublicEmojisPresenter.this.totalPages = entity.getTotalPages();
            PublicEmojisPresenter.this.currentPage = entity.getCurrentPage();
            List<EmojiSetWithCategory> emojiSets =  CategoriesMapper.transform(entity.getEmojiSetList(), categories);
            applyView(
                view -> {
                  view.filterEmojiSets(emojiSets);
                  view.hideProgress();
                });
          }

          @Override
          public void onError(Throwable e) {
            applyView(
                view -> {
                  view.showError(e);
                  view.hideProgress();
                });
          }

          @Override
          public void onComplete() {
            // nothing to do here
          }
        },
        new GetEmojiSets.Params(currentPage, searchTerm, categoryUuid));
  }

  public void onMoreItems() {
    // The counter is bumped before the check: with currentPage 2 and totalPages 3, page 3 is
    // requested; a further call makes it 4, which exceeds 3, so nothing is sent. Before the first
    // response totalPages is 0, so no request goes out.
    currentPage++;
    if(currentPage <= totalPages) {
      String categoryUuid = category != null ? category.getUuid() : null;
      securityManager.executeWithAuth(
          getClass(),
          getEmojiSets,
          new SecurityManager.OnExecuteWithAuth<EmojiSets>() {
            @Override
            public void onNext(EmojiSets entity) {
              PublicEmojisPresenter.this.totalPages = entity.getTotalPages();
              PublicEmojisPresenter.this.currentPage = entity.getCurrentPage();
              List<EmojiSetWithCategory> emojiSets =  CategoriesMapper.transform(entity.getEmojiSetList(), categories);
              applyView(view -> view.addEmojiSets(emojiSets));
            }

            @Override
            public void onError(Throwable e) {
              // Steps back so the next onMoreItems asks for the same failed page again.
              PublicEmojisPresenter.this.currentPage--;
              // This path never called showProgress, so there is no progress indicator to hide.
              applyView(view -> view.showError(e));
            }

            @Override
            public void onComplete() {
              // nothing to do here
            }
          },
          new GetEmojiSets.Params(currentPage, searchTerm, categoryUuid));
    }
  }

  @DebugLog
  public void showEmojiSetDetail(EmojiSetWithCategory emojiSet) {
    applyView(view-> view.showEmojiSetDetail(emojiSet));
  }

  /**
   * Passes one changed set to the view without touching paging or filter state.
   */
  public void onEmojiSetUpdated(EmojiSetWithCategory updatedEmojiSet) {
    applyView(view -> view.updateEmojiSet(updatedEmojiSet));
  }

  public void onBackPressed() {
    applyView(PublicEmojisView::navigateBack);
  }
}

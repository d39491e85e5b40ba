/*
 * Drives the new-emoji-set screen: it loads the category list through the security manager as soon
 * as it is built, then reacts to view events by opening dialogs, recording the chosen name and
 * category, and creating the set. Both use cases run through SecurityManager.executeWithAuth keyed
 * by this class, and destroy unsubscribes that key and disposes both use cases. setView must be
 * called before any view event arrives, because the event handlers use the view directly. The
 * chosen category is kept as an index into the categories list, so the two must stay in step.
 */
package com.dalnoren.presentation.emojiset.newemojiset.presenter;

import android.content.Context;

import com.dalnoren.domain.entity.EmojiSet;
import com.dalnoren.domain.entity.EmojiSetCategory;
import com.dalnoren.domain.interactor.CreateEmojiSet;
import com.dalnoren.domain.interactor.GetEmojiSetCategories;
import com.dalnoren.presentation.emojiset.newemojiset.ui.NewEmojiSetView;
import com.dalnoren.presentation.emojiset.shared.entity.Category;
import com.dalnoren.presentation.shared.Presenter;
import com.dalnoren.presentation.shared.mappers.CategoriesMapper;
import com.dalnoren.presentation.shared.security.SecurityManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class NewEmojiSetPresenter implements Presenter {

    private final SecurityManager securityManager;
    private final CreateEmojiSet createEmojiSet;
    private final GetEmojiSetCategories getEmojiSetCategories;
    private final Context context;
    private NewEmojiSetView view;
    /**
     * Starts empty and is replaced whole, not appended to, each time the category load delivers;
     * until then its size is 0.
     */
    private List<Category> categories = new ArrayList<>();
    /**
     * Index into categories of the chosen category; it defaults to 0 and only onCategorySaved
     * changes it, and only to an in-range position.
     */
    private int categoryCheckedPosition;

    @Inject
    public NewEmojiSetPresenter(SecurityManager securityManager, CreateEmojiSet createEmojiSet,
                                GetEmojiSetCategories getEmojiSetCategories, Context context) {
        this.securityManager = securityManager;
        this.createEmojiSet = createEmojiSet;
        this.getEmojiSetCategories = getEmojiSetCategories;
        this.context = context;
        // Loading starts in the constructor, before any view is attached; the result only fills
        // categories, so no view update is needed here.
        initializeCategories();
    }

    private void initializeCategories() {
        securityManager.executeWithAuth(getClass(), getEmojiSetCategories,
                new SecurityManager.OnExecuteWithAuth<List<EmojiSetCategory>>() {
                    @Override
                    public void onNext(List<EmojiSetCategory> entity) {
                        // Replaces the whole list without resetting categoryCheckedPosition, so an
                        // index chosen against an earlier list is reused; an error leaves the
                        // previous list, possibly empty, in place.
                        categories = CategoriesMapper.transform(entity);
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }, new GetEmojiSetCategories.Params());
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        // Unsubscribes by the same class key that both executeWithAuth calls use, then disposes
        // each use case.
        securityManager.unsubscribe(getClass());
        createEmojiSet.dispose();
        getEmojiSetCategories.dispose();
    }

    public void setView(NewEmojiSetView view) {
        this.view = view;
    }

    public void onNameClicked() {
        view.showNameInputDialog();
    }

    /**
     * Any saved text, even an empty one, fills the name row and enables Save.
     */
    public void onNameSaved(CharSequence input) {
        view.setName(input.toString());
        view.setSaveEnabled(true);
    }

    public void onSaveClicked(String name, boolean publicChecked) {
        // A public set needs a valid category index. With the default index 0 this only triggers
        // when categories is empty (0 >= 0): the load is started again and the picker shown
        // instead of saving. The load runs asynchronously, so that picker lists whatever
        // categories holds at that moment.
        if (publicChecked && categoryCheckedPosition >= categories.size()) {
            if (categories.isEmpty()) {
                initializeCategories();
            }
            onCategoryClicked();
            return;
        }
        view.showProgress();
        CreateEmojiSet.Params params;
        // Private sets are created with the name alone; public ones also carry the UUID of the
        // chosen category.
        if (publicChecked) {
            params = new CreateEmojiSet.Params(name,
                    categories.get(categoryCheckedPosition).getEmojiSetCategory().getUuid());
        } else {
            params = new CreateEmojiSet.Params(name);
        }
        securityManager.executeWithAuth(getClass(), createEmojiSet,
                new SecurityManager.OnExecuteWithAuth<EmojiSet>() {
                    @Override
                    public void onNext(EmojiSet entity) {
                        // On success progress is hidden and the screen finishes with the new set
                        // as its result.
                        view.hideProgress();
                        view.finishWithResult(entity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Progress is hidden and the error shown only when a view is attached.
                        if (view != null) {
                            view.hideProgress();
                            view.showError(e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }, params);
    }

    /**
     * Switching public on opens the picker at the current index; switching it off only hides the
     * category row and keeps categoryCheckedPosition.
     */
    public void onPublicChanged(boolean isChecked) {
        if (isChecked) {
            view.showCategoryInputDialog(categoryCheckedPosition,
                    CategoriesMapper.transformCategories(categories));
        } else {
            view.hideCategory();
        }
    }

    public void onCategorySaved(int checkedItemPosition) {
        // Rejects positions outside the list, including the -1 a ListView reports when nothing is
        // checked, so the stored index always points at an existing category.
        if (checkedItemPosition < 0 || checkedItemPosition >= categories.size()) {
            return;
        }
        categoryCheckedPosition = checkedItemPosition;
        view.showCategory();
        view.setCategory(categories.get(checkedItemPosition).getName());
    }

    public void onCategoryClicked() {
        // Opens the picker with the names of the current categories, pre-selecting the stored
        // index.
        view.showCategoryInputDialog(categoryCheckedPosition,
                CategoriesMapper.transformCategories(categories));
    }
}

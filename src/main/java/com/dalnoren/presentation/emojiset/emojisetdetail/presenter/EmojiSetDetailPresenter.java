/*
 * Drives the emoji set detail screen: it loads the set categories, then the set detail, and fills
 * the view with the name, price, category and emojis. It also runs an edit mode in which the name,
 * price, public flag and category can be changed and saved, and it handles deleting the set and
 * adding emojis from the gallery or camera. Every request goes through
 * SecurityManager.executeWithAuth keyed by this class, which destroy() uses to unsubscribe. Fields
 * filled by earlier callbacks (categories, prices, the skill flag, the selected price and the
 * editing flags) decide what later clicks do. setView must be called before initializeLayout,
 * because both the detail request and the visibility toggles read the view.
 */
package com.dalnoren.presentation.emojiset.emojisetdetail.presenter;

import android.content.Context;
import android.net.Uri;

import com.dalnoren.data.exception.NetworkConnectionException;
import com.dalnoren.data.shared.AuthenticatedUserProvider;
import com.dalnoren.domain.entity.Emoji;
import com.dalnoren.domain.entity.EmojiSet;
import com.dalnoren.domain.entity.EmojiSetCategory;
import com.dalnoren.domain.entity.Price;
import com.dalnoren.domain.entity.Skill;
import com.dalnoren.domain.entity.SkillGroup;
import com.dalnoren.domain.entity.SkillType;
import com.dalnoren.domain.interactor.DeleteEmojiSet;
import com.dalnoren.domain.interactor.GetEmojiSetCategories;
import com.dalnoren.domain.interactor.GetEmojiSetDetail;
import com.dalnoren.domain.interactor.GetEmojisInSet;
import com.dalnoren.domain.interactor.GetPrices;
import com.dalnoren.domain.interactor.GetSkills;
import com.dalnoren.domain.interactor.UpdateEmojiSet;
import com.dalnoren.domain.shared.SecurityParams;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.emojiset.emojisetdetail.ui.EmojiSetDetailView;
import com.dalnoren.presentation.emojiset.shared.entity.Category;
import com.dalnoren.presentation.shared.Presenter;
import com.dalnoren.presentation.shared.mappers.CategoriesMapper;
import com.dalnoren.presentation.shared.security.SecurityManager;
import com.dalnoren.presentation.shared.utils.MediaUtils;
import com.zhihu.matisse.MimeType;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class EmojiSetDetailPresenter implements Presenter {

    /**
     * Set through setView rather than injected. Some callbacks null-check it before use and others
     * do not.
     */
    private EmojiSetDetailView view;
    private final SecurityManager securityManager;
    private final GetEmojiSetDetail getEmojiSetDetail;
    private final GetEmojisInSet getEmojisInSet;
    private final UpdateEmojiSet updateEmojiSet;
    private final DeleteEmojiSet deleteEmojiSet;
    private final GetPrices mGetPrices;
    private final Context context;
    private final GetSkills mGetSkills;
    private final GetEmojiSetCategories getEmojiSetCategories;
    private final AuthenticatedUserProvider authenticated;

    /**
     * Stays null until GetPrices succeeds. Prices are only requested for a set with status 194 and
     * no price, so onPriceClicked does nothing otherwise.
     */
    private List<Price> prices;
    /**
     * False until the skill tree arrives and isEshopAllowed finds an unlocked COM_ESHOP skill.
     * While it is false, a price tap opens the skill tree dialog instead of the price list.
     */
    private boolean hasSkillToPrice;
    /**
     * isEditing is true between onEditClicked and cancelEditing. isEdited becomes true after a
     * save or a new emoji, so that back returns a result instead of plainly closing.
     */
    private boolean isEdited, isEditing;

    /**
     * Empty until the categories request succeeds. categoryCheckedPosition indexes this list and
     * stays 0 until a category is picked or the set's own category is found in the detail.
     */
    private List<Category> categories = new ArrayList<>();
    private int categoryCheckedPosition;
    /**
     * The entry picked from prices in the price dialog. While it is null, a save sends a null
     * price.
     */
    private Price selectedPrice;

    @Inject
    public EmojiSetDetailPresenter(final SecurityManager securityManager, final GetEmojiSetDetail getEmojiSetDetail, final GetEmojisInSet getEmojisInSet,
                                   final UpdateEmojiSet updateEmojiSet, final DeleteEmojiSet deleteEmojiSet, Context context,
                                   final GetEmojiSetCategories getEmojiSetCategories, final GetPrices mGetPrices,
                                   final GetSkills mGetSkills, final AuthenticatedUserProvider authenticated) {
        this.securityManager = securityManager;
        this.getEmojiSetDetail = getEmojiSetDetail;
        this.getEmojisInSet = getEmojisInSet;
        this.updateEmojiSet = updateEmojiSet;
        this.deleteEmojiSet = deleteEmojiSet;
        this.mGetPrices = mGetPrices;
        this.context = context;
        this.mGetSkills = mGetSkills;
        this.getEmojiSetCategories = getEmojiSetCategories;
        this.authenticated = authenticated;
        isEdited = false;
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        // Removes every executeWithAuth subscription registered under this class key, then
        // disposes the four interactors listed below.
        securityManager.unsubscribe(this.getClass());
        getEmojiSetDetail.dispose();
        getEmojisInSet.dispose();
        updateEmojiSet.dispose();
        deleteEmojiSet.dispose();
    }

    public void setView(EmojiSetDetailView view) {
        this.view = view;
    }

    public void initializeLayout(EmojiSet emojiSet) {
        securityManager.executeWithAuth(this.getClass(), getEmojiSetCategories, new SecurityManager.OnExecuteWithAuth<List<EmojiSetCategory>>() {
                    @Override
                    public void onNext(List<EmojiSetCategory> entity) {
                        // Categories are stored before the detail is requested, so processResult
                        // has a list to search for the set's category. If this request fails, the
                        // detail is never requested and only the error is shown.
                        categories = CategoriesMapper.transform(entity);
                        loadEmojiSetDetail();
                    }

                    @Override
                    public void onError(Throwable exception) {
                        if (view != null) {
                            view.showError(exception);
                        }
                    }

                    @Override
                    public void onComplete() {
                        //do nothing
                    }
                },
                new GetEmojiSetCategories.Params());
        // Edit and plus buttons are shown only when the set's author uuid equals the signed-in
        // user's uuid. If either one is null, the visibility is left unchanged.
        if(emojiSet.getAuthor()!= null && authenticated.getAuthenticatedUser()!=null) {
            boolean visibility = emojiSet.getAuthor().getUuid().equals(authenticated.getAuthenticatedUser().getUuid());
            view.setEditVisibility(visibility);
            view.setPlusVisibility(visibility);
        }
        // The price list and the skill tree are both fetched here so that onPriceClicked can
        // decide between the price dialog and the skill tree dialog.
        if (emojiSet.getStatus() == 194 && emojiSet.getPrice() == null) {
            securityManager.executeWithAuth(this.getClass(),
                    this.mGetPrices,
                    new GetPricesObserver(),
                    new SecurityParams());
            securityManager.executeWithAuth(this.getClass(),
                    this.mGetSkills,
                    new GetSkillsObserver(),
                    new GetSkills.Params());
        }
    }

    private void loadEmojiSetDetail() {
        securityManager.executeWithAuth(this.getClass(), getEmojiSetDetail, new SecurityManager.OnExecuteWithAuth<EmojiSet>() {
                    @Override
                    public void onNext(EmojiSet entity) {
                        processResult(entity);
                    }

                    @Override
                    public void onError(Throwable exception) {
                        // Network connection failures are not shown for the detail load, while
                        // every other exception is passed to the view.
                        if (view != null && !(exception instanceof NetworkConnectionException)) {
                            view.showError(exception);
                        }
                    }

                    @Override
                    public void onComplete() {
                        //do nothing
                    }
                },
                new GetEmojiSetDetail.Params(view.getEmojiSet().getUuid()));
    }

    private void getEmojis() {
        securityManager.executeWithAuth(this.getClass(), getEmojisInSet, new SecurityManager.OnExecuteWithAuth<List<Emoji>>() {
                    @Override
                    public void onNext(List<Emoji> entity) {
                        // Appends the fetched list. onNewEmojiCreated empties the view list first,
                        // so the emojis are not shown twice.
                        view.addEmojis(entity);
                    }

                    @Override
                    public void onError(Throwable exception) {
                        if (view != null) {
                            view.showError(exception);
                        }
                    }

                    @Override
                    public void onComplete() {
                        //do nothing
                    }
                },
                new GetEmojisInSet.Params(view.getEmojiSet().getUuid()));
    }

    private void processResult(EmojiSet emojiSet) {
        if (view != null) {
            view.setTitle(emojiSet.getName());
            view.setName(emojiSet.getName());
            view.setPublicChecked(emojiSet.isPublicSet());
            Double prix = emojiSet.getPrice();
            if(prix !=null) {
                double natureSupportPrice = emojiSet.getNatureSupportPrice();
                // Fills the format with the price, the nature support part and their difference.
                // For example, a price of 5.0 with 1.5 for support gives 5.0, 1.5 and 3.5.
                view.setPrice(context.getString(R.string.price_list_format, prix, natureSupportPrice, prix - natureSupportPrice));
            }

            if(emojiSet.isPublicSet() && emojiSet.getCategoryUuid()!= null) {
                view.showCategory();
                // Keeps the last index whose category uuid matches. If no category matches, or the
                // list is empty, categoryCheckedPosition keeps its earlier value.
                for (int i = 0; i < categories.size(); i++) {
                    if (emojiSet.getCategoryUuid().equals(categories.get(i).getEmojiSetCategory().getUuid())) {
                        categoryCheckedPosition = i;
                    }
                }
                view.setCategory(CategoriesMapper.getCategoryNameFromList(emojiSet.getCategoryUuid(),categories));
            } else {
                view.hideCategory();
            }
            view.setEmojiSet(emojiSet);
            // The empty placeholder is shown when the emoji list is null or has no items, and
            // hidden otherwise.
            if (emojiSet.getEmojis() != null) {
                view.addEmojis(emojiSet.getEmojis());
                if (emojiSet.getEmojis().size() > 0) {
                    view.setEmptyVisible(false);
                } else {
                    view.setEmptyVisible(true);
                }
            } else {
                view.setEmptyVisible(true);
            }
        }
    }

    public void onEmojiClicked(Emoji emoji) {
        view.navigateToEmojiDetail(emoji);

    }

    /**
     * Back first leaves edit mode. Outside edit mode, it closes with a result if anything was
     * saved or added, and plainly otherwise.
     */
    public void onBackClicked() {
        if(isEditing) {
            cancelEditing();
        } else {
            if (isEdited) {
                view.finishWithResult();
            } else {
                view.back();
            }
        }
    }

    public void onEditClicked() {
        isEditing=true;
        view.setTitle(context.getString(R.string.edit_emoji));
        view.setPlusVisibility(false);
        view.setEditVisibility(false);
        view.setDeleteVisibility(true);
        view.setSaveVisibility(true);
        view.setClose(true);
        view.setVisibilityName(true);
        view.setFieldsClickable(true);
    }

    public void cancelEditing() {
        isEditing=false;
        // Restores the title and public switch from the set held by the view, so unsaved name and
        // public changes are dropped. A price or category picked earlier stays in selectedPrice
        // and categoryCheckedPosition.
        view.setTitle(view.getEmojiSet().getName());
        view.setPublicChecked(view.getEmojiSet().isPublicSet());
        view.setPlusVisibility(true);
        view.setEditVisibility(true);
        view.setDeleteVisibility(false);
        view.setSaveVisibility(false);
        view.setClose(false);
        view.setVisibilityName(false);
        view.setFieldsClickable(false);
    }

    public void onNameClicked() {
        view.showNameInputDialog();
    }

    public void onPriceClicked() {
        // Ignored outside edit mode and until prices have loaded.
        if(isEditing && prices != null) {
            if (!hasSkillToPrice) {
                view.showDialogToSkillTree(SkillType.COM_ESHOP);
            } else {
                view.showPriceInputDialog(getPriceStrings());
            }
        }
    }

    private String[] getPriceStrings() {
        String format = context.getString(R.string.price_list_format);
        // One label per price, in list order, so the index the dialog returns in onPriceSaved
        // points back into prices.
        String[] result = new String[prices.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = getPriceString(prices.get(i), format);
        }
        return result;
    }

    private String getPriceString(Price price, String format) {
        double prix = price.getPrice();
        double natureSupportPrice = price.getNatureSupportPrice();
        return String.format(format, prix, natureSupportPrice, prix - natureSupportPrice);
    }

    public void onNameSaved(CharSequence charSequence) {
        view.setName(charSequence.toString());
    }

    public void onPriceSaved(int which) {
        // Assumes which came from the dialog built by getPriceStrings. An index outside prices
        // throws.
        selectedPrice = prices.get(which);
        view.setPrice(getPriceString(selectedPrice, context.getString(R.string.price_list_format)));
    }

    public void onPlusClicked(EmojiSet emojiSet) {
        if(emojiSet.isPublicSet()) {
            view.showAddToPublicSetError();
        } else {
            int emojiCount = emojiSet.getEmojiCount();
            // A private set holds at most 10 emojis. A count of 10 or more shows the full error,
            // and public sets cannot take new emojis at all.
            int max = 10;
            if (emojiCount >= max) {
                view.showAddToFullError(max);
            } else {
                view.showSelectAttachmentTypeDialog();
            }
        }
    }

    public SecurityManager getSecurityManager() {
        return securityManager;
    }

    public void onPictureVideoAttachmentClicked() {
        // Allows JPEG, PNG and BMP images and a selection of exactly one item.
        view.showImageVideoPicker(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.BMP), 1);

    }

    public void onCameraPhotoAttachmentClicked() {
        Uri imageUri = MediaUtils.getCaptureJpgImageUri(context);
        // A null uri means no file for the capture could be prepared, so the camera is not opened.
        if (imageUri == null) {
            Timber.w("Image to save is null");
            view.showError(R.string.error_try_again);
        } else {
            view.showCameraForPhoto(imageUri);
        }
    }

    public void onPhotoSelected(Uri photoFileUri) {
        view.navigateToEmojiBuilder(photoFileUri);
    }

    public void onSaveClicked() {
        view.showProgress();
        // The price is sent only if one was picked in this session; otherwise null is passed to
        // UpdateEmojiSet.
        Double price = null;
        if(selectedPrice != null){
            price = selectedPrice.getPrice();
        }
        UpdateEmojiSet.Params parameter;
        // The category uuid is sent only for public sets, taken from categoryCheckedPosition, and
        // only once the categories have loaded.
        if(view.isPublicChecked() && categoryCheckedPosition < categories.size()) {
            parameter = new UpdateEmojiSet.Params(view.getEmojiSet(), view.getName(), price,  categories.get(categoryCheckedPosition).getEmojiSetCategory().getUuid());
        } else {
            parameter = new UpdateEmojiSet.Params(view.getEmojiSet(), view.getName(), price);
        }

        securityManager.executeWithAuth(this.getClass(), updateEmojiSet, new SecurityManager.OnExecuteWithAuth<EmojiSet>() {
                    @Override
                    public void onNext(EmojiSet entity) {
                        view.hideProgress();
                        view.setName(entity.getName());
                        view.setEmojiSet(entity);
                        cancelEditing();
                        isEdited = true;
                    }

                    @Override
                    public void onError(Throwable exception) {
                        view.hideProgress();
                        view.showError(exception);
                    }

                    @Override
                    public void onComplete() {
                        // do nothing
                    }
                },
                parameter);
    }

    public void onDeleteClicked() {
        view.showDeleteDialog();
    }

    public void onDeleteConfirmed() {
        view.showProgress();
        securityManager.executeWithAuth(this.getClass(), this.deleteEmojiSet, new SecurityManager.OnExecuteWithAuth<Boolean>() {
                    @Override
                    public void onNext(Boolean entity) {
                        view.hideProgress();
                        // Closes the screen with a result once the delete succeeds.
                        view.finishWithResult();
                    }

                    @Override
                    public void onError(Throwable exception) {
                        view.hideProgress();
                        view.showError(exception);
                    }

                    @Override
                    public void onComplete() {
                        //do nothing
                    }
                },
                new DeleteEmojiSet.Params(view.getEmojiSet()));
    }

    public void onNewEmojiCreated() {
        // Clears the shown emojis before fetching the full list again, because getEmojis only
        // appends.
        view.emptyList();
        getEmojis();
        isEdited = true;
    }


    public void onHasFocus(boolean hasFocus) {
        if (hasFocus) {
            view.animateEmojis();
        }
    }

    public void onPublicChanged(boolean isChecked) {
        // The category dialog opens only while editing, preselecting categoryCheckedPosition.
        // Unchecking only hides the category; the stored index is kept, but onSaveClicked sends it
        // only while the switch is on.
        if(isChecked && isEditing) {
            view.showCategoryInputDialog(categoryCheckedPosition,CategoriesMapper.transformCategories(categories));
        } else {
            view.hideCategory();
        }
    }

    public void onCategorySaved(int which) {
        // Indexes outside the loaded categories, such as a negative value or any value while the
        // list is empty, are ignored.
        if (which < 0 || which >= categories.size()) {
            return;
        }
        categoryCheckedPosition = which;
        view.showCategory();
        view.setCategory(categories.get(categoryCheckedPosition).getName());
    }

    private class GetPricesObserver implements SecurityManager.OnExecuteWithAuth<List<Price>>{
        @Override
        public void onNext(List<Price> entity) {
            // Kept as is, with no copy; onPriceClicked and onPriceSaved index into it. Errors
            // leave prices null.
            prices = entity;

        }

        @Override
        public void onError(Throwable exception) {
            // Do nothing
        }

        @Override
        public void onComplete() {
            //do nothing
        }
    }
    private class GetSkillsObserver implements SecurityManager.OnExecuteWithAuth<List<SkillGroup>>{
        @Override
        public void onNext(List<SkillGroup> entity) {
            // Errors leave hasSkillToPrice false, so the price dialog stays unreachable.
            hasSkillToPrice = isEshopAllowed(entity);
        }

        @Override
        public void onError(Throwable exception) {
            // Do nothing
        }

        @Override
        public void onComplete() {
            //do nothing
        }

    }

    /**
     * The first group of type COM or COM_ESHOP decides the result, and later groups are not
     * checked. A COM group recurses into its children, and a COM_ESHOP group, cast to Skill,
     * returns its unlocked flag. For example, [COM with children [COM_ESHOP unlocked]] gives true,
     * while a list with neither type gives false.
     */
    private boolean isEshopAllowed(List<? extends SkillGroup> skillGroups) {
        for (SkillGroup parent : skillGroups) {
            switch (parent.getType()) {
                case COM:
                    return isEshopAllowed(parent.getChildren());

                case COM_ESHOP:
                    return ((Skill)parent).isUnlocked();
            }
        }
        return false;
    }

}

/*
 * Drives the emoji list screen: it forwards clicks to the attached view and loads the user's emoji
 * sets per group through the security manager, caching each group's list. Each group getter shows
 * the cached list at once or starts an authenticated fetch. That fetch's GetEmojiSets callback
 * stores and displays the result by its tag. Emoji-change events clear a group's cache and fetch
 * it again. setView must be called before the click handlers, and destroy cancels work registered
 * under this class and detaches the view.
 */
package com.dalnoren.presentation.emojilist.presenter;

import android.content.Context;
import android.net.Uri;

import com.dalnoren.data.exception.NetworkConnectionException;
import com.dalnoren.data.shared.AuthenticatedUserProvider;
import com.dalnoren.domain.entity.EmojiSet;
import com.dalnoren.domain.entity.EmojiSetCategory;
import com.dalnoren.domain.entity.User;
import com.dalnoren.domain.interactor.GetEmojiSetCategories;
import com.dalnoren.domain.interactor.GetMyEmojiSets;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.emojilist.ui.EmojiListView;
import com.dalnoren.presentation.shared.Presenter;
import com.dalnoren.presentation.shared.security.SecurityManager;
import com.dalnoren.presentation.shared.utils.MediaUtils;
import com.dalnoren.presentation.shop.model.CategoryModel;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class EmojiListPresenter implements Presenter {

    /**
     * Private tags passed to GetEmojiSets and switched on in displaySets to pick the cache and
     * view method. They are separate from the codes that reloadEmojis accepts.
     */
    private static final int ON_SALE_SETS = 76;
    private static final int PRIVATE_SETS = 449;
    private static final int PUBLIC_SETS = 632;
    private static final int PURCHASED_SETS = 714;
    private static final int READY_TO_SALE_SETS = 747;

    private final Context context;

    private final User authenticated;
    private final GetMyEmojiSets getEmojiSets;
    private final SecurityManager securityManager;
    private EmojiListView view;

    /**
     * Per-group caches; null means not loaded, which makes the matching getter fetch.
     */
    private List<EmojiSet> onSaleSets;
    private List<EmojiSet> privateSets;
    private List<EmojiSet> publicSets;
    private List<EmojiSet> purchasedSets;
    private List<EmojiSet> readyToSaleSets;
    /**
     * Set asynchronously by the category fetch begun in the constructor. It stays null until that
     * fetch emits, and also if the fetch fails, since errors are ignored.
     */
    private ArrayList<CategoryModel> categories;

    public EmojiListPresenter(Context context, SecurityManager securityManager,
                              GetMyEmojiSets getEmojiSets,
                              GetEmojiSetCategories getEmojiSetCategories,
                              AuthenticatedUserProvider authenticated) {
        this.context = context;
        this.securityManager = securityManager;
        this.getEmojiSets = getEmojiSets;
        this.authenticated = authenticated.getAuthenticatedUser();

        // Starts right away, before any view is attached; the result only fills categories, so it
        // needs no view.
        securityManager.executeWithAuth(this.getClass(), getEmojiSetCategories, new SecurityManager.OnExecuteWithAuth<List<EmojiSetCategory>>() {
            @Override
            public void onNext(List<EmojiSetCategory> emojiSetCategories) {
                List<CategoryModel> categoryModels = new ArrayList<>();
                for (EmojiSetCategory category : emojiSetCategories) {
                    categoryModels.add(CategoryModel.from(category));
                }
                categories = new ArrayList<>(categoryModels);
            }

            @Override
            public void onError(Throwable e) {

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

    /**
     * Unsubscribing and then clearing the view means late callbacks find view null and skip
     * displaying.
     */
    @Override
    public void destroy() {
        securityManager.unsubscribe(getClass());
        view = null;
    }

    public void setView(EmojiListView emojiListView) {
        view = emojiListView;
    }

    /**
     * The click handlers call the view directly, so setView must come first.
     */
    public void onEmojiBuilderClicked() {
        view.showSelectAttachmentTypeDialog();
    }

    public void onPictureVideoAttachmentClicked() {
        view.showImageVideoPicker();
    }

    /**
     * When MediaUtils gives no target URI, the camera is not opened and a retry message is shown.
     */
    public void onCameraPhotoAttachmentClicked() {
        Uri imageUri = MediaUtils.getCaptureJpgImageUri(context);
        if (imageUri == null) {
            Timber.w("Image to save is null");
            view.showError(R.string.error_try_again);
        } else {
            view.showCameraForPhoto(imageUri);
        }
    }

    public void onChangeCount(int type) {
        view.changeCountInEmojiBuilder(type);
    }

    /**
     * Each listed type reloads its group; a type listed twice loads twice.
     */
    public void onNewEmojiCreated(List<Integer> types) {
        for (int type : types) {
            reloadEmojis(type);
        }
    }

    public void onEmojiGroupsChanged(List<Integer> types) {
        for (int type : types) {
            reloadEmojis(type);
        }
    }


    /**
     * Clears one cache and fetches it again. Codes 192 and 195 both refresh the private sets;
     * other codes do nothing.
     */
    private void reloadEmojis(int type) {
        switch (type) {
            case 190:
                onSaleSets = null;
                getOnSaleSets();
                break;
            case 192:
                privateSets = null;
                getPrivateSets();
                break;
            case 193:
                publicSets = null;
                getPublicSets();
                break;
            case 191:
                purchasedSets = null;
                getPurchasedSets();
                break;
            case 195:
                privateSets = null;
                getPrivateSets();
                break;
            case 194:
                readyToSaleSets = null;
                getReadyToSaleSets();
                break;
        }
    }

    /**
     * Passes 0 as the purchased count until those sets load; categories may still be null.
     */
    public void onShopClicked() {
        view.navigateToShop(categories, purchasedSets != null ? purchasedSets.size() : 0);
    }

    /**
     * This is the pattern all five getters share: a cached list is shown at once, otherwise an
     * authenticated fetch starts whose callback carries this group's tag.
     */
    public void getOnSaleSets() {
        if (onSaleSets != null) {
            displaySets(onSaleSets, ON_SALE_SETS);
        } else {
            securityManager.executeWithAuth(this.getClass(), getEmojiSets, new GetEmojiSets(ON_SALE_SETS),
                    new GetMyEmojiSets.Params("on_sale", "created", true));
        }
    }

    public void getReadyToSaleSets() {
        if (readyToSaleSets != null) {
            displaySets(readyToSaleSets, READY_TO_SALE_SETS);
        } else {
            securityManager.executeWithAuth(this.getClass(), getEmojiSets, new GetEmojiSets(READY_TO_SALE_SETS),
                    new GetMyEmojiSets.Params("ready_to_sale", "created", true));
        }
    }

    public void getPrivateSets() {
        if (privateSets != null) {
            displaySets(privateSets, PRIVATE_SETS);
        } else {
            securityManager.executeWithAuth(this.getClass(), getEmojiSets, new GetEmojiSets(PRIVATE_SETS),
                    new GetMyEmojiSets.Params("private", "created", true));
        }
    }

    public void getPublicSets() {
        if (publicSets != null) {
            displaySets(publicSets, PUBLIC_SETS);
        } else {
            securityManager.executeWithAuth(this.getClass(), getEmojiSets, new GetEmojiSets(PUBLIC_SETS),
                    new GetMyEmojiSets.Params("public", "created", true));
        }
    }

    /**
     * Unlike the other getters, this one passes null as the first parameter and purchased as the
     * second.
     */
    public void getPurchasedSets() {
        if (purchasedSets != null) {
            displaySets(purchasedSets, PURCHASED_SETS);
        } else {
            securityManager.executeWithAuth(this.getClass(), getEmojiSets, new GetEmojiSets(PURCHASED_SETS),
                    new GetMyEmojiSets.Params(null, "purchased", true));
        }
    }

    public void onPublicEmojiClicked() {
        view.navigateToPublicEmojis();
    }

    /**
     * Callback for one group fetch; type is the tag that routes the result in displaySets.
     */
    private class GetEmojiSets implements SecurityManager.OnExecuteWithAuth<List<EmojiSet>> {

        int type;

        GetEmojiSets(int type) {
            this.type = type;
        }

        @Override
        public void onNext(List<EmojiSet> emojiSets) {
            displaySets(emojiSets, type);
        }

        @Override
        public void onError(Throwable e) {
            // Network connection failures are dropped silently; other errors reach the view only
            // if it is still attached.
            if (view != null && !(e instanceof NetworkConnectionException)) {
                view.showError(e);
            }
        }

        @Override
        public void onComplete() {

        }

    }

    /**
     * Results are cached only while a view is attached, so results arriving after destroy are not
     * kept. An unknown tag stores nothing but still triggers calculateCount.
     */
    private void displaySets(List<EmojiSet> entity, int type) {
        if (view != null) {
            switch (type) {
                case ON_SALE_SETS:
                    onSaleSets = entity;
                    view.displayOnSaleSets(entity);
                    break;
                case PRIVATE_SETS:
                    privateSets = entity;
                    view.displayPrivateSets(entity);
                    break;
                case PUBLIC_SETS:
                    publicSets = entity;
                    view.displayPublicSets(entity);
                    break;
                case PURCHASED_SETS:
                    purchasedSets = entity;
                    view.displayPurchasedSets(entity);
                    break;
                case READY_TO_SALE_SETS:
                    readyToSaleSets = entity;
                    view.displayReadyForSaleSets(entity);
            }
            view.calculateCount();
        }
    }

}

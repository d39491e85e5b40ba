/*
 * View contract the purchased-emoji presenter drives, adding list updates, detail navigation and
 * error display to the base view.
 */
package com.dalnoren.presentation.purchased.ui;

import com.dalnoren.domain.entity.EmojiSet;
import com.dalnoren.presentation.shared.BaseView;

import java.util.List;

public interface PurchasedEmojisView extends BaseView {

    void addEmojiSets(List<EmojiSet> emojiSetList);

    void navgateToEmojiSetDetail(EmojiSet emojiSet);

    void showError(Throwable throwable);

}

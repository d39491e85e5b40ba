/*
 * Callback for a click or long click on a thread message item, passed the bound item.
 */
package com.dalnoren.presentation.thread.ui.adapter.viewholder;

import com.dalnoren.presentation.thread.ui.adapter.entity.BaseMessageItem;

public interface OnBaseMessageItemClickedListener {
    void onClick(BaseMessageItem baseMessageItem);
    void onLongClick(BaseMessageItem baseMessageItem);
}

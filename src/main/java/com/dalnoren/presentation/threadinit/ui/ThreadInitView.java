/*
 * Contract for the thread-init screen: it receives the resolved thread, or null when none was
 * obtained.
 */
package com.dalnoren.presentation.threadinit.ui;

import android.support.annotation.Nullable;

import com.dalnoren.domain.entity.Thread;
import com.dalnoren.presentation.shared.BaseView;

public interface ThreadInitView extends BaseView {
    void goToApp(@Nullable Thread thread);
}

/*
 * Per-activity Dagger subcomponent that combines ActivityModule and AttachmentModule bindings and
 * injects them into AttachmentDetailActivity.
 */
package com.dalnoren.presentation.attachment_detail.injection;

import com.dalnoren.domain.shared.PerActivity;
import com.dalnoren.presentation.attachment_detail.ui.AttachmentDetailActivity;
import com.dalnoren.presentation.shared.internal.di.modules.ActivityModule;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(
    modules = { ActivityModule.class, AttachmentModule.class }
)
public interface AttachmentComponent {
  void inject(AttachmentDetailActivity feedActivity);
}

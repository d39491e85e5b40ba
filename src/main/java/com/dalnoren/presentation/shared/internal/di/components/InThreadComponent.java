/*
 * Dagger subcomponent in the @InThread scope, opened from AuthenticatedComponent with an
 * InThreadModule. It publishes the message repository and creates the dashboard, new-thread,
 * thread, thread-detail and input-field graphs, each of which inherits the bindings here and those
 * of its ancestors.
 */
package com.dalnoren.presentation.shared.internal.di.components;

import com.dalnoren.domain.repository.MessageRepository;
import com.dalnoren.domain.shared.InThread;
import com.dalnoren.presentation.dashboard.injection.DashboardComponent;
import com.dalnoren.presentation.dashboard.injection.DashboardModule;
import com.dalnoren.presentation.newthread.injection.NewThreadComponent;
import com.dalnoren.presentation.newthread.injection.NewThreadModule;
import com.dalnoren.presentation.shared.component.inputmessagefield.InputMessageFieldComponent;
import com.dalnoren.presentation.shared.internal.di.modules.ActivityModule;
import com.dalnoren.presentation.shared.internal.di.modules.InThreadModule;
import com.dalnoren.presentation.thread.injection.ThreadComponent;
import com.dalnoren.presentation.thread.injection.ThreadModule;
import com.dalnoren.presentation.threaddetail.injection.ThreadDetailComponent;

import dagger.Subcomponent;

@InThread
@Subcomponent(modules = InThreadModule.class)
public interface InThreadComponent {

    MessageRepository messageRepository();

    DashboardComponent plus(ActivityModule activityModule, DashboardModule dashboardModule);

    NewThreadComponent plus(ActivityModule activityModule, NewThreadModule newThreadModule);

    /**
     * With no parameters, any module this child declares must be one Dagger can instantiate
     * without arguments.
     */
    InputMessageFieldComponent plusInputMessageField();

    /**
     * Only an ActivityModule is passed, so any other module ThreadDetailComponent declares must be
     * creatable without arguments.
     */
    ThreadDetailComponent plus(ActivityModule activityModule);

    ThreadComponent plus(ThreadModule threadModule, ActivityModule activityModule);

}

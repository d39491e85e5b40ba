package com.dalnoren.presentation.shared.reciever;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.support.annotation.RequiresApi;

import com.dalnoren.presentation.shared.AndroidApplication;
import com.dalnoren.presentation.shared.services.SendLocationAsyncTask;

import javax.inject.Inject;

import timber.log.Timber;

@RequiresApi(api = 21)
public class LocationJobSchedulerService extends JobService {

    @Inject
    SendLocationAsyncTask sendLocationAsyncTask;

    public LocationJobSchedulerService() {
        Timber.d("LOC Construct location service");
    }

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        Timber.d("LOC Start location service job");
        // Dependencies are injected on every job start, before the task is touched; until then the
        // field is null.
        initializeInjector();
        // The job is reported finished, with no reschedule, only when the task calls the finish
        // listener.
        sendLocationAsyncTask.setOnFinishListener(() -> jobFinished(jobParameters, false));
        sendLocationAsyncTask.execute(new Context[]{getApplicationContext()});
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        Timber.d("LOC Finish location service job");
        return false;
    }

    private void initializeInjector() {
        ((AndroidApplication) getApplication()).getApplicationComponent().inject(this);
    }
}

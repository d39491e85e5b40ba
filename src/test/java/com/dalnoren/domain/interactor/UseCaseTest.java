package com.dalnoren.domain.interactor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalnoren.domain.entity.ArticlesFeedList;
import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.InfoRepository;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

/**
 * Runs the real GetNewsFeed use case against a hand-written InfoRepository, on two named threads
 * standing in for the job executor and the UI thread.
 */
public class UseCaseTest {

    private final ExecutorService jobs = Executors.newSingleThreadExecutor(r -> new Thread(r, "job"));
    private final ExecutorService ui = Executors.newSingleThreadExecutor(r -> new Thread(r, "ui"));
    private final ThreadExecutor threadExecutor = jobs::execute;
    private final PostExecutionThread postExecutionThread = () -> Schedulers.from(ui);

    /** Answers with the observable the test chose. */
    private static class FakeInfoRepository implements InfoRepository {
        Observable<ArticlesFeedList> answer;

        @Override
        public Observable<Double> getNatureSupport(SecurityParams params) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Observable<ArticlesFeedList> getNewsFeed(GetNewsFeed.Params params) {
            return answer;
        }
    }

    /** Keeps the values and the name of the thread each one arrived on. */
    private static class Recorder extends DisposableObserver<ArticlesFeedList> {
        final List<String> threads = Collections.synchronizedList(new ArrayList<>());
        final CountDownLatch done = new CountDownLatch(1);

        @Override public void onNext(ArticlesFeedList list) {
            threads.add(Thread.currentThread().getName());
        }

        @Override public void onError(Throwable e) {
            done.countDown();
        }

        @Override public void onComplete() {
            done.countDown();
        }
    }

    @After
    public void tearDown() {
        jobs.shutdownNow();
        ui.shutdownNow();
    }

    @Test
    public void runsOnTheExecutorAndDeliversOnThePostExecutionThread() throws Exception {
        FakeInfoRepository repository = new FakeInfoRepository();
        List<String> builtOn = new ArrayList<>();
        repository.answer = Observable.fromCallable(() -> {
            builtOn.add(Thread.currentThread().getName());
            return new ArticlesFeedList(new ArrayList<>(), 1, 1);
        });
        Recorder recorder = new Recorder();

        new GetNewsFeed(threadExecutor, postExecutionThread, repository).execute(recorder, new GetNewsFeed.Params(1));

        assertTrue(recorder.done.await(5, TimeUnit.SECONDS));
        assertEquals(Collections.singletonList("job"), builtOn);
        assertEquals(Collections.singletonList("ui"), recorder.threads);
    }

    @Test
    public void disposeStopsDelivery() throws Exception {
        FakeInfoRepository repository = new FakeInfoRepository();
        PublishSubject<ArticlesFeedList> source = PublishSubject.create();
        repository.answer = source;
        Recorder recorder = new Recorder();
        GetNewsFeed useCase = new GetNewsFeed(threadExecutor, postExecutionThread, repository);

        useCase.execute(recorder, new GetNewsFeed.Params(1));
        jobs.submit(() -> { }).get(5, TimeUnit.SECONDS); // the subscription happens on the job thread
        assertTrue(source.hasObservers());

        useCase.dispose();
        source.onNext(new ArticlesFeedList(new ArrayList<>()));
        ui.submit(() -> { }).get(5, TimeUnit.SECONDS); // anything queued for the UI has run by now

        assertFalse(source.hasObservers());
        assertTrue(recorder.isDisposed());
        assertTrue(recorder.threads.isEmpty());
    }

}

/*
 * Use case that loads the user's emoji sets from EmojiRepository using the status, origin and
 * fromInternet values in Params. Before each emitted list reaches subscribers, a map step rebuilds
 * it with repeated entries removed. The STATUS_ and ORIGIN_ string constants sit beside the Params
 * that carry status and origin strings.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.entity.EmojiSet;
import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.EmojiRepository;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * This use case gets the user's emoji sets without duplicates
 */

public class GetMyEmojiSets extends UseCase<List<EmojiSet>, GetMyEmojiSets.Params> {

    public static final String STATUS_PUBLIC = "public";
    public static final String STATUS_ON_SALE = "on_sale";
    public static final String STATUS_READY_TO_SALE = "ready_to_sale";
    public static final String STATUS_PRIVATE = "private";
    public static final String ORIGIN_CREATED = "created";
    public static final String ORIGIN_PURCHASED = "purchased";

    private final EmojiRepository emojiRepository;

    @Inject
    GetMyEmojiSets(ThreadExecutor threadExecutor,
                          PostExecutionThread postExecutionThread,
                          EmojiRepository emojiRepository) {
        super(threadExecutor, postExecutionThread);
        this.emojiRepository = emojiRepository;
    }

    @Override
    public Observable<List<EmojiSet>> buildUseCaseObservable(Params params) {
        // The map runs once per list the repository emits, so each emission is deduplicated on its
        // own; a set that appears in two separate emissions is not merged across them.
        return emojiRepository.getMyEmojiSets(params).map(new Function<List<EmojiSet>, List<EmojiSet>>() {
            @Override
            public List<EmojiSet> apply(List<EmojiSet> emojiSets) throws Exception {

                return removeDuplicities(emojiSets);
            }
        });
    }

    /**
     * Keeps the first occurrence of each set, in the original order, using List.contains and
     * therefore EmojiSet's equals. For example, [A, B, A, C] becomes [A, B, C]. Each contains call
     * scans finalList, so the cost grows with the square of the input size. An empty input gives
     * an empty list.
     */
    private List<EmojiSet> removeDuplicities(List<EmojiSet> emojis) {

        List<EmojiSet> finalList = new ArrayList<>();
        for (EmojiSet emoji : emojis
             ) {

            if (!finalList.contains(emoji))
                finalList.add(emoji);

        }

        return finalList;
    }

    public static class Params extends SecurityParams {

        private String status;
        private String origin;
        /**
         * Only fromInternet is final, but the class has no setters, so all three values stay as
         * they were constructed.
         */
        private final boolean fromInternet;

        public Params(String status, String origin, boolean fromInternet) {
            this.status = status;
            this.origin = origin;
            this.fromInternet = fromInternet;
        }

        public String getStatus() {
            return status;
        }

        public String getOrigin() {
            return origin;
        }

        public boolean isFromInternet() {
            return fromInternet;
        }
    }

}

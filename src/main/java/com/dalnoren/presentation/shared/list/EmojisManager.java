/*
 * Fetches emojis and emoji sets for the presentation layer and keeps every emoji it sees in one
 * in-memory map keyed by uuid. Each lookup registers its listener under a caller-chosen integer
 * id, then either answers a uuid from the map or runs the matching use case through
 * securityManager and forwards values and errors. Results of searches, recent emojis, sets and set
 * contents all feed the same map, so later uuid lookups can skip the use case.
 */
package com.dalnoren.presentation.shared.list;

import android.util.SparseArray;

import com.dalnoren.domain.entity.Emoji;
import com.dalnoren.domain.entity.EmojiSet;
import com.dalnoren.domain.interactor.GetEmoji;
import com.dalnoren.domain.interactor.GetEmojisInSet;
import com.dalnoren.domain.interactor.GetMyEmojiSets;
import com.dalnoren.domain.interactor.GetRecentEmojis;
import com.dalnoren.domain.interactor.SearchEmojis;
import com.dalnoren.domain.shared.SecurityParams;
import com.dalnoren.presentation.shared.security.SecurityManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Singleton scope means one cache and one listener registry are shared by every caller of the
 * component.
 */
@Singleton
public class EmojisManager {

    private final SecurityManager securityManager;
    private final GetEmoji getEmoji;
    private final GetEmojisInSet getEmojisInSet;
    private final GetMyEmojiSets getMyEmojiSets;
    private final SearchEmojis searchEmojis;
    private final GetRecentEmojis getRecentEmojis;
    /**
     * Only grows; nothing here removes entries.
     */
    private final Map<String, Emoji> emojis;
    private SparseArray<List<OnFinishListener>> listeners;

    @Inject
    public EmojisManager(SecurityManager securityManager, GetEmoji getEmoji, GetEmojisInSet getEmojisInSet, GetMyEmojiSets getEmojiSets,
                         SearchEmojis searchEmojis, GetRecentEmojis getRecentEmojis) {
        this.emojis = new HashMap<>();
        this.securityManager = securityManager;
        this.getEmoji = getEmoji;
        this.getEmojisInSet = getEmojisInSet;
        this.getMyEmojiSets = getEmojiSets;
        this.searchEmojis = searchEmojis;
        this.getRecentEmojis = getRecentEmojis;
        this.listeners = new SparseArray<>();
    }

    /**
     * A null collection is skipped, but a null element would throw inside addEmoji at getUuid.
     */
    private void addEmojis(Collection<Emoji> emojis) {
        if (emojis != null) {
            for (Emoji emoji : emojis) {
                addEmoji(emoji);
            }
        }
    }

    /**
     * Keeps the first Emoji seen per uuid: if the map already holds uuid "a", a later Emoji with
     * uuid "a" from a search is ignored.
     */
    private void addEmoji(Emoji emoji) {
        if (!this.emojis.containsKey(emoji.getUuid())) {
            this.emojis.put(emoji.getUuid(), emoji);
        }
    }

    public void findEmojiByUuid(int id, String uuid, OnFinishListener<Emoji> listener) {
        putToListeners(id, listener);
        if (emojis.containsKey(uuid)) {
            // Cache hit: the listener is called synchronously, before this method returns.
            listener.onNext(emojis.get(uuid));
        } else {
            securityManager.executeWithAuth(getClass(), getEmoji, new SecurityManager.OnExecuteWithAuth<Emoji>() {
                @Override
                public void onNext(Emoji entity) {
                    // Cached before notifying, so a lookup made from inside the listener finds it.
                    addEmoji(entity);
                    listener.onNext(entity);
                }

                @Override
                public void onError(Throwable throwable) {
                    listener.onError(throwable);
                }

                @Override
                public void onComplete() {
                }
            }, new GetEmoji.Params(uuid));
        }
    }

    /**
     * Runs one findEmojiByUuid per uuid under the same id and reports the shared results map once
     * it holds an entry for every uuid; for a query of {a, b}, the listener fires when the second
     * answer arrives. An empty query never calls the listener, each failing uuid calls onError
     * separately, and only the per-uuid inner listeners are registered under id.
     */
    public void findEmojisByUuids(int id, Set<String> query, OnFinishListener<Map<String, Emoji>> listener) {
        final Map<String, Emoji> results = new HashMap<>();
        for (String uuid : query) {
            findEmojiByUuid(id, uuid, new OnFinishListener<Emoji>() {
                @Override
                public void onNext(Emoji entity) {
                    results.put(uuid, entity);
                    if (results.size() == query.size()) {
                        listener.onNext(results);
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    listener.onError(throwable);
                }
            });
        }
    }

    public void searchEmojisByTerm(int id, String searchTerm, OnFinishListener<List<Emoji>> listener) {
        putToListeners(id, listener);
        securityManager.executeWithAuth(getClass(), searchEmojis, new SecurityManager.OnExecuteWithAuth<List<Emoji>>() {
            @Override
            public void onNext(List<Emoji> entity) {
                // Here the listener runs before caching, so a uuid lookup made from inside onNext
                // still goes to the use case.
                listener.onNext(entity);
                addEmojis(entity);
            }

            @Override
            public void onError(Throwable throwable) {
                listener.onError(throwable);
            }

            // Completion is not forwarded; OnFinishListener has no method for it.
            @Override
            public void onComplete() {
            }
        }, new SearchEmojis.Params(searchTerm));
    }

    /**
     * The listener's onNext runs once per emitted Emoji, and each one is cached after the listener
     * returns.
     */
    public void getRecentEmojis(int id, OnFinishListener<Emoji> listener) {
        putToListeners(id, listener);
        securityManager.executeWithAuth(getClass(), getRecentEmojis, new SecurityManager.OnExecuteWithAuth<Emoji>() {
            @Override
            public void onNext(Emoji entity) {
                listener.onNext(entity);
                addEmoji(entity);
            }

            @Override
            public void onError(Throwable throwable) {
                listener.onError(throwable);
            }

            @Override
            public void onComplete() {
            }
        }, new SecurityParams());
    }

    public void getEmojiSets(int id, OnFinishListener<List<EmojiSet>> listener, boolean fromInternet) {
        putToListeners(id, listener);
        securityManager.executeWithAuth(getClass(), getMyEmojiSets, new SecurityManager.OnExecuteWithAuth<List<EmojiSet>>() {
            @Override
            public void onNext(List<EmojiSet> entity) {
                listener.onNext(entity);
                // Goes to the List<EmojiSet> overload, which caches every emoji of every set.
                addEmoji(entity);
            }

            @Override
            public void onError(Throwable throwable) {
                listener.onError(throwable);
            }

            @Override
            public void onComplete() {
            }
        }, new GetMyEmojiSets.Params(null, null, fromInternet));
    }

    /**
     * A null list is skipped, and a set whose getEmojis returns null is skipped by addEmojis.
     */
    private void addEmoji(List<EmojiSet> emojiSetList) {
        if (emojiSetList != null) {
            for (EmojiSet emojiSet : emojiSetList) {
                addEmojis(emojiSet.getEmojis());
            }
        }
    }

    public void getEmojiInSet(int id, String uuid, OnFinishListener<List<Emoji>> listener) {
        putToListeners(id, listener);
        securityManager.executeWithAuth(getClass(), getEmojisInSet, new SecurityManager.OnExecuteWithAuth<List<Emoji>>() {
            @Override
            public void onNext(List<Emoji> entity) {
                listener.onNext(entity);
                addEmojis(entity);
            }

            @Override
            public void onError(Throwable throwable) {
                listener.onError(throwable);
            }

            @Override
            public void onComplete() {
            }
        }, new GetEmojisInSet.Params(uuid));
    }

    /**
     * Creates the list for an id on first use; the same listener added twice is stored twice.
     */
    private void putToListeners(int id, OnFinishListener listener) {
        if (listeners.get(id) == null) {
            listeners.put(id, new ArrayList<OnFinishListener>());
        }
        listeners.get(id).add(listener);
    }

    /**
     * Clears and removes the list for id; an unknown id changes nothing, and cached emojis are
     * kept.
     */
    public void unsubscribe(int id) {
        List<OnFinishListener> listeners = this.listeners.get(id);
        if (listeners != null) {
            listeners.clear();
        }
        this.listeners.remove(id);
    }

    public interface OnFinishListener<T> {
        void onNext(T entity);

        void onError(Throwable throwable);
    }
}

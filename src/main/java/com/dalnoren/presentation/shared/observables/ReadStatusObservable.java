package com.dalnoren.presentation.shared.observables;

import java.util.Observable;

/**
 * Tells observers that the authenticated user has read a message in a thread. Observers read the
 * uuids back from the getters.
 */
public class ReadStatusObservable extends Observable {

    private String threadUuid;
    private String messageUuid;

    public String getThreadUuid() {
        return threadUuid;
    }

    public String getMessageUuid() {
        return messageUuid;
    }

    public void setValue(String threadUuid, String messageUuid) {
        this.threadUuid = threadUuid;
        this.messageUuid = messageUuid;
        setChanged();
        notifyObservers();
    }
}

package com.dalnoren.presentation.shared.observables;

import java.util.Observable;

public class ThreadObservable extends Observable {

    private com.dalnoren.domain.entity.Thread thread;

    public com.dalnoren.domain.entity.Thread getThread() {
        return thread;
    }

    public void setThread(com.dalnoren.domain.entity.Thread thread) {
        setThread(thread, null);
    }

    public void setThread(com.dalnoren.domain.entity.Thread thread, Object arg) {
        this.thread = thread;
        // setChanged must come first; without it notifyObservers does nothing, so every call
        // notifies even with the same thread.
        setChanged();
        notifyObservers(arg);
    }
}

package com.dalnoren.presentation.shared.observables;

import java.util.Observable;

/**
 * Observable passing any types of objects
 * */
public class BaseObservable<T> extends Observable {

    private T object;

    /**
     * Get set object
     * */
    public T get() {
        return object;
    }

    /**
     * Set object
     * */
    public void set(T object) {
        set(object, null);
    }

    /**
     * Set object with additional parameter
     * */
    public void set(T object, Object arg) {
        this.object = object;
        // setChanged must come first; without it notifyObservers does nothing, so every set
        // notifies even when the object is unchanged.
        setChanged();
        notifyObservers(arg);
    }
}

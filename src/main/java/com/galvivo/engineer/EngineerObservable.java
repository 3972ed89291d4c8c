/*
 * Tells the registered observers when the engineer config has been saved.
 */
package com.galvivo.engineer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EngineerObservable {
    /**
     * A copy-on-write list lets observers add or remove themselves inside onConfigChanged, because
     * notifyChanged iterates over a snapshot.
     */
    private static final List<ConfigObserver> observers = new CopyOnWriteArrayList<>();

    public interface ConfigObserver {
        void onConfigChanged(EngineerConfig config);
    }

    public static void addObserver(ConfigObserver observer) {
        // Null and duplicate registrations are ignored, so each observer is called at most once
        // per notification.
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public static void removeObserver(ConfigObserver observer) {
        observers.remove(observer);
    }

    public static void notifyChanged(EngineerConfig config) {
        // Observers are called on the caller's thread, in the order they were added.
        for (ConfigObserver observer : observers) {
            observer.onConfigChanged(config);
        }
    }
}

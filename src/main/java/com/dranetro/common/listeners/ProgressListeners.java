/*
 * Wraps one callback for reporting a progress value, a message and a percentage.
 */
package com.dranetro.common.listeners;

public class ProgressListeners {

    public interface ProgressListener {

        void reportProgress(int progress, String message, int percent);

    }
}

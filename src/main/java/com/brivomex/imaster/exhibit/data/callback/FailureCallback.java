/*
 * Sends every failure path of EFDataCallback to a single Listener, so a caller implements only
 * onDataSuccess and one failure handler.
 */
package com.brivomex.imaster.exhibit.data.callback;

/**
 * Hands the server's refusal and a failed request alike to one listener, as their message.
 */
public abstract class FailureCallback<T> extends EFDataCallback<T> {

    public interface Listener {
        void onFailure(String message);
    }

    private final Listener listener;

    public FailureCallback(Class<T> clazz, Listener listener) {
        super(clazz);
        this.listener = listener;
    }

    @Override
    public void onFailed(String message) {
        listener.onFailure(message);
    }

    @Override
    public void onDevFailed(String message) {
        // Calling super first keeps the base log line for failed requests and state refusals
        // before the listener is told.
        super.onDevFailed(message);
        listener.onFailure(message);
    }

    @Override
    public void onStateCode(String message) {
        super.onStateCode(message);
        listener.onFailure(message);
    }
}

package com.brivomex.imaster.baselib.utils.task;

/** Receives a task's result on the main thread. */
public interface TaskCallback<T> {

    void onComplete(T data);
}

package com.brivomex.imaster.baselib.utils.callback;

/** Told when a piece of work has finished, with its result (null when there is none). */
public interface OnCompleteListener {

    void onComplete(Object result);
}

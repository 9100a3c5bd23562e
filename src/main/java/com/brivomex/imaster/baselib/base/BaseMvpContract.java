package com.brivomex.imaster.baselib.base;

/**
 * What every presenter offers its screen: start is called once the screen is ready for it.
 */
public interface BaseMvpContract {

    void start();
}

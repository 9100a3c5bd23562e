/*
 * Wraps starting, destroying and uninitialising the TALocationManager service. Each call prints
 * and swallows any exception, so callers get no failure signal and choose the call order
 * themselves.
 */
package com.brivomex.imaster.exhibit.utils.location;

import cn.touchair.uppc.TALocationManager;

public class LocationHelper {

    public static void startLocation(){
        try {
            TALocationManager.getInstance().start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void destroyLocation(){
        try {
            TALocationManager.getInstance().destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void unInitLocation(){
        try {
            TALocationManager.unInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

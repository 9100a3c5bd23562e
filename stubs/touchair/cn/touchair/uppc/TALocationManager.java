// Stand-in for the TouchAir location SDK's TALocationManager: only the members this app calls.
// The real SDK is a device service (indoor positioning); this plain stand-in does not locate
// anything. It only records the state its callers ask for, so that they can run.
package cn.touchair.uppc;

public final class TALocationManager {

    private static TALocationManager instance;

    private boolean started;

    private TALocationManager() {
    }

    public static synchronized TALocationManager getInstance() {
        if (instance == null) {
            instance = new TALocationManager();
        }
        return instance;
    }

    /** Records that location updates were asked for. */
    public synchronized void start() {
        started = true;
    }

    /** Records that location updates were stopped. */
    public synchronized void destroy() {
        started = false;
    }

    /** Drops the shared manager; the next getInstance() makes a new, stopped one. */
    public static synchronized void unInit() {
        if (instance != null) {
            instance.destroy();
        }
        instance = null;
    }

    public synchronized boolean isStarted() {
        return started;
    }
}

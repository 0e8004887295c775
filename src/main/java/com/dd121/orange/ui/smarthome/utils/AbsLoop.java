package com.dd121.orange.ui.smarthome.utils;

/**
 * A background thread that calls setup() once, loop() again and again until shutdown(), then
 * over(). loop() sets its own pace.
 */
public abstract class AbsLoop implements Runnable {

    private volatile boolean mRunning;
    private Thread mThread;

    public abstract void setup();

    public abstract void loop();

    public abstract void over();

    public synchronized void start() {
        if (mThread != null) {
            return;
        }
        mRunning = true;
        mThread = new Thread(this, getClass().getSimpleName());
        mThread.start();
    }

    public synchronized void shutdown() {
        mRunning = false;
        if (mThread != null) {
            mThread.interrupt();
            mThread = null;
        }
    }

    @Override
    public void run() {
        setup();
        while (mRunning) {
            loop();
        }
        over();
    }
}

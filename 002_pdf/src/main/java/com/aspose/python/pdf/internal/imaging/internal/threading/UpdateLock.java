package com.aspose.python.pdf.internal.imaging.internal.threading;

import java.util.concurrent.locks.ReentrantLock;

/**
 * A monitor that one thread may enter again while it holds it (each enter needs its exit).
 */
public final class UpdateLock {
    private final ReentrantLock lock = new ReentrantLock();

    public void enter() {
        lock.lock();
    }

    public void exit() {
        lock.unlock();
    }
}

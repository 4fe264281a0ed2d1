/*
 * Shared clock whose elapsed value is refreshed about every 10 ms by a background thread while at
 * least one holder has acquired it. elapsed is the current tick count minus the start tick count,
 * each divided by 10000 first. acquire and release keep a reference count under one lock. The
 * first acquire starts the Ticker thread, and the release that brings the count to zero stops and
 * joins it; every other call just refreshes elapsed directly. TimeLimit reads the volatile field
 * without taking the lock.
 */
package com.aspose.python.barcode.internal.timing;

import com.aspose.python.barcode.internal.arrays.DateTimeValue;
import com.aspose.python.barcode.internal.exceptions.ThreadInterruptedException;
import com.aspose.python.barcode.internal.threading.ManagedThread;
import com.aspose.python.barcode.internal.threading.NoArgTask;

class TickClock
{
    public static TickClock instance = new TickClock();

    /**
     * Volatile so values written by the ticker thread are visible to readers that skip the lock.
     */
    public volatile long elapsed = 0;

    private DateTimeValue counter = DateTimeValue.now().copy();
    private Ticker worker = null;
    private Object lock = new Object();
    private int refCount = 0;

    public void acquire()
    {
        synchronized (this.lock)
        {
            ++this.refCount;
            if (null == this.worker)
            {
                this.worker = new Ticker();
            }
            this.update();
        }
    }
    
    public void release()
    {
        synchronized (this.lock)
        {
            --this.refCount;
            // Extra releases are clamped, so the count never goes below zero.
            if (0 > this.refCount)
            {
                this.refCount = 0;
            }
            // Stopping joins the thread while the lock is held, so a concurrent acquire waits
            // until the old ticker has ended before it can start a new one.
            if (0 == this.refCount && null != this.worker)
            {
                this.worker.stop();
                this.worker = null;
            }
            else
            {
                this.update();
            }
        }
    }
    
    public void update()
    {
        try
        {
            // Both tick counts are divided before the subtraction, so elapsed moves in whole
            // steps; if the call fails, the previous value stays.
            this.elapsed = DateTimeValue.now().getTicks() / 10000 - this.counter.getTicks() / 10000;
        }
        catch (RuntimeException ex)
        {
        }
    }
    
    /**
     * The single instance is created when the class loads, and that moment becomes the zero point.
     */
    private TickClock()
    {
        this.counter = DateTimeValue.now().copy();
        this.update();
    }
    
    /**
     * Owns the refresh thread; acquire creates it and the last release stops it.
     */
    private static class Ticker
    {
        private ManagedThread timer;
        private volatile boolean running = true;
        
        public Ticker()
        {
            timer = new ManagedThread(new NoArgTask() 
            {
                @Override
                public void execute() 
                {
                    loop();
                }
            });
            timer.start();
        }
        
        public void stop()
        {
            // Clearing running makes the loop exit after its current pass, and join waits for that
            // to happen.
            this.running = false;
            this.timer.interrupt();
            timer.join();
        }
        
        private void loop()
        {
            while (this.running)
            {
                TickClock.instance.update();
                // An interrupted sleep is caught, and the loop goes back to checking running.
                try
                {
                    ManagedThread.sleep(10);
                }
                catch (ThreadInterruptedException ex)
                {                     
                }
            }
        }
    }
}

/*
 * Identifies one share of a parallel run: its index among count shares, plus a lock object shared
 * by all items of that run.
 */
package com.aspose.python.barcode.internal.parallel;

public class WorkItem
{
    public final Object lock;
    public int index;
    public int count;

    public WorkItem(Object lock, int index, int count)
    {
        this.lock = lock;
        this.index = index;
        this.count = count;
    }

}

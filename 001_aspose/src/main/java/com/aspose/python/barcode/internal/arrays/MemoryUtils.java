/*
 * Wraps JVM memory calls. collectMemory requests garbage collection and finalization, then yields
 * the thread. waitForFinalization runs finalization and then sleeps 300 ms. getUsedMemory can do
 * both steps first, then returns total heap minus free heap in bytes. release does nothing.
 */
package com.aspose.python.barcode.internal.arrays;

public class MemoryUtils {

    public static void release(Object reference) {
    }

    public static void collectMemory() {
        System.gc();
        System.runFinalization();
        Thread.yield();
    }

    public static void waitForFinalization() {
        System.runFinalization();
        Thread.yield();
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
        }
    }

    public static long getUsedMemory(boolean collect) {
        if (collect) {
            System.gc();
            System.runFinalization();
            Thread.yield();
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
            }
        }
        Runtime rt = Runtime.getRuntime();
        return (rt.totalMemory() - rt.freeMemory());
    }
}

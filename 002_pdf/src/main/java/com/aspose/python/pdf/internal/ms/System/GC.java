package com.aspose.python.pdf.internal.ms.System;

/**
 * The garbage collector as .NET's GC class presents it, on the Java runtime's collector.
 */
public final class GC {
    private GC() {
    }

    /**
     * Called by dispose methods once the object's resources are released. The Java runtime cannot
     * take an object off its finalization queue, so a finalizer still runs later.
     */
    public static void suppressFinalize(Object obj) {
        if (obj == null) {
            throw new ArgumentNullException2("obj");
        }
    }

    public static void collect() {
        System.gc();
    }

    @SuppressWarnings("removal")
    public static void waitForPendingFinalizers() {
        System.runFinalization();
    }
}

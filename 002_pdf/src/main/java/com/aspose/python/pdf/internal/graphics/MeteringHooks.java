package com.aspose.python.pdf.internal.graphics;

import com.aspose.python.pdf.internal.imaging.internal.palette3.CountListener;
import com.aspose.python.pdf.internal.imaging.internal.palette3.StreamWriteListener;

/**
 * The static events metered licensing listens to: bytes written to a stream and counted
 * operations. Each holder's multicast handler forwards an event to every listener added.
 */
public final class MeteringHooks {
    /** Handler that forwards a stream write to the listeners of writeListeners. */
    static StreamWriteListener writeHandler;

    public static final StaticFieldHolder<StreamWriteListener> writeListeners =
            new StaticFieldHolder<StreamWriteListener>() {
                {
                    writeHandler = new MulticastStreamHandler2(this);
                }
            };

    /** Handler that forwards a count to the listeners of countListeners. */
    static CountListener countHandler;

    public static final StaticFieldHolder<CountListener> countListeners =
            new StaticFieldHolder<CountListener>() {
                {
                    countHandler = new MulticastIntHandler(this);
                }
            };

    private MeteringHooks() {
    }
}

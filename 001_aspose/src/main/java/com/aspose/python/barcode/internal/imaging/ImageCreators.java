/*
 * Keeps a process-wide registry of format handlers used to create new images, guarded by a single
 * lock object. Handlers are added or removed by registration, and their keys are treated as format
 * bit flags. findCreator scans the list and returns the first handler that accepts a given set of
 * image options. findCodec then turns that handler into a Factory, which RasterImage uses to build
 * the image.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.numeric.MathUtil;
import com.aspose.python.barcode.internal.pipeline.Factory;
import com.aspose.python.barcode.internal.pipeline.FormatHandler;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.Iterator;

public class ImageCreators {
    /**
     * Order matters: later entries take precedence in findCreator.
     */
    private static final GenericList2<FormatHandler> creators = new GenericList2<FormatHandler>();
    private static Object lock = new Object();

    /**
     * ORs every handler key into one mask; for example, keys 1 and 4 give 5. An empty registry
     * gives 0.
     */
    public static long getSupportedFormats() {
        long res = 0L;

        synchronized (lock) {
            Iterator iter = creators.getIterator();

            try {
                while (iter.hasNext()) {
                    res = res | ((FormatHandler) iter.next()).getKey();
                }
            } finally {
                // The iterator is disposed even if iteration throws, but only when it is a
                // CloseableIterator.
                if (NumberUtil.isInstance(iter, CloseableIterator.class)) {
                    ((CloseableIterator) iter).dispose();
                }
            }

            return res;
        }
    }

    public static FormatHandler[] getCreators() {
        synchronized (lock) {
            // Returns a snapshot array taken under the lock, so later registrations do not show up
            // in it.
            return creators.toArray(new FormatHandler[0]);
        }
    }

    /**
     * Unlike registerCreator, this adds without checking for null or for a single-bit key.
     */
    public static void addCreator(FormatHandler creator) {
        synchronized (lock) {
            creators.addItem(creator);
        }
    }

    public static FormatHandler findCreator(ImageOptionsBase options) {
        if (options == null) {
            throw new ArgumentNullException("imageOptions");
        }

        synchronized (lock) {
            // Searching from the end lets a handler registered later override an earlier one that
            // accepts the same options.
            for (int i = creators.size() - 1; i >= 0; i--) {
                FormatHandler creator = creators.getAt(i);
                if (creator.accepts(options)) {
                    return creator;
                }
            }

            // Null means no registered handler accepts these options.
            return null;
        }
    }

    public static Factory findCodec(ImageOptionsBase imageOptions) {
        Factory result = null;

        // Null options are rejected by findCreator with ArgumentNullException before any lookup.
        FormatHandler creator = findCreator(imageOptions);
        if (creator != null) {
            result = creator.getFactory();
        }

        return result;
    }

    public static void registerCreator(FormatHandler creatorDescriptor) {
        if (creatorDescriptor == null) {
            throw new ArgumentNullException("creatorDescriptor");
        }

        // A key must have exactly one bit set: a key of 4 passes, while 5, which would cover two
        // formats, is rejected.
        if (!MathUtil.isPowerOfTwo(creatorDescriptor.getKey())) {
            throw new ArgumentException("Creator should support only single file format.", "creatorDescriptor");
        }

        synchronized (lock) {
            creators.addItem(creatorDescriptor);
        }
    }

    public static void unregisterCreator(FormatHandler creatorDescriptor) {
        if (creatorDescriptor == null) {
            throw new ArgumentNullException("creatorDescriptor");
        }

        synchronized (lock) {
            // Removal goes through remove2; an unregistered descriptor is passed to it without a
            // prior check.
            creators.remove2(creatorDescriptor);
        }
    }
}

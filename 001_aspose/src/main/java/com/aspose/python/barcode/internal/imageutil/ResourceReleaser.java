/*
 * Follows a StreamContainer's base stream through any BufferedStream wrappers. When it reaches a
 * SharedStream that is not yet disposed, it stores that stream in the StreamRegistry singleton.
 * Any other stream type ends the walk with no action.
 */
package com.aspose.python.barcode.internal.imageutil;

import com.aspose.python.barcode.internal.imaging.SharedStream;
import com.aspose.python.barcode.internal.imaging.StreamContainer;
import com.aspose.python.barcode.internal.imaging.StreamRegistry;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.stream.BufferedStream;

public class ResourceReleaser {

    public static void release(StreamContainer container) {
        releaseResource(container.getBaseStream());
    }

    private static void releaseResource(ByteStream resource) {
        if (resource instanceof SharedStream) {
            SharedStream sharedStream = (SharedStream) resource;
            // A disposed shared stream is not stored.
            if (!sharedStream.isDisposed()) {
                StreamRegistry.getInstance().store(sharedStream);
            }
        } else if (resource instanceof BufferedStream) {
            // Recursion unwraps nested buffers; for example, a BufferedStream over a
            // BufferedStream over a SharedStream reaches the shared stream after two recursive
            // calls.
            releaseResource(((BufferedStream) resource).getInner());
        }
    }
}

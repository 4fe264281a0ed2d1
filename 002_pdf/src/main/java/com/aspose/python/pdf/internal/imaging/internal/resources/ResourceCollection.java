package com.aspose.python.pdf.internal.imaging.internal.resources;

import com.aspose.python.pdf.internal.imaging.internal.palette3.SynchronizedStream;

import java.util.ArrayList;
import java.util.List;

/**
 * The stream references a frame holds (one addRef each), given back together when the frame is
 * disposed: each is released and disposed, so the stream closes with its last reference.
 */
public class ResourceCollection {
    private final List<SynchronizedStream> items = new ArrayList<SynchronizedStream>();

    public final synchronized void add(SynchronizedStream stream) {
        items.add(stream);
    }

    public final synchronized void releaseAll() {
        for (SynchronizedStream stream : items) {
            stream.release();
            stream.dispose();
        }
        items.clear();
    }
}

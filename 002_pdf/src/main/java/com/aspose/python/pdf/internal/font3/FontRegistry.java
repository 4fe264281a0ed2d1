/*
 * Keeps a single lazily created registry of font sources and searches them in the order they were
 * added, returning the first face any source finds. The instance is built with double-checked
 * locking on instanceLock, and every access to the source list is serialized on sourcesLock.
 * Removing the last source through removeSource drops the instance, so the next getInstance call
 * creates a fresh, empty registry.
 */
package com.aspose.python.pdf.internal.font3;

import com.aspose.python.pdf.internal.ms.System.ThreadStatic;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

public class FontRegistry {
    /**
     * Counts searches in progress; it is raised and lowered around each search while sourcesLock
     * is held.
     */
    private final AtomicInteger searchDepth = new AtomicInteger();
    private static Object instanceLock = new Object();

    private final Object sourcesLock = new Object();
    private GenericList<FontSource2> sources = new GenericList<FontSource2>();

    @ThreadStatic
    private static volatile FontRegistry instance;

    private FontRegistry() {}


    public void addSource(FontSource2 source) {
        synchronized (sourcesLock) {
            sources.addItem(source);
        }
    }

    public void removeSource(FontSource2 source) {
        synchronized (sourcesLock) {
            // The source is disposed before it leaves the list, whether or not it was registered.
            source.dispose();
            sources.removeItem(source);

            if (sources.size() == 0)
                instance = null;
        }
    }

    public void clearSources() {
        synchronized (sourcesLock) {
            // Unlike removeSource, this neither disposes the sources nor drops the instance, even
            // when the list ends up empty.
            for (FontSource2 fontSource : (sources.toArray(new FontSource2[] { }))) // iterate over a copy while removing
                sources.removeItem(fontSource);
        }
    }

    public static FontRegistry getInstance() {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new FontRegistry();
                }
            }
        }
        return instance;
    }

    static public boolean isDisposed() {
        return instance == null;
    }

    public String[] getFamilyNames() {
        GenericList<String> names = new GenericList<String>();
        synchronized (sourcesLock) {
            Iterator<FontSource2> iter = sources.iterator();
            while (iter.hasNext()) {
                // Names are concatenated source by source, so a family offered by two sources
                // appears twice.
                names.addRange(iter.next().getFamilyNames());
            }
        }
        return names.toArray(new String[]{});
    }

    public FontFace findFace(String familyName, int faceIndex) {
        return findFaceLocked(familyName, faceIndex);
    }

    private FontFace findFaceLocked(String familyName, int faceIndex) {
        Object obj = null;
        synchronized (sourcesLock) {
            searchDepth.incrementAndGet();
            try {
                return searchSources(familyName, faceIndex);
            } finally {
                searchDepth.decrementAndGet();
            }
        }
    }

    private FontFace searchSources(String familyName, int faceIndex) {
        Iterator<FontSource2> iter = sources.iterator();
        while (iter.hasNext()) {
            FontFace face = null;
            if ((face = iter.next().findFace(familyName, faceIndex)) != null) {
                return face;
            }
        }

        return null;
    }
}

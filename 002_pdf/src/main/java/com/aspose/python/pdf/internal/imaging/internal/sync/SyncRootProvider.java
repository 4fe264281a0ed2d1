package com.aspose.python.pdf.internal.imaging.internal.sync;

/**
 * An object whose users lock on a shared sync root, such as all the views of one stream.
 */
public interface SyncRootProvider {
    /**
     * The object to synchronize on.
     */
    Object getSyncRoot();
}

/*
 * Holds a private list of Snapshot objects; both constructors leave it as a new empty list.
 */
package com.aspose.python.pdf.internal.imaging.internal.state3;

import com.aspose.python.pdf.internal.imaging.internal.collections.ISystemArray;
import com.aspose.python.pdf.internal.collections.ObjectList;

public class SnapshotList {
    private ObjectList<Snapshot> snapshots = new ObjectList<Snapshot>();

    // The given array is not used.
    public SnapshotList(ISystemArray value) {
    }

    public SnapshotList() {
    }
}

/*
 * Extends ImageContainer with a replaceable SnapshotList that starts empty; setState stores
 * whatever instance it is given.
 */
package com.aspose.python.pdf.internal.imaging.internal.state3;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.ImageContainer;

public abstract class StateHolder extends ImageContainer {
    private SnapshotList state = new SnapshotList();

    public final SnapshotList getState() {
        return state;
    }

    public final void setState(SnapshotList value) {
        state = value;
    }

}

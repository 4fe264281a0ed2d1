/*
 * Wraps a PathDataStore that holds the path records and their flags, and exposes them through the
 * IPathResource accessors. A byte snapshot of the store lets isChanged report whether the paths
 * differ from the bytes the object was built from or last captured.
 */
package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;
import com.aspose.python.pdf.internal.imaging.internal.pathdata.PathDataStore;
import com.aspose.python.pdf.internal.paths.IPathResource;
import com.aspose.python.pdf.internal.pathrecords.PathRecord;

public abstract class PathResourceBase extends PsdBlock implements IPathResource {

    private final PathDataStore pathStore;
    /// <summary>
    /// Stores path data state
    /// </summary>
    /// <remarks>
    /// This array allows to track path data changes.
    /// </remarks>
    private byte[] snapshot;

    /**
     * The given array becomes the snapshot as it is, so isChanged compares later store bytes with
     * exactly these.
     */
    protected PathResourceBase(byte[] data) {
        snapshot = data;
        pathStore = new PathDataStore(data);
    }

    /**
     * Captures the empty store's bytes, so a new instance starts out unchanged.
     */
    protected PathResourceBase() {
        pathStore = new PathDataStore();
        captureData();
    }

    @Override
    public final PathRecord[] getPaths() {
        return pathStore.getPaths();
    }

    @Override
    public final void setPaths(PathRecord[] value) {
        pathStore.setPaths(value);
    }

    @Override
    public final int getVersion() {
        // A stored version of 0 is reported as 3 while getFlags returns 6, the value this class
        // returns; a subclass that overrides getFlags with another value gets the stored 0.
        if (pathStore.getVersion() == 0) {
            if (getFlags() == 6) {
                return 3;
            }

        }

        return pathStore.getVersion();
    }

    @Override
    public final void setVersion(int value) {
        pathStore.setVersion(value);
    }

    @Override
    public final boolean isDisabled() {
        return pathStore.isDisabled();
    }

    @Override
    public final void setDisabled(boolean value) {
        pathStore.setDisabled(value);
    }

    @Override
    public final boolean isNotLinked() {
        return pathStore.isNotLinked();
    }

    @Override
    public final void setNotLinked(boolean value) {
        pathStore.setNotLinked(value);
    }

    @Override
    public final boolean isInverted() {
        return pathStore.isInverted();
    }

    @Override
    public final void setInverted(boolean value) {
        pathStore.setInverted(value);
    }

    @Override
    public int getSignature() {
        return 943868237; // "8BIM"
    }

    @Override
    public int getDataLength() {
        return pathStore.getLength();
    }

    @Override
    public int getFlags() {
        return 6;
    }

    @Override
    public void writeData(OffsetStream stream, int psdVersion) {
        write(stream);
        // The position is taken after the header and before the path bytes, which gives the length
        // helper the start of the body.
        final long streamPosition = stream.getPosition();
        stream.write(pathStore.getBytes());
        ItemLengthHelper.writeLength(stream, streamPosition); //rewrite the Item Length
    }

    public final boolean isChanged() {
        final byte[] result = pathStore.getBytes();
        // Different lengths mean a change without any byte scan; equal lengths are compared byte
        // by byte, stopping at the first difference.
        if (snapshot.length != result.length) {
            return true;
        } else {
            for (int i = 0; i < result.length; i++) {
                if (result[i] != snapshot[i]) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * After this call isChanged returns false until the store's bytes change.
     */
    public final void captureData() {
        snapshot = pathStore.getBytes();
    }
}

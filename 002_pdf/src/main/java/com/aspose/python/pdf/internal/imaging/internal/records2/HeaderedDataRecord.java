/*
 * Exposes path settings through the IPathResource interface and writes path bytes as a record
 * body, with all of the work done by a PathDataStore. The constructor puts 8 zero bytes in front
 * of the supplied data. Both getPayloadSize and writeBody then skip those 8 bytes, so the two must
 * keep using the same offset. Changes made through the setters reach the output only through
 * delegate.getBytes and delegate.getLength.
 */
package com.aspose.python.pdf.internal.imaging.internal.records2;

import com.aspose.python.pdf.internal.imaging.internal.psd.LayoutRecord;
import com.aspose.python.pdf.internal.imaging.internal.pathdata.PathDataStore;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.paths.IPathResource;
import com.aspose.python.pdf.internal.pathrecords.PathRecord;

/**
 * All path properties are delegated to one PathDataStore built in the constructor.
 */
public final class HeaderedDataRecord extends LayoutRecord implements IPathResource {
    /**
     * Holds the prefixed buffer built in the constructor. It is the only store behind the path,
     * version and flag properties.
     */
    private final PathDataStore delegate;

    /**
     * pathData is copied after an 8-byte zero prefix before PathDataStore receives it. The
     * prefix is never part of this record's payload. A null array throws.
     */
    public HeaderedDataRecord(final byte[] pathData) {
        setFlags((short) 1025);
        byte[] vkDt = new byte[pathData.length + 8];
        System.arraycopy(pathData, 0, vkDt, 8, pathData.length);
        delegate = new PathDataStore(vkDt);
    }

    /**
     * Subtracting 8 removes the prefix the constructor added, so this value covers exactly the
     * bytes that writeBody emits from offset 8 onward.
     */
    @Override
    public int getPayloadSize() {
        //8 - actual payload offset
        return delegate.getLength() - 8;
    }

    @Override
    public int getDataLength() {
        return 6;
    }

    @Override
    public final PathRecord[] getPaths() {
        return delegate.getPaths();
    }

    @Override
    public final void setPaths(PathRecord[] value) {
        delegate.setPaths(value);
    }

    @Override
    public final int getVersion() {
        return delegate.getVersion();
    }

    @Override
    public final void setVersion(int value) {
        delegate.setVersion(value);
    }

    @Override
    public final boolean isDisabled() {
        return delegate.isDisabled();
    }

    @Override
    public final void setDisabled(boolean value) {
        delegate.setDisabled(value);
    }

    @Override
    public final boolean isNotLinked() {
        return delegate.isNotLinked();
    }

    @Override
    public final void setNotLinked(boolean value) {
        delegate.setNotLinked(value);
    }

    @Override
    public final boolean isInverted() {
        return delegate.isInverted();
    }

    @Override
    public final void setInverted(boolean value) {
        delegate.setInverted(value);
    }

    @Override
    protected void writeBody(OffsetStream stream) {
        // The bytes are fetched fresh on each write, so any setPaths or flag changes made before
        // writing are included.
        final byte[] data = delegate.getBytes();

        //8 - actual payload offset
        stream.write(data, 8, data.length - 8);
    }
}

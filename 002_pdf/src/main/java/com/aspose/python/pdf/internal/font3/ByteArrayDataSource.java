/*
 * Serves font bytes held in memory as a data source: streams are opened over the array, the length
 * and presence of data come from it, and a read-only flag is kept beside it.
 */
package com.aspose.python.pdf.internal.font3;

import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;

public class ByteArrayDataSource extends FontDataSource {

    public byte[] getData() {
        return data;
    }
    private final byte[] data;

    public ByteArrayDataSource(byte[] data) {
        this.data = data;
    }

    public ByteArrayDataSource(byte[] data, boolean clone) {

        this.data = data;
        setReadOnly(clone);
    }

    @Override
    public Stream openStream() {
        return new MemoryStream(getData());
    }

    @Override
    public int getLength() {
        // A null array reports length 0 instead of failing, so the length can be asked for before
        // hasData is checked.
        if (!hasData())
            return 0;
        else
            return getData().length;
    }

    @Override
    public boolean hasData() {
        return getData() != null;
    }

    private boolean readOnly;

    boolean isReadOnly() {
        return readOnly;
    }

    private void setReadOnly(boolean value) { readOnly = value; }
}

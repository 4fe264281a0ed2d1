/*
 * Keeps the label and raw payload of an extension block that is stored without interpretation, and
 * writes them back as introducer 0x21, the label, then the payload as sub-blocks. The setters call
 * setEnabled(true) only on an actual change, and they compare data by reference.
 */
package com.aspose.python.barcode.internal.gif2;

import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.gif.BlockIo;
import com.aspose.python.barcode.internal.gif.GifBlock;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/// <summary>
/// an unknown extension block.
/// </summary>
public class UnknownExtension extends GifBlock {
    private byte label;
    private byte[] data;

    public UnknownExtension() {
    }

    public UnknownExtension(byte label, byte[] data) {
        this.label = label;
        this.data = data;
    }

    public byte getLabel() {
        return label;
    }

    public void setLabel(byte value) {
        if (NumberUtil.toInt(label, 6) != NumberUtil.toInt(value, 6)) {
            label = value;
            setEnabled(true);
        }
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] value) {
        if (data != value) {
            data = value;
            setEnabled(true);
        }
    }

    @Override
    public void write(ByteStream stream) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        // extension introducer
        stream.writeByte((byte) 0x21);
        stream.writeByte(label);
        // A null payload still gives a closed block: only the zero terminator byte follows the
        // label.
        if (data != null) {
            BlockIo.writeBlocks(data, stream);
        } else {
            // block terminator
            stream.writeByte((byte) 0);
        }
    }
}

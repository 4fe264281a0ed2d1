package com.aspose.python.pdf.internal.gif2;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.gif.GifBlock;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.gif.GifBlockFactory;

/**
 * Represents an undefined GIF extension.
 */
public class RawExtension extends GifExtension {
    /**
     * Initializes a new instance of the {@link RawExtension} class.
     */
    public RawExtension() {

    }

    /**
     * Initializes a new instance of the {@link RawExtension} class.
     * @param label Raw extension label.
     * @param data Raw extension data.
     */
    public RawExtension(byte label, byte[] data) {
        this.label = label;
        // Values are stored as given, and the new block is not marked modified.
        this.data = data;
    }

    private byte label;

    /**
     * Extension label code.
     */
    public byte getLabel() {
        return this.label;
    }

    public void setLabel(byte value) {
        if ((this.label & 0xFF) != (value & 0xFF)) {
            this.label = value;
            this.setModified(true);
        }
    }

    private byte[] data;

    /**
     * Block data excluding block size fields and padding.
     */
    public byte[] getData() {
        return this.data;
    }

    public void setData(byte[] value) {
        // This compares references only. Changing the contents of the same array and setting it
        // again does not mark the block modified.
        if (this.data != value) {
            this.data = value;
            this.setModified(true);
        }
    }

    /**
     * Saves this node to stream.
     * @param stream The stream used to save data to.
     */
    @Override
    public void writeTo(ByteStream stream) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        stream.writeByte((byte) 0x21);
        // The label is written as is, and no block size byte follows it.
        stream.writeByte(this.label);
        if (this.data != null) {
            GifBlockFactory.createBlock(0).writeBytes(this.data, stream);
        } else {
            // With no data, only a zero byte is written, which ends the extension as an empty
            // sub-block chain.
            stream.writeByte((byte) 0);
        }
    }
}

package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;
import com.aspose.python.pdf.internal.imaging.internal.psd.Encoding;

import java.nio.charset.StandardCharsets;

/**
 * The Unicode name of a layer ('luni'): a character count, then UTF-16 big-endian characters.
 */
public class TextNode extends PsdBlock {

    public static final int TYPE_ID = 0x6C756E69; // 'luni'

    private String text = "";

    public TextNode() {
    }

    public TextNode(String text) {
        setText(text);
    }

    public String getText() {
        return this.text;
    }

    public void setText(String value) {
        this.text = value == null ? "" : value;
    }

    /**
     * Sets the text as stored, padding included (see TextDrawerBase.updateText).
     */
    public void setRawText(String value) {
        setText(value);
    }

    /**
     * Sets the text from the block's data as read: the character count (big-endian), then the
     * characters; the padding after them is ignored.
     */
    public void setData(byte[] data) {
        int count = ((data[0] & 0xFF) << 24) | ((data[1] & 0xFF) << 16) | ((data[2] & 0xFF) << 8) | (data[3] & 0xFF);
        setText(new String(data, 4, Math.min(2 * count, data.length - 4), StandardCharsets.UTF_16BE));
    }

    @Override
    public int getSignature() {
        return PsdBlock.SIGNATURE;
    }

    @Override
    public int getId() {
        return TYPE_ID;
    }

    @Override
    public int getDataLength() {
        return Encoding.getByteLength(this.text);
    }

    @Override
    public int getFlags() {
        return 0;
    }

    @Override
    public void writeData(OffsetStream stream, int psdVersion) {
        write(stream);
        Encoding.writeString(stream, this.text);
    }
}

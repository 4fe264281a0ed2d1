package com.aspose.python.barcode.internal.bitmap2;

import com.aspose.python.barcode.internal.constants.Flags;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.util4.ByteUtils;

import java.awt.Point;
import java.awt.Rectangle;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public final class PositionedString extends BarcodeResult {

    public PositionedString() { // read
        super();
    }
    
    public PositionedString(String text, Charset charset, Point location) {
        super();
        ByteBuffer bb = charset.encode(text);
        data = new byte[bb.remaining()];
        bb.get(data);
        this.location = location;
        this.text = text;
    }
    
    public PositionedString(String text, Charset charset, Rectangle bounds) {
        this(text, charset, bounds, null);
    }
    
    public PositionedString(String text, Charset charset, Rectangle bounds, int[] glyphIndices) {
        super();
        ByteBuffer bb = charset.encode(text);
        data = new byte[bb.remaining()];
        bb.get(data);
        this.location = bounds.getLocation();
        this.bounds = bounds;
        this.flags = Flags.Flag4;
        this.text = text;
        if (glyphIndices != null && text.toCharArray().length == glyphIndices.length) {
            this.glyphIndices = glyphIndices.clone();
        }
    }
    
    public int readFrom(byte[] array, int offset, int maxlen) throws BarcodeRuntimeException {
        int result = offset;
        location = new Point(ByteUtils.readShort(array, offset + 2), ByteUtils.readShort(array, offset));
        offset += 4;
        short dataLength = ByteUtils.readShort(array, offset);
        offset += 2;
        flags = ByteUtils.readShort(array, offset);
        offset += 2;
        if ((flags & (Flags.Flag4 | Flags.Flag2)) != 0) {
            bounds = ByteUtils.readRectShort(array, offset);
            offset += 8;
        }
        data = copyRange(array, offset, dataLength);
        offset += (dataLength + 1) / 2 * 2;
        if (offset < maxlen - 1) {
            glyphIndices = new int[Math.min(dataLength, (maxlen - offset) / 2)];
            for (int i = 0; i < glyphIndices.length; i++, offset += 2) {
                glyphIndices[i] = ByteUtils.readShort(array, offset);
            }
        }
        return offset - result;
    }

    public int getSize() {
        return 8 + ((flags & (Flags.Flag4 | Flags.Flag2)) != 0 ? 8 : 0) + ByteUtils.alignTo2(data.length) + (glyphIndices != null ? glyphIndices.length * 2 : 0);
    }

    public int writeTo(byte[] array, int offset) {
        int result = offset;
        ByteUtils.writeShort(array, offset, (short)location.y);
        offset += 2;
        ByteUtils.writeShort(array, offset, (short)location.x);
        offset += 2;
        ByteUtils.writeShort(array, offset, (short)data.length);
        offset += 2;
        ByteUtils.writeShort(array, offset, (short)flags);
        offset += 2;
        if ((flags & (Flags.Flag4 | Flags.Flag2)) != 0) {
            ByteUtils.writeRectShort(array, offset, bounds);
            offset += 8;
        }
        System.arraycopy(data, 0, array, offset, data.length);
        offset += ByteUtils.alignTo2(data.length);
        if (glyphIndices != null)
            for (int i = 0; i < glyphIndices.length; i++, offset += 2)
                ByteUtils.writeShort(array, offset, (short) glyphIndices[i]);
        return offset;
    }

}

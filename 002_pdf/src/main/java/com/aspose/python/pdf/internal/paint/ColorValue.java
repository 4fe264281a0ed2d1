package com.aspose.python.pdf.internal.paint;

import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.graphics.MaskState;

/**
 * A device RGB colour as the page renderers keep it in their graphics state (fill and stroke colour)
 * and as the backdrop of a soft mask. Pattern colours are the subclass PatternSource.
 */
public class ColorValue implements MaskState {
    /** The colour that marks nothing: one of the colourant None, or the Pattern space's initial colour. */
    public static final ColorValue NONE = new ColorValue((byte) 0, (byte) 0, (byte) 0);

    private final byte[] bytes;

    public ColorValue(byte red, byte green, byte blue) {
        this.bytes = new byte[] { red, green, blue };
    }

    /** The red, green and blue components, in that order. */
    public byte[] getBytes() {
        return bytes.clone();
    }

    public int getRed() {
        return bytes[0] & 0xFF;
    }

    public int getGreen() {
        return bytes[1] & 0xFF;
    }

    public int getBlue() {
        return bytes[2] & 0xFF;
    }

    /** The colour as an opaque GDI+ colour; NONE as a transparent one. */
    public Color2 toColor() {
        return Color2.fromArgb(this == NONE ? 0 : 255, getRed(), getGreen(), getBlue());
    }
}

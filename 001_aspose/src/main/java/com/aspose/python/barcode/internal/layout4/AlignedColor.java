package com.aspose.python.barcode.internal.layout4;

import com.aspose.python.barcode.internal.drawing.Alignment;
import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/** A translatable representation of a color and an alignment. */
public class AlignedColor extends ValueBase {

    /** Placement alignment flags of the represented object. */
    public long alignFlags = 0L;

    /** The represented color. */
    public Color2 color = Color2.getDefaultColor().copy();

    /** Initializes a new instance of the class. */
    public AlignedColor(Color2 color, Alignment alignment) {
        this.color = color.copy();
        // The alignment is kept only as its encoded flags. Example: CENTER with BOTTOM gives 6 | 8
        // = 14.
        this.alignFlags = TextLayoutUtils.encodeAlignment(alignment);
    }

    /** Initializes a new instance of the class. */
    public AlignedColor(AlignedColor other) {
        this.alignFlags = other.alignFlags;
        this.color = other.color.copy();
    }

    /** Determines whether two instances are equal. */
    public boolean equals(Object obj) {
        AlignedColor other = NumberUtil.asType(obj, AlignedColor.class);
        if (null == other) {
            return false;
        }
        // Compares the encoded flags, so alignments that encode alike count as equal. For example,
        // every horizontal value other than RIGHT or CENTER encodes to 0.
        return (this.color.equals(NumberUtil.box(other.color)) &&
                this.alignFlags == other.alignFlags);
    }

    /** Returns a hash code for this instance. */
    public int hashCode() {
        return this.color.hashCode() ^ Long.hashCode(this.alignFlags);
    }
}

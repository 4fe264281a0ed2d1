/*
 * Holds the three values of one multiline style element as tags built directly from their group
 * codes (49, 62, 6), not through TagFactory as the owning style's tags are; each getter returns
 * the same final object.
 */
package com.aspose.python.pdf.internal.imaging.internal.p155;

import com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag;

/**
 * One element (line) of a multiline style: its offset (49), color (62) and linetype (6).
 */
public class MlineStyleElement {
    private final DoubleProperty offset = new DoubleProperty(49);
    private final ShortTag color = new ShortTag(62);
    private final StringTag linetype = new StringTag(6);

    public final DoubleProperty getOffset() {
        return offset;
    }

    public final ShortTag getColor() {
        return color;
    }

    public final StringTag getLinetype() {
        return linetype;
    }
}

/*
 * Implements TiffTagFactory, returning a ColorTableBuffer for one tag id and an UndefinedDataTag
 * carrying the id for all others.
 */
package com.aspose.python.pdf.internal.imaging.internal.factory;

import com.aspose.python.pdf.internal.imaging.internal.palette2.ColorTableBuffer;
import com.aspose.python.pdf.internal.factories.TiffTagFactory;
import com.aspose.python.pdf.internal.tiff.TiffTag;
import com.aspose.python.pdf.internal.tifftags.UndefinedDataTag;

public class InstanceFactory13 implements TiffTagFactory {

    @Override
    public TiffTag createInstance(int tagId) {
        // Tag 37500 gets a dedicated implementation.
        if ((tagId & 0xffff) == 0x927c) {
            return new ColorTableBuffer();
        }
        return new UndefinedDataTag(tagId);
    }
}

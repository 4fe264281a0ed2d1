/*
 * Implements TiffTagFactory by building a new SignedShortArrayTag for whatever tag id is passed
 * in, with no checks or special cases.
 */
package com.aspose.python.pdf.internal.imaging.internal.factory;

import com.aspose.python.pdf.internal.factories.TiffTagFactory;
import com.aspose.python.pdf.internal.tiff.TiffTag;
import com.aspose.python.pdf.internal.tifftags.SignedShortArrayTag;

public class InstanceFactory11 implements TiffTagFactory {

    @Override
    public TiffTag createInstance(int tagId) {
        return new SignedShortArrayTag(tagId);
    }
}

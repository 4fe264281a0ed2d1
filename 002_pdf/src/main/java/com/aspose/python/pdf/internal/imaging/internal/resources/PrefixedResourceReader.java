/*
 * Recognises one resource block by its 8-byte header constants and leaves all parsing to
 * EmbeddedResourceFactory, which is constructed with 16. Unlike the sibling readers, isMatch and
 * read are not final here.
 */
package com.aspose.python.pdf.internal.imaging.internal.resources;

import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.graphics.OffsetStream;

public class PrefixedResourceReader extends EmbeddedResourceFactory implements ResourceReader
{

    public PrefixedResourceReader()
    {
        super(16);
    }

    @Override
    public boolean isMatch(OffsetStream imageSource, int psdVersion)
    {
        boolean res = false;
        byte[] signature = new byte[8];
        // A short header read gives false without comparing anything.
        if (imageSource.read(signature) == 8)
        {
            int sign = ByteConverter.readInt(signature, 0);
            int code = ByteConverter.readInt(signature, 4);
            res = 943868237 == sign && 1282552118 == code;
        }

        return res;
    }

    @Override
    public PsdBlock read(OffsetStream imageSource, int psdVersion)
    {
        // All seeking and payload reading happens in EmbeddedResourceFactory.read.
        return super.read(imageSource,psdVersion);
    }
}

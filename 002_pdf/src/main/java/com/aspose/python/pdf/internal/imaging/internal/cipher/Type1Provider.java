/*
 * Reports type 1 and builds a Type1Stream from the arguments it receives. CipherFactoryBase folds
 * the type into its key, and it calls create() with the engine chosen by a subclass.
 */
package com.aspose.python.pdf.internal.imaging.internal.cipher;

import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.psd2.PsdHeader;
import com.aspose.python.pdf.internal.imaging.internal.psd.CipherEngine;
import com.aspose.python.pdf.internal.imaging.internal.psd.CipherProvider;
import com.aspose.python.pdf.internal.imaging.internal.psd.CipherStream;
import com.aspose.python.pdf.internal.imaging.internal.psd.Type1Stream;
import com.aspose.python.pdf.internal.sources.ColorMap;

public class Type1Provider implements CipherProvider
{
    @Override
    public short getType()
    {
        // Every factory given this provider puts this value into its ColorCompressionKey as the
        // second part.
        return 1;
    }

    @Override
    public CipherStream create(OffsetStream stream, long streamOffset, PsdHeader header, CipherEngine engine, ColorMap colorMap, ColorMap alphaMap, ImageLoadOptions options)
    {
        // Arguments pass through unchanged, and initialize() is not called here;
        // CipherFactoryBase.create does that after this returns.
        return new Type1Stream(stream, streamOffset, header, engine, colorMap, alphaMap, options);
    }
}

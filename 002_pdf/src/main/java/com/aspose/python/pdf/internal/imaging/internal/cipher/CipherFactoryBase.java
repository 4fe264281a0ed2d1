/*
 * Ties a fixed type and bit depth to a given CipherProvider, and builds ready CipherStreams from
 * them. The constructor combines both into one ColorCompressionKey, which getSpec returns.
 * create() first asks the subclass for a CipherEngine. It passes that engine, with the stream
 * arguments, to the provider, then initializes the resulting stream before returning it.
 */
package com.aspose.python.pdf.internal.imaging.internal.cipher;

import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.psd2.PsdHeader;
import com.aspose.python.pdf.internal.imaging.internal.psd.ColorCompressionKey;
import com.aspose.python.pdf.internal.imaging.internal.psd.CipherEngine;
import com.aspose.python.pdf.internal.imaging.internal.psd.CipherProvider;
import com.aspose.python.pdf.internal.imaging.internal.psd.CipherSpecFactory;
import com.aspose.python.pdf.internal.imaging.internal.psd.CipherStream;
import com.aspose.python.pdf.internal.sources.ColorMap;

public abstract class CipherFactoryBase implements CipherSpecFactory
{
    /**
     * Built once in the constructor, and getSpec hands out this same object on every call.
     */
    private final ColorCompressionKey spec;
    private final CipherProvider provider;

    /**
     * provider must not be null, because its getType() is called while building the key.
     */
    protected CipherFactoryBase(short type, int bits, CipherProvider provider)
    {
        // the key combines the type, the provider's own type and the bit depth
        spec = new ColorCompressionKey(type, provider.getType(), bits);
        this.provider = provider;
    }

    @Override
    public ColorCompressionKey getSpec()
    {
        return spec;
    }

    @Override
    public CipherStream create(OffsetStream stream, long startOffset, PsdHeader header, ColorPalette3 palette, ColorMap colorMap, ColorMap alphaMap, ImageLoadOptions options)
    {
        // The palette is used only here; the provider never receives it.
        final CipherEngine engine = createEngine(palette);
        final CipherStream buffer = provider.create(stream, startOffset, header, engine, colorMap, alphaMap, options);
        // Every stream returned from this method has had initialize() called once, after the
        // provider built it.
        buffer.initialize();
        return buffer;
    }

    /**
     * Called once per create(). Each subclass shown returns a new engine on every call.
     */
    protected abstract CipherEngine createEngine(ColorPalette3 palette);
}

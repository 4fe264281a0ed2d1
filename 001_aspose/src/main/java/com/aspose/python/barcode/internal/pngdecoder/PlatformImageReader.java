/*
 * Wraps the platform's ImageIO reader for a format name and passes the image queries and reads on
 * to it. The delegate is looked up on the first call that needs it and is then cached, so setInput
 * has to come before any query because it also fixes what the delegate reads. reset keeps the
 * cached delegate but resets it, while dispose releases it, and any later call looks up a new one.
 */
package com.aspose.python.barcode.internal.pngdecoder;

import java.io.IOException;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReadParam;
import javax.imageio.ImageReader;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.spi.ImageReaderSpi;
import java.awt.image.BufferedImage;

/**
 * An image reader for one format that hands the decoding to the platform's ImageIO reader of that
 * format. The platform reader is looked up on first use and gets the same input as this reader.
 */
public abstract class PlatformImageReader extends ImageReader
{
    private final String formatName;

    /**
     * Null until platform() first runs, and null again after dispose.
     */
    private ImageReader platform;

    protected PlatformImageReader(ImageReaderSpi originatingProvider, String formatName)
    {
        super(originatingProvider);
        this.formatName = formatName;
    }

    /**
     * The platform reader of the format; throws IllegalStateException when the platform has none.
     */
    protected ImageReader platform()
    {
        // When several readers share the name, the first one that ImageIO returns is used. When
        // there are none, every call throws until one is installed.
        if (platform == null)
        {
            Iterator<ImageReader> readers = ImageIO.getImageReadersByFormatName(formatName);
            if (!readers.hasNext())
            {
                throw new IllegalStateException("No image reader for the " + formatName + " format is installed.");
            }
            platform = readers.next();
        }
        return platform;
    }

    @Override
    public void setInput(Object input, boolean seekForwardOnly, boolean ignoreMetadata)
    {
        super.setInput(input, seekForwardOnly, ignoreMetadata);
        // Both readers get the same input and flags, so they stay in step, and this call is also
        // what triggers the lookup.
        platform().setInput(input, seekForwardOnly, ignoreMetadata);
    }

    @Override
    public int getNumImages(boolean allowSearch) throws IOException
    {
        return platform().getNumImages(allowSearch);
    }

    @Override
    public int getWidth(int imageIndex) throws IOException
    {
        return platform().getWidth(imageIndex);
    }

    @Override
    public int getHeight(int imageIndex) throws IOException
    {
        return platform().getHeight(imageIndex);
    }

    @Override
    public Iterator<ImageTypeSpecifier> getImageTypes(int imageIndex) throws IOException
    {
        return platform().getImageTypes(imageIndex);
    }

    @Override
    public IIOMetadata getStreamMetadata() throws IOException
    {
        return platform().getStreamMetadata();
    }

    @Override
    public IIOMetadata getImageMetadata(int imageIndex) throws IOException
    {
        return platform().getImageMetadata(imageIndex);
    }

    @Override
    public BufferedImage read(int imageIndex, ImageReadParam param) throws IOException
    {
        return platform().read(imageIndex, param);
    }

    @Override
    public void reset()
    {
        super.reset();
        // No lookup is forced here, because a reader that was never used has nothing to reset.
        if (platform != null)
        {
            platform.reset();
        }
    }

    @Override
    public void dispose()
    {
        if (platform != null)
        {
            platform.dispose();
            platform = null;
        }
        super.dispose();
    }
}

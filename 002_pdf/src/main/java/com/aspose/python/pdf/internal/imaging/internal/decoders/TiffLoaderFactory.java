/*
 * Plugs TIFF support into the loader framework. canLoad probes the stream by opening a directory
 * reader with flag false and then restores the base stream's position. An ErrorDetail during the
 * probe counts as not loadable, and createInstance supplies a new TiffImageLoader each time.
 */
package com.aspose.python.pdf.internal.imaging.internal.decoders;

import com.aspose.python.pdf.internal.graphics.LoaderFactory;
import com.aspose.python.pdf.internal.graphics.ImageLoader;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.errors.ErrorDetail;

public class TiffLoaderFactory implements LoaderFactory
{
    @Override
    public long getSupportedFormat()
    {
        return 32L;
    }

    @Override
    public boolean canLoad(OffsetStream stream, ImageLoadOptions settings)
    {
        boolean result = false;
        try
        {
            long position = stream.getBaseStream().getPosition();
            // Only ErrorDetail is caught here; any other exception from the probe propagates to
            // the caller.
            if (TiffDirectoryReader.openReader(stream, false) != null)
            {
                result = true;
            }
            stream.getBaseStream().setPosition(position);
        }
        catch (ErrorDetail ex)
        {
            result = false;
        }

        return result;
    }

    @Override
    public ImageLoader createInstance()
    {
        return new TiffImageLoader();
    }
}

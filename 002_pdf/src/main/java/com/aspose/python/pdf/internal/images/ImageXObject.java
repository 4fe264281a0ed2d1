package com.aspose.python.pdf.internal.images;

import com.aspose.python.pdf.internal.codec.StreamSource;
import com.aspose.python.pdf.internal.colorspaces.ColorSpace;
import com.aspose.python.pdf.internal.colorspaces.DeviceGrayColorSpace;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfStream;
import com.aspose.python.pdf.internal.drawing2.BitmapImage;
import com.aspose.python.pdf.internal.engine.ImageEngine;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.xobjects.XObject;

/**
 * An image XObject: its size, colour space (DeviceGray for an image mask), whether it is a stencil
 * mask (ImageMask), its filters, and its pixels decoded at its own size (engine.ImageEngine, with
 * the transparency its masks give).
 */
public class ImageXObject extends XObject implements DecodableImage {
    public ImageXObject(PdfStream stream) {
        super(stream);
    }

    private int intEntry(String key) {
        ContentItem value = getStream().getDictionary().find(key);
        return value != null && value.toNumber() != null ? value.toNumber().toInt() : 0;
    }

    public Number getWidth() {
        return Integer.valueOf(intEntry("Width"));
    }

    public Number getHeight() {
        return Integer.valueOf(intEntry("Height"));
    }

    public boolean isStencil() {
        ContentItem value = getStream().getDictionary().find("ImageMask");
        return value != null && value.toBoolean() != null && value.toBoolean().getValue();
    }

    public ColorSpace getColorSpace() {
        return isStencil() ? new DeviceGrayColorSpace() : ColorSpace.create(getStream().getDictionary().find("ColorSpace"));
    }

    /**
     * Whether the Filter entry (a name or an array of names) names the filter.
     */
    public boolean hasFilter(String name) {
        ContentItem filter = getStream().getDictionary().find("Filter");
        if (filter == null) {
            return false;
        }
        ContentArray filters = filter.toArray();
        if (filters == null) {
            return filter.toName() != null && name.equals(filter.toName().getName());
        }
        for (ContentItem item : filters) {
            if (item != null && item.toName() != null && name.equals(item.toName().getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether the stream holds data.
     */
    public boolean hasRawData() {
        return getStream().getRawData() != null && getStream().getRawData().length > 0;
    }

    /**
     * The image at its own pixel size (96 dpi), keeping the transparency its masks give. An image
     * coding that is not read (JPXDecode, JBIG2Decode) throws ImageFormatException.
     */
    public BitmapImage decodeToBitmap() {
        return new ImageEngine(getStream()).render(96, true);
    }

    /**
     * The data as the filters before the image filter leave them (for JPXDecode, the JPEG 2000
     * codestream).
     */
    @Override
    public StreamSource getStreamSource() {
        return new StreamSource(new MemoryStream(getStream().getData()));
    }

    /**
     * The samples of a pixel: one for a stencil mask, else the colour space's components.
     */
    @Override
    public int getChannelCount() {
        return isStencil() ? 1 : getColorSpace().getComponentCount();
    }
}

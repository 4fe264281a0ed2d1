package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.encoding2.BmpEncoder;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SizeF;
import com.aspose.python.pdf.internal.records.BitmapInfoHeader;
import com.aspose.python.pdf.internal.records.DeviceIndependentBitmap;
import com.aspose.python.pdf.internal.wmf.Bitmap16;
import com.aspose.python.pdf.internal.graphics.Size2;
import com.aspose.python.pdf.internal.wmf.ArcObject;
import com.aspose.python.pdf.internal.wmf.Element2;

/**
 * Handles ArcObject records (a stretched device-dependent bitmap). A rolled-back pass only grows
 * the included area; the other pass draws.
 */
public class ArcObjectRenderer extends RenderRecordHandler
{
    @Override
    public void render(Element2 element, boolean rolledBack, RenderSurface surface)
    {
        ArcObject arcObject = com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.asType(element, ArcObject.class);
        // A null from asType raises ArgumentException naming both classes.
        if (arcObject == null)
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't render object ", ObjectHelper.getType(element).getName()}));

        if (rolledBack)
        {
            // The destination rectangle grows the included area.
            surface.includeRect(new Rectangle2(arcObject.getDestinationOrigin(), new Size2(arcObject.getDestinationWidth(), arcObject.getDestinationHeight())));
        }
        else if (arcObject.getBitmap() != null)
        {
            // The source rectangle crops the bitmap; the crop is stretched onto the destination. A
            // blit without a bitmap has nothing to copy.
            surface.getTarget().addCroppedImageObject(toDib(arcObject.getBitmap()),
                    new Rectangle2(arcObject.getSourceOrigin(), new Size2(arcObject.getSourceWidth(), arcObject.getSourceHeight())),
                    new FloatPoint(arcObject.getDestinationOrigin().getX(), arcObject.getDestinationOrigin().getY()),
                    new SizeF(arcObject.getDestinationWidth(), arcObject.getDestinationHeight()), arcObject.getRasterOperation());
        }
    }

    /**
     * Wraps a device-dependent bitmap's bits in a bitmap with a 40-byte header: its planes, width,
     * height and bit depth, zero resolution and used-colour count, and the bits' length as the
     * image size.
     */
    static DeviceIndependentBitmap toDib(Bitmap16 bitmap)
    {
        return toDib(bitmap, bitmap.data());
    }

    /**
     * The same, with the bits given apart from the bitmap header (a pattern brush record holds
     * them after its header).
     */
    static DeviceIndependentBitmap toDib(Bitmap16 bitmap, byte[] bits)
    {
        BitmapInfoHeader header = new BitmapInfoHeader();
        header.setSize(40);
        header.setPlanes((short) (bitmap.planes() & 0xff));
        header.setWidth(bitmap.width());
        header.setHeight(bitmap.height());
        header.setBitCount(BmpEncoder.toBitDepth(bitmap.bitsPerPixel() & 0xff));
        header.setXPelsPerMeter(0);
        header.setYPelsPerMeter(0);
        header.setColorsUsed(0);
        header.setSizeImage(bits.length);
        DeviceIndependentBitmap dib = new DeviceIndependentBitmap();
        dib.setHeader(header);
        dib.setBits(bits);
        return dib;
    }
}

package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.encoding2.BmpEncoder;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.Size2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SizeF;
import com.aspose.python.pdf.internal.records.BitmapInfoHeader;
import com.aspose.python.pdf.internal.records.DeviceIndependentBitmap;
import com.aspose.python.pdf.internal.wmf.BitBltOperation;
import com.aspose.python.pdf.internal.wmf.Bitmap16;
import com.aspose.python.pdf.internal.wmf.Element2;

/**
 * Repackages a bitmap record's bitmap with a DIB header and hands it to the target, cropped to
 * the record's source rectangle.
 * boundsMode is ignored, so the bitmap draws in both passes and never grows the extent.
 */
public class BitmapObjectRenderer extends RenderRecordHandler
{

    @Override
    public void render(Element2 record, boolean boundsMode,
            RenderSurface surface)
    {
        BitBltOperation bmp = TypeChecks.tryCast(record, BitBltOperation.class);
        if (bmp == null)
        {
            throw new ArgumentException(StringHelper.concat(new String[] {
                    ObjectHelper.getType(this).getName(),
                    " don't render object ",
                    ObjectHelper.getType(record).getName() }));
        }

        // Wrap the record's pixels in a bitmap with a 40-byte DIB header
        DeviceIndependentBitmap bdoc = new DeviceIndependentBitmap();
        BitmapInfoHeader md = new BitmapInfoHeader();
        bdoc.setHeader(md);

        Bitmap16 info = bmp.bitmap16();
        // The mask keeps only the low 8 bits, so a stored byte 0xFF yields 255 rather than -1.
        md.setPlanes((short) (info.planes() & 0xff));
        md.setWidth((int) info.width());
        md.setHeight(info.height());
        // The bit count is masked the same way to 0..255 before it is mapped to a bit depth.
        md.setBitCount(
                        BmpEncoder.toBitDepth(info.bitsPerPixel() & 0xff));
        // Resolution and used-color count are always written as zero, whatever the source info
        // holds.
        md.setXPelsPerMeter(0);
        md.setYPelsPerMeter(0);
        md.setColorsUsed(0);
        md.setSize(40);
        // The image size is the raw pixel array length. For example, a 20x20 24-bit image with
        // 60-byte rows gives 1200.
        md.setSizeImage(info.data().length);
        bdoc.setBits(info.data());

        // The source rectangle (source origin, the record's width and height) is drawn at the
        // destination origin with the same size.
        surface.getTarget().addCroppedImageObject(bdoc,
                new Rectangle2(bmp.srcPoint(), new Size2(bmp.width(), bmp.height())),
                new FloatPoint(bmp.destPoint().getX(), bmp.destPoint().getY()),
                new SizeF(bmp.width(), bmp.height()), bmp.rasterOp());
    }
}

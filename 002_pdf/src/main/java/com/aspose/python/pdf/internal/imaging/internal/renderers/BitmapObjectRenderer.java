package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.encoding2.BmpEncoder;
import com.aspose.python.pdf.internal.imaging.internal.holders.ValueHolder;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.elements.BitmapElement;
import com.aspose.python.pdf.internal.elements.BitmapInfo;
import com.aspose.python.pdf.internal.elements.DataBlob;
import com.aspose.python.pdf.internal.elements.DibHeader;
import com.aspose.python.pdf.internal.elements.Element2;

/**
 * Repackages a bitmap record as a blob with a DIB header and hands it to the target's path.
 * boundsMode is ignored, so the bitmap draws in both passes and never grows the extent.
 */
public class BitmapObjectRenderer extends RenderRecordHandler
{

    @Override
    public void render(Element2 record, boolean boundsMode,
            RenderSurface surface)
    {
        BitmapElement bmp = TypeChecks.tryCast(record, BitmapElement.class);
        if (bmp == null)
        {
            throw new ArgumentException(StringHelper.concat(new String[] {
                    ObjectHelper.getType(this).getName(),
                    " don't render object ",
                    ObjectHelper.getType(record).getName() }));
        }

        // Wrap the record's pixels in a bitmap with a 40-byte DIB header
        DataBlob bdoc = new DataBlob();
        DibHeader md = new DibHeader();
        bdoc.setHeader(md);

        BitmapInfo info = bmp.getInfo();
        // The mask keeps only the low 8 bits, so a stored byte 0xFF yields 255 rather than -1.
        md.setPlanes((short) (info.getPlanes() & 0xff));
        md.setWidth((int) info.getWidth());
        md.setHeight(info.getHeight());
        // The bit count is masked the same way to 0..255 before it is mapped to a bit depth.
        bdoc.getFormat()
                .setBitCount(
                        BmpEncoder.toBitDepth(bmp.getInfo().getBitCount() & 0xff));
        // Resolution and used-color count are always written as zero, whatever the source info
        // holds.
        md.setXPelsPerMeter(0);
        md.setYPelsPerMeter(0);
        md.setClrUsed(0);
        md.setHeaderSize(40);
        // The image size is the raw pixel array length. For example, a 20x20 24-bit image with
        // 60-byte rows gives 1200.
        md.setSizeImage(bmp.getPixelData().length);
        bdoc.setData(bmp.getPixelData());

        // Index 0 makes the holder start at the beginning of the blob.
        ValueHolder rruns = new ValueHolder();
        rruns.setIndex(0);
        rruns.setTarget(bdoc);
        surface.getTarget().getPath()
                .drawBitmap(bmp.getBounds(), rruns);
    }
}

/*
 * Builds a pen outline from resource tables. A 16-bit shape id from the stream selects a
 * ShapeRecord, and that record's indices pick the paint, color record, pen color, stroke index
 * array and bounds record from the context's resource set. Cap and join style, width, aspect,
 * angle and optional fill and line images are derived from these and written onto the Outline.
 * executeIndexed only attaches the outline to the context target.
 */
package com.aspose.python.pdf.internal.imaging.internal.fillstyle;

import com.aspose.python.pdf.internal.brushes.StrokeImage;
import com.aspose.python.pdf.internal.graphics.Color;
import com.aspose.python.pdf.internal.graphics.Outline;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.handlers.StyleHandler;
import com.aspose.python.pdf.internal.l69f.ColorRecord;
import com.aspose.python.pdf.internal.imaging.internal.resources.GlyphBoundsRecord;
import com.aspose.python.pdf.internal.imaging.internal.resources.PaintRecord;
import com.aspose.python.pdf.internal.imaging.internal.resources.ShapeRecord;
import com.aspose.python.pdf.internal.imaging.internal.reading.ColorMath;

/**
 * Defines pattern fill attributes.
 */
public class PatternFillHandler implements StyleHandler<Outline> 
{
    @Override
    public final void execute(ReadContext context, Outline target) 
    {
        // Shape ID
        int shapeId = context.getReader().readUInt16() & 0xffff;
        readPatternFill(target, context, shapeId);
    }

    @Override
    public final void executeConditional(ReadContext context, Outline target, byte value, int bound) 
    {
        // Only value 1 carries a shape id; other values read nothing from the stream.
        if (value == 1) 
        {
        	// Shape ID
            int shapeId = context.getReader().readUInt16() & 0xffff;
            readPatternFill(target, context, shapeId);
        }
    }

    @Override
    public final void executeIndexed(ReadContext context, Outline target, int index) 
    {
        context.getTarget().setOutline(target);
    }

    /**
     * Reads pattern fill data.
     * 
     * @param outline Outline object.
     * @param context The context.
     * @param shapeId Shape identifier.
     */
    private static void readPatternFill(Outline outline, ReadContext context, int shapeId) 
    {
        ShapeRecord shapeRecord = (ShapeRecord)context.getResources().getShapes().get(shapeId);
        // Each index taken from the shape record is treated as an unsigned 16-bit value before the
        // lookup.
        PaintRecord paint = (PaintRecord)context.getResources().getPaints().get(shapeRecord.getPaintIndex() & 0xffff);
        ColorRecord color = (ColorRecord)context.getResources().getColors().get(shapeRecord.getColorIndex() & 0xffff);
        Color pen = (Color)context.getResources().getRefs().get(shapeRecord.getStrokeIndex() & 0xffff);
        int[] strokeIndices = (int[])context.getResources().getIndexArrays().get(shapeRecord.getIndexArrayIndex() & 0xffff);
        GlyphBoundsRecord boundsRecord =
                (GlyphBoundsRecord)context.getResources().getBounds().get(shapeRecord.getBoundsIndex() & 0xffff);

        outline.setPaintType(paint.getType());
        // The paint flags byte packs two nibbles: the low nibble is the cap style and the high
        // nibble is the join style, so flags 0x21 give cap 1 and join 2.
        outline.setCapStyle(paint.getFlags() & 0xff & 0xf);
        outline.setJoinStyle((paint.getFlags() & 0xff & 0xf0) >> 4);
        outline.setColor(pen);

        float red = 0;
        float blue = 0;
        float[] maxArr = new float[]{0};
        float[] minArr = new float[]{0};
        ColorMath.decomposeColor(color.getColorValue(), maxArr, minArr);
        red = maxArr[0];
        blue = minArr[0];
        // Width is the weight times the mean of the two decomposed values, so weight 2 with values
        // 3 and 1 gives 2 * (3 + 1) / 2 = 4.
        outline.setWidth(color.getWeight() * (red + blue) / 2.0f);
        // Aspect is the ratio of the two values (3 / 1 = 3 in that example); when the second value
        // is zero it falls back to 1 so there is no division by zero.
        if (blue != 0) 
        {
            outline.setAspect(red / blue);
        } 
        else 
        {
            outline.setAspect(1.0f);
        }

        // The color record's scale multiplies whichever aspect was chosen above.
        outline.setAspect(outline.getAspect() * color.getScale());
        outline.setAngle((double)color.getOffset());
        outline.setStrokeIndices(strokeIndices);

        // Fill image
        if ((boundsRecord.getFillIndex() & 0xffff) > 0) 
        {
            // An index of 0 means there is no image, so an image is set only for positive indices;
            // otherwise any image already on the outline is left in place.
            outline.setFillImage((StrokeImage)context.getResources().getImages().get(boundsRecord.getFillIndex() & 0xffff));
        }

        // Line image
        if ((boundsRecord.getLineIndex() & 0xffff) > 0) 
        {
            // The line image follows the same positive-index rule.
            outline.setLineImage((StrokeImage)context.getResources().getImages().get(boundsRecord.getLineIndex() & 0xffff));
        }
    }
}

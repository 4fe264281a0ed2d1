/*
 * Reads shading fill parameters into a ShadingFill kept on the Fill target, creating it on first
 * use. The shading type given to the constructor is written as the fill type by executeIndexed. In
 * the detailed form it also decides whether the shading id names a gradient stop list (6) or a
 * pattern (7). execute reads the header form, and executeConditional with value 1 reads the
 * detailed form. Both forms decode position, angle, scale and three flag bits the same way, but
 * they differ in the bytes they skip and in the second argument passed to readScaled.
 */
package com.aspose.python.pdf.internal.imaging.internal.fillstyle;

import com.aspose.python.pdf.internal.brushes.GradientStop;
import com.aspose.python.pdf.internal.generic.TypedList;
import com.aspose.python.pdf.operators.Fill;
import com.aspose.python.pdf.internal.graphics.ShadingFill;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.handlers.StyleHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfplus2.RecordReader;
import com.aspose.python.pdf.internal.imaging.internal.resources.ResourceList;
import com.aspose.python.pdf.internal.imaging.internal.resources.ResourceSet;
import com.aspose.python.pdf.internal.patterns.Pattern;

/**
 * Defines shading fill attributes.
 */
public class ShadingFillHandler implements StyleHandler<Fill> 
{
    /**
     * Set once at construction; SolidFillHandler passes 6 for fill type 9 and 7 for fill type 10.
     */
    private final int shadingType;

    /**
     * Initializes a new instance of the {@code ShadingFillHandler} class.
     * 
     * @param type The type.
     */
    public ShadingFillHandler(int type) 
    {
        shadingType = type;
    }

    @Override
    public final void execute(ReadContext context, Fill target) 
    {
        writeShadingHeader(context, target);
    }

    @Override
    public final void executeConditional(ReadContext context, Fill target, byte value, int bound) 
    {
        // Any value other than 1 reads nothing.
        if (value == 1) 
        {
            writeShadingDetails(context, target);
        }
    }

    @Override
    public final void executeIndexed(ReadContext context, Fill target, int index) 
    {
        // set fill type
        target.setFillType(shadingType);
        context.getTarget().setFill(target);
    }

    /**
     * Writes shading header.
     * 
     * @param context The context.
     * @param target Target object.
     */
    private static void writeShadingHeader(ReadContext context, Fill target) 
    {
        // Reader
        RecordReader reader = context.getReader();

        // Shading
        int shadingId = reader.readUInt16();
        int scaleX = reader.readInt16();
        int scaleY = reader.readInt16();
        // Position and angle are stored in hundredths, so a raw 2550 becomes 25.5.
        float posX = (reader.readUInt16() & 0xffff) * 0.01f;
        float posY = (reader.readUInt16() & 0xffff) * 0.01f;
        float angle = (reader.readUInt16() & 0xffff) * 0.01f;
        int flags = reader.readUInt16();
        // Flag bit 0x4 selects relative scale, bit 0x1 sets the offset type and bit 0x2 sets
        // transform-with-shape; other bits are ignored.
        boolean relativeScale = (flags & 0xffff & 0x4) > 0;
        float scaledX;
        float scaledY;

        // With relative scale, the signed raw scale is in hundredths (150 gives 1.5 and -50 gives
        // -0.5); otherwise the reader's readScaled converts it.
        if (relativeScale) 
        {
            scaledX = scaleX * 0.01f;
            scaledY = scaleY * 0.01f;
        } 
        else 
        {
            scaledX = reader.readScaled(scaleX, 1);
            scaledY = reader.readScaled(scaleY, 1);
        }

        reader.align();

        // Wrap parameters
        var blend = getShadingData(target);
        var stops = context.getResources().getStops();
        // The header form always treats the id as a stop list, whatever shadingType is; if the
        // list or the entry is missing, any stops already on the shading are kept.
        if (stops != null && stops.get(shadingId & 0xffff) != null) 
        {
            blend.setStops((GradientStop[])((TypedList)stops
                    .get(shadingId & 0xffff)).toArray(new GradientStop[0]));
        }

        blend.setPositionX(posX);
        blend.setPositionY(posY);
        blend.setAngle(angle);
        blend.setScaleX(scaledX);
        blend.setScaleY(scaledY);
        blend.setRelativeScale(relativeScale);
        blend.setOffsetType((flags & 0xffff & 0x1) > 0 ? 1 : 0);
        blend.setTransformWithShape((flags & 0xffff & 0x2) > 0);
    }

    /**
     * Writes shading details.
     * 
     * @param context The context.
     * @param target Target object.
     */
    private void writeShadingDetails(ReadContext context, Fill target) 
    {
        // Reader
        RecordReader reader = context.getReader();

        // Shading
        int shadingId = reader.readUInt16();
        // The detailed form has three extra bytes after the id and one after the flags, each
        // skipped from the current position, and it passes 2 instead of 1 to readScaled.
        context.getStream().seek(3L, 1);
        int scaleX = reader.readInt16();
        int scaleY = reader.readInt16();
        float posX = (reader.readUInt16() & 0xffff) * 0.01f;
        float posY = (reader.readUInt16() & 0xffff) * 0.01f;
        float angle = (reader.readUInt16() & 0xffff) * 0.01f;
        int flags = reader.readUInt16();
        context.getStream().seek(1L, 1);
        boolean relativeScale = (flags & 0xffff & 0x4) > 0;
        float scaledX;
        float scaledY;

        if (relativeScale) 
        {
            scaledX = scaleX * 0.01f;
            scaledY = scaleY * 0.01f;
        } 
        else 
        {
            scaledX = reader.readScaled(scaleX, 2);
            scaledY = reader.readScaled(scaleY, 2);
        }

        reader.align();

        // Wrap parameters
        ShadingFill blend = getShadingData(target);
        ResourceSet resources = context.getResources();

        // Type 6 looks up stops the same way the header does, type 7 takes a Pattern from the
        // shadings list instead, and any other type sets neither.
        if (shadingType == 6) 
        {
            ResourceList stops = resources.getStops();
            if (stops != null && stops.get(shadingId & 0xffff) != null) 
            {
                blend.setStops((GradientStop[])((TypedList)stops
                        .get(shadingId & 0xffff)).toArray(new GradientStop[0]));
            }
        } 
        else if (shadingType == 7) 
        {
            blend.setPattern((Pattern)resources.getShadings().get(shadingId & 0xffff));
        }

        blend.setPositionX(posX);
        blend.setPositionY(posY);
        blend.setAngle(angle);
        blend.setScaleX(scaledX);
        blend.setScaleY(scaledY);
        blend.setRelativeScale(relativeScale);
        blend.setOffsetType((flags & 0xffff & 0x1) > 0 ? 1 : 0);
        blend.setTransformWithShape((flags & 0xffff & 0x2) > 0);
    }

    /**
     * Gets shading data by adding to target attributes.
     * 
     * @param target Target object.
     * @return The shading data.
     */
    private static ShadingFill getShadingData(Fill target) 
    {
        ShadingFill blend = target.getShading();

        // Reusing an existing shading lets the header and detailed reads build up one object.
        if (blend == null) 
        {
            blend = new ShadingFill();
            target.setShading(blend);
        }

        return blend;
    }
}

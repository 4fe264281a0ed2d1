/*
 * Reads gradient fill settings from the record stream into a GradientFill kept on the Fill target,
 * which is created on first use so that header, short-form and stop reads all add to the same
 * object. execute reads the full header and then the stop list. executeConditional picks the short
 * form or the stops alone, based on the value byte. executeIndexed sets fill type 3 and attaches
 * the fill to the context target. Each reader consumes bytes in a fixed order, so the order of the
 * setter calls below follows the stream layout.
 */
package com.aspose.python.pdf.internal.imaging.internal.fillstyle;

import com.aspose.python.pdf.internal.graphics.Color;
import com.aspose.python.pdf.operators.Fill;
import com.aspose.python.pdf.internal.graphics.GradientFill;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.handlers.StyleHandler;
import com.aspose.python.pdf.internal.imaging.internal.handlers.StyleProcessor;
import com.aspose.python.pdf.internal.imaging.internal.emfplus2.RecordReader;
import com.aspose.python.pdf.internal.imaging.internal.resources.ResourceList;

/**
 * Defines gradient fill attributes.
 */
public class GradientFillHandler extends StyleProcessor implements StyleHandler<Fill> 
{
    @Override
    public final void execute(ReadContext context, Fill target) 
    {
        writeGradientHeader(context, target);
    }

    @Override
    public final void executeConditional(ReadContext context, Fill target, byte value, int bound) 
    {
        // Value 1 reads the short form and value 2 reads only the stop list; any other value reads
        // nothing and leaves the stream where it was.
        if (value == 1) 
        {
            writeGradientSimple(context, target);
        } 
        else if (value == 2) 
        {
            writeGradientStops(context, target);
        }
    }

    @Override
    public final void executeIndexed(ReadContext context, Fill target, int index) 
    {
        // set fill type
        target.setFillType(3);
        // The same Fill instance that the readers filled in is handed to the context target here.
        context.getTarget().setFill(target);
    }

    /**
     * Writes gradient header.
     * 
     * @param context The context.
     * @param target Target object.
     */
    private void writeGradientHeader(ReadContext context, Fill target) 
    {
        // Get blend data
        GradientFill blend = getGradientData(target);

        blend.setGradientType(context.getReader().readUInt16() & 0xffff);
        blend.setScreen(context.getReader().readUInt16());
        blend.setPadding(context.getReader().readUInt16());
        blend.setAngle(context.getReader().readInt32());
        // Skips two bytes, counted from the current position (origin 1), between the angle and the
        // offsets; writeGradientSimple has no such gap, so the two layouts differ from this point
        // on.
        context.getStream().seek(2L, 1);
        blend.setOffsetX(context.getReader().readUInt32());
        blend.setOffsetY(context.getReader().readUInt32());
        blend.setStepCount(context.getReader().readUInt16());
        blend.setFillMode(context.getReader().readUInt16());

        // The full header is always followed by the stop list, which is read into the same
        // GradientFill.
        writeGradientStops(context, target);
    }

    /**
     * Writes gradient simple data.
     * 
     * @param context The context.
     * @param target Target object.
     */
    private static void writeGradientSimple(ReadContext context, Fill target) 
    {
        // Get blend data
        GradientFill blend = getGradientData(target);

        // Reader
        RecordReader reader = context.getReader();

        blend.setGradientType(reader.readUInt16() & 0xffff);
        blend.setScreen(reader.readUInt16());
        blend.setPadding(reader.readUInt16());
        blend.setAngle(reader.readInt32());
        blend.setOffsetX(reader.readUInt32());
        blend.setOffsetY(reader.readUInt32());
        blend.setStepCount(reader.readUInt16());
        blend.setFillMode(reader.readUInt16());
        // Unlike the header form, the short form ends with a rate method and a rate value and
        // reads no stops.
        blend.setRateMethod(reader.readUInt16());
        blend.setRateValue(reader.readUInt16());
    }

    /**
     * Writes gradient stops data.
     * 
     * @param context The context.
     * @param target Target object.
     */
    private void writeGradientStops(ReadContext context, Fill target) 
    {
        // Get blend data
        GradientFill blend = getGradientData(target);

        // Reader
        RecordReader reader = context.getReader();

        int count = reader.readUInt16();
        int[] countRef = new int[]{count};
        // The count is passed in a one-element array so that readCount can replace it; the value
        // read back, not the raw 16-bit count, sizes both arrays.
        readCount(context, countRef, 4);
        int numberOfStops = countRef[0];

        // Both arrays get one entry per stop and replace any arrays that an earlier read set on
        // the gradient.
        blend.setColors(new Color[numberOfStops & 0xffff]);
        blend.setPositions(new float[numberOfStops & 0xffff]);

        Color[] colors = blend.getColors();
        float[] positions = blend.getPositions();

        ResourceList refs = context.getResources().getRefs();
        // Each stop takes two 16-bit values: a resource id looked up in the context's refs list,
        // and a position in hundredths, so 50 becomes 0.5 and 100 becomes 1.0.
        for (int i = 0; (i & 0xffff) < (numberOfStops & 0xffff); i++) 
        {
            int stopId = reader.readUInt16();
            int position = reader.readUInt16();
            colors[i & 0xffff] = (Color)refs.get(stopId & 0xffff);
            positions[i & 0xffff] = (float)(position & 0xffff) / 100.0f;
        }
    }

    /**
     * Gets gradient data by adding to target attributes.
     * 
     * @param target Target object.
     * @return The gradient data.
     */
    private static GradientFill getGradientData(Fill target) 
    {
        GradientFill blend = target.getGradient();

        // An existing gradient is reused, so values from an earlier read stay unless they are
        // overwritten.
        if (blend == null) 
        {
            blend = new GradientFill();
            target.setGradient(blend);
        }

        return blend;
    }
}

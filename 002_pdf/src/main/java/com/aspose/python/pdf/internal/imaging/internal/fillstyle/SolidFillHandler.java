/*
 * Reads a 16-bit fill type from the stream and hands the matching fill handler to applyHandler
 * with Fill.class. A second conditional form instead reads a matrix and sets it on the context
 * target.
 */
package com.aspose.python.pdf.internal.imaging.internal.fillstyle;

import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.operators.Fill;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.handlers.StyleHandler;
import com.aspose.python.pdf.internal.imaging.internal.handlers.StyleProcessor;

/**
 * Defines solid fill attributes.
 */
public class SolidFillHandler extends StyleProcessor implements StyleHandler<Object> 
{

    @Override
    public final void execute(ReadContext context, Object target) 
    {
        applySolidFill(context);
    }

    @Override
    public final void executeConditional(ReadContext context, Object target, byte value, int bound) 
    {
        // Value 1 reads a fill type and dispatches on it, and value 2 reads a matrix; other values
        // read nothing.
        switch (value) 
        {
            case 1:
                applySolidFill(context);
                break;

            case 2:
                applyFillData(context);
                break;
        }

    }

    @Override
    public final void executeIndexed(ReadContext context, Object target, int index) 
    {
    }

    /**
     * Applies the solid fill.
     * 
     * @param context The context.
     */
    private void applySolidFill(ReadContext context) 
    {
        int fillType = context.getReader().readUInt16();

        // Types 7 and 8 share one placement handler, and types 9 and 10 give ShadingFillHandler
        // types 6 and 7. PostScript (6), texture (11) and every unlisted type throw
        // NotSupportedException right after the type value has been read.
        switch (fillType) 
        {
            case 1:
                applyHandler(Fill.class, context, new GlyphIndexOperator(), 0);
                break;
            case 2:
                applyHandler(Fill.class, context, new GradientFillHandler(), 0);
                break;
            case 6:
                throw new NotSupportedException("FillType: PostScript");
            case 7:
            case 8:
                applyHandler(Fill.class, context, new PlacementOperator(5), 0);
                break;
            case 9:
                applyHandler(Fill.class, context, new ShadingFillHandler(6), 0);
                break;
            case 10:
                applyHandler(Fill.class, context, new ShadingFillHandler(7), 0);
                break;
            case 11:
                throw new NotSupportedException("FillType: Texture");
            default:
                throw new NotSupportedException("FillType: " + fillType);
        }
    }

    /**
     * Applies the fill data.
     * 
     * @param context The context.
     */
    private static void applyFillData(ReadContext context) 
    {
        Matrix2 matrix = context.getReader().readMatrix();

        // The matrix goes onto the context target, not onto a Fill.
        context.getTarget().setMatrix(matrix);
    }
}

/*
 * Exposes otherwise hidden state of operator classes to code in other packages through static
 * pass-through methods. Callers can read encoded text, colour components, image data and operand
 * numbers, or build a miter-limit operator, without those members being public. Each method
 * forwards to one member of the operator it receives and adds no checks of its own, so a null
 * operator fails inside the call. The private constructor keeps the class from being instantiated.
 */
package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.dashing.PdfString;
import com.aspose.python.pdf.internal.graphicscommands.MiterLimitCommand;

import java.util.List;

public class OperatorAccessor
{
    public static boolean isPositioned(GlyphPosition pos)
    {
        return pos.isPositioned();
    }

    public static void attachEncodedText(ShowText op, PdfString encodedText)
    {
        op.setEncodedText(encodedText);
    }

    public static int getCapStyle(SetLineCap op)
    {
        return op.getCap();
    }

    /**
     * Delegates to SetLineCap.validateCap, so whatever checking or mapping that method applies to
     * the cap value holds here as well.
     */
    public static int lineCapOf(int capStyle)
    {
        return SetLineCap.validateCap(capStyle);
    }

    public static boolean hasGlyphPosition(GlyphPosition p)
    {
        return p.isPositioned();
    }

    /**
     * Returns the operator's own array reference, so writing into it changes the operator itself.
     */
    public static double[] getColorComponents(BasicSetColorOperator op)
    {
        return op.components;
    }

    public static PdfString getEncodedText(ShowText op)
    {
        return  op.getEncodedText();
    }

    public static List<ContentItem> getGlyphEntries(ID image)
    {
        return image.imageData;
    }

    public static PdfNumber getRenderingModeState(SetTextRenderingMode mode)
    {
        return mode.getRenderingMode();
    }

    /**
     * This accessor and getSpacingFlags both read the same charSpacingOperand field.
     */
    public static PdfNumber getSpacingState(SetSpacingMoveToNextLineShowText op)
    {
        return op.charSpacingOperand;
    }

    public static PdfNumber getSpacingFlags(SetSpacingMoveToNextLineShowText op)
    {
        return op.charSpacingOperand;
    }

    public static SetMiterLimit createMiterLimit(int level, MiterLimitCommand command)
    {
        return new SetMiterLimit(level, command);
    }

    private OperatorAccessor() {}
}

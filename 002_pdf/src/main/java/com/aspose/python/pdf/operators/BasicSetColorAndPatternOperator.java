/*
 * Color-setting operator whose operands may mix numbers with a pattern name. Its loadFromCommand
 * replaces the all-numeric parse of the base class: it keeps only the numeric operands as
 * components and stores the name separately.
 */
package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.colorcommands.ColorCommand;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public abstract class BasicSetColorAndPatternOperator extends BasicSetColorOperator {
    protected String patternName;

    public String getPatternName(){ return patternName; }

    BasicSetColorAndPatternOperator(int index, ColorCommand command)
    {
        super(index, command);
    }

    @Override
    protected void loadFromCommand(ColorCommand command) {
        // The first pass counts numbers so that components is sized exactly; operands 0.2 0.5 0.1
        // /P1 give a length-3 array, so the R, G and B getters apply.
        int i = 0;
        for (int i1 = 0; i1 < command.getOperands().size(); i1++) {
            if (TypeHelper.isInstanceOf(command.getOperands().get_Item(i1), PdfNumber.class)) {
                i++;
            }
        }
        components = new double[i];
        int n = 0;

        for (int i1 = 0; i1 < command.getOperands().size(); i1++)
        {
            PdfNumber number = TypeHelper.tryCast(command.getOperands().get_Item(i1), PdfNumber.class);
            if (number != null) {
                components[n++] = number.getValue();
            }

            // Non-number operands that are names set patternName. If several occur, the last one
            // wins; with none, patternName stays unset.
            PdfName2 name = TypeHelper.tryCast(command.getOperands().get_Item(i1), PdfName2.class);
            if (name != null) {
                patternName = name.toString();
            }
        }
    }
}

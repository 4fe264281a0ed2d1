/*
 * Represents the text-rendering-mode operator, keeping the mode as the PdfNumber taken from a
 * parsed TextRenderingModeCommand. The no-argument constructor leaves the mode null, which makes
 * toCommand produce a TextRenderingModeCommand without an operand; otherwise the number is passed
 * on as an int. The operand text written by appendOperands comes from the attached command, not
 * from the stored field.
 */
package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.IOperatorSelector;
import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.textstate.TextRenderingModeCommand;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 * This operator sets the text rendering mode
 */
public class SetTextRenderingMode extends TextStateOperator {
    private PdfNumber renderingMode;

    /**
     * Package-private; OperatorAccessor.getRenderingModeState reads the mode through this method.
     */
    final PdfNumber getRenderingMode() {
        return renderingMode;
    }

    private void setRenderingMode(PdfNumber value) {
        renderingMode = value;
    }

    public SetTextRenderingMode() {
        super(-1, null);
    }

    public SetTextRenderingMode(int index, TextRenderingModeCommand command) {
        super(index, command);

        setRenderingMode(command.getRenderingMode());
    }

    @Override
    public void accept(IOperatorSelector selector) {
        selector.visit(this);
    }

    @Override
    protected Command toCommand() {
        return getRenderingMode() == null ? new TextRenderingModeCommand() : new TextRenderingModeCommand(getRenderingMode().intValue());
    }

    @Override
    protected void appendOperands(TextBuilder2 builder) {

        TextRenderingModeCommand command = TypeHelper.tryCast(getCommand(), TextRenderingModeCommand.class);
        // tryCast yields null when no command is attached or it has another type, and then nothing
        // is appended.
        if (command != null) {

            builder.append(StringHelper.format("{0} ", new Object[]{toString(command.getRenderingMode())}));
            builder.append(command.getOperatorName());
        }
    }
}

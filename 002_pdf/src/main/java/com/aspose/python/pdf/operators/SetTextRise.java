/*
 * Represents the text-rise operator, holding the rise as a double. The value is read from a parsed
 * TextRiseCommand's operand or supplied to the value constructor, which uses index -1 and no
 * command. toCommand builds a new TextRiseCommand from the current value. appendOperands instead
 * prints the operand of the attached command followed by its operator name.
 */
package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.IOperatorSelector;
import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.textstate.TextRiseCommand;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

// This operator sets the text rise
public class SetTextRise extends TextStateOperator {
    private double textRise;

    public SetTextRise(int index, TextRiseCommand command) {
        super(index, command);

        initFromCommand(command);
    }

    public SetTextRise(double textRise) {
        super(-1, null);

        this.textRise = textRise;
    }

    public double getTextRise() {
        return textRise;
    }

    public void setTextRise(double value) {
        textRise = value;
    }

    @Override
    public void accept(IOperatorSelector selector) {
        selector.visit(this);
    }

    private void initFromCommand(TextRiseCommand command) {
        setTextRise(command.getOperand().getValue());
    }

    @Override
    protected Command toCommand() {
        return new TextRiseCommand(getTextRise());
    }

    @Override
    protected void appendOperands(TextBuilder2 builder) {
        TextRiseCommand command = TypeHelper.tryCast(getCommand(), TextRiseCommand.class);
        // When no TextRiseCommand is attached, as after the value constructor, tryCast gives null
        // and nothing is written even though textRise holds a value.
        if (command != null) {

            builder.append(StringHelper.format("{0} ", new Object[]{toString(command.getOperand())}));
            builder.append(command.getOperatorName());
        }
    }
}

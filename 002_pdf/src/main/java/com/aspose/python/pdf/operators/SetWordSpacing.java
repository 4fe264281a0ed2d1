/*
 * Represents the word-spacing operator, holding the spacing as a double. The value comes from a
 * parsed WordSpacingCommand's operand or from the value constructor, which uses index -1 and no
 * command. appendOperands writes the attached command's operand and operator name. toCommand
 * instead derives a new command from the field.
 */
package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.IOperatorSelector;
import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.textstate.WordSpacingCommand;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

// This operator sets the word spacing
public class SetWordSpacing extends TextStateOperator {

    private double wordSpacing;

    public SetWordSpacing(int index, WordSpacingCommand command) {
        super(index, command);

        initFromCommand(command);
    }

    public SetWordSpacing(double wordSpacing) {
        super(-1, null);

        this.wordSpacing = wordSpacing;
    }

    public double getWordSpacing() {
        return wordSpacing;
    }

    public void setWordSpacing(double value) {
        wordSpacing = value;
    }

    @Override
    public void accept(IOperatorSelector selector) {
        selector.visit(this);
    }

    private void initFromCommand(WordSpacingCommand command) {
        setWordSpacing(command.getOperand().getValue());
    }

    @Override
    protected void appendOperands(TextBuilder2 builder) {
        WordSpacingCommand command = TypeHelper.tryCast(getCommand(), WordSpacingCommand.class);
        // A null result means there is no WordSpacingCommand behind this operator, so the builder
        // is left unchanged.
        if (command != null) {

            builder.append(StringHelper.format("{0} ", new Object[]{toString(command.getOperand())}));
            builder.append(command.getOperatorName());
        }
    }

    @Override
    protected Command toCommand() {
        // Built from the field rather than the original command, so values set through
        // setWordSpacing reach the output.
        return new WordSpacingCommand(getWordSpacing());
    }
}

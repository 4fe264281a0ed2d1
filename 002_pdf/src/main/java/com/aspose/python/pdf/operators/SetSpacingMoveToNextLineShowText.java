package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.IOperatorSelector;
import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.dashing.PdfString;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.fontrender.MoveToNextLineShowTextCommand;

/**
 * Move to the next line and show text
 */
public class SetSpacingMoveToNextLineShowText extends TextShowOperator {

    private double wordSpacing;
    private String text;
    /**
     * The operand objects of a parsed command are kept alongside their numeric values.
     */
    PdfNumber wordSpacingOperand;
    PdfNumber charSpacingOperand;
    private double charSpacing;

    /**
     * Word spacing
     */
    public double getAw() {
        return wordSpacing;
    }


    /**
     * Character spacing
     */
    public double getAc() {
        return charSpacing;
    }


    /**
     * String
     */
    @Override
    public String getText() {
        return text;
    }

    /**
     * Create instance of <see cref="SetSpacingMoveToNextLineShowText"/> object.
     * *@param index Position of the object in the content stream.
     * *@param command Move to next line and show text command of content stream.
     */
    public SetSpacingMoveToNextLineShowText(int index, MoveToNextLineShowTextCommand command) {
        super(index, command);

        parseCommand(command);
    }

    /**
     * Create instance of <see cref="SetSpacingMoveToNextLineShowText"/> object.
     * *@param aw Word spacing.
     * *@param ac Character space.
     * *@param text Text.
     */
    public SetSpacingMoveToNextLineShowText(double aw, double ac, String text) {
        // Argument order follows the operator: word spacing, then character spacing, then text.
        super(-1, null);

        this.text = text;
        charSpacing = ac;
        wordSpacing = aw;
    }

    /**
     * Represents empty object
     */
    public SetSpacingMoveToNextLineShowText() {
        // Text stays null and both spacings stay 0.
        super(-1, null);
    }


    /**
     * Accept the corresponding operator
     * *@param visitor the implemented IOperatorSelector
     */
    @Override
    public void accept(IOperatorSelector visitor)
    {
        visitor.visit(this);
    }

    /**
     * Append operands of the operator.
     * *@param text Text of the operand
     */
    @Override
    protected void appendOperands(TextBuilder2 text) {
        // Written in operator order: word spacing, character spacing, escaped text, then the "
        // operator.
        text.append(getAw());
        text.append(" ");
        text.append(getAc());
        text.append(" ");
        text.append(escapeText(getText()));
        text.append(" ");
        text.append("\"");
    }

    /**
     * Return MoveToNextLineShowTextCommand, representing current SetSpacingMoveToNextLineShowText operator
     * *@return The object of this operator
     */
    @Override
    protected Command toCommand() {
        // Without an owner no PdfString can be made, so no command is produced and null is
        // returned.
        if (getOwner() != null) {
            return new MoveToNextLineShowTextCommand(new PdfNumber(wordSpacing),
                    new PdfNumber(charSpacing),
                    new PdfString(getOwner(), text));
        }
        return null;
    }

    /**
     * Parse the command
     * *@param command Command of PDF content stream.
     */
private void parseCommand(MoveToNextLineShowTextCommand command) {
// Each part is optional on its own. A missing spacing keeps 0 and missing text keeps null.
if (command.getWordSpacing() != null) {
wordSpacingOperand = command.getWordSpacing();
wordSpacing = command.getWordSpacing().getValue();
}

if (command.getCharSpacing() != null) {
charSpacingOperand = command.getCharSpacing();
charSpacing = command.getCharSpacing().getValue();
}

if (command.getText() != null) {
text = command.getText().getValue();
}
}
}

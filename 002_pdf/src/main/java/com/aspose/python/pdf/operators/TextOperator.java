package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.IOperatorSelector;
import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.facades.TextProperties;
import com.aspose.python.pdf.internal.annotations.Command;

/** An operator of text: text objects, text state, text positioning and text showing. */
public class TextOperator extends Operator {
    private TextProperties textProperties;

    public TextOperator(int index, Command command) {
        super(index, command);
    }

    public TextOperator() {
        this(-1, null);
    }

    /** A text operator that carries the properties (size, colour) of the text it stands for. */
    public TextOperator(TextProperties textProperties) {
        this(-1, null);
        this.textProperties = textProperties;
    }

    public TextProperties getTextProperties() {
        return textProperties;
    }

    @Override
    public void accept(IOperatorSelector visitor) {
        visitor.visit(this);
    }

    @Override
    protected Command toCommand() {
        return getCommand();
    }
}

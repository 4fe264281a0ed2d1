/*
 * Holds the text for a show-text operator that first moves to the next line. The text is set by
 * the string constructor or read from the second operand of a parsed ShowTextCommand; the
 * no-argument constructor leaves it null. toCommand can encode the text only when the inherited
 * current font is set. writeTo echoes the attached command's second operand and operator name.
 */
package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.IOperatorSelector;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.factory.PdfObjectFactory;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.textshowing.ShowTextCommand;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;

/**
 * Text show operator that moves to the next line before show text.
*/
public class MoveToNextLineShowText extends TextShowOperator
{

    /**
     * There is no setter, so text changes only through the constructors.
     */
    private String text;
    /**
     * Gets a text which will be shown using appropriate operator.
    **/
    @Override
    public String getText() { return text; }
    /**
     * Initializes a new instance of the <see cref="com.aspose.python.pdf.operators.MoveToNextLineShowText"/> class.
    **/
    public MoveToNextLineShowText()
    {
        // Index -1, no command and a null text.
        super(-1, null);
    }
    public MoveToNextLineShowText(String text)
        {
            super(-1, null);
            this.text = text;
        }
    public MoveToNextLineShowText(int index, ShowTextCommand command) {
        	super(index, command);
        	loadFromCommand(command);
}
public void accept(IOperatorSelector visitor)
    {
        visitor.visit(this);
    }

    protected Command toCommand()
    {
        // The text is encoded through the current font, so a command can be built only after a
        // font is known.
        if (getCurrentFont() != null)
        {
            return new ShowTextCommand(PdfObjectFactory.createStringValue(text, this.getCurrentFont()));
        }
        // Without a current font no command is produced, and null is returned.
        return null;
    }

    private void loadFromCommand(ShowTextCommand command)
    {
        // The text is taken from the second operand, not the first; that operand must be present
        // or this call fails.
        text = command.getSecondOperand().getValue();
    }

    protected void writeTo(TextBuilder2 builder)
    {
        ShowTextCommand c = TypeHelper.tryCast(getCommand(), ShowTextCommand.class);
        if (c != null)
        {
            // Only the second operand is written before the operator name, matching where
            // loadFromCommand reads the text.
            builder.append(StringHelper.format("{0} ", new Object[]{toString(c.getSecondOperand())}));
            builder.append(c.getOperatorName());
        }
    }
}

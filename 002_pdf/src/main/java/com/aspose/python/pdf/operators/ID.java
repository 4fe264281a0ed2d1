/*
 * Wraps an inline-image data operator from a content stream. The constructor that takes a command
 * keeps that IdCommand's operand list as imageData. writeTo turns the attached command back into
 * text: each operand goes through the inherited toString helper and gets a trailing space, and the
 * command's operator name comes last. accept passes this object to the visitor's visit overload.
 */
package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.IOperatorSelector;
import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.inlineimages.IdCommand;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;

public class ID extends Operator {

    /**
     * Holds the list returned by the command's getOperands; it stays null after the
     * package-private no-argument constructor.
     */
    GenericList<ContentItem> imageData;

    ID() {
        super(-1, null);
    }

    public ID(int index, IdCommand command) {
        super(index, command);
        // The command must not be null, since getOperands is called on it directly.
        this.imageData = command.getOperands();
    }

    @Override
    public void accept(IOperatorSelector visitor) {
        visitor.visit(this);
    }

    /// <summary>
    /// Gets an operator name.
    /// </summary>
    @Override
    public String getCommandName() {
        return "ID";
    }

    @Override
    protected Command toCommand() {
        // The new IdCommand gets no operands, so imageData is not carried into it.
        return new IdCommand();
    }

    @Override
    protected void writeTo(TextBuilder2 builder) {
        // Output is produced only when the attached command is an IdCommand; otherwise the builder
        // is left unchanged.
        IdCommand c = TypeHelper.tryCast(getCommand(), IdCommand.class);
        if (c != null) {
            //operands separated by space
            for (int i = 0; i < c.getOperands().size(); i++) {
                // With two operands the text is the first operand, a space, the second operand, a
                // space, and then the operator name.
                builder.append(StringHelper.format("{0} ", new Object[]{toString(c.getOperands().get_Item(i))}));
            }
            //operator
            builder.append(c.getOperatorName());
        }
    }
}

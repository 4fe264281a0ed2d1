/*
 * Holds a marked-content point operator identified by a tag name. The tag comes either straight
 * from the string constructor or from the name of a parsed MarkedContentCommand's first operand.
 * toCommand wraps the current tag in a new name object. writeTo echoes the attached command's
 * first operand and operator name, so a later setTag does not change what writeTo produces.
 */
package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.IOperatorSelector;
import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.factory.PdfObjectFactory;
import com.aspose.python.pdf.internal.markedcontent.MarkedContentCommand;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;

public class MP extends Operator {

    private String tag;

    public MP(String tag) {
        super(-1, null);
        this.tag = tag;
    }

    public MP(int index, MarkedContentCommand command) {
        super(index, command);
        // Copies the tag out of the command after the base class has stored the index and command.
        loadFromCommand(command);
    }

    /**
     * The tag name.
     *
     * @return The tag name.
     */
    public String getTag() {
        return tag;
    }

    public void setTag(String value) {
        tag = value;
    }

    public void accept(IOperatorSelector visitor) {
        visitor.visit(this);
    }

    protected Command toCommand() {
        // Uses the current tag, so setTag changes made after construction are reflected here.
        return new MarkedContentCommand(PdfObjectFactory.createNameObject(tag));
    }

    private void loadFromCommand(MarkedContentCommand command) {
        // The first operand must be present; unlike the coordinate operators, there is no null
        // check here.
        tag = command.getFirstOperand().getName();
    }

    @Override
    protected void writeTo(TextBuilder2 builder) {
        // Writes nothing unless the attached command is a MarkedContentCommand.
        MarkedContentCommand c = TypeHelper.tryCast(getCommand(), MarkedContentCommand.class);
        if (c != null) {
            builder.append(StringHelper.format("{0} ", new Object[]{toString(c.getFirstOperand())}));
            builder.append(c.getOperatorName());
        }
    }
}

/*
 * Represents a BDC content-stream operator: a tag name plus a properties operand that may reduce
 * to a dictionary or a name. It is built either in code, with index -1 and no command, or from an
 * existing BDCCommand whose operands fill the tag and properties. toCommand and toString turn the
 * fields back into operands, using the operator's resources to render the properties.
 */
package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.IOperatorSelector;
import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.facades.BDCProperties;
import com.aspose.python.pdf.facades.BDCPropertiesFactory;
import com.aspose.python.pdf.internal.markedcontent.BDCCommand;
import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfEmptyObject;
import com.aspose.python.pdf.internal.dashing.PdfName;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.factory.PdfObjectFactory;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

public class BDC extends Operator {
    private String tag;
    private BDCProperties properties;

    public final BDCProperties getProperties()
    {
        return this.properties;
    }

    public BDC(String tag)
    {
        // When no properties are given, they default to a PdfEmptyObject wrapped by
        // BDCPropertiesFactory.
        this(tag, BDCPropertiesFactory.create(new PdfEmptyObject()));
    }

    public BDC(String tag, BDCProperties properties)
    {
        // Index -1 and a null command are passed when no existing command backs the operator.
        super(-1, null);

        this.tag = tag;
        this.properties = properties;
    }

    public BDC(int index, BDCCommand command)
    {
        super(index, command);
        // Reads the tag and properties from the command's operands right after the base
        // constructor receives it.
        loadFromCommand(command);
    }

    public BDC(String tag, PdfDictionary properties) {
        this(tag, BDCPropertiesFactory.create(properties));
    }

    public BDC(String tag, PdfName property) {
        this(tag, BDCPropertiesFactory.create(property));
    }

    @Override
    public     void accept(IOperatorSelector visitor)
    {
        visitor.visit(this);
    }

    public String getTag(){ return tag; }

    public void setTag(String value)
    {
        tag = value;
    }

    /**
     * The properties are reduced to their primitive form, and its dictionary view is returned;
     * getPropertiesName returns the name view of the same primitive.
     */
    public PdfDictionary getPropertiesDictionary(){
        return BDCPropertiesFactory.toPrimitive(properties).asDictionary();
    }

    public PdfName getPropertiesName(){
        return BDCPropertiesFactory.toPrimitive(properties).asName();
    }

    @Override
    public String toString(){
        // Without resources the properties are left out, so tag "Span" gives "/Span BDC". With
        // resources the output is "/Span ", then the rendered properties, then "BDC".
        if (getResources() != null) {
            return StringHelper.format("/{0} {1} BDC", new Object[]{tag, toString(BDCPropertiesFactory.toPrimitive(properties, getResources()))});
        }
        else
            return StringHelper.format("/{0} BDC", new Object[]{tag});
    }

    @Override
    protected Command toCommand(){
        BDCCommand command = new BDCCommand();

        // Operand order matters: the tag name comes first and the properties second, which is the
        // order loadFromCommand reads back.
        command.getOperands().addItem(PdfObjectFactory.createNameObject(getTag()));

        command.getOperands().addItem(BDCPropertiesFactory.toPrimitive(properties, getResources()));

        return command;
    }

    @Override
    protected void appendTo(TextBuilder2 builder)
    {
        // Writes nothing when the stored command is not a BDCCommand, for example for an operator
        // created in code with a null command.
        BDCCommand command = TypeHelper.tryCast(getCommand(), BDCCommand.class);
        if (command != null)
        {
            for (int i = 0; i < (command).getOperands().size(); i++)
            {
                // Each operand is written followed by one space, and the command's trailer is
                // appended after all of them.
                builder.append(StringHelper.format("{0} ", new Object[]{toString(command.getOperands().get_Item(i))}));
            }

            builder.append(command.getTrailer());
        }
    }

    private void loadFromCommand(BDCCommand command)
    {
        // Operand counts are checked, so a command with fewer than two operands leaves the missing
        // field unchanged. With no operands the tag stays null; with one operand the properties
        // stay null.
        if (command.getOperands().size() > 0)
        {
            tag = command.getOperands().get_Item(0).asName().toString();
        }
        if (command.getOperands().size() > 1)
        {
            properties = BDCPropertiesFactory.create(command.getOperands().get_Item(1));
        }
    }
}

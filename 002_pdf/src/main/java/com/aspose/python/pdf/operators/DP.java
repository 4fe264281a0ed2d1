package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.IOperatorSelector;
import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.factory.PdfObjectFactory;
import com.aspose.python.pdf.internal.markedcontent.DPCommand;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 * Operator for "DP", which marks a point in the content stream with a tag and a property list
 * given inline or by resource name.
 */
public class DP extends Operator {
    private String tag;
    // A property list given inline (a dictionary) or by resource name (a name).
    private ContentItem properties;

    /**
     * Initialize new instance of DP operator.
     * 
     * @param tag Tag to set.
     */
    public DP(String tag) {
        super(-1, null);
        this.tag = tag;
    }

    /**
     * Initialize new instance of DP operator.
     * 
     * @param id Instruction identifier.
     * @param instruction Instruction.
     */
    public DP(int id, DPCommand instruction) {
        super(id, instruction);
        
        this.loadFromCommand(instruction);
    }

    /**
     * Initialize new instance of DP operator.
     * 
     * @param tag Tag to set.
     * @param properties Properties.
     */
    public DP(String tag, PdfDictionary properties) {
        super(-1, null);
        
        this.tag = tag;
        // The dictionary is stored by reference, not copied.
        this.properties = properties;
    }
    
    /**
     * Accept specified operator selector interface.
     * 
     * @param selector Operator selector.
     */
    @Override
    public void accept(IOperatorSelector selector) {
        selector.visit(this);
    }
    
    /**
     * Gets marked content tag.
     */
    public String getTag() {
        return this.tag;
    }
        
    /**
     * Sets marked content tag.
     */    
    public void setTag(String value) {
        this.tag = value;
    }

    /**
     * Get properties dictionary for PdfObject.
     */
    public PdfDictionary getPropertiesDictionary() {
        // Returns null when no properties are set, as after DP(String).
        return properties == null ? null : properties.asDictionary();
    }

    /**
     * Gets the resource name of the property list, or null when it is given inline or not set.
     */
    public String getPropertiesName() {
        return properties != null && properties.isName() ? properties.asName().getName() : null;
    }

    /**
     * Sets properties dictionary for PdfObject.
     */
    public void setPropertiesDictionary(PdfDictionary value) {
        this.properties = value;
    }
    
    /**
     * Returns string representation of marked content.
     * 
     * @return String representation of marked content.
     */
    @Override
    public String toString(){
        // Properties are printed whenever they are set, whether inline or by resource name.
        if (this.properties != null) {
            this.ensureProperties();
            return StringHelper.format("/{0} {1} DP", new Object[]{this.tag, this.toString(this.properties)});
        } else {
            return StringHelper.format("/{0} DP", new Object[]{this.tag});
        }
    }
    
    /**
     * Cast DP operator to DP command.
     * 
     * @return Command instruction.
     */
    @Override
    public Command toCommand() {
        // Must run first so an operator created with only a tag still passes a property object to
        // the command.
        this.ensureProperties();
        return new DPCommand(PdfObjectFactory.createNameObject(this.getTag()), this.properties);
    }
    
    private void ensureProperties() {
        if (this.properties == null) {
            // Wraps the resource name in a name object used as the property list.
            this.properties = PdfObjectFactory.createNameObject(this.getPropertiesName());
        }
    }
    
    private void loadFromCommand(DPCommand command) {
        this.tag = command.getTag() == null ? null : command.getTag().getName();
        // The command's property object is shared with this operator.
        this.properties = command.getOperands().size() > 1 ? command.getOperands().get_Item(1) : null;
    }
    
    /**
     * Give defined operator instruction operand write delegate.
     * 
     * @param builder External stream builder.
     */
    @Override
    protected void writeOperands(TextBuilder2 builder) {
        DPCommand operatorInstruction = TypeHelper.cast(this.getCommand(), DPCommand.class);
        if (operatorInstruction != null) {
            builder.append(StringHelper.format("{0} ", new Object[]{toString(operatorInstruction.getTag())}));
            builder.append(StringHelper.format("{0} ", new Object[]{toString(operatorInstruction.getProperties())}));
            builder.append(operatorInstruction.getKeyword());
        }
    }
}

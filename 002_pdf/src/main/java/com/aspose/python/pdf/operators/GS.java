package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.IOperatorSelector;
import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.graphicsstate.GSCommand;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 * Operator for "gs", which applies the parameters of a named graphics state resource.
 */
public class GS extends Operator {
    /**
     * Name of resource which configuration parameters must be applied to 
     * current rendering process.
     */
    private String name;

    /**
     * Get name of resource which configuration parameters must be applied to 
     * current rendering process.
     */
    public String getName() {
        return this.name;
    }
    
    /**
     * Set name of resource which configuration parameters must be applied to 
     * current rendering process.
     */
    public void setName(String value) {
        this.name = value;
    }
    
    /**
     * Initialize new instance of GS operator.
     * 
     * @param id Instruction identifier.
     * @param instruction Instruction to read properties from.
     */
    public GS(int id, GSCommand instruction) {
        super(id, instruction);
        // Name taken from the command so getName works for parsed operators.
        this.loadNameFromCommand(instruction);
    }
    
    /**
     * Initialize new instance of GS operator.
     * 
     * @param name Specifies name of resource which configuration must be applied.
     */
    public GS(String name) {
        super(-1, null);
        this.name = name;
    }

    /**
     * Get string representation of current instruction.
     * 
     * @return String.
     */
    @Override
    public String toString(){
        // Output starts with a space: a name of "GS0" gives " /GS0 gs".
        return StringHelper.format(" /{0} gs", new Object[]{this.name});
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
     * Cast current operator to GS command.
     * 
     * @return GS command.
     */
    @Override
    protected Command toCommand() {
        // Built from the current name, so changes made through setName take effect.
        return new GSCommand(this.name);
    }
    
    /**
     * Load name from command.
     * 
     * @param instruction Instruction to read name from.
     */
    private void loadNameFromCommand(GSCommand instruction) {
        // A null instruction leaves name null instead of throwing.
        if (instruction != null) {
            this.name = instruction.getNameObject().getName();
        }
    }
    
    /**
     * Give defined operator instruction operand write delegate.
     * 
     * @param builder External stream builder.
     */
    @Override
    protected void writeOperands(TextBuilder2 builder) {
        GSCommand operatorInstruction = TypeHelper.cast(this.getCommand(), GSCommand.class);
        if (operatorInstruction != null) {
            // Operands come from the stored command; an operator created from a name has none and
            // writes nothing here.
            builder.append(StringHelper.format("{0} ", new Object[]{toString(operatorInstruction.getNameObject())}));
            builder.append(operatorInstruction.getKeyword());
        }
    }
}

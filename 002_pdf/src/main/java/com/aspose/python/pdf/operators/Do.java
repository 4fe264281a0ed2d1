package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.IOperatorSelector;
import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.xobject2.XObjectDoOperator;

/**
 * Operator for "Do", which paints the XObject named in the current resources.
 */
public class Do extends Operator {
    /**
     * Name of XObject.
     */
    private String name;

    /**
     * Get name of XObject.
     */
    public String getName() {
        return this.name;
    }
    
    /**
     * Set name of XObject.
     */
    public void setName(String value) {
        this.name = value;
    }
    
    /**
     * Initialize new instance of Do operator.
     * 
     * @param id Instruction identifier.
     * @param instruction Instruction to read properties from.
     */
    public Do(int id, XObjectDoOperator instruction) {
        super(id, instruction);
        
        // Takes the name from the instruction's XObject so getName works for parsed operators.
        this.loadNameFromCommand(instruction);
    }
    
    /**
     * Initialize new instance of Do operator.
     * 
     * @param name Name of XObject.
     */
    public Do(String name) {
        super(-1, null);
        this.name = name;
    }
    
    /**
     * Initialize new instance of Do operator.
     */
    public Do() {
        // Leaves name null; toCommand passes the name on as it is, so set it first.
        super(-1, null);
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
     * Returns string representation of current block.
     * 
     * @return String representation of current operator.
     */
    @Override
    public String toString(){
        // Without a command (created in code) the base representation is used and the name is not
        // printed.
        if (this.getCommand() == null) {
            return super.toString();
        }
        
        return StringHelper.format("/{0} Do", new Object[]{this.name});
    }
    
    /**
     * Get command name according to operator value.
     * 
     * @return String name of instruction.
     */
    @Override
    public String getCommandName() {
        // Fixed value, independent of whether a command exists.
        return "Do";
    }
    
    /**
     * Cast Do operator to Do command.
     * 
     * @return Command instruction.
     */
    @Override
    public Command toCommand() {
        // Built from the current name, so changes made through setName take effect.
        return new XObjectDoOperator(this.name);
    }
   
    /**
     * Load name of XObject from command instruction.
     * 
     * @param instruction Instruction to read name from.
     */
    private void loadNameFromCommand(XObjectDoOperator instruction) {
        this.name = instruction.getXObject().getName();
    }
    
    /**
     * Give defined operator instruction operand write delegate.
     * 
     * @param builder External stream builder.
     */
    @Override
    protected void writeOperands(TextBuilder2 builder) {
        XObjectDoOperator operatorInstruction = TypeHelper.cast(this.getCommand(), XObjectDoOperator.class);
        if (operatorInstruction != null) {
            builder.append(StringHelper.format("{0} ", new Object[]{toString(operatorInstruction.getXObject())}));
            builder.append(operatorInstruction.getKeyword());
        }
    }
}

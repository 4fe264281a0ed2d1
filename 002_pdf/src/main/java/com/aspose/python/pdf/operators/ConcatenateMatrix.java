package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.IOperatorSelector;
import com.aspose.python.pdf.Matrix;
import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.graphicsstate.ConcatenateMatrixCommand;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 * Operator for "cm", which concatenates the six values a b c d e f onto the current transformation
 * matrix.
 */
public class ConcatenateMatrix extends Operator {
    private Matrix matrix; 

    /**
     * Get concatenated transformation matrix.
     */
    public Matrix getMatrix() {
		return this.matrix;
    }
        
    /**
     * Set concatenated transformation matrix.
     */    
    public void setMatrix(Matrix value) {
		// Wraps the value in a new Matrix instance instead of keeping the caller's reference.
		this.matrix = new Matrix(value);
    }
    
    /**
     * Initialize new instance of concatenate matrix operator.
     * 
     * @param id Instruction identifier.
     * @param instruction Instruction.
     */
    public ConcatenateMatrix(int id, ConcatenateMatrixCommand instruction) {
        super(id, instruction);
        // Fills the matrix from the parsed operands, so getMatrix also works for operators read
        // from a content stream.
        this.loadMatrixFromCommand(instruction);
    }

    /**
     * Initialize new instance of concatenate matrix operator.
     * 
     * @param a A property of matrix which will be concatenated.
     * @param b B property of matrix which will be concatenated.
     * @param c C property of matrix which will be concatenated.
     * @param d D property of matrix which will be concatenated.
     * @param e E property of matrix which will be concatenated.
     * @param f F property of matrix which will be concatenated.
     */
    public ConcatenateMatrix(double a, double b, double c, double d, double e, double f) {
        this(new Matrix(a, b, c, d, e, f));
    }

    /**
     * Initialize new instance of concatenate matrix operator.
     * 
     * @param matrix Matrix which will be concatenated.
     */
    public ConcatenateMatrix(Matrix matrix) {
        super(-1, null);
        // Same as the setter: a new Matrix instance is stored, not the argument itself.
        this.matrix = new Matrix(matrix);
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
     * Get string representation of current instruction.
     * 
     * @return String.
     */
    @Override
    public String toString(){
        // Operands appear in PDF order a b c d e f before the keyword; a translation by (10, 20)
        // has a b c d of 1 0 0 1 and e f of 10 20.
        return StringHelper.format("{0} {1} {2} {3} {4} {5} cm", new Object[]{
            formatNumber(this.matrix.getA()),
            formatNumber(this.matrix.getB()),
            formatNumber(this.matrix.getC()),
            formatNumber(this.matrix.getD()),
            formatNumber(this.matrix.getE()),
            formatNumber(this.matrix.getF())});
    }
    
    /**
     * Load matrix from command instruction.
     * 
     * @param command Command to load matrix parameters from.
     */
    private void loadMatrixFromCommand(ConcatenateMatrixCommand command) {
        // Reads all six operands without null checks, so the command must carry every value.
        this.matrix = new Matrix(command.a.getValue(), command.b.getValue(), command.c.getValue(), command.d.getValue(), command.e.getValue(), command.f.getValue());
    }
    
    /**
     * Cast current operator to concatenate matrix command.
     * 
     * @return Concatenate matrix command.
     */
    @Override
    public Command toCommand() {
        // Built from the current matrix each time, so changes made through setMatrix are
        // reflected.
        return new ConcatenateMatrixCommand(this.matrix.getA(), this.matrix.getB(), this.matrix.getC(),
            this.matrix.getD(), this.matrix.getE(), this.matrix.getF());
    }
     
    /**
     * Give defined operator instruction operand write delegate.
     * 
     * @param builder External stream builder.
     */
    @Override
    protected void writeOperands(TextBuilder2 builder) {
        // Operands come from the stored command, not from the matrix field; an operator created
        // from values has no command and writes nothing here.
        ConcatenateMatrixCommand operatorInstruction = TypeHelper.cast(this.getCommand(), ConcatenateMatrixCommand.class);
        if (operatorInstruction != null) {
            builder.append(StringHelper.format("{0} ", new Object[]{toString(operatorInstruction.a)}));
            builder.append(StringHelper.format("{0} ", new Object[]{toString(operatorInstruction.b)}));
            builder.append(StringHelper.format("{0} ", new Object[]{toString(operatorInstruction.c)}));
            builder.append(StringHelper.format("{0} ", new Object[]{toString(operatorInstruction.d)}));
            builder.append(StringHelper.format("{0} ", new Object[]{toString(operatorInstruction.e)}));
            builder.append(StringHelper.format("{0} ", new Object[]{toString(operatorInstruction.f)}));
            builder.append(operatorInstruction.getKeyword());
        }
    }
}

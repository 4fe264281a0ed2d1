package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.IOperatorSelector;
import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.Point;
import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.pathconstruction.CurveTo2Command;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 * Operator for "y", a Bezier segment whose second control point coincides with the end point;
 * stores the first control point and the end point.
 */
public class CurveTo2 extends Operator {
    /**
     * Points which defines curve.
     */
    private Point[] points;

    /**
     * Get points defined for current curve.
     */
    public Point[] getPoints() {
        return this.points;
    }
    
    /**
     * Replaces only a null array; unlike CurveTo, null entries inside an existing array are left
     * as they are.
     */
    private void ensurePoints() {
        if (this.points == null) {
            this.points = new Point[2];
            for(int idx = 0; idx < 2; idx++) {
                this.points[idx] = new Point(0.0, 0.0);
            }
        }
    }

    /**
     * Initialize new instance of curve to operator.
     * 
     * @param id Instruction identifier.
     * @param instruction Instruction to apply.
     */
    public CurveTo2(int id, CurveTo2Command instruction) {
        super(id, instruction);
        // Loads directly without ensurePoints; the loader allocates and fills both slots.
        this.loadPointsFromCommand(instruction);
    }
    
    /**
     * Initialize new instance of curve to operator.
     * 
     * @param x1 X coordinate of first point of bezier curve.
     * @param y1 Y coordinate of first point of bezier curve.
     * @param x3 X coordinate of third point of bezier curve.
     * @param y3 Y coordinate of third point of bezier curve.
     */
    public CurveTo2(double x1, double y1, double x3, double y3) {
        super(-1, null);
        
        // Creates the two-slot array that the assignments below write into.
        ensurePoints();
        this.points[0] = new Point(x1, y1);
        this.points[1] = new Point(x3, y3);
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
     * Load properties of operator from current command instruction.
     * 
     * @param command Instruction to load properties from.
     */
    private void loadPointsFromCommand(CurveTo2Command command) {
        if (this.points == null) this.points = new Point[2];
        
        // A missing coordinate in the command reads as 0, so both points are always non-null.
        this.points[0] = new Point(command.getX1() != null ? command.getX1().getValue() : 0, 
                                   command.getY1() != null ? command.getY1().getValue() : 0);
        this.points[1] = new Point(command.getX3() != null ? command.getX3().getValue() : 0, 
                                   command.getY3() != null ? command.getY3().getValue() : 0);
    }
    
    /**
     * Cast curve operator to path painting command.
     * 
     * @return Path painting command.
     */
    @Override
    protected Command toCommand() {
        // points[0] is (x1, y1) and points[1] is (x3, y3), matching the command's argument order.
        return new CurveTo2Command(this.points[0].getX(), this.points[0].getY(), 
            this.points[1].getX(), this.points[1].getY());
    }
    
    /**
     * Give defined operator instruction operand write delegate.
     * 
     * @param builder External stream builder.
     */
    @Override
    protected void writeOperands(TextBuilder2 builder) {
        // Writes x1 y1 x3 y3 and the keyword from the stored command; nothing when created from
        // coordinates.
        CurveTo2Command operatorInstruction = TypeHelper.cast(this.getCommand(), CurveTo2Command.class);
        if (operatorInstruction != null) {
            builder.append(StringHelper.format("{0} ", new Object[]{toString(operatorInstruction.getX1())}));
            builder.append(StringHelper.format("{0} ", new Object[]{toString(operatorInstruction.getY1())}));
            builder.append(StringHelper.format("{0} ", new Object[]{toString(operatorInstruction.getX3())}));
            builder.append(StringHelper.format("{0} ", new Object[]{toString(operatorInstruction.getY3())}));
            builder.append(operatorInstruction.getKeyword());
        }
    }
}

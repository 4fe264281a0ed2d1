package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.IOperatorSelector;
import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.Point;
import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.pathconstruction.CurveTo1Command;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 * Operator for "v", a Bezier segment whose first control point is the current point; only the
 * second control point and the end point are stored.
 */
public class CurveTo1 extends Operator {
    /**
     * Points which defines curve.
     */
    private Point[] points;

    /**
     * Get points defined for current curve.
     */
    public Point[] getPoints() {
        // Returns the internal array itself, with the second control point at index 0 and the end
        // point at index 1.
        return this.points;
    }

    /**
     * Initialize new instance of curve to operator.
     * 
     * @param id Instruction identifier.
     * @param instruction Instruction to apply.
     */
    public CurveTo1(int id, CurveTo1Command instruction) {
        super(id, instruction);
        // Unlike CurveTo, no defaults are prepared before loading; the loader allocates the array.
        this.loadPointsFromCommand(instruction);
    }
    
    /**
     * Initialize new instance of curve to operator.
     * 
     * @param x2 X coordinate of second point of bezier curve.
     * @param y2 Y coordinate of second point of bezier curve.
     * @param x3 X coordinate of third point of bezier curve.
     * @param y3 Y coordinate of third point of bezier curve.
     */
    public CurveTo1(double x2, double y2, double x3, double y3) {
        super(-1, null);
        // points[0] holds (x2, y2) and points[1] holds (x3, y3).
        this.points = new Point[2];
        this.points[0] = new Point(x2, y2);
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
    private void loadPointsFromCommand(CurveTo1Command command) {
        if (this.points == null) this.points = new Point[2];
        
        // No null checks, unlike CurveTo and CurveTo2: every coordinate of the command must be
        // present.
        this.points[0] = new Point(command.getX2().getValue(), command.getY2().getValue());
        this.points[1] = new Point(command.getX3().getValue(), command.getY3().getValue());
    }
    
    /**
     * Cast curve operator to path painting command.
     * 
     * @return Path painting command.
     */
    @Override
    protected Command toCommand() {
        // Argument order x2 y2 x3 y3 matches the layout of points.
        return new CurveTo1Command(this.points[0].getX(), this.points[0].getY(), 
                                   this.points[1].getX(), this.points[1].getY());
    }
    
    /**
     * Give defined operator instruction operand write delegate.
     * 
     * @param builder External stream builder.
     */
    @Override
    protected void writeOperands(TextBuilder2 builder) {
        CurveTo1Command operatorInstruction = TypeHelper.cast(this.getCommand(), CurveTo1Command.class);
        if (operatorInstruction != null) {
            builder.append(StringHelper.format("{0} ", new Object[]{toString(operatorInstruction.getX2())}));
            builder.append(StringHelper.format("{0} ", new Object[]{toString(operatorInstruction.getY2())}));
            builder.append(StringHelper.format("{0} ", new Object[]{toString(operatorInstruction.getX3())}));
            builder.append(StringHelper.format("{0} ", new Object[]{toString(operatorInstruction.getY3())}));
            builder.append(operatorInstruction.getKeyword());
        }
    }
}

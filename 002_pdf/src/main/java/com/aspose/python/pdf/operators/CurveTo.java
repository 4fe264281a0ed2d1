package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.IOperatorSelector;
import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.Point;
import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.pathconstruction.CurveToCommand;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 * Operator for "c", a cubic Bezier segment from the current point through two control points to an
 * end point.
 */
public class CurveTo extends Operator {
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
     * Ensures a three-slot array with non-null entries; an array whose first slot is null is
     * replaced as well.
     */
    private void ensurePoints() {
        if (this.points == null || this.points[0] == null) {
            this.points = new Point[3];
            for(int idx = 0; idx < 3; idx++) {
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
    public CurveTo(int id, CurveToCommand instruction) {
        super(id, instruction);
        // Pre-fills the array so loadPointsFromCommand overwrites existing slots instead of
        // allocating.
        ensurePoints();
        this.loadPointsFromCommand(instruction);
    }
    
    /**
     * Initialize new instance of curve to operator.
     * 
     * @param firstPointX X coordinate of first point of bezier curve.
     * @param firstPointY Y coordinate of first point of bezier curve.
     * @param secondPointX X coordinate of second point of bezier curve.
     * @param secondPointY Y coordinate of second point of bezier curve.
     * @param thirdPointX X coordinate of third point of bezier curve.
     * @param thirdPointY Y coordinate of third point of bezier curve.
     */
    public CurveTo(double firstPointX, double firstPointY, double secondPointX, double secondPointY, 
        double thirdPointX, double thirdPointY) {
        super(-1, null);
        
        // Required before the assignments below, because points is still null at this point.
        ensurePoints();
        this.points[0] = new Point(firstPointX, firstPointY);
        this.points[1] = new Point(secondPointX, secondPointY);
        this.points[2] = new Point(thirdPointX, thirdPointY);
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
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Each point adds "x y " with a trailing space, and concat then adds " c", so the keyword
        // follows two spaces.
        for(Point p : this.points) {
            sb.append(StringHelper.format("{0} {1} ", new Object[]{formatNumber(p.getX()), formatNumber(p.getY())}));
        }
        
        return StringHelper.concat(new String[]{sb.toString(), " c"});
    }
    
    /**
     * Load properties of operator from current command instruction.
     * 
     * @param command Instruction to load properties from.
     */
    private void loadPointsFromCommand(CurveToCommand command) {
        if (this.points == null) this.points = new Point[3];
        
        // A missing coordinate in the command reads as 0, so a partial command still yields three
        // points.
        this.points[0] = new Point(command.getX1() != null ? command.getX1().getValue() : 0, 
                                   command.getY1() != null ? command.getY1().getValue() : 0);
        this.points[1] = new Point(command.getX2() != null ? command.getX2().getValue() : 0, 
                                   command.getY2() != null ? command.getY2().getValue() : 0);
        this.points[2] = new Point(command.getX3() != null ? command.getX3().getValue() : 0, 
                                   command.getY3() != null ? command.getY3().getValue() : 0);
    }
    
    /**
     * Cast curve operator to path painting command.
     * 
     * @return Path painting command.
     */
    @Override
    public Command toCommand() {
        // Relies on all three points being set, which both constructors guarantee.
        return new CurveToCommand(this.points[0].getX(), this.points[0].getY(), 
            this.points[1].getX(), this.points[1].getY(), this.points[2].getX(), this.points[2].getY());
    }
    
    /**
     * Give defined operator instruction operand write delegate.
     * 
     * @param builder External stream builder.
     */
    @Override
    protected void writeOperands(TextBuilder2 builder) {
        // Serializes from the stored command; an operator created from coordinates has none and
        // writes nothing here.
        CurveToCommand operatorInstruction = TypeHelper.cast(this.getCommand(), CurveToCommand.class);
        if (operatorInstruction != null) {
            builder.append(StringHelper.format("{0} ", new Object[]{toString(operatorInstruction.getX1())}));
            builder.append(StringHelper.format("{0} ", new Object[]{toString(operatorInstruction.getY1())}));
            builder.append(StringHelper.format("{0} ", new Object[]{toString(operatorInstruction.getX2())}));
            builder.append(StringHelper.format("{0} ", new Object[]{toString(operatorInstruction.getY2())}));
            builder.append(StringHelper.format("{0} ", new Object[]{toString(operatorInstruction.getX3())}));
            builder.append(StringHelper.format("{0} ", new Object[]{toString(operatorInstruction.getY3())}));
            builder.append(operatorInstruction.getKeyword());
        }
    }
}

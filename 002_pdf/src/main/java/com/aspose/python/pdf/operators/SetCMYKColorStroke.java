package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.IOperatorSelector;
import com.aspose.python.pdf.internal.colorcommands.SetCMYKColorStrokeCommand;
import com.aspose.python.pdf.internal.colorconversion.CmykToRgbConverter;
import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.dashing.ContentItem;

import java.awt.Color;

/**
 * Sets a CMYK colour for stroking operations (K). 
*/
public class SetCMYKColorStroke extends SetColorOperator {

	private double clamp(double val) {
		return val < 0 ? 0 : (val > 1 ? 1 : val);
	}

	@Override
	public Color getColor() {
		// Converts the stored CMYK values to an RGB color on each call.
		return com.aspose.python.pdf.Color.fromCmyk(c, m, y, k).toRgb();
	}

	public SetCMYKColorStroke(double c, double m, double y, double k) {
		super(-1, null);
		this.c = c;
		this.m = m;
		this.y = y;
		this.k = k;
	}

	/**
     * Initializes a new instance of the <see cref="com.aspose.python.pdf.operators.SetCMYKColorStroke"/> class.
    **/
        public SetCMYKColorStroke(int index, SetCMYKColorStrokeCommand command) {
        	super(index, command);
        	// Loads c, m, y and k from the command operands in that order.
        	loadFromCommand(command);
}
private double c;
	public final double getC()
	{
		return c;
	}
	public final void setC(double value)
	{
		c = value;
	}

	private double m;
	public final double getM()
	{
		return m;
	}
	public final void setM(double value)
	{
		m = value;
	}

	private double y;
	public final double getY()
	{
		return y;
	}
	public final void setY(double value)
	{
		y = value;
	}

	private double k;
	public final double getK()
	{
		return k;
	}
	public final void setK(double value)
	{
		k = value;
	}

	
	public void accept(IOperatorSelector visitor)
	{
		visitor.visit(this);
	}

	

	private void loadFromCommand(SetCMYKColorStrokeCommand command)
	{
		// Each component is read only if its operand exists. Fewer than four operands leaves the
		// rest at 0; for example, three operands give k = 0.
		if (command.getOperands().size() > 0)
			this.c = command.getOperands().get_Item(0).toNumber().toDouble();
		if (command.getOperands().size() > 1)
			this.m = command.getOperands().get_Item(1).toNumber().toDouble();
		if (command.getOperands().size() > 2)
			this.y = command.getOperands().get_Item(2).toNumber().toDouble();
		if (command.getOperands().size() > 3)
			this.k = command.getOperands().get_Item(3).toNumber().toDouble();
	}

	protected Command toCommand()
	{
		// Built from the current fields, so changes made through the setters are reflected.
		return new SetCMYKColorStrokeCommand(c, m, y, k);
	}

	/**
	 * Works only on the arrays passed in and ignores the stored c, m, y and k. A new converter is
	 * created on every call.
	 */
	public void getRGBColor(double[] cmyk, double[] rgbOut)
	{
		CmykToRgbConverter colorConverter = new CmykToRgbConverter();
		colorConverter.convert(cmyk, rgbOut);
	}
}

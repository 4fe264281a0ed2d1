/*
 * Reads a CharShear attribute as a float pair and stores it in the graphics state as the character
 * shear point, x from the first value and y from the second; with no operand, execution does
 * nothing.
 */
package com.aspose.python.pdf.internal.operators2;

public class SetCharShear extends com.aspose.python.pdf.internal.operatorbase.Operator
{
	public static final int OPCODE = 0x66;
	private com.aspose.python.pdf.internal.attributes.Attribute operand;

	@Override
	public void execute(com.aspose.python.pdf.internal.pcl.composer.Composer composer)
	{
		if (this.operand != null)
		{
			// Only the first two floats are used, and at least two are needed or values[1] is out
			// of bounds; e.g. {0.25, 0} becomes (0.25, 0).
			final float[] values = getFloatArray(this.operand);
			final java.awt.geom.Point2D.Float ngc = new java.awt.geom.Point2D.Float(
					values[0],
					values[1]);
			((com.aspose.python.pdf.internal.pcl.composer.ComposerContext) composer).getGraphicsState().setCharShear(ngc);
		}
	}

	@Override
	public String getName()
	{
		return formatName(SetCharShear.OPCODE);
	}

	@Override
	public void write(java.io.DataOutput output) throws java.io.IOException
	{
		writeAttribute(this.operand, output);
		output.writeByte(SetCharShear.OPCODE);
	}

	@Override
	protected void addAttribute(com.aspose.python.pdf.internal.attributes.Attribute attribute)
	{
		if (attribute.getTag().equals(com.aspose.python.pdf.internal.attributes2.AttributeTag.CharShear))
		{
			this.operand = attribute;
		}
	}

	public com.aspose.python.pdf.internal.attributes.Attribute getOperand()
	{
		return this.operand;
	}

	public void setOperand(com.aspose.python.pdf.internal.attributes.Attribute value)
	{
		this.operand = value;
	}
}

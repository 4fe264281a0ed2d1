/*
 * Reads a PageOrigin attribute as a float pair and sets it as the page setup's origin, then marks
 * the composer dirty; without an operand, neither happens.
 */
package com.aspose.python.pdf.internal.operators2;

public class SetPageOrigin extends com.aspose.python.pdf.internal.operatorbase.Operator
{
	public static final int OPCODE = 0x75;

	private com.aspose.python.pdf.internal.attributes.Attribute operand;

	@Override
	public void execute(com.aspose.python.pdf.internal.pcl.composer.Composer composer)
	{
		com.aspose.python.pdf.internal.pcl.composer.ComposerContext context = (com.aspose.python.pdf.internal.pcl.composer.ComposerContext) composer;

		if (this.operand != null)
		{
			// Only values[0] and values[1] are used, and at least two floats are required; e.g.
			// {72, 36} sets the origin to (72, 36).
			final float[] values = getFloatArray(this.operand);
			float x = values[0];
			float y = values[1];

			context.getGraphicsState().getPageSetup()
					.setOrigin(new java.awt.geom.Point2D.Float(x, y));
			// The dirty flag is raised only inside this branch, after the origin is stored, so an
			// operator with no operand leaves the flag as it was.
			context.setDirty(true);
		}
	}

	@Override
	public String getName()
	{
		return formatName(SetPageOrigin.OPCODE);
	}

	@Override
	public void write(java.io.DataOutput output) throws java.io.IOException
	{
		writeAttribute(this.operand, output);
		output.writeByte(SetPageOrigin.OPCODE);
	}

	@Override
	protected void addAttribute(com.aspose.python.pdf.internal.attributes.Attribute attribute)
	{
		if (attribute.getTag().equals(com.aspose.python.pdf.internal.attributes2.AttributeTag.PageOrigin))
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

/*
 * Reads a MiterLength attribute as an integer and sets it as the graphics state's miter limit;
 * with no operand, execution leaves the state alone.
 */
package com.aspose.python.pdf.internal.operators2;

public class SetMiterLength extends com.aspose.python.pdf.internal.operatorbase.Operator
{
	public static final int OPCODE = 0x73;
	private com.aspose.python.pdf.internal.attributes.Attribute operand;

	@Override
	public void execute(com.aspose.python.pdf.internal.pcl.composer.Composer composer)
	{
		if (this.operand != null)
		{
			// The operand is read as an int and widened to float, so the limit is always a whole
			// number; e.g. 10 becomes 10.0f.
			int nlimit = getIntValue(this.operand);
			((com.aspose.python.pdf.internal.pcl.composer.ComposerContext) composer).getGraphicsState().setMiterLimit((float) nlimit);
		}
	}

	@Override
	public String getName()
	{
		return formatName(SetMiterLength.OPCODE);
	}

	@Override
	public void write(java.io.DataOutput output) throws java.io.IOException
	{
		// Operand bytes go out before the opcode byte, the same argument-first layout as the other
		// operators here.
		writeAttribute(this.operand, output);
		output.writeByte(SetMiterLength.OPCODE);
	}

	@Override
	protected void addAttribute(com.aspose.python.pdf.internal.attributes.Attribute attribute)
	{
		if (attribute.getTag().equals(com.aspose.python.pdf.internal.attributes2.AttributeTag.MiterLength))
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

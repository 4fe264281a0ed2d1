/*
 * Holds one CharAngle attribute and, when executed, reads it as a float and stores it as the
 * graphics state's character angle; without that attribute, execution changes nothing.
 */
package com.aspose.python.pdf.internal.operators2;

public class SetCharAngle extends com.aspose.python.pdf.internal.operatorbase.Operator
{
	public static final int OPCODE = 0x64;
	/**
	 * Set by addAttribute or setOperand; null until an attribute tagged CharAngle arrives.
	 */
	private com.aspose.python.pdf.internal.attributes.Attribute operand;

	@Override
	public void execute(com.aspose.python.pdf.internal.pcl.composer.Composer composer)
	{
		if (this.operand != null)
		{
			float nangle = getFloatValue(this.operand);
			((com.aspose.python.pdf.internal.pcl.composer.ComposerContext) composer).getGraphicsState().setCharAngle(nangle);
		}
	}

	@Override
	public String getName()
	{
		return formatName(SetCharAngle.OPCODE);
	}

	@Override
	public void write(java.io.DataOutput output) throws java.io.IOException
	{
		// The operand is written before the opcode byte, so the stream carries arguments ahead of
		// the operator they belong to.
		writeAttribute(this.operand, output);
		output.writeByte(SetCharAngle.OPCODE);
	}

	@Override
	protected void addAttribute(com.aspose.python.pdf.internal.attributes.Attribute attribute)
	{
		if (attribute.getTag().equals(com.aspose.python.pdf.internal.attributes2.AttributeTag.CharAngle))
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

/*
 * Carries a ROP3 attribute through parsing and serialization without affecting the graphics state,
 * since execute is empty.
 */
package com.aspose.python.pdf.internal.operators2;

public class SetRasterOperation extends com.aspose.python.pdf.internal.operatorbase.Operator
{
	public static final int OPCODE = 0x7B;

	/**
	 * Filled only by a ROP3-tagged attribute or setOperand, and read back solely by write and
	 * getOperand.
	 */
	private com.aspose.python.pdf.internal.attributes.Attribute operand;

	@Override
	public void execute(com.aspose.python.pdf.internal.pcl.composer.Composer composer)
	{
		// The raster operation is not applied during composition.
	}

	@Override
	public String getName()
	{
		return formatName(SetRasterOperation.OPCODE);
	}

	@Override
	public void write(java.io.DataOutput output) throws java.io.IOException
	{
		// Writing still emits the held operand before the opcode byte, so a round trip keeps the
		// value even though execution ignores it.
		writeAttribute(this.operand, output);
		output.writeByte(SetRasterOperation.OPCODE);
	}

	@Override
	protected void addAttribute(com.aspose.python.pdf.internal.attributes.Attribute attribute)
	{
		if (attribute.getTag().equals(com.aspose.python.pdf.internal.attributes2.AttributeTag.ROP3))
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

/*
 * Reads a WritingMode attribute as an integer and uses it as an index into
 * Orientation.copyValues() to pick the graphics state's writing mode; with no operand, execution
 * does nothing.
 */
package com.aspose.python.pdf.internal.operators2;

public class SetWritingMode extends com.aspose.python.pdf.internal.operatorbase.Operator
{
	public static final int OPCODE = 0x56;
	private com.aspose.python.pdf.internal.attributes.Attribute operand;

	@Override
	public void execute(com.aspose.python.pdf.internal.pcl.composer.Composer composer)
	{
		if (this.operand != null)
		{
			// The index must lie within the copyValues array; e.g. 0 selects its first constant,
			// and a value past its end throws ArrayIndexOutOfBoundsException.
			int index = getIntValue(this.operand);
			((com.aspose.python.pdf.internal.pcl.composer.ComposerContext) composer).getGraphicsState()
					.setWritingMode(com.aspose.python.pdf.internal.graphicsstate2.Orientation.copyValues()[index]);
		}
	}

	@Override
	public String getName()
	{
		return formatName(SetWritingMode.OPCODE);
	}

	@Override
	public void write(java.io.DataOutput output) throws java.io.IOException
	{
		writeAttribute(this.operand, output);
		output.writeByte(SetWritingMode.OPCODE);
	}

	@Override
	protected void addAttribute(com.aspose.python.pdf.internal.attributes.Attribute attribute)
	{
		// Other tags are ignored; a repeated WritingMode attribute overwrites the stored one.
		if (attribute.getTag().equals(com.aspose.python.pdf.internal.attributes2.AttributeTag.WritingMode))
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

/*
 * Maps a LineJoinStyle integer to a LineJoin constant by matching its inner style, and makes that
 * constant the graphics state's line join.
 */
package com.aspose.python.pdf.internal.operators2;

public class SetLineJoin2 extends com.aspose.python.pdf.internal.operatorbase.Operator
{
	public static final int OPCODE = 0x72;
	private com.aspose.python.pdf.internal.attributes.Attribute operand;

	@Override
	public void execute(com.aspose.python.pdf.internal.pcl.composer.Composer composer)
	{
		if (this.operand != null)
		{
			int nettoarrow_temp__white_space_mode_index = getIntValue(this.operand);
			// The loop has no break, so if more than one constant shares the inner style the last
			// one in copyValues order wins; a value that no constant matches leaves the line join
			// unchanged.
			for (com.aspose.python.pdf.internal.hpgl3.LineJoin lineJoin : com.aspose.python.pdf.internal.hpgl3.LineJoin.copyValues())
			{
				if (lineJoin.getInnerStyle() == nettoarrow_temp__white_space_mode_index)
				{
					((com.aspose.python.pdf.internal.pcl.composer.ComposerContext) composer).getGraphicsState().setLineJoin(lineJoin);
				}
			}
		}
	}

	@Override
	public String getName()
	{
		return formatName(SetLineJoin2.OPCODE);
	}

	@Override
	public void write(java.io.DataOutput output) throws java.io.IOException
	{
		writeAttribute(this.operand, output);
		output.writeByte(SetLineJoin2.OPCODE);
	}

	@Override
	protected void addAttribute(com.aspose.python.pdf.internal.attributes.Attribute attribute)
	{
		// Only a LineJoinStyle-tagged attribute is kept; a later one replaces an earlier one.
		if (attribute.getTag().equals(com.aspose.python.pdf.internal.attributes2.AttributeTag.LineJoinStyle))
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

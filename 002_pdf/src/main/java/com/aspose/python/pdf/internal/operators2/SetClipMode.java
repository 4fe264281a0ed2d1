/*
 * Sets the fill rule of the graphics state's recorded clip path from a ClipMode attribute,
 * choosing even-odd or winding; it does nothing when the operand or the clip path is missing.
 */
package com.aspose.python.pdf.internal.operators2;

public class SetClipMode extends com.aspose.python.pdf.internal.operatorbase.Operator
{
	public static final int OPCODE = 0x7F;
	private com.aspose.python.pdf.internal.attributes.Attribute operand;

	@Override
	public void execute(com.aspose.python.pdf.internal.pcl.composer.Composer composer)
	{
		com.aspose.python.pdf.internal.pcl.composer.ComposerContext context = (com.aspose.python.pdf.internal.pcl.composer.ComposerContext) composer;

		// Both checks are needed because the rule is stored on the clip path object, which must
		// exist before it can be changed.
		if ((this.operand != null) && (context.getGraphicsState().getClipPath() != null))
		{
			int mode = getIntValue(this.operand);

			// Only the value 1 selects even-odd; 0, 2 or any other integer falls to winding, so
			// e.g. mode 0 gives winding.
			if (mode == 1)
			{
				context.getGraphicsState().getClipPath().setFillRule(com.aspose.python.pdf.internal.hpgl3.OpCodes.evenodd);
			}
			else
			{
				context.getGraphicsState().getClipPath().setFillRule(com.aspose.python.pdf.internal.hpgl3.OpCodes.winding);
			}
		}
	}

	@Override
	public String getName()
	{
		return formatName(SetClipMode.OPCODE);
	}

	@Override
	public void write(java.io.DataOutput output) throws java.io.IOException
	{
		writeAttribute(this.operand, output);
		output.writeByte(SetClipMode.OPCODE);
	}

	@Override
	protected void addAttribute(com.aspose.python.pdf.internal.attributes.Attribute attribute)
	{
		if (attribute.getTag().equals(com.aspose.python.pdf.internal.attributes2.AttributeTag.ClipMode))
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

/*
 * Makes the graphics state's recorded clip path the active clip, and serializes as one opcode byte
 * with no operands.
 */
package com.aspose.python.pdf.internal.operators2;

public class ApplyClipPath extends com.aspose.python.pdf.internal.operatorbase.Operator
{
	public static final int OPCODE = 0x80;

	@Override
	public void execute(com.aspose.python.pdf.internal.pcl.composer.Composer composer)
	{
		com.aspose.python.pdf.internal.pcl.composer.ComposerContext context = (com.aspose.python.pdf.internal.pcl.composer.ComposerContext) composer;
		if (context.getGraphicsState().getClipPath() != null)
		{
			// A non-empty path resets the current clip first; an empty one skips the reset but is
			// still converted and set.
			if (context.getGraphicsState().getClipPath().getSegments().size() != 0)
			{
				context.getGraphicsState().resetClip();
			}

			context.getGraphicsState().setClip(context.getGraphicsState().getClipPath().toPath());
		}
	}

	@Override
	public String getName()
	{
		return formatName(ApplyClipPath.OPCODE);
	}

	@Override
	public void write(java.io.DataOutput output) throws java.io.IOException
	{
		// writeByte keeps the low eight bits, so -128 emits byte 0x80, matching OPCODE.
		output.writeByte(-128);
	}

	@Override
	protected void addAttribute(com.aspose.python.pdf.internal.attributes.Attribute attribute)
	{}
}

/*
 * Calls reset on the composer's graphics state and then flags the composer dirty; it takes no
 * operands and serializes as its opcode byte alone.
 */
package com.aspose.python.pdf.internal.operators2;

public class ResetGraphicsState extends com.aspose.python.pdf.internal.operatorbase.Operator
{
	public static final int OPCODE = 0x74;

	@Override
	public void execute(com.aspose.python.pdf.internal.pcl.composer.Composer composer)
	{
		((com.aspose.python.pdf.internal.pcl.composer.ComposerContext) composer).getGraphicsState().reset();
		composer.setDirty(true);
	}

	@Override
	public String getName()
	{
		return formatName(ResetGraphicsState.OPCODE);
	}

	@Override
	public void write(java.io.DataOutput output) throws java.io.IOException
	{
		// No attributes precede the opcode byte, which matches addAttribute ignoring every
		// attribute.
		output.writeByte(ResetGraphicsState.OPCODE);
	}

	@Override
	protected void addAttribute(com.aspose.python.pdf.internal.attributes.Attribute attribute)
	{
	}
}

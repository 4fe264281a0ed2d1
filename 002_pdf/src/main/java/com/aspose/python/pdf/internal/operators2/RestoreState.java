/*
 * Asks the composer context to restore its saved state when executed, pairing with SaveState
 * (opcode 0x60), which saves it; it carries no operands, so any attribute offered is dropped and
 * only the opcode byte is written.
 */
package com.aspose.python.pdf.internal.operators2;

public class RestoreState extends com.aspose.python.pdf.internal.operatorbase.Operator
{
	public static final int OPCODE = 0x61;

	@Override
	protected void addAttribute(com.aspose.python.pdf.internal.attributes.Attribute attribute)
	{
	}

	@Override
	public void execute(com.aspose.python.pdf.internal.pcl.composer.Composer composer)
	{
		((com.aspose.python.pdf.internal.pcl.composer.ComposerContext) composer).restoreState();
	}

	@Override
	public String getName()
	{
		return formatName(RestoreState.OPCODE);
	}

	@Override
	public void write(java.io.DataOutput output) throws java.io.IOException
	{
		output.writeByte(RestoreState.OPCODE);
	}
}

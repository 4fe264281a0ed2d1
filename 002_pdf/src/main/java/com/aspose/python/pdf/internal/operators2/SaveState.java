/*
 * Asks the composer context to save its current state when executed, for a later RestoreState to
 * bring back; the operator has no operands and serializes as its opcode byte.
 */
package com.aspose.python.pdf.internal.operators2;

public class SaveState extends com.aspose.python.pdf.internal.operatorbase.Operator
{
	public static final int OPCODE = 0x60;

	@Override
	protected void addAttribute(com.aspose.python.pdf.internal.attributes.Attribute attribute)
	{
	}

	/**
	 * The composer must be a ComposerContext; the cast throws ClassCastException for any other
	 * Composer.
	 */
	@Override
	public void execute(com.aspose.python.pdf.internal.pcl.composer.Composer composer)
	{
		((com.aspose.python.pdf.internal.pcl.composer.ComposerContext) composer).saveState();
	}

	/**
	 * Gets the operator name.
	 **/
	@Override
	public String getName()
	{
		return formatName(SaveState.OPCODE);
	}

	/**
	 * Writes operator and its argumens into the specified stream.
	 **/
	@Override
	public void write(java.io.DataOutput output) throws java.io.IOException
	{
		output.writeByte(SaveState.OPCODE);
	}
}

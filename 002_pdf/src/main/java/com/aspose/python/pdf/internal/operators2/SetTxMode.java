/*
 * Instead of changing state in execute, turns its TxMode attribute into a single ToggleCommand
 * through getCommands, with the flag inverted from the operand: 1 yields flag 0 and any other
 * value yields flag 1.
 */
package com.aspose.python.pdf.internal.operators2;

public class SetTxMode extends com.aspose.python.pdf.internal.operatorbase.Operator
{
	public static final int OPCODE = 0x78;

	private com.aspose.python.pdf.internal.attributes.Attribute operand;

	@Override
	public java.util.List<com.aspose.python.pdf.internal.commandbase.Command> getCommands()
	{
		// Without an operand the method returns null rather than an empty list, so callers must
		// check for null.
		if (this.operand != null)
		{
			int nvalue = getIntValue(this.operand);

			com.aspose.python.pdf.internal.operators3.ToggleCommand toggleCmd = new com.aspose.python.pdf.internal.operators3.ToggleCommand();
			if (nvalue == 1)
			{
				toggleCmd.setFlag(0);
			}
			else
			{
				toggleCmd.setFlag(1);
			}

			// A fresh list is built on each call, so each caller gets its own one-element list.
			java.util.List<com.aspose.python.pdf.internal.commandbase.Command> list = new java.util.ArrayList<com.aspose.python.pdf.internal.commandbase.Command>();
			list.add(toggleCmd);
			return list;
		}

		return null;
	}

	@Override
	public String getName()
	{
		return formatName(SetTxMode.OPCODE);
	}

	@Override
	public void write(java.io.DataOutput output) throws java.io.IOException
	{
		writeAttribute(this.operand, output);
		output.writeByte(SetTxMode.OPCODE);
	}

	@Override
	protected void addAttribute(com.aspose.python.pdf.internal.attributes.Attribute attribute)
	{
		// The same TxMode tag also feeds SetTxModeAlt, so one kind of attribute can configure
		// either operator.
		if (attribute.getTag().equals(com.aspose.python.pdf.internal.attributes2.AttributeTag.TxMode))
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

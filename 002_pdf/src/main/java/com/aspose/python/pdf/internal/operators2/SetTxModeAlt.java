/*
 * Builds a one-element command list holding an InvertCommand from its TxMode attribute, in place
 * of state changes in execute; it uses the same tag and flag mapping as SetTxMode but has opcode
 * 0x7C and a different command type.
 */
package com.aspose.python.pdf.internal.operators2;

public class SetTxModeAlt extends com.aspose.python.pdf.internal.operatorbase.Operator
{
	public static final int OPCODE = 0x7C;

	private com.aspose.python.pdf.internal.attributes.Attribute operand;

	@Override
	public java.util.List<com.aspose.python.pdf.internal.commandbase.Command> getCommands()
	{
		if (this.operand != null)
		{
			int nvalue = getIntValue(this.operand);

			com.aspose.python.pdf.internal.operators3.InvertCommand invertCmd = new com.aspose.python.pdf.internal.operators3.InvertCommand();
			// Example: operand 1 sets flag 0, while 0 or 2 sets flag 1; only exactly 1 gives the
			// zero flag.
			if (nvalue == 1)
			{
				invertCmd.setFlag(0);
			}
			else
			{
				invertCmd.setFlag(1);
			}

			java.util.List<com.aspose.python.pdf.internal.commandbase.Command> list = new java.util.ArrayList<com.aspose.python.pdf.internal.commandbase.Command>();
			list.add(invertCmd);
			return list;
		}

		// Null, not an empty list, signals that no operand was supplied.
		return null;
	}

	@Override
	public String getName()
	{
		return formatName(SetTxModeAlt.OPCODE);
	}

	@Override
	public void write(java.io.DataOutput output) throws java.io.IOException
	{
		writeAttribute(this.operand, output);
		output.writeByte(SetTxModeAlt.OPCODE);
	}

	@Override
	protected void addAttribute(com.aspose.python.pdf.internal.attributes.Attribute attribute)
	{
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

package com.aspose.python.pdf.internal.imaging.internal.frames;

import com.aspose.python.pdf.internal.imaging.internal.psobjects.LiteralName;

/**
 Postscript operands frame.
 */
public class OperandFrame
{
	/**
	 Size of the frame.
	 */
	private int size;

	/**
	 * Plain holder. Setters store values as given, with no range checks and no copy of the values
	 * array.
	 */
	public final int getSize()
	{
		return this.size;
	}

	public final void setSize(int value)
	{
		this.size = value;
	}
	/**
	 Index of the frame.
	 */
	private int index;

	public final int getIndex()
	{
		return this.index;
	}

	public final void setIndex(int value)
	{
		this.index = value;
	}
	/**
	 Depth of the frame.
	 */
	private int depth;

	public final int getDepth()
	{
		return this.depth;
	}

	public final void setDepth(int value)
	{
		this.depth = value;
	}
	/**
	 Indicates that frame fields are initialized.
	 */
	private boolean valid;

	/**
	 * Only setValid changes this flag. Setting other fields does not mark the frame valid.
	 */
	public final boolean isValid()
	{
		return this.valid;
	}

	public final void setValid(boolean value)
	{
		this.valid = value;
	}
	/**
	 Frame flags.
	 */
	private int flags;

	public final int getFlags()
	{
		return this.flags;
	}

	public final void setFlags(int value)
	{
		this.flags = value;
	}
	/**
	 List of operand values.
	 */
	private Object[] values;

	public final Object[] getValues()
	{
		return this.values;
	}

	public final void setValues(Object[] value)
	{
		this.values = value;
	}
	/**
	 Operand type.
	 */
	private LiteralName type;

	public final LiteralName getType()
	{
		return this.type;
	}

	public final void setType(LiteralName value)
	{
		this.type = value;
	}
}

/*
 * Holds a size together with a byte table and a short value array, and gives that state copy and
 * equality operations. copy, clone and Clone each create a new instance and fill it through
 * copyInto.
 */
package com.aspose.python.barcode.internal.codec3;

import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.util3.TypedBase;

public class EncoderState extends TypedBase
{
	private int size;
	public final int getSize()
	{
		return this.size;
	}
	public final void setSize(int size)
	{
		this.size = size;
	}

	private byte[] table;
	public final byte[] getTable()
	{
		return this.table;
	}
	public final void setTable(byte[] table)
	{
		this.table = table;
	}

	private short[] values;
	public final short[] getValues()
	{
		return this.values;
	}
	public final void setValues(short[] values)
	{
		this.values = values;
	}

	public void copyInto(EncoderState target)
	{
		EncoderState state = target == null ? new EncoderState() : target;
		state.size = this.size;
		// Arrays are assigned by reference, so source and copy share the same table and values
		// arrays.
		state.table = this.table;
		state.values = this.values;
	}

	public EncoderState copy()
	{
		EncoderState state = new EncoderState();
		copyInto(state);

		return state;
	}

	@Override
	public Object clone()
	{
		return copy();
	}

	@Override
	public boolean equals(Object obj)
	{
		// A null argument is never equal; the same reference is equal without comparing any
		// fields.
		if (TypeHelper.isSameReference(null, obj))
			return false;
		if (TypeHelper.isSameReference(this, obj))
			return true;

		if (!(obj instanceof EncoderState))
			return false;

		return sameContent((EncoderState)obj);
	}

	public static boolean equal(EncoderState a, EncoderState b)
	{
		// Calls equals on a, so a must not be null; a null b gives false.
		return a.equals(b);
	}

	private boolean sameContent(EncoderState state)
	{
		return state.size == this.size && TypeHelper.equalsOrSame(state.table, this.table) && TypeHelper.equalsOrSame(state.values, this.values);
	}

	@Override
	public Object Clone()
	{
		return copy();
	}
	@Override
	public void CloneTo(Object obj)
	{
		// The cast throws ClassCastException when obj is not an EncoderState.
		copyInto((EncoderState)obj);
	}

} // class

/*
 * Holds the fields of a WMF placeable header, filled once from a WmfHeaderReader and then exposed
 * through plain getter and setter pairs. The reader is called in a fixed order: hmf, top, key,
 * left, reserved, inch, checksum. Setters change only this object; nothing recomputes checksum or
 * writes values back.
 */
package com.aspose.python.pdf.internal.imaging4;

import com.aspose.python.pdf.internal.metafiles.WmfHeaderReader;

public final class PlaceableHeader
{
	private short hmf;
	private short left;
	private short top;
	/**
	 * key and reserved are ints while the other fields are shorts.
	 */
	private int key;
	private short inch;
	private int reserved;
	private short checksum;

	/**
	 * Fields are read in the call order here, not the declaration order, so reordering these lines
	 * changes which reader call runs first.
	 */
	public PlaceableHeader(WmfHeaderReader reader)
	{
		this.hmf = reader.readHmf();
		this.top = reader.readTop();
		this.key = reader.readKey();
		this.left = reader.readLeft();
		this.reserved = reader.readReserved();
		this.inch = reader.readInch();
		this.checksum = reader.readChecksum();
	}

	public final short getHmf()
	{
		return hmf;
	}

	/**
	 * No setter recomputes checksum, so edits leave it as read.
	 */
	public final void setHmf(short value)
	{
		hmf = value;
	}

	public final short getLeft()
	{
		return left;
	}

	public final void setLeft(short value)
	{
		left = value;
	}

	public final short getTop()
	{
		return top;
	}

	public final void setTop(short value)
	{
		top = value;
	}

	public final int getKey()
	{
		return key;
	}

	public final void setKey(int value)
	{
		key = value;
	}

	public final short getInch()
	{
		return inch;
	}

	public final void setInch(short value)
	{
		inch = value;
	}

	public final int getReserved()
	{
		return reserved;
	}

	public final void setReserved(int value)
	{
		reserved = value;
	}

	public final short getChecksum()
	{
		return checksum;
	}

	public final void setChecksum(short value)
	{
		checksum = value;
	}
}

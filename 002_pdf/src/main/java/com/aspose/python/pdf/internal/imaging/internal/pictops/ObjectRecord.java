package com.aspose.python.pdf.internal.imaging.internal.pictops;

/**
 * One entry of the CDR object table that DibRecordHandler reads: the object's index, its flags and
 * its references into the tables read before it. A reference is a key into one of those tables;
 * zero means no link. The fields follow the tables in file order: font (group) table, shape
 * table, the kind table (font, position and scale), the flag table, then tables only skipped,
 * and the pen table (three measures).
 */
public class ObjectRecord
{
	private int index;
	private int attr1;
	private int fontRef;
	private int shapeRef;
	private int kind;
	private int flagIndex;
	private int extra3;
	private int extra4;
	private int extra5;
	private int extra6;
	private int extra7;
	private int penIndex;
	private int extra8;
	private int extra9;

	public int getIndex()
	{
		return index;
	}

	public void setIndex(int value)
	{
		index = value;
	}

	public int getAttr1()
	{
		return attr1;
	}

	public void setAttr1(int value)
	{
		attr1 = value;
	}

	public int getFontRef()
	{
		return fontRef;
	}

	public void setFontRef(int value)
	{
		fontRef = value;
	}

	public int getShapeRef()
	{
		return shapeRef;
	}

	public void setShapeRef(int value)
	{
		shapeRef = value;
	}

	/**
	 * Key into the third table (font table id, file position and scale by index).
	 */
	public int getKind()
	{
		return kind;
	}

	public void setKind(int value)
	{
		kind = value;
	}

	/**
	 * Key into the fourth table.
	 */
	public int getFlagIndex()
	{
		return flagIndex;
	}

	public void setFlagIndex(int value)
	{
		flagIndex = value;
	}

	public void setExtra3(int value)
	{
		extra3 = value;
	}

	public void setExtra4(int value)
	{
		extra4 = value;
	}

	public void setExtra5(int value)
	{
		extra5 = value;
	}

	public void setExtra6(int value)
	{
		extra6 = value;
	}

	public void setExtra7(int value)
	{
		extra7 = value;
	}

	/**
	 * Key into the pen table (x, y and z measures by index).
	 */
	public int getPenIndex()
	{
		return penIndex;
	}

	public void setPenIndex(int value)
	{
		penIndex = value;
	}

	public void setExtra8(int value)
	{
		extra8 = value;
	}

	public void setExtra9(int value)
	{
		extra9 = value;
	}
}

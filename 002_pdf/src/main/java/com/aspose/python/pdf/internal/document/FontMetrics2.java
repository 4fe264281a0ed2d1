/*
 * Holds a set of font metric values: name and label strings, float measurements, an offset and
 * length, an optional DataBuffer and an array of long entries. Instances come only from this
 * package, as DocumentState's constructor creates one. All fields start zero or null except
 * entries.
 */
package com.aspose.python.pdf.internal.document;

import com.aspose.python.pdf.internal.imaging.internal.rawunpack.DataBuffer;

public class FontMetrics2
{
	private String name;
	private float weight;
	/**
	 * Starts as 35 zeros, but setEntries can replace it with an array of any length or with null,
	 * so readers should check its length rather than assume 35.
	 */
	private long[] entries = new long [ 35 ];
	private float ascent;
	private String label;
	private long offset;
	private DataBuffer buffer;
	private long length;
	private float spacing;
	private float margin;

	FontMetrics2 ( )
	{
	}

	/**
	 * Get the name.
	 * 
	 * @return name.
	 */
	public String getName ( )
	{
		return name;
	}

	/**
	 * Set the name.
	 * 
	 * @param value
	 *            new name.
	 */
	public void setName ( String value )
	{
		name = value;
	}

	/**
	 * Get the label.
	 * 
	 * @return label.
	 */
	public String getLabel ( )
	{
		return label;
	}

	public void setLabel ( String value )
	{
		label = value;
	}

	public long getLength ( )
	{
		return length;
	}

	public void setLength ( long value )
	{
		length = value;
	}

	public long getOffset ( )
	{
		return offset;
	}

	public void setOffset ( long value )
	{
		offset = value;
	}

	public float getAscent ( )
	{
		return ascent;
	}

	public void setAscent ( float value )
	{
		ascent = value;
	}

	public float getSpacing ( )
	{
		return spacing;
	}

	public void setSpacing ( float value )
	{
		spacing = value;
	}

	public long[] getEntries ( )
	{
		return entries;
	}

	public void setEntries ( long[] value )
	{
		entries = value;
	}

	public float getWeight ( )
	{
		return weight;
	}

	public void setWeight ( float value )
	{
		weight = value;
	}

	public float getMargin ( )
	{
		return margin;
	}

	public void setMargin ( float value )
	{
		margin = value;
	}

	public DataBuffer getBuffer ( )
	{
		return buffer;
	}

	/**
	 * buffer is null until this setter runs, because no default instance is created.
	 */
	public void setBuffer ( DataBuffer value )
	{
		buffer = value;
	}
}

/*
 * Pairs a name with a float array, keeping the reference passed in.
 */
package com.aspose.python.pdf.internal.imaging.internal.svg2;

class NamedValues
{
	String name;
	float[] values;
	
	public NamedValues(String name, float[] values)
	{
		this.name = name;
		this.values = values;
	}
}

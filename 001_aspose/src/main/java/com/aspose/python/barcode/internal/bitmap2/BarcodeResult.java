/*
 * Abstract holder for one decoded result. Text, raw bytes, bounds and origin are stored by plain
 * setters and returned as they are, so callers share the arrays and AWT objects they pass in. The
 * static copyRange slices byte arrays.
 */
package com.aspose.python.barcode.internal.bitmap2;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;

import java.awt.Point;
import java.awt.Rectangle;

public abstract class BarcodeResult
{
	String text = null;
	byte[] data = null;
	int mode;
	int[] values;
	java.awt.Rectangle bounds;
	java.awt.Point origin;

	/**
	 * Copies length bytes starting at index software into a new array. For example, source
	 * {10,20,30,40} with software 1 and length 2 gives {20,30}. Reading past the end throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static byte[] copyRange( byte[] source, int software, int length ) throws BarcodeRuntimeException
	{
		byte[] ret = new byte[ length ];
		int s = software;
		for( int i = 0; i < length; i++ )
		{
			ret[ i ] = source[ s ];
			s++;
		}
		return ret;
	}

	public void setOrigin( java.awt.Point origin )
	{
		this.origin = origin;
	}

	public Point getOrigin()
	{
		return this.origin;
	}

	public String getText()
	{
		return this.text;
	}

	public void setText( String text )
	{
		this.text = text;
	}

	public void setBounds( Rectangle bounds )
	{
		this.bounds = bounds;
	}

	public Rectangle getBounds()
	{
		return this.bounds;
	}

	public void setData( byte[] data )
	{
		this.data = data;
	}

	public byte[] getData()
	{
		return this.data;
	}

	public int getMode()
	{
		return this.mode;
	}

	public int[] getValues()
	{
		return this.values;
	}
}

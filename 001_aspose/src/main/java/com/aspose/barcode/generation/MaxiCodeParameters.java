package com.aspose.barcode.generation;

import com.aspose.python.barcode.internal.dy.bs;
import com.aspose.python.barcode.internal.dy.cn;
import com.aspose.python.barcode.internal.dy.cr;
import com.aspose.python.barcode.internal.my.e;

public class MaxiCodeParameters
{
	private int maxiCodeMode;
	private SupplementSettings maxiCodeEncodeMode = SupplementSettings.AUTO;
	private int eciEncoding;
	private int maxiCodeStructuredAppendModeBarcodeId;
	private int maxiCodeStructuredAppendModeBarcodesCount;
	/**
	 * Stays 0 until setAspectRatio is called, and the setter never accepts 0, so 0 here means the
	 * ratio was never set.
	 */
	private float aspectRatio;

	/** 
	 Mode.
	*/
	public int getMaxiCodeMode()
	{
		return this.maxiCodeMode;
	}
	public void setMaxiCodeMode(int value)
	{
		this.maxiCodeMode = value;
	}

	/** 
	 Mode of encoding for the sequence of message elements
	*/
	public SupplementSettings getMaxiCodeEncodeMode()
	{
		return this.maxiCodeEncodeMode;
	}
	public void setMaxiCodeEncodeMode(SupplementSettings value)
	{
		this.maxiCodeEncodeMode = value;
	}

	/** 
	    ECI encoding number.
	*/
	public int getECIEncoding()
	{
		return this.eciEncoding;
	}
	public void setECIEncoding(int value)
	{
		this.eciEncoding = value;
	}

	/** 
	 One of the parameters of structured mode. 
	The value indicates the order of barcodes when decoding.
	*/
	public int getMaxiCodeStructuredAppendModeBarcodeId()
	{
		return this.maxiCodeStructuredAppendModeBarcodeId;
	}
	public void setMaxiCodeStructuredAppendModeBarcodeId(int value)
	{
		this.maxiCodeStructuredAppendModeBarcodeId = value;
	}

	/** 
	 One of the parameters of structured mode. 
	The value shows the total barcodes number.
	*/
	public int getMaxiCodeStructuredAppendModeBarcodesCount()
	{
		return this.maxiCodeStructuredAppendModeBarcodesCount;
	}
	public void setMaxiCodeStructuredAppendModeBarcodesCount(int value)
	{
		this.maxiCodeStructuredAppendModeBarcodesCount = value;
	}

	/** 
	  Aspect ratio width:height.
	 It MUST be more than 0.
	*/
	public float getAspectRatio()
	{
		return this.aspectRatio;
	}
	public void setAspectRatio(float value)
	{
		// Zero and negative values throw IllegalArgumentException and leave the old ratio in
		// place; any positive value is stored unchanged.
		if (value <= 0)
		{
			throw new IllegalArgumentException("AspectRatio could not be less or equal to zero.");
		}
		this.aspectRatio = value;
	}

	/**
	 * Package-private, so instances can only be created inside this package.
	 */
	MaxiCodeParameters()
	{
	}

	@Override
	public String toString()
	{
		// Argument order follows the placeholders rather than the fields: barcode ID and count
		// come before the encode mode.
		return cr.a("Mode: {0}; Barcode ID: {1}; Barcodes count: {2}; MaxiCodeEncodeMod: {3}; ECI Encoding: {4}; Aspect ratio {5}", new Object[] { BarcodeSettings.setColumns(getMaxiCodeMode()), BarcodeSettings.setColumns(getMaxiCodeStructuredAppendModeBarcodeId()), BarcodeSettings.setColumns(getMaxiCodeStructuredAppendModeBarcodesCount()), BarcodeSettings.setDotCodeSettings(getMaxiCodeEncodeMode()), BarcodeSettings.setColumns(getECIEncoding()), BarcodeSettings.setWideNarrowRatio(getAspectRatio()) });
	}

	/** 
	   Returns the hash code for this instance.
	  @return a hash code for this instance, suitable for use in hashing algorithms and data structures like a hash table. 
	*/
	int computeHashCode()
	{
		// Each field is folded in as prime * result + fieldHash with int overflow wrapping, so
		// reordering these lines changes every hash.
		final int prime = -1521134295;
		int result = 698018616;
		result = prime * result + bs.a(getMaxiCodeMode());
		// The encode mode has no null check here, so setting it to null makes hashing throw
		// NullPointerException.
		result = prime * result + getMaxiCodeEncodeMode().hashCode();
		result = prime * result + bs.a(getECIEncoding());
		result = prime * result + bs.a(getMaxiCodeStructuredAppendModeBarcodeId());
		result = prime * result + bs.a(getMaxiCodeStructuredAppendModeBarcodesCount());
		result = prime * result + cn.a(getAspectRatio());
		return result;
	}
}

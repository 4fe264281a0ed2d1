package com.aspose.barcode.generation;

import com.aspose.python.barcode.internal.dy.bs;
import com.aspose.python.barcode.internal.dy.cn;
import com.aspose.python.barcode.internal.dy.cr;
import com.aspose.python.barcode.internal.my.e;

import java.nio.charset.Charset;

public class QrParameters
{
	private int qrECIEncoding;
	private QREncodeMode qrEncodeMode = QREncodeMode.AUTO;
	private QREncodeType qrEncodeType = QREncodeType.AUTO;
	private QRErrorLevel qrErrorLevel = QRErrorLevel.LEVEL_L;
	private QRVersion qrVersion = QRVersion.AUTO;
	/**
	 * Stays 0 until setAspectRatio is called, and the setter never accepts 0.
	 */
	private float aspectRatio;
	/**
	 * The platform default charset depends on the JVM, so bytes can differ between machines until
	 * this is set.
	 */
	private Charset codeTextEncoding = Charset.defaultCharset();
	/**
	 * Each instance gets its own structured append object; the setter replaces the reference
	 * without copying it.
	 */
	private ad structuredAppend = new ad();

	/** 
	 ECI encoding number 
	*/
	public int getQrECIEncoding()
	{
		return this.qrECIEncoding;
	}
	public void setQrECIEncoding(int value)
	{
		this.qrECIEncoding = value;
	}

	/** 
	 Encoding mode 
	*/
	public QREncodeMode getQrEncodeMode()
	{
		return this.qrEncodeMode;
	}
	public void setQrEncodeMode(QREncodeMode value)
	{
		this.qrEncodeMode = value;
	}

	/** 
	 Specify the type of generated QR Code. 
	AUTO by default.
	*/
	public QREncodeType getQrEncodeType()
	{
		return this.qrEncodeType;
	}
	public void setQrEncodeType(QREncodeType value)
	{
		this.qrEncodeType = value;
	}

	/** 
	 Set Error Level
	*/
	public QRErrorLevel getQrErrorLevel()
	{
		return this.qrErrorLevel;
	}
	public void setQrErrorLevel(QRErrorLevel value)
	{
		this.qrErrorLevel = value;
	}

	/** 
	 Set QR Code version. Whether to use automated control of the version or to use some particular version.
	AUTO by default. 
	*/
	public QRVersion getQrVersion()
	{
		return this.qrVersion;
	}
	public void setQrVersion(QRVersion value)
	{
		this.qrVersion = value;
	}

	/** 
	 Aspect ratio width:height for graphical barcode
	*/
	public float getAspectRatio()
	{
		return this.aspectRatio;
	}
	public void setAspectRatio(float value)
	{
		if (value <= 0)
		{
			// Zero and negative values throw IllegalArgumentException and leave the old ratio in
			// place.
			throw new IllegalArgumentException("AspectRatio could not be less or equal to zero.");
		}
		this.aspectRatio = value;
	}

	/** 
	 Encoding for converting a string into array of bytes. 
	Charset.defaultCharset() - default.
	*/
	public Charset getCodeTextEncoding()
	{
		return this.codeTextEncoding;
	}
	public void setCodeTextEncoding(Charset value)
	{
		this.codeTextEncoding = value;
	}

	/** 
	 Structured Append parameters, used to split data into several QR Code symbols.
	*/
	public ad getStructuredAppend()
	{
		return this.structuredAppend;
	}
	public void setStructuredAppend(ad value)
	{
		this.structuredAppend = value;
	}

	QrParameters()
	{
	}

	@Override
	public String toString()
	{
		// ECI encoding, code text encoding and structured append are not part of this text.
		return cr.a("{0}; {1}; {2}; {3}; {4}", new Object[] { BarcodeSettings.a(getQrVersion()), BarcodeSettings.a(getQrEncodeType()), BarcodeSettings.a(getQrEncodeMode()), BarcodeSettings.a(getQrErrorLevel()), BarcodeSettings.setWideNarrowRatio(getAspectRatio()) });
	}

	/** 
	   Returns the hash code for this instance.
	  @return a hash code for this instance, suitable for use in hashing algorithms and data structures like a hash table. 
	*/
	int computeHashCode()
	{
		// The fold order is fixed; reordering these lines changes every hash.
		final int prime = -1521134295;
		int result = 318634489;
		result = prime * result + bs.a(getQrECIEncoding());
		result = prime * result + getQrEncodeMode().hashCode();
		result = prime * result + getQrEncodeType().hashCode();
		result = prime * result + getQrErrorLevel().hashCode();
		result = prime * result + getQrVersion().hashCode();
		result = prime * result + cn.a(getAspectRatio());
		// The structured append object has no null check here, so setStructuredAppend(null) makes
		// hashing throw NullPointerException.
		result = prime * result + getStructuredAppend().d();
		// Only the code text encoding is null-guarded; a null encoding adds 0.
		result = prime * result + (getCodeTextEncoding() == null ? 0 : getCodeTextEncoding().hashCode());
		return result;
	}
}

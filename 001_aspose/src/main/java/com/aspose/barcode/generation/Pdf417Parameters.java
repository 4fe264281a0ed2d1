/*
 * Holds the PDF417 generation settings as plain fields with getters and setters. Only
 * setAspectRatio checks its input, and only the package-private constructor sets a non-zero start
 * value, a macro segments count of -1. The other fields begin at the initializer defaults below or
 * at Java's zero, false and null. toString summarises five of the settings, and computeHashCode
 * folds every field into one int in a fixed order, so two instances with equal settings produce
 * the same code.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.BarCodeException;
import com.aspose.python.barcode.internal.dy.bs;
import com.aspose.python.barcode.internal.dy.cn;
import com.aspose.python.barcode.internal.dy.cr;
import com.aspose.python.barcode.internal.my.e;

import java.nio.charset.Charset;
import java.util.Date;

public class Pdf417Parameters
{
	/**
	 * Object-typed settings start at fixed defaults here, while the int, boolean, float and String
	 * fields start at 0, false, 0 and null; aspect ratio therefore reads 0 until setAspectRatio is
	 * called, a value its own setter would reject.
	 */
	private Pdf417CompactionMode pdf417CompactionMode = Pdf417CompactionMode.AUTO;
	private Pdf417ErrorLevel pdf417ErrorLevel = Pdf417ErrorLevel.LEVEL_0;
	private boolean pdf417Truncate;
	private int columns;
	private int rows;
	private float aspectRatio;
	/**
	 * The macro fields below are stored as given, with no range or null check, and whatever is set
	 * flows unchanged into computeHashCode.
	 */
	private int pdf417MacroFileID;
	private int pdf417MacroSegmentID;
	private int pdf417MacroSegmentsCount;
	private String pdf417MacroFileName;
	private Date pdf417MacroTimeStamp;
	private String pdf417MacroSender;
	private String pdf417MacroAddressee;
	private int pdf417MacroFileSize;
	private int pdf417MacroChecksum;
	/**
	 * Default is the JVM's platform charset, so the same code text can map to different bytes on
	 * hosts with different default charsets.
	 */
	private Charset codeTextEncoding = Charset.defaultCharset();
	private int pdf417ECIEncoding;
	private int pdf417MacroECIEncoding;
	private DotCodeSettings pdf417MacroTerminator = DotCodeSettings.AUTO;
	private boolean readerInitialization;
	private BarcodeOptions code128Emulation = BarcodeOptions.NONE;

	/** 
	 Compaction mode
	*/
	public Pdf417CompactionMode getPdf417CompactionMode()
	{
		return this.pdf417CompactionMode;
	}
	public void setPdf417CompactionMode(Pdf417CompactionMode value)
	{
		this.pdf417CompactionMode = value;
	}

	/** 
	 Error Level
	*/
	public Pdf417ErrorLevel getPdf417ErrorLevel()
	{
		return this.pdf417ErrorLevel;
	}
	public void setPdf417ErrorLevel(Pdf417ErrorLevel value)
	{
		this.pdf417ErrorLevel = value;
	}

	/** 
	 Boolean. Whether the barcode must be truncated.
	*/
	public boolean getPdf417Truncate()
	{
		return this.pdf417Truncate;
	}
	public void setPdf417Truncate(boolean value)
	{
		this.pdf417Truncate = value;
	}

	/** 
	 Columns
	*/
	public int getColumns()
	{
		return this.columns;
	}
	/**
	 * Columns and rows accept any int, including zero and negatives, and no check ties them to
	 * each other or to the aspect ratio.
	 */
	public void setColumns(int value)
	{
		this.columns = value;
	}

	/** 
	 Rows
	*/
	public int getRows()
	{
		return this.rows;
	}
	public void setRows(int value)
	{
		this.rows = value;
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
		// Zero and negative ratios are rejected before assignment, so a failed call leaves the
		// previous ratio in place; e.g. setAspectRatio(0.5f) stores 0.5, then setAspectRatio(-1f)
		// throws and 0.5 remains.
		if (value <= 0)
		{
			// Throws the library's BarCodeException, whereas the aspect-ratio setters of the
			// MaxiCode and QR parameter classes throw IllegalArgumentException for the same
			// condition.
			throw new BarCodeException("AspectRatio could not be less or equal to zero.");
		}
		this.aspectRatio = value;
	}

	/** 
	 Macro File ID
	*/
	public int getPdf417MacroFileID()
	{
		return this.pdf417MacroFileID;
	}
	public void setPdf417MacroFileID(int value)
	{
		this.pdf417MacroFileID = value;
	}

	/** 
	 Macro Segment ID
	*/
	public int getPdf417MacroSegmentID()
	{
		return this.pdf417MacroSegmentID;
	}
	public void setPdf417MacroSegmentID(int value)
	{
		this.pdf417MacroSegmentID = value;
	}

	/** 
	 Macro Segments total number.
	*/
	public int getPdf417MacroSegmentsCount()
	{
		return this.pdf417MacroSegmentsCount;
	}
	public void setPdf417MacroSegmentsCount(int value)
	{
		this.pdf417MacroSegmentsCount = value;
	}

	/** 
	 Macro File Name
	*/
	public String getPdf417MacroFileName()
	{
		return this.pdf417MacroFileName;
	}
	public void setPdf417MacroFileName(String value)
	{
		this.pdf417MacroFileName = value;
	}

	/** 
	 Macro Time Stamp
	*/
	public Date getPdf417MacroTimeStamp()
	{
		return this.pdf417MacroTimeStamp;
	}
	public void setPdf417MacroTimeStamp(Date value)
	{
		this.pdf417MacroTimeStamp = value;
	}

	/** 
	 Macro Sender
	*/
	public String getPdf417MacroSender()
	{
		return this.pdf417MacroSender;
	}
	public void setPdf417MacroSender(String value)
	{
		this.pdf417MacroSender = value;
	}

	/** 
	 Macro Addressee
	*/
	public String getPdf417MacroAddressee()
	{
		return this.pdf417MacroAddressee;
	}
	public void setPdf417MacroAddressee(String value)
	{
		this.pdf417MacroAddressee = value;
	}

	/** 
	 Macro File Size
	*/
	public int getPdf417MacroFileSize()
	{
		return this.pdf417MacroFileSize;
	}
	public void setPdf417MacroFileSize(int value)
	{
		this.pdf417MacroFileSize = value;
	}

	/** 
	 Macro Checksum
	*/
	public int getPdf417MacroChecksum()
	{
		return this.pdf417MacroChecksum;
	}
	public void setPdf417MacroChecksum(int value)
	{
		this.pdf417MacroChecksum = value;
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
	 ECI Encoding for normal mode
	*/
	public int getPdf417ECIEncoding()
	{
		return this.pdf417ECIEncoding;
	}
	public void setPdf417ECIEncoding(int value)
	{
		this.pdf417ECIEncoding = value;
	}

	/** 
	 ECI Encoding for macro mode
	*/
	public int getPdf417MacroECIEncoding()
	{
		return this.pdf417MacroECIEncoding;
	}
	public void setPdf417MacroECIEncoding(int value)
	{
		this.pdf417MacroECIEncoding = value;
	}

	/** 
	 Macro Terminator
	*/
	public DotCodeSettings getPdf417MacroTerminator()
	{
		return this.pdf417MacroTerminator;
	}
	public void setPdf417MacroTerminator(DotCodeSettings value)
	{
		this.pdf417MacroTerminator = value;
	}

	/** 
	 Reader initialization. 
	0 (false) parameter is by default.
	*/
	public boolean isReaderInitialization()
	{
		return this.readerInitialization;
	}
	public void setReaderInitialization(boolean value)
	{
		this.readerInitialization = value;
	}

	/** 
	 Code128 Emulation Mode
	*/
	public BarcodeOptions getCode128Emulation()
	{
		return this.code128Emulation;
	}
	public void setCode128Emulation(BarcodeOptions value)
	{
		this.code128Emulation = value;
	}

	Pdf417Parameters()
	{
		// Segments count is the one numeric field started at -1 instead of 0; it goes through the
		// setter, and the -1 takes part in computeHashCode like any set value.
		setPdf417MacroSegmentsCount(-1);
	}

	@Override
	public String toString()
	{
		// Only columns, rows, aspect ratio, compaction mode and error level appear in the text, in
		// that order; macro data, encodings, truncate and reader initialization are left out, so
		// two instances can print the same yet hash differently.
		return cr.a("Col: {0}; Row: {1}; {2}; {3}; {4}", new Object[] { BarcodeSettings.setColumns(getColumns()), BarcodeSettings.setColumns(getRows()), BarcodeSettings.setWideNarrowRatio(getAspectRatio()), BarcodeSettings.a(getPdf417CompactionMode()), BarcodeSettings.a(getPdf417ErrorLevel()) });
	}

	/** 
	   Returns the hash code for this instance.
	  @return a hash code for this instance, suitable for use in hashing algorithms and data structures like a hash table. 
	*/
	int computeHashCode()
	{
		// Each step multiplies the running result by this constant and adds one field's hash, with
		// int overflow wrapping silently; e.g. from result 1 and a field hash of 2 the next result
		// is -1521134295 + 2 = -1521134293. Reordering or adding lines changes every code
		// produced.
		final int prime = -1521134295;
		int result = -907737842;
		// Compaction mode, error level and Code128 emulation are dereferenced directly, so they
		// must be non-null here even though their setters accept null; the string, date and
		// charset fields are null-checked instead.
		result = prime * result + getPdf417CompactionMode().hashCode();
		result = prime * result + getPdf417ErrorLevel().hashCode();
		result = prime * result + com.aspose.python.barcode.internal.dy.s.a(getPdf417Truncate());
		result = prime * result + bs.a(getColumns());
		result = prime * result + bs.a(getRows());
		result = prime * result + cn.a(getAspectRatio());
		result = prime * result + bs.a(getPdf417MacroFileID());
		result = prime * result + bs.a(getPdf417MacroSegmentID());
		result = prime * result + bs.a(getPdf417MacroSegmentsCount());
		// Macro file name, time stamp, sender and addressee have no default; a null value adds 0.
		result = prime * result + (getPdf417MacroFileName() == null ? 0 : getPdf417MacroFileName().hashCode());
		// Date.hashCode derives from the millisecond time value, so two time stamps for the same
		// instant hash alike.
		result = prime * result + (getPdf417MacroTimeStamp() == null ? 0 : getPdf417MacroTimeStamp().hashCode());
		result = prime * result + (getPdf417MacroSender() == null ? 0 : getPdf417MacroSender().hashCode());
		result = prime * result + (getPdf417MacroAddressee() == null ? 0 : getPdf417MacroAddressee().hashCode());
		result = prime * result + bs.a(getPdf417MacroChecksum());
		result = prime * result + bs.a(getPdf417MacroFileSize());
		result = prime * result + bs.a(getPdf417ECIEncoding());
		result = prime * result + bs.a(getPdf417MacroECIEncoding());
		result = prime * result + com.aspose.python.barcode.internal.dy.s.a(isReaderInitialization());
		result = prime * result + getCode128Emulation().hashCode();
		// A null encoding adds 0.
		result = prime * result + (getCodeTextEncoding() == null ? 0 : getCodeTextEncoding().hashCode());
		return result;
	}
}

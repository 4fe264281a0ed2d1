package com.aspose.python.pdf.internal.officeart;

import com.aspose.python.pdf.internal.docbin.XmlElementBase;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryReader;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryWriter;

/**
 * A fixed-size record holding four signed 32-bit crop values.
 */
public class OfficeArtCropping extends XmlElementBase  
{
	/**
	 The descriptor of record.
	*/

	private OfficeArtRecordHeader header;
	public OfficeArtRecordHeader getHeader()
	{
		return header;
	}

	/**
	 The left cropping.
	*/

	private int cropLeft;
	public int getCropLeft()
	{
		return cropLeft;
	}
	public void setCropLeft(int value)
	{
		cropLeft = value;
	}

	/**
	 The top cropping.
	*/

	private int cropTop;
	public int getCropTop()
	{
		return cropTop;
	}
	public void setCropTop(int value)
	{
		cropTop = value;
	}

	/**
	 The right cropping.
	*/

	private int cropRight;
	public int getCropRight()
	{
		return cropRight;
	}
	public void setCropRight(int value)
	{
		cropRight = value;
	}

	/**
	 The bottom cropping.
	*/

	private int cropBottom;
	public int getCropBottom()
	{
		return cropBottom;
	}
	public void setCropBottom(int value)
	{
		cropBottom = value;
	}

	/**
	 Creates a new instance of OfficeArtCropping.
	*/
	public OfficeArtCropping()
	{
		super();

		header = new OfficeArtRecordHeader();
	}

	/** Returns an expected header.*/
	public static OfficeArtRecordMatcher createHeader()
	{
		OfficeArtRecordMatcher res = new OfficeArtRecordMatcher();
		res.setVersion((short)0);
		res.setInstance((short)0);
		res.setType(61455);
		// 16 bytes is four Int32 values.
		res.setLength(16L);
		return res;
	}

	/** Reads an object from the stream reader.\n\n@param reader Bytes stream.*/
	@Override
	protected  void writeContent( BinaryReader reader)
	{
		if (OfficeArtRecordMatcher.matchesAt(createHeader(), reader))
		{
			getHeader().read(reader);
			// On the stream the values come in the order left, bottom, top, right, not the order
			// the properties are declared. The write method must keep this same order.
			setCropLeft(reader.readInt32());
			setCropBottom(reader.readInt32());
			setCropTop(reader.readInt32());
			setCropRight(reader.readInt32());
		}
	}

	/** Writes an object to the stream writer.\n\n@param writer Bytes stream.*/
	@Override
	protected  void writeContent( BinaryWriter writer)
	{
		// The header written is always the expected one, with length 16, not the header that was
		// read.
		getHeaderRecord().write(writer);
		writer.writeInt32(getCropLeft());
		writer.writeInt32(getCropBottom());
		writer.writeInt32(getCropTop());
		writer.writeInt32(getCropRight());
	}

	/** Returns a corresponding header.*/
	protected OfficeArtRecordHeader getHeaderRecord()
	{
		return createHeader().toHeader();
	}
}

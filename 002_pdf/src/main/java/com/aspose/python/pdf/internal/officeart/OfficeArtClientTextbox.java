package com.aspose.python.pdf.internal.officeart;

import com.aspose.python.pdf.internal.docbin.BitConverter;
import com.aspose.python.pdf.internal.docbin.XmlElementBase;
import com.aspose.python.pdf.internal.ms.System.FormatException2;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryReader;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryWriter;

/**
 * A header followed by one unsigned 32-bit value. The value is kept in a long so the full unsigned
 * range fits.
 */
public class OfficeArtClientTextbox extends XmlElementBase  
{
	public long textRef;
	public OfficeArtRecordHeader header;

	/**
	 Creates a new instance of OfficeArtClientTextbox.
	*/
	public OfficeArtClientTextbox()
	{
		super();

		header = new OfficeArtRecordHeader();
	}

	/** Returns an expected header.*/
	public static OfficeArtRecordMatcher createHeader()
	{
		OfficeArtRecordMatcher res = new OfficeArtRecordMatcher();
		res.setVersion((short)0);
		// Version 0 and version 0xF are both accepted.
		res.addVersion((short)0xF);
		res.setInstance((short)0);
		res.setType(61453);
		res.setLength(4L);
		return res;
	}

	/** Reads an object from the stream reader.\n\n@param reader Bytes stream.*/
	@Override
	protected  void writeContent( BinaryReader reader)
	{
		if (OfficeArtRecordMatcher.matchesAt(createHeader(), reader))
		{
			header.read(reader);
			textRef = BitConverter.readUInt32(reader);
		}
		else
		{
			throw new FormatException2("'OfficeArtClientTextbox' structure is not valid");
		}
	}

	/** Writes an object to the stream writer.\n\n@param writer Bytes stream.*/
	@Override
	protected  void writeContent( BinaryWriter writer)
	{
		// Writes the header as stored, whether read or default, instead of rebuilding it from
		// createHeader.
		header.write(writer);
		BitConverter.writeUInt32(writer, textRef);
	}
}

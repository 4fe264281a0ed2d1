package com.aspose.python.pdf.internal.officeart;

import com.aspose.python.pdf.internal.docbin.XmlElementBase;
import com.aspose.python.pdf.internal.ms.System.FormatException2;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryReader;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryWriter;

/**
 Records that specify application-specific data.
*/
public class OfficeArtClientData extends XmlElementBase  
{
	/**
	 * Its length field is 4, matching the fixed payload below.
	 */
	public OfficeArtRecordHeader header;

	/**
	 * Always 4 bytes, both by default and after a read.
	 */
	private byte[] data;

	/**
	 Creates a new instance of OfficeArtClientData.
	*/
	public OfficeArtClientData()
	{
		super();

		data = new byte[4];

		header = new OfficeArtRecordHeader();
	}

	/** Returns an expected header.*/
	public static OfficeArtRecordMatcher createHeader()
	{
		OfficeArtRecordMatcher res = new OfficeArtRecordMatcher();
		res.setVersion((short)0);
		res.setInstance((short)0);
		res.setType(61457);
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
			data = reader.readBytes(4);
		}
		else
		{
			throw new FormatException2("'OfficeArtClientData' structure is not valid");
		}
	}

	/** Writes an object to the stream writer.\n\n@param writer Bytes stream.*/
	@Override
	protected  void writeContent( BinaryWriter writer)
	{
		// Writes the header as stored rather than rebuilding it from createHeader.
		header.write(writer);
		writer.writeBytes(data);
	}
}

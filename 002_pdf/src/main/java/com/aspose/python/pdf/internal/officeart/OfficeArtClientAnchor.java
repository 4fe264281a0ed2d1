package com.aspose.python.pdf.internal.officeart;

import com.aspose.python.pdf.internal.docbin.BitConverter;
import com.aspose.python.pdf.internal.docbin.XmlElementBase;
import com.aspose.python.pdf.internal.ms.System.FormatException2;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryReader;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryWriter;

/**
 A record which specifies the client anchors.
*/
public class OfficeArtClientAnchor   extends XmlElementBase
{
	/**
	 * A header followed by one unsigned 32-bit anchor value.
	 */
	public OfficeArtRecordHeader header;

	/**
	 * Kept in a long so the full unsigned 32-bit range fits.
	 */
	public long anchorValue;

	/**
	 Creates a new instance of OfficeArtClientAnchor.
	*/
	public OfficeArtClientAnchor()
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
		res.setType(61456);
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
			anchorValue = BitConverter.readUInt32(reader);
		}
		else
		{
			throw new FormatException2("'OfficeArtClientAnchor' structure is not valid");
		}
	}

	/** Writes an object to the stream writer.\n\n@param writer Bytes stream.*/
	@Override
	protected  void writeContent( BinaryWriter writer)
	{
		// Rebuilds the header on every write, so the fixed length 4 is always written whatever
		// header was read.
		header = createHeader().toHeader();
		header.write(writer);
		BitConverter.writeUInt32(writer, anchorValue);
	}
}

/*
 * Reads and writes a container of ColorEntry records whose count is carried in the header's
 * instance field. Reading checks the header, then reads that many entries and appends them to the
 * colors list. Writing rebuilds the header from the size of the list before writing each entry.
 */
package com.aspose.python.pdf.internal.officeart;

import com.aspose.python.pdf.internal.docbin.XmlElementBase;
import com.aspose.python.pdf.internal.ms.System.FormatException2;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryReader;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryWriter;

import java.util.ArrayList;
import java.util.List;

public class OfficeArtColorMruContainer extends XmlElementBase  
{
	private List<ColorEntry> colors;
	public List<ColorEntry> getColors()
	{
		return colors;
	}

	private OfficeArtRecordHeader header;
	public OfficeArtRecordHeader getHeader()
	{
		return header;
	}
	public void setHeader(OfficeArtRecordHeader value)
	{
		header = value;
	}

	public OfficeArtColorMruContainer()
	{
		super();

		colors = new ArrayList<ColorEntry>();

		header = new OfficeArtRecordHeader();
	}

	/** Returns an expected header.*/
	public static OfficeArtRecordMatcher createHeader()
	{
		OfficeArtRecordMatcher res = new OfficeArtRecordMatcher();
		res.setVersion((short)0);
		res.setType(61722);
		return res;
	}

	/** Reads an object from the stream reader.\n\n@param reader Bytes stream.*/
	@Override
	protected  void writeContent( BinaryReader reader)
	{
		if (OfficeArtRecordMatcher.matchesAt(createHeader(), reader))
		{
			header.read(reader);
			// An instance of 0 reads no entries, which leaves the list as it was.
			for (int i = 0; i < header.getInstance(); i++)
			{
				 ColorEntry color = new ColorEntry();
				color.read(reader);
				// Entries are added to the existing list, which is not cleared first.
				getColors().add(color);
			}
		}
		else
		{
			throw new FormatException2("'OfficeArtColorMRUContainer' structure is not valid");
		}
	}

	/** Writes an object to the stream writer.\n\n@param writer Bytes stream.*/
	@Override
	protected  void writeContent( BinaryWriter writer)
	{
		// A new header is built on each write, so values from a header that was read earlier are
		// not kept.
		setHeader(createHeader().toHeader());
		header.setInstance((short)getColors().size());
		// Example: three colors give instance 3 and length 12, four bytes per entry.
		header.setLength(getColors().size() * 4);
		header.write(writer);
		for (ColorEntry color : getColors())
		{
			color.write(writer);
		}
	}
}

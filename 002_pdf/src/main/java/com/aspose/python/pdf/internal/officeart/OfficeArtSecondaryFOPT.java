/*
 * Reads and writes a secondary property table: a header of version 3 and type 0xF121 followed by a
 * PropertyCollection, handled in the same way as the primary table. On read, the header's length
 * and instance size the collection. On write, the instance becomes the item count and the length
 * is patched after the properties are written.
 */
package com.aspose.python.pdf.internal.officeart;

import com.aspose.python.pdf.internal.docbin.PropertyCollection;
import com.aspose.python.pdf.internal.docbin.TraceLog;
import com.aspose.python.pdf.internal.docbin.XmlElementBase;
import com.aspose.python.pdf.internal.ms.System.FormatException2;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryReader;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryWriter;

public class OfficeArtSecondaryFOPT extends XmlElementBase
{
	private OfficeArtRecordHeader header = new OfficeArtRecordHeader();
	
	public OfficeArtRecordHeader getHeader()
	{
		return header;
	}
	
	public void setHeader(OfficeArtRecordHeader value)
	{
		header = value;
	}
	
	/**
	The property table.
	*/
	private PropertyCollection properties = null;
	
	/**
	 * Starts null. The writing overload calls getItems on it, so it must be read or set before
	 * writing.
	 */
	public PropertyCollection getProperties()
	{
		return properties;
	}
	
	public void setProperties(PropertyCollection value)
	{
		properties = value;
	}
	
	public static OfficeArtRecordMatcher createMatcher()
	{
		OfficeArtRecordMatcher result = new OfficeArtRecordMatcher();
		result.setVersion((short)3);
		result.setType((int)0xf121);
		return result;
	}
	
	/**
	Reads element from recrods
	
	@param reader Records reader.
	*/
	@Override
	protected void writeContent(BinaryReader reader)
	{
		TraceLog.getInstance().trace("OfficeArtSecondaryFOPT start");
		// The check peeks and rewinds, so a mismatch throws before any byte is consumed.
		if (!OfficeArtRecordMatcher.matchesAt(createMatcher(),reader))
		{
			throw new FormatException2("'OfficeArtSecondaryFOPT' structure is not valid");
		}
		getHeader().write(reader);
		properties = new PropertyCollection((int)getHeader().getLength(), getHeader().getInstance());
		getProperties().write(reader);
		TraceLog.getInstance().trace("OfficeArtSecondaryFOPT start");
	}
	
	/**
	Writes element in records
	
	@param writer Records write.
	*/
	@Override
	protected void writeContent(BinaryWriter writer)
	{
		this.header = OfficeArtSecondaryFOPT.createMatcher().toHeader();
		// The instance is the property count; for example, 3 items give instance 3. The length set
		// by toHeader stays 0 until it is patched.
		getHeader().setInstance((short)(getProperties().getItems().size()));
		long start = writer.getStream().getPosition();
		getHeader().write(writer);
		getProperties().write(writer);
		// rewrite the header now that the content length is known
		long end = writer.getStream().getPosition();
		// Seeks back to the header start, stores the content length end - start - 8 and rewrites
		// the header, then returns to end so later writes follow the record.
		writer.getStream().setPosition(start);
		getHeader().setLength(end - start - 8);
		getHeader().write(writer);
		writer.getStream().setPosition(end);
	}
}

/*
 * Reads and writes a property table record: a header of version 3 and type 0xF00B followed by a
 * PropertyCollection. On read, the header's length and instance size the collection before it
 * reads itself. On write, the instance is set to the item count and the length is back-patched
 * once the properties are written.
 */
package com.aspose.python.pdf.internal.officeart;

import com.aspose.python.pdf.internal.docbin.PropertyCollection;
import com.aspose.python.pdf.internal.docbin.TraceLog;
import com.aspose.python.pdf.internal.docbin.XmlElementBase;
import com.aspose.python.pdf.internal.ms.System.FormatException2;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryReader;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryWriter;

/**
Property table record.
*/
public class OfficeArtFOPT extends XmlElementBase
{
	/**
	 * Null until read or set. The writing overload dereferences it, so it must be assigned first.
	 */
	private PropertyCollection properties;
	
	public PropertyCollection getProperties()
	{
		return properties;
	}
	
	public void setProperties(PropertyCollection value)
	{
		properties = value;
	}
	
	/**
	Office art record header which contains type, length, version and instance.
	*/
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
	 * Instance and length are left open, so tables of any size match.
	 */
	public static OfficeArtRecordMatcher createMatcher()
	{
		OfficeArtRecordMatcher result = new OfficeArtRecordMatcher();
		result.setVersion((short)3);
		result.setType((int)0xf00B);
		return result;
	}
	
	/**
	Reads element from recrods
	
	@param reader Records reader.
	*/
	@Override
	protected void writeContent(BinaryReader reader)
	{
		TraceLog.getInstance().trace("OfficeArtFopt start");
		if (!OfficeArtRecordMatcher.matchesAt(createMatcher(),reader))
		{
			throw new FormatException2("'OfficeArtFOPT' structure is not valid");
		}
		getHeader().write(reader);
		// The header length is the byte size of the property data and the instance is its property
		// count; both are passed to the collection.
		properties = new PropertyCollection((int)getHeader().getLength(), getHeader().getInstance());
		getProperties().write(reader);
		TraceLog.getInstance().trace("OfficeArtFopt start");
		
	}
	
	/*
	Writes element in records
	@param writer Records write.
	*/
	@Override
	protected void writeContent(BinaryWriter writer)
	{
		this.header = OfficeArtFOPT.createMatcher().toHeader();
		getHeader().setInstance((short)(getProperties().getItems().size()));
		long start = writer.getStream().getPosition();
		getHeader().write(writer);
		getProperties().write(writer);
		// rewrite the header now that the content length is known
		long end = writer.getStream().getPosition();
		writer.getStream().setPosition(start);
		// The length excludes the 8 header bytes: properties taking 48 bytes give an end - start
		// of 56 and a length of 48.
		getHeader().setLength(end - start - 8);
		getHeader().write(writer);
		writer.getStream().setPosition(end);
	}
}

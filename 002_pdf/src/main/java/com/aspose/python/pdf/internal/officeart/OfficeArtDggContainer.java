/*
 * Reads and writes a container record whose header must have version 0xF, instance 0 and type
 * 0xF000, holding up to six optional child records. Reading checks the header, consumes it, then
 * probes the stream for each child kind in a fixed order and reads only the children whose header
 * matches at the current position. Writing emits a fresh header, then every non-null child in the
 * same order, and finally seeks back to patch the header length.
 */
package com.aspose.python.pdf.internal.officeart;

import com.aspose.python.pdf.internal.docbin.XmlElementBase;
import com.aspose.python.pdf.internal.ms.System.FormatException2;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryReader;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryWriter;

public class OfficeArtDggContainer extends XmlElementBase
{
	/**
	 * A child field stays null when that child is absent from the input, and a null child is
	 * skipped on write.
	 */
	private BStoreContainer bStoreContainer;
	
	public BStoreContainer getBStoreContainer()
	{
		return bStoreContainer;
	}
	
	public void setBStoreContainer(BStoreContainer value)
	{
		bStoreContainer = value;
	}
	
	private OfficeArtColorMruContainer drawingData;
	
	public OfficeArtColorMruContainer getDrawingData()
	{
		return drawingData;
	}
	
	public void setDrawingData(OfficeArtColorMruContainer value)
	{
		drawingData = value;
	}
	
	private OfficeArtFdggBlock fdggBlock;
	
	public OfficeArtFdggBlock getFdggBlock()
	{
		return fdggBlock;
	}
	
	public void setFdggBlock(OfficeArtFdggBlock value)
	{
		fdggBlock = value;
	}
	
	private OfficeArtFOPT propertyTable;
	
	public OfficeArtFOPT getPropertyTable()
	{
		return propertyTable;
	}
	
	public void setPropertyTable(OfficeArtFOPT value)
	{
		propertyTable = value;
	}
	
	private OfficeArtShapeContainer containerRecord;
	
	public OfficeArtShapeContainer getContainerRecord()
	{
		return containerRecord;
	}
	
	public void setContainerRecord(OfficeArtShapeContainer value)
	{
		containerRecord = value;
	}
	
	private OfficeArtRecordHeader recordHeader = new OfficeArtRecordHeader();
	
	public OfficeArtRecordHeader getRecordHeader()
	{
		return recordHeader;
	}
	
	public void setRecordHeader(OfficeArtRecordHeader value)
	{
		recordHeader = value;
	}
	
	private OfficeArtClientData2 clientData;
	
	public OfficeArtClientData2 getClientData()
	{
		return clientData;
	}
	
	public void setClientData(OfficeArtClientData2 value)
	{
		clientData = value;
	}
	
	/**
	Creates the matcher for the header of this container.
	
	@return the header matcher
	*/
	public static OfficeArtRecordMatcher createDggHeader()
	{
		// No length is set, so a container of any length matches. It also means toHeader leaves
		// the length at 0 until writeContent patches it.
		OfficeArtRecordMatcher result = new OfficeArtRecordMatcher();
		result.setVersion((short)0x0f);
		result.setInstance((short)0);
		result.setType((int)0xf000);
		return result;
	}
	
	/**
	Reads element from recrods
	
	@param reader Records reader.
	*/
	@Override
	protected void writeContent(BinaryReader reader)
	{
		// matchesAt peeks at the next 8 bytes and rewinds, so the header is still unread when
		// getRecordHeader().write(reader) consumes it.
		if (!OfficeArtRecordMatcher.matchesAt(createDggHeader(),reader))
		{
			throw new FormatException2("'OfficeArtDggContainer' structure is not valid");
		}
		getRecordHeader().write(reader);
		// Probes run in this fixed order and only look at the current position. If a property
		// table comes before the FdggBlock, the FdggBlock and BStoreContainer probes fail and
		// those kinds are never read. At end of stream matchesAt returns false, so missing
		// trailing children are simply left null.
		if (OfficeArtRecordMatcher.matchesAt(OfficeArtFdggBlock.createMatcher(), reader))
		{
			setFdggBlock(new OfficeArtFdggBlock());
			getFdggBlock().write(reader);
		}
		if (OfficeArtRecordMatcher.matchesAt(BStoreContainer.createHeader(), reader))
		{
			setBStoreContainer(new BStoreContainer());
			getBStoreContainer().write(reader);
		}
		if (OfficeArtRecordMatcher.matchesAt(OfficeArtFOPT.createMatcher(), reader))
		{
			setPropertyTable(new OfficeArtFOPT());
			getPropertyTable().write(reader);
		}
		if (OfficeArtRecordMatcher.matchesAt(OfficeArtShapeContainer.createMatcher(), reader))
		{
			setContainerRecord(new OfficeArtShapeContainer());
			getContainerRecord().write(reader);
		}
		if (OfficeArtRecordMatcher.matchesAt(OfficeArtColorMruContainer.createHeader(), reader))
		{
			setDrawingData(new OfficeArtColorMruContainer());
			getDrawingData().write(reader);
		}
		if (OfficeArtRecordMatcher.matchesAt(OfficeArtClientData2.createMatcher(), reader))
		{
			setClientData(new OfficeArtClientData2());
			getClientData().write(reader);
		}		
	}
	
	/**
	Writes element in records
	
	@param writer Records write.
	*/
	@Override
	protected void writeContent(BinaryWriter writer)
	{
		// The header is rebuilt from the matcher, replacing whatever was read, and its length
		// stays 0 until it is patched below.
		this.setRecordHeader(OfficeArtDggContainer.createDggHeader().toHeader());
		// start marks the header's position so the header can be rewritten in place.
		long start = writer.getStream().getPosition();
		getRecordHeader().write(writer);
		
		if (this.getFdggBlock() != null)
			getFdggBlock().write(writer);
		if (this.getBStoreContainer() != null)
			getBStoreContainer().write(writer);
		if (getPropertyTable() != null)
			getPropertyTable().write(writer);
		if (getContainerRecord() != null)
			getContainerRecord().write(writer);
		if (getDrawingData() != null)
			getDrawingData().write(writer);
		if (getClientData() != null)
			getClientData().write(writer);
		
		// rewrite the header now that the content length is known
		long end = writer.getStream().getPosition();
		// The stream must support seeking. The length excludes the 8 header bytes: if the children
		// take 120 bytes, end - start is 128 and the length written is 120. Returning to end
		// leaves the writer after the container.
		writer.getStream().setPosition(start);
		getRecordHeader().setLength(end - start - 8);
		getRecordHeader().write(writer);
		writer.getStream().setPosition(end);
		
	}
}

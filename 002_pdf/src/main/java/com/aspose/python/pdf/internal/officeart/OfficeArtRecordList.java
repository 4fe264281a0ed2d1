package com.aspose.python.pdf.internal.officeart;

import com.aspose.python.pdf.internal.docbin.XmlElementBase;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryReader;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryWriter;
import java.util.ArrayList;
import java.util.List;

public class OfficeArtRecordList extends XmlElementBase
{
	/**
	<p>The header of the list container.</p>
	*/
	private OfficeArtContainerHeader header = new OfficeArtContainerHeader();
	
	public OfficeArtContainerHeader getHeader()
	{
		return header;
	}
	
	/**
	<p>Contains data of Record List.</p>
	*/
	private List<BStoreFileBlock> records = new ArrayList<BStoreFileBlock>();
	
	public List<BStoreFileBlock> getRecords()
	{
		return records;
	}
	
	/**
	Reads element from recrods
	
	@param reader Records reader.
	*/
	@Override
	protected void writeContent(BinaryReader reader)
	{
		// Blocks are read until the end of the whole stream, not the end given by the header's
		// length.
		getHeader().write(reader);
		while (reader.getStream().getPosition() < reader.getStream().getLength())
		{
	
			// A block that fails to read ends the list. That block is dropped, and the stream
			// stays wherever the failed read stopped.
			try
			{
				BStoreFileBlock record = new BStoreFileBlock();
				record.write(reader);
				records.add(record);
	
			}
			catch (RuntimeException tmp)
			{
				// stop at the first record that cannot be read
				break;
			}
		}
	}
	
	/**
	Writes element in records
	
	@param writer Records write.
	*/
	@Override
	protected void writeContent(BinaryWriter writer)
	{
		// The header is written as it stands; its length is not recomputed from the blocks.
		getHeader().write(writer);
		
		for (BStoreFileBlock record : records)
		{
			record.write(writer);
		}
	}
}

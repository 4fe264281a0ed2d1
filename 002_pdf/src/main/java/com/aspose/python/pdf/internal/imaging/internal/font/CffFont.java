/*
 * Opens a CFF font by reading its header fields and discarding the first INDEX. It then parses the
 * second INDEX's data as a DICT, so CffRosOperands can report whether key 1230 is present. The
 * constructor's reads follow the byte layout in order. Writing always throws.
 */
package com.aspose.python.pdf.internal.imaging.internal.font;

import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.hashtable.ObjectHashtable;
import com.aspose.python.pdf.internal.imaging.internal.fontio.FontDataReader;
import com.aspose.python.pdf.internal.imaging.internal.fontio.FontDataWriter;

public class CffFont extends FontSource2
{
	private final CffReader reader;
	private final CffIndex topDictIndex;
	private final CffRosOperands rosOperands;

	public CffFont(FontDataReader source)
	{
		this.reader = new CffReader(source);

		// Skip header fields.
		skipHeaderFields();

		reader.readIndex();
		this.topDictIndex = reader.readIndex();

		// getData joins the data of every entry, so all dicts in this INDEX land in one hashtable,
		// with later operators overwriting earlier ones.
		CffDictReader dictReader = new CffDictReader(topDictIndex.getData());

		ObjectHashtable dictionary = dictReader.parse();
		this.rosOperands = new CffRosOperands(dictionary);
	}

	public final boolean isCidFont()
	{
		return this.rosOperands.getRosOperands() != null;
	}

	private void skipHeaderFields()
	{
		reader.readCard8();
		reader.readCard8();
		reader.readCard8();
		reader.readOffSize();
	}

	@Override
	public void write(FontDataWriter dest)
	{
		throw new NotImplementedException("Not supposed to write CFF yet because no subsetting for CFF is implemented.");
	}
}

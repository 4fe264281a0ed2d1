package com.aspose.python.pdf.internal.font;

import com.aspose.python.pdf.internal.imaging.internal.fontio.FontDataReader;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/// <summary>
/// Represents the range of glyph IDs that corresponds to the range of character codes.
/// </summary>
class GlyphIdRange extends CodeRange {

	/**
	 * Null until serialize runs, so getCount and getIds must not be used before then.
	 */
	private GenericList<Integer> ids;
	private RangeSource source;

	/**
	 * Initializes a new instance of the {@link GlyphIdRange} class with the specified character
	 * code range and the source format of this range.
	 *
	 * @param start  The start of the range.
	 * @param end    The end of the range.
	 * @param source The source format of the range.
	 */
	public GlyphIdRange(long start, long end, RangeSource source) {
		super(start, end);

		this.source = source;
	}

	/**
	 * Gets the number of glyph IDs in this range.
	 *
	 * @return The number of glyph IDs in this range.
	 */
	public int getCount() {
		return ids.size();
	}

	/**
	 * Gets the glyph IDs that correspond to the character codes in this range.
	 *
	 * @return The glyph IDs that correspond to the character codes in this range.
	 */
	public GenericList<Integer> getIds() {
		return ids;
	}

	/**
	 * Reads or writes an instance data from or into the specified data reader/writer.
	 *
	 * @param reader The data reader/writer from or into which the data of this instance are read or written.
	 */
	@Override
	public void serialize(FontDataReader reader) {

		// The end code is written as decimal text before the IDs are read, and this order is part
		// of the data stream.
		reader.writeText(TypeChecks.toRadixString(Long.valueOf(endCode), 10));

		// Each call replaces any previously read IDs.
		ids = readIds(reader);
	}
}

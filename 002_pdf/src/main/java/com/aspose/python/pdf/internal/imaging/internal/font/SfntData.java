package com.aspose.python.pdf.internal.imaging.internal.font;

import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.hashtable.ObjectHashtable;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.imaging.internal.fontio.CharIndexMap;
import com.aspose.python.pdf.internal.imaging.internal.fontio.FontDataReader;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The data of a TrueType font file or collection: its faces' table directories, the outlines of
 * chosen glyphs, and a subset font of chosen glyphs. The font parsers of both font models build
 * on it.
 */
public final class SfntData
{
	/** Tables a subset keeps as they are; glyf, loca, hmtx, cmap, head, hhea, maxp and post are rebuilt. */
	private static final String[] COPIED_TABLES = { "OS/2", "cvt ", "fpgm", "name", "prep" };

	private SfntData()
	{
	}

	/** The number of faces: that of a collection ('ttcf'), else 1. */
	public static int getFaceCount(byte[] data)
	{
		return isCollection(data) ? readUInt32(data, 8) : 1;
	}

	/** Where the offset table of a face starts. */
	public static int getFaceOffset(byte[] data, int faceIndex)
	{
		if (isCollection(data))
		{
			if (faceIndex < 0 || faceIndex >= readUInt32(data, 8))
			{
				throw new InvalidOperationException("The font collection has no face " + faceIndex + ".");
			}
			return readUInt32(data, 12 + 4 * faceIndex);
		}
		return 0;
	}

	/** The sfnt version of a face: 0x00010000 for TrueType outlines, 'OTTO' for CFF ones. */
	public static int getVersion(byte[] data, int faceIndex)
	{
		return readUInt32(data, getFaceOffset(data, faceIndex));
	}

	public static Map<String, TableRecord> readTables(byte[] data, int faceIndex)
	{
		int start = getFaceOffset(data, faceIndex);
		int numTables = readUInt16(data, start + 4);
		Map<String, TableRecord> tables = new LinkedHashMap<String, TableRecord>();
		for (int i = 0; i < numTables; i++)
		{
			int record = start + 12 + 16 * i;
			String tag = new String(new char[] { (char) (data[record] & 0xFF), (char) (data[record + 1] & 0xFF),
				(char) (data[record + 2] & 0xFF), (char) (data[record + 3] & 0xFF) });
			tables.put(tag, new TableRecord(tag, readUInt32(data, record + 4), readUInt32(data, record + 8),
				readUInt32(data, record + 12)));
		}
		return tables;
	}

	public static TableRecord require(Map<String, TableRecord> tables, String tag)
	{
		TableRecord record = tables.get(tag);
		if (record == null)
		{
			throw new InvalidOperationException("The font has no '" + tag + "' table.");
		}
		return record;
	}

	/** A reader over the data, positioned at the table. */
	public static FontDataReader openTable(byte[] data, TableRecord table)
	{
		FontDataReader reader = new FontDataReader(new ImageStream(data, false));
		reader.seek(table.offset);
		return reader;
	}

	/**
	 * The outlines of the glyphs of glyphCodes (original glyph index to new id), by position in the
	 * map (glyphCodes keeps its keys in order).
	 */
	public static ObjectHashtable readGlyphs(byte[] data, int faceIndex, CharIndexMap glyphCodes, int unitsPerEm)
	{
		Map<String, TableRecord> tables = readTables(data, faceIndex);
		GlyphLoader loader = new GlyphLoader(new FontDataReader(new ImageStream(data, false)), isShortLocFormat(data, tables));
		return loader.readGlyphs(require(tables, "loca"), require(tables, "glyf"), glyphCodes, unitsPerEm);
	}

	/**
	 * A font of the glyphs of glyphCodes (original glyph index to new id) with the given cmap table:
	 * glyf and loca through GlyphLoader, hmtx (full metrics for every glyph, or none without
	 * includeHmtx), head/hhea/maxp for the new glyph count, post 3.0 (no glyph names), the hinting
	 * and naming tables copied, table checksums and the head checksum adjustment.
	 */
	public static byte[] writeSubset(byte[] data, int faceIndex, CharIndexMap glyphCodes, byte[] cmap, boolean includeHmtx)
	{
		Map<String, TableRecord> tables = readTables(data, faceIndex);
		TableRecord head = require(tables, "head");
		TableRecord hhea = require(tables, "hhea");
		TableRecord maxp = require(tables, "maxp");

		int numGlyphs = readUInt16(data, maxp.offset + 4);
		int numHMetrics = readUInt16(data, hhea.offset + 34);
		FontDataReader reader = openTable(data, require(tables, "hmtx"));
		HorizontalMetrics hmtx = new HorizontalMetrics(reader, numHMetrics, numGlyphs);

		GlyphLoader loader = new GlyphLoader(reader, isShortLocFormat(data, tables));
		int glyphCount = loader.load(require(tables, "loca"), require(tables, "glyf"), hmtx, glyphCodes);

		Map<String, byte[]> result = new LinkedHashMap<String, byte[]>();
		for (String tag : COPIED_TABLES)
		{
			TableRecord record = tables.get(tag);
			if (record != null)
			{
				result.put(tag, slice(data, record.offset, record.length));
			}
		}

		byte[] headData = slice(data, head.offset, head.length);
		writeUInt32(headData, 8, 0);
		result.put("head", headData);

		byte[] hheaData = slice(data, hhea.offset, hhea.length);
		writeUInt16(hheaData, 34, glyphCount);
		result.put("hhea", hheaData);

		byte[] maxpData = slice(data, maxp.offset, maxp.length);
		writeUInt16(maxpData, 4, glyphCount);
		result.put("maxp", maxpData);

		result.put("cmap", cmap);
		result.put("glyf", loader.getRecordData().toArray());
		result.put("loca", loader.getOutlineData().toArray());
		if (includeHmtx)
		{
			result.put("hmtx", loader.getComponentData().toArray());
		}

		TableRecord post = tables.get("post");
		if (post != null && post.length >= 32)
		{
			byte[] postData = slice(data, post.offset, 32);
			writeUInt32(postData, 0, 0x00030000);
			result.put("post", postData);
		}

		byte[] font = writeFont(getVersion(data, faceIndex), result);
		// The checksum adjustment makes the whole font sum to 0xB1B0AFBA.
		TableRecord newHead = readTables(font, 0).get("head");
		writeUInt32(font, newHead.offset + 8, (int) (0xB1B0AFBAL - checksum(font, 0, font.length)));
		return font;
	}

	/** The face of a collection as a font file of its own. */
	public static byte[] extractFace(byte[] data, int faceIndex)
	{
		Map<String, byte[]> tables = new LinkedHashMap<String, byte[]>();
		for (TableRecord record : readTables(data, faceIndex).values())
		{
			tables.put(record.tag, slice(data, record.offset, record.length));
		}
		return writeFont(getVersion(data, faceIndex), tables);
	}

	/** An sfnt file of the tables, in tag order, each padded to four bytes. */
	private static byte[] writeFont(int sfntVersion, Map<String, byte[]> tables)
	{
		String[] tags = tables.keySet().toArray(new String[0]);
		Arrays.sort(tags);
		int numTables = tags.length;
		int entrySelector = 0;
		while ((1 << (entrySelector + 1)) <= numTables)
		{
			entrySelector++;
		}
		int searchRange = (1 << entrySelector) * 16;

		int size = 12 + 16 * numTables;
		for (String tag : tags)
		{
			size += (tables.get(tag).length + 3) & ~3;
		}
		byte[] font = new byte[size];
		writeUInt32(font, 0, sfntVersion);
		writeUInt16(font, 4, numTables);
		writeUInt16(font, 6, searchRange);
		writeUInt16(font, 8, entrySelector);
		writeUInt16(font, 10, numTables * 16 - searchRange);

		int offset = 12 + 16 * numTables;
		for (int i = 0; i < numTables; i++)
		{
			byte[] table = tables.get(tags[i]);
			int record = 12 + 16 * i;
			for (int c = 0; c < 4; c++)
			{
				font[record + c] = (byte) tags[i].charAt(c);
			}
			System.arraycopy(table, 0, font, offset, table.length);
			writeUInt32(font, record + 4, (int) checksum(font, offset, table.length));
			writeUInt32(font, record + 8, offset);
			writeUInt32(font, record + 12, table.length);
			offset += (table.length + 3) & ~3;
		}
		return font;
	}

	/** indexToLocFormat of the head table: 0 for 16-bit loca offsets. */
	private static boolean isShortLocFormat(byte[] data, Map<String, TableRecord> tables)
	{
		return readUInt16(data, require(tables, "head").offset + 50) == 0;
	}

	private static boolean isCollection(byte[] data)
	{
		return data.length >= 12 && data[0] == 't' && data[1] == 't' && data[2] == 'c' && data[3] == 'f';
	}

	/** The sum of the data as big-endian 32-bit words, the last one padded with zeros. */
	private static long checksum(byte[] data, int offset, int length)
	{
		long sum = 0;
		for (int i = 0; i < length; i += 4)
		{
			long word = 0;
			for (int b = 0; b < 4; b++)
			{
				word = (word << 8) | (i + b < length ? data[offset + i + b] & 0xFF : 0);
			}
			sum = (sum + word) & 0xFFFFFFFFL;
		}
		return sum;
	}

	private static byte[] slice(byte[] data, int offset, int length)
	{
		byte[] part = new byte[length];
		System.arraycopy(data, offset, part, 0, length);
		return part;
	}

	public static int readUInt16(byte[] data, int offset)
	{
		return ((data[offset] & 0xFF) << 8) | (data[offset + 1] & 0xFF);
	}

	public static int readUInt32(byte[] data, int offset)
	{
		return (readUInt16(data, offset) << 16) | readUInt16(data, offset + 2);
	}

	private static void writeUInt16(byte[] data, int offset, int value)
	{
		data[offset] = (byte) (value >> 8);
		data[offset + 1] = (byte) value;
	}

	private static void writeUInt32(byte[] data, int offset, int value)
	{
		writeUInt16(data, offset, value >>> 16);
		writeUInt16(data, offset + 2, value);
	}
}

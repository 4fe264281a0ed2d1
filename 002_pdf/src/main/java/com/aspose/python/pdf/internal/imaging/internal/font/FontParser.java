package com.aspose.python.pdf.internal.imaging.internal.font;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.hashtable.ObjectHashtable;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.imaging.internal.cmap2.SegmentTable;
import com.aspose.python.pdf.internal.imaging.internal.fontio.CharIndexMap;
import com.aspose.python.pdf.internal.imaging.internal.fontio.FontDataWriter;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reads the faces of a font source (a TrueType file or collection) into FontEntry and FontInfo
 * objects through the font's table readers, and writes a face's font program: the whole face, or
 * a subset of the glyphs a CmapGlyphMapper has mapped.
 */
public class FontParser
{
	private static final int OPEN_TYPE_VERSION = 0x4F54544F;

	/** One entry for each full name of each face of the source, by its family name. */
	public final FontEntry[] readEntries(FontSource3 source)
	{
		byte[] data = readAll(source);
		List<FontEntry> entries = new ArrayList<FontEntry>();
		for (int face = 0; face < SfntData.getFaceCount(data); face++)
		{
			FontEntry[] names = readNames(data, SfntData.readTables(data, face)).getAllNames();
			if (names == null)
			{
				continue;
			}
			for (FontEntry entry : names)
			{
				entry.setSource(source);
				entries.add(entry);
			}
		}
		return entries.toArray(new FontEntry[0]);
	}

	/** The face of the source whose full name is the key. */
	public final FontInfo parseFace(FontSource3 source, String key)
	{
		byte[] data = readAll(source);
		for (int face = 0; face < SfntData.getFaceCount(data); face++)
		{
			Map<String, TableRecord> tables = SfntData.readTables(data, face);
			FontNameTable names = readNames(data, tables);
			String[] fullNames = names.getNameValues(4);
			for (String fullName : fullNames)
			{
				if (fullName.equals(key))
				{
					return readFace(source, data, face, tables, names);
				}
			}
		}
		throw new InvalidOperationException("The font source has no face named " + key + ".");
	}

	/**
	 * The outlines of the glyphs of indexCache (glyph index to cache index), by position in the
	 * cache.
	 */
	public final ObjectHashtable buildGlyphMap(FontInfo font, CharIndexMap indexCache, int scale)
	{
		return SfntData.readGlyphs(font.getTableData(), 0, indexCache, scale);
	}

	/** Writes the whole font program of the face. */
	public final void copyGlyphs(FontInfo font, ByteStream stream)
	{
		byte[] data = font.getTableData();
		stream.write(data, 0, data.length);
	}

	/**
	 * Writes a subset of the face: the glyphs of indexCache (glyph index to cache index), a (3, 1)
	 * format 4 cmap of glyphCache (character to cache index), and the horizontal metrics with
	 * includeHmtx. The loca table keeps the face's offset format, so useOffsets changes nothing.
	 */
	public final void copyGlyphs(FontInfo font, CharIndexMap glyphCache, CharIndexMap indexCache, ByteStream stream,
		boolean includeHmtx, boolean useOffsets)
	{
		byte[] subset = SfntData.writeSubset(font.getTableData(), 0, indexCache, buildCmap(glyphCache), includeHmtx);
		stream.write(subset, 0, subset.length);
	}

	private static FontInfo readFace(FontSource3 source, byte[] data, int face, Map<String, TableRecord> tables,
		FontNameTable names)
	{
		FontInfo info = new FontInfo();
		info.readNameTable(names);
		info.setOpenType(SfntData.getVersion(data, face) == OPEN_TYPE_VERSION);
		info.setGlyphOutlines(source);
		info.setTableData(SfntData.getFaceCount(data) > 1 ? SfntData.extractFace(data, face) : data);

		FontHeaderTable head = new FontHeaderTable(SfntData.openTable(data, SfntData.require(tables, "head")));
		info.setVersion((int) head.fontRevision);
		info.setUnitsPerEm(head.unitsPerEm);
		info.setMinX(head.xMin);
		info.setMinY(head.yMin);
		info.setMaxX(head.xMax);
		info.setMaxY(head.yMax);

		TableRecord hhea = SfntData.require(tables, "hhea");
		info.setAscender((short) SfntData.readUInt16(data, hhea.offset + 4));
		int numHMetrics = SfntData.readUInt16(data, hhea.offset + 34);

		MaxpTable maxp = new MaxpTable(SfntData.openTable(data, SfntData.require(tables, "maxp")));
		info.setNumGlyphs(maxp.numGlyphs);

		TableRecord os2Record = tables.get("OS/2");
		boolean italic = (head.macStyle & 2) != 0;
		if (os2Record != null)
		{
			OS2Table os2 = new OS2Table(SfntData.openTable(data, os2Record));
			info.setTypoAscender(os2.sTypoAscender);
			info.setTypoDescender(os2.sTypoDescender);
			info.setCapHeight(os2.sCapHeight);
			info.setXHeight(os2.sxHeight);
			info.setWeightClass((short) os2.usWeightClass);
			info.setWidthClass((short) os2.usWidthClass);
			info.setFsType((short) os2.fsType);
			// Bit 1 (0x0002) of fsType is the restricted licence: no embedding.
			info.setEmbeddable((os2.fsType & 0x0002) == 0);
			italic |= (os2.fsSelection & 1) != 0;
		}
		else
		{
			info.setEmbeddable(true);
		}

		TableRecord postRecord = tables.get("post");
		if (postRecord != null)
		{
			PostScriptTable post = new PostScriptTable(SfntData.openTable(data, postRecord));
			info.setUnderlinePosition(post.underlinePosition);
			info.setUnderlineThickness(post.underlineThickness);
			italic |= post.italicAngle != 0;
		}
		info.setItalic(italic);

		HorizontalMetrics hmtx = new HorizontalMetrics(SfntData.openTable(data, SfntData.require(tables, "hmtx")),
			numHMetrics, maxp.numGlyphs);
		CmapTable cmap = new CmapTable(SfntData.openTable(data, SfntData.require(tables, "cmap")));
		info.setCmap(cmap);
		info.setGlyphMap(cmap.getGlyphs(hmtx));
		return info;
	}

	/**
	 * The names of the face (IDs 1, 2, 4 and 6) by language; Unicode and Windows strings are
	 * UTF-16BE, Macintosh ones single bytes.
	 */
	private static FontNameTable readNames(byte[] data, Map<String, TableRecord> tables)
	{
		FontNameTable names = new FontNameTable();
		TableRecord name = tables.get("name");
		if (name == null)
		{
			return names;
		}
		int count = SfntData.readUInt16(data, name.offset + 2);
		int strings = name.offset + SfntData.readUInt16(data, name.offset + 4);
		for (int i = 0; i < count; i++)
		{
			int record = name.offset + 6 + 12 * i;
			int platformId = SfntData.readUInt16(data, record);
			int languageId = SfntData.readUInt16(data, record + 4);
			int nameId = SfntData.readUInt16(data, record + 6);
			int length = SfntData.readUInt16(data, record + 8);
			int offset = strings + SfntData.readUInt16(data, record + 10);
			if (offset + length > data.length)
			{
				continue;
			}
			String text = platformId == 1 ? new String(data, offset, length, StandardCharsets.ISO_8859_1)
				: new String(data, offset, length, StandardCharsets.UTF_16BE);
			names.addName(nameId, languageId, text);
		}
		return names;
	}

	/** A (3, 1) format 4 cmap table of the character map. */
	private static byte[] buildCmap(CharIndexMap glyphCache)
	{
		SegmentTable subtable = new SegmentTable(null);
		subtable.readFromCodePoints(glyphCache);
		ImageStream stream = new ImageStream();
		FontDataWriter writer = new FontDataWriter(stream);
		writer.writeUInt16(0);
		writer.writeUInt16(1);
		writer.writeUInt16(3);
		writer.writeUInt16(1);
		writer.writeUInt32(12);
		subtable.writeTable(writer);
		return stream.toArray();
	}

	private static byte[] readAll(FontSource3 source)
	{
		ByteStream stream = source.openStream();
		try
		{
			ImageStream copy = new ImageStream();
			stream.copyTo(copy);
			return copy.toArray();
		}
		finally
		{
			stream.dispose();
		}
	}
}

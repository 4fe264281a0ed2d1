/*
 * Parses a font's cmap table into subtables grouped by platform and encoding, and picks one to
 * build character maps from. It can also add code mappings and write back a cmap holding one
 * subtable. The constructor walks the encoding records, jumps to each subtable, reads the
 * supported formats and returns to the next record. Subtables are kept in a map keyed by
 * "platform_encoding" text, each key holding its entries in read order. Every lookup, mapping
 * addition and write chooses from this map.
 */
package com.aspose.python.pdf.internal.font3;

import com.aspose.python.pdf.internal.cmap2.CmapSubtable;
import com.aspose.python.pdf.internal.cmap.Format10Subtable;
import com.aspose.python.pdf.internal.cmap.Format2Subtable;
import com.aspose.python.pdf.internal.cmap.Format4Subtable;
import com.aspose.python.pdf.internal.cmap.Format6Subtable;
import com.aspose.python.pdf.internal.ms.System.CharacterException;
import com.aspose.python.pdf.internal.imaging.internal.dictionary.PairList;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.xmlio.BinaryReader;
import com.aspose.python.pdf.internal.xmlio.DataWriter;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class CmapTable extends FontTable {

	private static final int FormatSegmentMapping = 4;

	public static final int PlatformIdUnicode = 0;
	public static final int PlatformIdMacintosh = 1;
	public static final int PlatformIdMicrosoft = 3;

	public static final int EncodingIdMicrosoftSymbol = 0;
	public static final int EncodingIdMicrosoftUnicode = 1;
	public static final int EncodingIdMicrosoftUcs4 = 10;

	public static final int EncodingIdUnicode10 = 0;
	public static final int EncodingIdUnicode11 = 1;
	public static final int EncodingIdIso10646 = 2;
	public static final int EncodingIdUnicodeBasicMultilingualPlane = 3;
	public static final int EncodingIdUnicodeBasicMultilingualPlaneAndBeyond = 4;
	public static final int EncodingIdUnicodeVariationSequences = 5;

	public static final int ReservedEncodingId20 = 20;
	public static final int ReservedEncodingId25 = 25;

	public static final int MsUnicodeUsEnglish = 1033;
	public static final int MsUnicodeLanguageIndependent = 0;

	public static final String TableTag = "cmap";
	public static final String TableName = "cmap";

	private String keyFormat = "{0}_{1}";
	private Map<String, List<CmapEntry>> subtables = new HashMap<String, List<CmapEntry>>();

	public CmapTable(BinaryReader source) {
		// Subtable offsets in the records count from the start of the cmap table, so each jump
		// uses this position as its base.
		int baseOffset = (int) source.getBaseStream().getPosition();

		int version = source.readUInt32();
		// Only the low 16 bits of the version are checked; any nonzero value there stops parsing.
		if ((version & 0xffff) != 0) {
			throw new CharacterException("Unexpected cmap table version.");
		}

		int subtableCount = source.readUInt32() & 0xffff;

		for (int i = 0; i < subtableCount; i++) {
			int platformId = source.readUInt32() & 0xffff;
			int encodingId = source.readUInt32() & 0xffff;
			int offset = source.readInt();

			// Saved so the loop can return to the next encoding record after reading a subtable
			// elsewhere in the stream.
			int nextHeaderOffset = (int) source.getBaseStream().getPosition();
			source.getBaseStream().setPosition(baseOffset + offset);

			int format = source.readUInt32() & 0xffff;

			if ((format & 0xffff) > 6) {
				// skip length of subtable
				source.readUInt32();
			}

			CmapSubtable subtable = null;
			switch (format) {
			case 2:
				subtable = new Format2Subtable(platformId, encodingId, this);
				break;
			case FormatSegmentMapping:
				// Because && binds tighter than ||, format 4 is accepted for platform 0 with any
				// encoding, or for platform 3 with Unicode or symbol encoding. Format 4 under any
				// other platform is skipped.
				if ((platformId & 0xffff) == PlatformIdUnicode || (platformId & 0xffff) == PlatformIdMicrosoft
						&& ((encodingId & 0xffff) == EncodingIdMicrosoftUnicode
								|| (encodingId & 0xffff) == EncodingIdMicrosoftSymbol)) {
					subtable = new Format4Subtable(platformId, encodingId, this);
				}
				break;
			case 6:
				subtable = new Format6Subtable(platformId, encodingId, this);
				break;
			case 10:
				subtable = new Format10Subtable(platformId, encodingId, this);
				break;
			default:
				break;
			}

			// Unsupported formats leave subtable null and are skipped without error.
			if (subtable != null) {
				subtable.read(source);

				CmapEntry ent = new CmapEntry(platformId, encodingId, format & 0xffff, this);
				ent.subtable = subtable;

				// For example, platform 3 with encoding 1 gives the key "3_1", and a second
				// subtable with the same pair is appended to the same list.
				String key = subtableKey(platformId, encodingId);
				if (!subtables.containsKey(key)) {
					subtables.put(key, new LinkedList<CmapEntry>());
				}

				subtables.get(key).add(ent);
			}

			// This runs for skipped subtables too, so an unsupported format never shifts where the
			// next record is read.
			source.getBaseStream().setPosition(nextHeaderOffset);
		}

		// A cmap with no readable subtable is rejected here, so a built table always holds at
		// least one entry.
		if (subtables.size() == 0) {
			throw new CharacterException("Cannot find a required cmap table.");
		}
	}

	/**
	 * Returns the subtables for one platform and encoding pair in read order, or an empty array
	 * when the pair is absent.
	 */
	public CmapSubtable[] getSubtables(int platformId, int encodingId) {
		String key = subtableKey(platformId, encodingId);

		if (!subtables.containsKey(key)) {
			return new CmapSubtable[] {};
		}

		List<CmapEntry> entries = subtables.get(key);
		LinkedList<CmapSubtable> result = new LinkedList<CmapSubtable>();
		for (CmapEntry ent : entries) {
			result.add(ent.subtable);
		}

		return result.toArray(new CmapSubtable[] {});
	}

	/**
	 * Tries the subtable chosen by getUnicodeSubtable, then the first entry of any key. Only then
	 * does it return an empty CharacterMap flagged by whether a Microsoft symbol subtable exists.
	 */
	public CharacterMap getCharacterMap(MappingSource source) {
		CmapSubtable subtable = getUnicodeSubtable();
		if (subtable != null) {
			return subtable.toCharacterMap(source);
		}

		subtable = getFallbackSubtable();
		if (subtable != null) {
			return subtable.toCharacterMap(source);
		}

		// no cmap found
		return new CharacterMap(hasSymbolSubtable());
	}

	/**
	 * When no subtable qualifies, a new platform 3, encoding 1, format 4 subtable is built from
	 * the mappings and stored under "3_1". After that, getUnicodeSubtable puts it first.
	 */
	public void addMappings(PairList<Integer, Integer> mappings) {
		CmapSubtable subtable = getUnicodeSubtable();

		if (subtable != null) {
			((Format4Subtable) subtable).addMappings(mappings);
		} else {
			// append new subtable
			Format4Subtable format4 = new Format4Subtable(PlatformIdMicrosoft, EncodingIdMicrosoftUnicode, this);
			format4.addMappings(mappings);
			CmapEntry entry = new CmapEntry(3, 1, FormatSegmentMapping, this);
			entry.subtable = format4;
			String key = subtableKey(3, 1);

			if (!subtables.containsKey(key)) {
				subtables.put(key, new LinkedList<CmapEntry>());
			}

			subtables.get(key).add(entry);
		}
	}

	/**
	 * Platforms 0 and 2, UCS-4 and encoding 4 are appended as candidates. A platform 3 with symbol or
	 * Unicode encoding goes to the front and ends the search. Keys come in HashMap order, which is
	 * unspecified, so ties depend on hashing.
	 */
	public CmapSubtable getUnicodeSubtable() {
		LinkedList<CmapSubtable> list = new LinkedList<CmapSubtable>();

		boolean foundInOrder = false;
		for (String key : subtables.keySet()) {
			List<CmapEntry> entries = subtables.get(key);

			for (CmapEntry entry : entries) {
				CmapSubtable subtable = entry.subtable;

				switch (entry.platformId & 0xffff) {
				case 0:
					list.add(subtable);
					break;
				case 2:
					list.add(subtable);
					break;
				case 3:
					if ((subtable.getEncodingId() & 0xffff) == EncodingIdMicrosoftSymbol) {
						list.add(0, subtable);
						foundInOrder = true;
					} else if ((subtable.getEncodingId() & 0xffff) == EncodingIdMicrosoftUnicode) {
						list.add(0, subtable);
						foundInOrder = true;
					} else if ((subtable.getEncodingId() & 0xffff) == EncodingIdMicrosoftUcs4) {
						list.add(subtable);
					} else if ((subtable.getEncodingId() & 0xffff) == 4) {
						list.add(subtable);
					}
				}

				if (foundInOrder) {
					break;
				}
			}

			if (foundInOrder) {
				break;
			}
		}

		// For example, with only a platform 0 subtable and a platform 3 UCS-4 subtable, whichever
		// is met first in map order is returned.
		if (list.size() > 0) {
			return list.get(0);
		}

		// no Unicode-compliant subtables
		return null;
	}

	/**
	 * Returns the first entry of whichever key the HashMap yields first, and that order is
	 * unspecified.
	 */
	public CmapSubtable getFallbackSubtable() {
		for (List<CmapEntry> entries : subtables.values()) {
			if (entries.size() != 0) {
				return entries.get(0).subtable;
			}
		}

		return null;
	}

	@Override
	public void write(DataWriter writer) {
		// Without a subtable from getUnicodeSubtable, nothing at all is written.
		CmapSubtable unicode = getUnicodeSubtable();
		if (unicode == null) {
			return;
		}

		// Only one subtable is written, so the output is the header, one encoding record and that
		// subtable's bytes.
		CmapEntry[] mappings = new CmapEntry[] { findSubtable(unicode) };

		writer.writeShort(0);
		writer.writeShort(mappings.length & 0xffff);

		// calculate subtable offset
		int subTableOffset = 0;
		for (int i = 0; i < mappings.length; i++) {
			// serialize must run before the offset sum, because it fills data and length.
			mappings[i].serialize();

			writer.writeShort(mappings[i].platformId & 0xffff);
			writer.writeShort(mappings[i].encodingId & 0xffff);
			// With one record the offset is 4 + 1 * 8 + 0 = 12, the size of the header plus one
			// record, so the subtable data starts right after them. Each further record would add
			// the previous subtable's length.
			writer.writeInt(4 + mappings.length * 8 + subTableOffset);
			subTableOffset += mappings[i].length & 0xffffffffL;
		}

		// write data
		for (int i = 0; i < mappings.length; i++) {
			writer.writeBytes(mappings[i].data, 0, SystemArray.wrap(mappings[i].data).getLength());
		}
	}

	/**
	 * Matches by ObjectHelper.areEqual; a subtable returned by getUnicodeSubtable comes from this
	 * map, so write finds its entry.
	 */
	private CmapEntry findSubtable(CmapSubtable subtable) {
		for (String key : subtables.keySet()) {
			List<CmapEntry> entries = subtables.get(key);
			for (CmapEntry entry : entries) {
				if (ObjectHelper.areEqual(entry.subtable, subtable)) {
					return entry;
				}
			}
		}

		// should never happen
		return null;
	}

	public boolean hasSymbolSubtable() {
		return SystemArray.wrap((Object) getSubtables(PlatformIdMicrosoft, EncodingIdMicrosoftSymbol)).getLength() > 0;
	}

	private String subtableKey(int platformId, int encodingId) {
		return StringHelper.format(keyFormat, platformId, encodingId);
	}

	private static class CmapEntry {
		public int platformId;
		public int encodingId;
		public int format;
		public byte[] data;
		public long length;

		public CmapSubtable subtable;

		public CmapEntry(int platformId, int encodingId, int format, FontTable table) {
			this.platformId = platformId;
			this.encodingId = encodingId;
			this.format = format;

			// Each caller replaces this default subtable with the one it built, right after
			// construction.
			subtable = new Format4Subtable(platformId, encodingId, table);
		}

		/**
		 * Encodes the subtable into a memory stream and keeps a copy of the bytes. The stream is
		 * disposed even if writing throws, and then data and length keep their earlier values.
		 */
		public void serialize() {
			MemoryStream stream = new MemoryStream();

			try {
				DataWriter outStream = new DataWriter(stream);
				subtable.write(outStream);

				stream.flush();
				stream.setPosition(0);

				data = stream.toArray();
				length = data.length;
			} finally {
				if (stream != null) {
					stream.dispose();
				}
			}
		}
	}
}

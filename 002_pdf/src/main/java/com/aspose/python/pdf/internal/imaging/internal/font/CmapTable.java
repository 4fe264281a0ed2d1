/*
 * Parses the cmap table into subtable readers grouped by platform and encoding. It picks one
 * preferred subtable for glyph lookup and writing, and can serialize it or rebuild it from code
 * points. The constructor fills subtablesByKey, whose keys have the form "platform_encoding" and
 * whose values are lists of CmapEntry. getBestSubtable and getFirstSubtable search that map,
 * getGlyphs and write build on their result, and buildUnicodeSubtable refills or adds a Windows
 * BMP segment subtable. Construction throws unless at least one subtable was kept.
 */
package com.aspose.python.pdf.internal.imaging.internal.font;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.cmap2.CmapSubtable;
import com.aspose.python.pdf.internal.imaging.internal.cmap2.HighByteTable;
import com.aspose.python.pdf.internal.imaging.internal.cmap2.SegmentTable;
import com.aspose.python.pdf.internal.imaging.internal.cmap2.Trimmed32Table;
import com.aspose.python.pdf.internal.imaging.internal.cmap2.TrimmedTable;
import com.aspose.python.pdf.internal.collections.DictionaryEntry;
import com.aspose.python.pdf.internal.hashtable.ObjectHashtable;
import com.aspose.python.pdf.internal.imaging.internal.fontio.CharIndexMap;
import com.aspose.python.pdf.internal.imaging.internal.fontio.FontDataReader;
import com.aspose.python.pdf.internal.imaging.internal.fontio.FontDataWriter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.fileio.ImageStream;

import java.util.Iterator;

public class CmapTable extends FontSource2
{
	public static final int formatByteEncoding = 0;
	public static final int formatHighByte = 1;
	public static final int windowsPlatformId = 3;
	public static final int unicodePlatformId = 0;
	public static final int unicodeBmpEncodingId = 1;
	public static final int unicodeFullEncodingId = 10;

	public static final int encodingSymbol = 0;
	public static final int encodingUnicodeBmp = 1;
	public static final int encodingShiftJis = 2;
	public static final int encodingPrcGb = 3;

	public static final int maxCmapSubtables = 25;
	public static final int englishUsLanguageId = 1033;
	public static final int macLanguageId = 0;
	public static final String tableTag = "cmap";

	/**
	 * Produces keys such as "3_1" for platform 3, encoding 1.
	 */
	private final String keyFormat = "{0}_{1}";

	public CmapTable(FontDataReader source)
	{
		// Subtable offsets are relative to the table start, so its stream position is captured
		// before any read.
		int tableOffset = (int)source.getStream().getPosition();
		int value = source.readUInt16();
		if ((value & 0xFFFF) != 0)
		{
			throw new InvalidOperationException("Unexpected cmap table version.");
		}
		int idCount = (source.readUInt16() & 0xFFFF);
		for (int i = 0; i < idCount; ++i)
		{
			int platformId = source.readUInt16();
			int encodingId = source.readUInt16();
			int offset = source.readUInt32();

			// Temporarily move to subtable's position to find out its format.
			int currentPos = (int)source.getStream().getPosition();
			source.getStream().setPosition(tableOffset + offset);

			int subtableFormat = source.readUInt16();
			// Formats above 6 have one more 16-bit header field; reading it leaves the stream
			// where readTable begins.
			if ((subtableFormat & 0xFFFF) > 6)
			{
				// Skip an extra 16-bit field.
				source.readUInt16();
			}

			CmapSubtable subtable = null;
			// Only formats 2, 4, 6 and 10 are kept; any other format leaves subtable null and the
			// record is skipped.
			switch (subtableFormat)
			{
				case 2:
					subtable = new HighByteTable(platformId, encodingId, this);
					break;
				case 4:
					// Format 4 is kept only for platform 0, or for platform 3 with encoding 0 or
					// 1.
					if ((platformId & 0xFFFF) == 0 ||
						((platformId & 0xFFFF) == 3 && (
							(encodingId & 0xFFFF) == 1 ||
							(encodingId & 0xFFFF) == 0)))
					{
						subtable = new SegmentTable(platformId, encodingId, this);
					}

					break;
				case 6:
					subtable = new TrimmedTable(platformId, encodingId, this);
					break;
				case 10:
					subtable = new Trimmed32Table(platformId, encodingId, this);
					break;
			}

			if (subtable != null)
			{
				// Fill subtable with data at previously remembered offset.
				subtable.readTable(source);

				CmapTable.CmapEntry entry = new CmapTable.CmapEntry(platformId, encodingId, subtableFormat & 0xFFFF, this);
				entry.subtable = subtable;
				String key = keyFor(platformId, encodingId);
				// Several subtables can share one platform and encoding; each is appended to the
				// same list.
				if (!subtablesByKey.containsKey(key))
				{
					subtablesByKey.set(key, new ObjectList<CmapEntry>());
				}

				((ObjectList<CmapEntry>)subtablesByKey.get(key)).addItem(entry);
			}

			// Move back to read next entries.
			source.getStream().setPosition(currentPos);
		}

		// Throws when no record produced a supported subtable.
		if (subtablesByKey.size() == 0)
		{
			throw new InvalidOperationException("Cannot find a required cmap table.");
		}
	}

	/**
	 * Returns the subtables for one platform and encoding in the order they were read, or an empty
	 * array when the key is absent.
	 */
	public final CmapSubtable[] getSubtables(int platformId, int encodingId)
	{
		String key = keyFor(platformId, encodingId);

		if (!subtablesByKey.containsKey(key))
		{
			return new CmapSubtable[0];
		}

		CmapEntry[] entries = ((ObjectList<CmapEntry>)subtablesByKey.get(key)).toArray(new CmapEntry[0]);

		ObjectList<CmapSubtable> subtables = new ObjectList<CmapSubtable>();
		for (CmapEntry entry : entries)
		{
			subtables.addItem(entry.subtable);
		}

		return subtables.toArray(new CmapSubtable[0]);
	}

	/**
	 * Initialized before the constructor body runs, although it is declared below the constructor.
	 */
	private final ObjectHashtable subtablesByKey = new ObjectHashtable();

	/**
	 * Builds the character map from the best subtable, else from the first one found, else returns
	 * an empty map flagged with hasUnicodeCmap.
	 */
	public final CharacterMap getGlyphs(HorizontalMetrics hmtx)
	{
		CmapSubtable subtable = getBestSubtable();
		if (subtable != null)
		{
			return subtable.buildCharacterMap(hmtx);
		}

		subtable = getFirstSubtable();
		if (subtable != null)
		{
			return subtable.buildCharacterMap(hmtx);
		}

		return new CharacterMap(hasUnicodeCmap());
	}

	/**
	 * If a best subtable exists, the code points are written into it; it must be a SegmentTable,
	 * since it is cast to one. Otherwise a new Windows BMP format 4 subtable is added under "3_1",
	 * and later getBestSubtable calls return it.
	 */
	public final void buildUnicodeSubtable(CharIndexMap codePoints)
	{
		CmapSubtable subtable = getBestSubtable();
		if (subtable != null)
		{
			((SegmentTable)subtable).readFromCodePoints(codePoints);
		}
		else
		{
			SegmentTable table = new SegmentTable(windowsPlatformId, unicodeBmpEncodingId, this);
			table.readFromCodePoints(codePoints);

			CmapEntry entry = new CmapEntry(windowsPlatformId, unicodeBmpEncodingId, 4, this);
			entry.subtable = table;
			String key = keyFor(windowsPlatformId, unicodeBmpEncodingId);
			if (!subtablesByKey.containsKey(key))
			{
				subtablesByKey.set(key, new ObjectList<CmapEntry>());
			}

			((ObjectList<CmapEntry>)subtablesByKey.get(key)).addItem(entry);
		}
	}

	/**
	 * Walks every entry in hashtable key order. A platform 3 subtable with encoding 0 or 1 is
	 * returned at once. Subtables on platforms 0 and 2, and platform 3 subtables with encoding 10
	 * or 4, are collected, and the first one collected is returned. With only "0_3" and "3_10"
	 * present, whichever the hashtable visits first wins. Returns null when nothing qualifies.
	 */
	public final CmapSubtable getBestSubtable()
	{
		ObjectList<CmapSubtable> subtables = new ObjectList<CmapSubtable>();
		Iterator keyIterator = subtablesByKey.getKeys().iterator();
		try
		{
			while (keyIterator.hasNext())
			{
				String key = (String)keyIterator.next();
				Iterator entryIterator = ((ObjectList<CmapEntry>)subtablesByKey.get(key)).iterator();
				try
				{
					while (entryIterator.hasNext())
					{
						CmapSubtable subtable = ((CmapTable.CmapEntry)entryIterator.next()).subtable;
						switch (subtable.getPlatformId())
						{
							case 0:
							case 2:
								subtables.addItem(subtable);
								break;
							case 3:
								if ((subtable.getEncodingId() & 0xFFFF) == 0)
								{
									subtables.insertItem(0, subtable);
									// Returning here ignores every subtable not yet visited.
									return subtables.get_Item(0);
								}

								if ((subtable.getEncodingId() & 0xFFFF) == unicodeBmpEncodingId)
								{
									subtables.insertItem(0, subtable);
									return subtables.get_Item(0);
								}
								else if ((subtable.getEncodingId() & 0xFFFF) == unicodeFullEncodingId)
								{
									subtables.addItem(subtable);
									break;
								}
								else if ((subtable.getEncodingId() & 0xFFFF) == 4)
								{
									subtables.addItem(subtable);
								}
								break;

						}
					}
				}
				finally
				{
					// An iterator is disposed only when it implements Disposable.
					if (TypeChecks.isInstanceOf(entryIterator, Disposable.class))
					{
						((Disposable)entryIterator).dispose();
					}
				}
			}
		}
		finally
		{
			if (TypeChecks.isInstanceOf(keyIterator, Disposable.class))
			{
				((Disposable)keyIterator).dispose();
			}
		}

		if (subtables.size() > 0)
		{
			return subtables.get_Item(0);
		}

		return null;
	}

	/**
	 * Returns the first subtable of the first non-empty list in hashtable order, or null.
	 */
	public final CmapSubtable getFirstSubtable()
	{
		Iterator iterator = subtablesByKey.iterator();
		try
		{
			while (iterator.hasNext())
			{
				ObjectList<CmapEntry> entries = (ObjectList<CmapEntry>)((DictionaryEntry)iterator.next()).getValue();
				if (entries.size() == 0)
					continue;

				return entries.get_Item(0).subtable;
			}

			return null;
		}
		finally
		{
			if (TypeChecks.isInstanceOf(iterator, Disposable.class))
			{
				((Disposable)iterator).dispose();
			}
		}
	}

	/**
	 * Writes only the best subtable, as a cmap with a single record, or writes nothing when there
	 * is no best subtable.
	 */
	@Override
	public void write(FontDataWriter dest)
	{
		CmapSubtable subtable = getBestSubtable();
		if (subtable == null)
		{
			return;
		}

		// findEntry finds the entry holding the chosen subtable, so its platform and encoding can
		// be written.
		CmapEntry[] entries = new CmapEntry[] { findEntry(subtable) };

		// Add header.
		dest.writeUInt16(0); // Version.
		dest.writeUInt16((entries.length & 0xFFFF));

		// Add table records.
		int offset = 0; // Subtable body offset.
		for (int i = 0; i < entries.length; ++i)
		{
			// serialize sets data and length, which the offset sum and body loop below depend on.
			entries[i].serialize();
			dest.writeUInt16((entries[i].platformId & 0xFFFF));
			dest.writeUInt16((entries[i].encodingId & 0xFFFF));
			// The offset counts the 4-byte header, 8 bytes per record and any earlier bodies; with
			// one record the body starts at 12.
			dest.writeUInt32(4 + entries.length * 2 * 4 + offset);
			offset += entries[i].length;
		}

		// Add subtables body data.
		for (int i = 0; i < entries.length; ++i)
		{
			dest.writeBytes(entries[i].data, 0, entries[i].data.length);
		}
	}

	/**
	 * Returns the entry whose subtable matches the given one under ObjectHelper.equals, searching
	 * every list, or null.
	 */
	private CmapEntry findEntry(CmapSubtable subtable)
	{
		Iterator keyIterator = subtablesByKey.getKeys().iterator();
		try
		{
			while (keyIterator.hasNext())
			{
				String key = (String)keyIterator.next();
				Iterator entryIterator = ((ObjectList<CmapEntry>)subtablesByKey.get(key)).iterator();
				try
				{
					while (entryIterator.hasNext())
					{
						CmapTable.CmapEntry entry = (CmapTable.CmapEntry)entryIterator.next();
						if (ObjectHelper.equals( entry.subtable, subtable))
							return entry;
					}
				}
				finally
				{
					if (TypeChecks.isInstanceOf(entryIterator, Disposable.class))
					{
						((Disposable)entryIterator).dispose();
					}
				}
			}

			return null;
		}
		finally
		{
			if (TypeChecks.isInstanceOf(keyIterator, Disposable.class))
			{
				((Disposable)keyIterator).dispose();
			}
		}
	}

	/**
	 * Pairs a subtable with its record fields and, once serialize has run, with its written bytes.
	 */
	private static class CmapEntry {
		public int platformId;
		public int encodingId;
		public int format;
		public byte[] data;
		public long length;
		public CmapSubtable subtable;
		public CmapEntry(int platformId, int encodingId, int format, FontSource2 subtableFontSource)
		{
			this.platformId = platformId;
			this.encodingId = encodingId;
			this.format = format;

			// Placeholder subtable; each caller in this class replaces it right after
			// construction.
			this.subtable = new SegmentTable(platformId, encodingId, subtableFontSource);
		}
		public final void serialize()
		{
			// Writes the subtable into a memory stream and copies out its bytes; the stream is
			// disposed even if writing throws.
			ImageStream stream = new ImageStream();
			try
			{
				FontDataWriter writer = new FontDataWriter(stream);
				subtable.write(writer);
				stream.flush();
				stream.setPosition(0L);
				this.data = stream.toArray();
				// The byte count is widened as an unsigned 32-bit value.
				this.length = this.data.length & 0xffffffffL;
			}
			finally
			{
				stream.dispose();
			}
		}
	}

	/**
	 * True when any subtable is stored under "3_1", the Windows platform with BMP encoding.
	 */
	public final boolean hasUnicodeCmap()
	{
		return (getSubtables(windowsPlatformId, encodingUnicodeBmp)).length > 0;
	}

	private String keyFor(int platformId, int encodingId)
	{
		return StringHelper.format(keyFormat, new Object[] { Integer.valueOf(platformId), Integer.valueOf(encodingId) });
	}
}

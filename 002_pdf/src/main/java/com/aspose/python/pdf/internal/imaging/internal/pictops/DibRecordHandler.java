/*
 * Builds FontInfo entries in the document's font map from a table record. It first reads a series
 * of index-keyed lookup tables in order: group ids, shape ids, text ids with file positions and
 * scales, flag extras, and three measure maps. Blocks it does not keep are skipped. It then reads
 * up to objectCount object records and joins each record's reference fields against those tables
 * and the document's text, group and shape collections. If a runtime failure occurs while the
 * version is 800, it rewinds to the record start and runs again as version 801.
 */
package com.aspose.python.pdf.internal.imaging.internal.pictops;

import com.aspose.python.pdf.internal.imaging.internal.reader.CdrReader;
import com.aspose.python.pdf.internal.imaging.internal.reader.ReadStream;
import com.aspose.python.pdf.internal.imaging.internal.dictionary.DictionaryObject;
import com.aspose.python.pdf.internal.imaging.internal.collections.DoubleMap;
import com.aspose.python.pdf.internal.imaging.internal.collections.IntMap;
import com.aspose.python.pdf.internal.imaging.internal.collections.ShortMap;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.elements.Element2;
import com.aspose.python.pdf.internal.elements.FontInfo;
import com.aspose.python.pdf.internal.elements.GroupRecord;
import com.aspose.python.pdf.internal.elements.ShapeRecord;
import com.aspose.python.pdf.internal.elements.TextRecord;
import com.aspose.python.pdf.internal.fileio.ByteStream;

public class DibRecordHandler extends PictOpcodeHandler
{
	@Override
	protected void execute(ReadStream reader, CdrReader cdrReader, Element2 args, int length)
	{
		// Only a FontInfo argument is handled; it is passed on unchanged to the retry, and each
		// entry the handler stores is a new FontInfo.
		FontInfo el = TypeChecks.asType(args, FontInfo.class);
		if (el == null)
		{
			return;
		}
		ByteStream r = reader.getStream();
		// The record start is kept so that a failed version-800 parse can seek back to it.
		long pos = r.getPosition();
		int bpp = cdrReader.getBitsPerPixel();

		int objectCount = reader.readInt32();
		// With no objects there is nothing to build, so none of the tables are read.
		if (objectCount == 0)
		{
			return;
		}

		int groupCount = reader.readInt32();

		// Each group entry is 12 bytes, plus 48 trailing bytes from 1300. The count is capped to
		// what the remaining bytes hold; for example, 600 bytes left at 1300 allows 10 entries.
		int dotElemSize = 12 + ((cdrReader.getVersion() >= 1300) ? 48 : 0);
		if (groupCount > reader.getRemaining() / dotElemSize)
		{
			groupCount = (int) (reader.getRemaining() / dotElemSize);
		}
		IntMap groupIds = new IntMap();

		for (int i = 0; i < groupCount; i++)
		{
			int fontRef = reader.readInt32();
			r.seek(4L, 1);
			int groupId = reader.readInt32();
			// The key is the font reference that object records carry, and it is resolved later
			// against the document's group table.
			groupIds.put(fontRef, groupId);

			if (cdrReader.getVersion() >= 1300)
			{
				r.seek(48L, 1);
			}
		}

		int len = reader.readInt32();
		// Each shape entry is 12 bytes: a reference, 4 skipped bytes and a shape id.
		long maxShapeCount = reader.getRemaining() / 12L;
		if (len > maxShapeCount)
		{
			len = (int) maxShapeCount;
		}
		IntMap shapeIds = new IntMap();

		for (int i = 0; i < len; i++)
		{
			int shapeRef = reader.readInt32();
			r.seek(4L, 1);
			shapeIds.put(shapeRef, reader.readInt32());
		}
		int rations = reader.readInt32();
		// This size is used only for the cap: 16 bytes, plus one sized value, plus twice 12 or 20.
		// For example, 32 bpp below version 1000 gives 16 + 4 + 24 = 44.
		int unitSize = 16 + (bpp == 16 ? 2 : 4) + 2 * (cdrReader.getVersion() < 1000 ? 12 : 20);
		if (rations > reader.getRemaining() / unitSize)
		{
			rations = (int) (reader.getRemaining() / unitSize);
		}
		IntMap textIds = new IntMap();
		ShortMap filePositions = new ShortMap();
		DoubleMap scales = new DoubleMap();

		for (int i = 0; i < rations; i++)
		{
			int index = reader.readInt32();
			if (cdrReader.getVersion() < 1000)
			{
				r.seek(12L, 1);
			}
			else
			{
				r.seek(20L, 1);
			}
			short fonttable = reader.readInt16();
			textIds.put(index, fonttable);

			short filepos = reader.readInt16();
			filePositions.put(index, filepos);
			r.seek(8L, 1);
			if (cdrReader.getVersion() >= 1300)
			{
				// From 1300 a 4-byte value chooses the scale source. If it equals 42333, a measure
				// follows; otherwise the value divided by 254000 is the scale and 4 bytes are
				// skipped.
				int load = reader.readInt32();
				if (load == 42333)
				{
					double scale = reader.readMeasure(cdrReader.getBitsPerPixel());
					scales.put(index, scale);
				}
				else
				{
					// For example, a load of 127000 gives a scale of 0.5.
					double scaleTwips = load / 254000.0F;
					scales.put(index, scaleTwips);
					r.seek(4L, 1);
				}
			}
			else
			{
				double scale = reader.readMeasure(cdrReader.getBitsPerPixel());
				scales.put(index, scale);
				r.seek(4L, 1);
			}
			if (cdrReader.getVersion() < 1000)
			{
				r.seek(12L, 1);
			}
			else
			{
				r.seek(16L, 1);
			}
		}
		int flagCount = reader.readInt32();
		long maxFlagCount = reader.getRemaining() / 12L;
		if (flagCount > maxFlagCount)
		{
			flagCount = (int) maxFlagCount;
		}
		IntMap flagExtras = new IntMap();

		for (int i = 0; i < flagCount; i++)
		{
			int flagIndex = reader.readInt32();
			r.seek(4L, 1);
			flagExtras.put(flagIndex, reader.readInt32());
		}
		// Three counted blocks, of 52, 152 and 784 bytes per entry, are skipped whole without
		// being read.
		int charSet = reader.readInt32();
		r.seek(52L * charSet, 1);

		int fontFlags = reader.readInt32();
		r.seek(152L * fontFlags, 1);

		int signature = reader.readInt32();
		r.seek(784L * signature, 1);

		int styleCount = reader.readInt32();
		// Style entries vary in size with the version and a 4-byte field, so they cannot be capped
		// up front; the loop stops once fewer than 16 bytes remain.
		for (int i = 0; i < styleCount; i++)
		{
			if (reader.getRemaining() < 16L)
			{
				break;
			}

			r.seek(40L, 1);
			if (cdrReader.getVersion() > 1300)
			{
				r.seek(4L, 1);
			}
			if (cdrReader.getVersion() >= 1300)
			{
				if (reader.readInt32() != 0)
				{
					r.seek(68L, 1);
				}
				else
				{
					r.seek(12L, 1);
				}
			}
			else
			{
				r.seek(20L, 1);
				if (cdrReader.getVersion() >= 1000)
				{
					r.seek(8L, 1);
				}
				if (reader.readInt32() != 0)
				{
					r.seek(8L, 1);
				}
				r.seek(8L, 1);
			}
		}
		int count = reader.readInt32();

		// Bytes per entry: an index, 12 skipped bytes and three measures, so 22 at 16 bpp and 28
		// at 32 bpp.
		int resCount = 4 + 12 + 3 * (bpp == 16 ? 2 : 4);

		if (count > reader.getRemaining() / resCount)
		{
			count = (int) (reader.getRemaining() / resCount);
		}
		DoubleMap alxs = new DoubleMap();
		DoubleMap alys = new DoubleMap();
		DoubleMap alzs = new DoubleMap();

		for (int i = 0; i < count; i++)
		{
			int index = reader.readInt32();
			r.seek(12L, 1);

			// A repeated index goes through update instead of put.
			putOrUpdate(alxs, index, reader.readMeasure(cdrReader.getBitsPerPixel()));
			putOrUpdate(alys, index, reader.readMeasure(cdrReader.getBitsPerPixel()));
			putOrUpdate(alzs, index, reader.readMeasure(cdrReader.getBitsPerPixel()));
		}
		int emrSize = reader.readInt32();

		// Records are 32 bytes each, or 36 from 1300. For example, 10 records at 1300 take 360
		// bytes; if that exceeds the record length, the handler returns with no fonts added.
		long recordSize = 32L;
		if (cdrReader.getVersion() >= 1300)
		{
			recordSize += 4L;
		}
		if (recordSize * emrSize > length)
		{
			return;
		}
		r.seek(recordSize * emrSize, 1);
		int filter = reader.readInt32();
		long remaining25 = reader.getRemaining();

		// A negative filter count, or one larger than remaining / 28, ends the handler before any
		// object is read.
		if ((filter < 0) || (filter > remaining25 / 28L))
		{
			return;
		}
		r.seek(28L * filter, 1);
		try
		{
			boolean hasEntry = false;
			// Above 800 a 12-byte-per-entry table is skipped, and object records of type above 1
			// carry one extra field.
			if (cdrReader.getVersion() > 800)
			{
				hasEntry = true;
				int flipX = reader.readInt32();
				long remaining30 = reader.getRemaining();
				long tableBytes = 12L * flipX;

				// A negative flipX makes tableBytes negative and ends the handler the same way as
				// an oversized table.
				if ((tableBytes < 0L) || (remaining30 < tableBytes))
				{
					return;
				}
				r.seek(12L * flipX, 1);
			}
			DictionaryObject objects = new DictionaryObject<>();
			for (int i = 0; i < objectCount; i++)
			{
				// 32 bytes is the size of the fixed fields every record has, not counting its
				// variable skip.
				if (reader.getRemaining() < 32L)
				{
					break;
				}

				int type = reader.readInt32();
				int index = reader.readInt32();
				ObjectRecord rec = new ObjectRecord();
				rec.setAttr1(reader.readInt32());
				r.seek(8L, 1);
				int skipBytes = reader.readInt32();
				// From 1200 the skip count is doubled; for example, 5 skips 10 bytes.
				if (cdrReader.getVersion() >= 1200)
				{
					skipBytes *= 2;
				}
				r.seek(skipBytes, 1);
				rec.setFontRef(reader.readInt32());

				rec.setShapeRef(reader.readInt32());
				// The type decides how many fields follow: above 1 adds four or five, and above 2
				// adds five more.
				if (type > 1)
				{
					rec.setKind(reader.readInt32());
					rec.setFlagIndex(reader.readInt32());
					rec.setExtra3(reader.readInt32());
					rec.setExtra4(reader.readInt32());
					if (hasEntry)
					{
						rec.setExtra5(reader.readInt32());
					}
				}

				if (type > 2)
				{
					rec.setExtra6(reader.readInt32());
					rec.setExtra7(reader.readInt32());
					rec.setPenIndex(reader.readInt32());
					rec.setExtra8(reader.readInt32());
					rec.setExtra9(reader.readInt32());
				}
				rec.setIndex(index);

				objects.put(index, rec);
			}
			// Second pass: each record becomes a FontInfo filled from the tables. A zero
			// reference, or a key missing from its table, leaves that part unset.
			for (DictionaryObject.Entry de : (Iterable<DictionaryObject.Entry>) objects)
			{
				FontInfo fontInfo = new FontInfo();
				ObjectRecord rec = (ObjectRecord) de.getValue();

				int num = rec.getKind();
				if (num != 0)
				{
					// The kind keys the text-id, file-position and scale tables, and the text id
					// is then looked up in the document's text records.
					if (textIds.containsKey(num))
					{
						int id = textIds.get(num);

						if (cdrReader.getDocument().getTextRecords().containsKey(id))
						{
							TextRecord text = cdrReader.getDocument().getTextRecords().get(id);
							fontInfo.set(text.getText());
							fontInfo.set(text.getText());
						}
					}

					if (filePositions.containsKey(num))
					{
						fontInfo.set(filePositions.get(num));
					}

					if (scales.containsKey(num))
					{
						fontInfo.set(scales.get(num));
					}
				}

				num = rec.getFlagIndex();

				if ((num != 0) && (flagExtras.containsKey(num)))
				{
					fontInfo.setExtra(flagExtras.get(num));
				}

				// The pen index selects the three measure maps; both flagExtras above and alxs
				// here write through setExtra.
				num = rec.getPenIndex();

				if (num != 0)
				{
					if (alxs.containsKey(num))
					{
						fontInfo.setExtra(alxs.get(num));
					}

					if (alys.containsKey(num))
					{
						fontInfo.setExtra2(alys.get(num));
					}

					if (alzs.containsKey(num))
					{
						fontInfo.setExtra3(alzs.get(num));
					}

				}

				num = rec.getFontRef();

				if ((num != 0) && (groupIds.containsKey(num)))
				{
					// groupIds maps the font reference to a key in the document's group table.
					GroupRecord grec = cdrReader.getDocument().getGroupTable().get(groupIds.get(num));
					fontInfo.set(grec);
				}

				num = rec.getShapeRef();

				if ((num != 0) && (shapeIds.containsKey(num)))
				{
					ShapeRecord shrec = cdrReader.getDocument().getShapes().get(shapeIds.get(num));
					fontInfo.set(shrec);
				}

				num = rec.getAttr1();

				if (num != 0)
				{
					fontInfo.setFlags(num);
				}

				fontInfo.setKey(rec.getIndex());

				// Entries are keyed by the object record's index.
				cdrReader.getDocument().getFonts().put(fontInfo.getKey(), fontInfo);
			}
		}
		catch (RuntimeException e)
		{
			// On failure with version 800, retry parsing from the start as version 801.
			if (cdrReader.getVersion() == 800)
			{
				// The version becomes 801 before the rewind, so the rerun takes the above-800
				// paths. A second failure then reaches the rethrow instead of retrying again.
				cdrReader.setVersion(801);

				r.seek(pos, 0);

				process(reader, cdrReader, el, length);

				return;
			}
			throw e;
		}
	}

	/**
	 * Stores real under num, using update when the key already exists and put otherwise.
	 */
	private static void putOrUpdate(DoubleMap map, int num, double real)
	{
		if (map.containsKey(num))
		{
			map.update(num, real);
		}
		else
		{
			map.put(num, real);
		}
	}
}

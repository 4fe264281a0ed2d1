/*
 * Parses a two-level table in which the first byte of a character's encoding picks a sub-header
 * and the second byte indexes that sub-header's slice of a shared glyph id array, then builds a
 * character map from it. read fills subHeaderKeys, one SubHeader per distinct key, and a
 * glyphIdArray spanning every slice. getGlyphId resolves a code through all three plus arrayStart,
 * and encodes the code first when usesStandardEncoding is false. createCharMap queries every char
 * from 0 to 0xFFFF and keeps the positive glyphs with their metrics.
 */
package com.aspose.python.pdf.internal.cmap2;

import com.aspose.python.pdf.internal.font4.CharMap;
import com.aspose.python.pdf.internal.font4.CharMapEntry;
import com.aspose.python.pdf.internal.font4.Font;
import com.aspose.python.pdf.internal.imaging.internal.font.HorizontalMetric;
import com.aspose.python.pdf.internal.font4.HorizontalMetrics;
import com.aspose.python.pdf.internal.font.TrueTypeFont;
import com.aspose.python.pdf.internal.ms.System.BitConverterHelper;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IDictionary;
import com.aspose.python.pdf.internal.runtime.InstanceFactory;
import com.aspose.python.pdf.internal.runtime.ObjectBase;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.units.BigEndianReader;

public class CmapFormat2 extends CmapSubtable
{
	private SubHeader[] subHeaders;
	private int[] subHeaderKeys;
	private int[] glyphIdArray;
	private long arrayStart;

	/**
	 * Registers a factory that TypeHelper uses to build SubHeader instances by type; read
	 * allocates its sub-header array through TypeHelper.typeOf(SubHeader.class).
	 */
	static
	{
		TypeHelper.registerFactory(SubHeader.class, new InstanceFactory()
		{

			public SubHeader createSubHeader()
			{
				return new SubHeader();
			}

			@Override
			public Object create()
			{
				return createSubHeader();
			}

		});
	}

	/**
	 * Holds one sub-header record: the first code and entry count of its byte range, the delta
	 * added to nonzero glyphs, the range offset, and offset, the stream position just after its
	 * idRangeOffset field, from which that range offset is measured.
	 */
	private static class SubHeader extends ObjectBase
	{
		public int firstCode;
		public int entryCount;
		public short idDelta;
		public int idRangeOffset;
		public long offset;

		public SubHeader()
		{
		}

		public static boolean areEqual(SubHeader x, SubHeader y)
		{
			return x.equals(y);

		}

		public void copyTo(SubHeader target)
		{
			target.firstCode = this.firstCode;
			target.entryCount = this.entryCount;
			target.idDelta = this.idDelta;
			target.idRangeOffset = this.idRangeOffset;
			target.offset = this.offset;
		}

		public SubHeader copy()
		{
			SubHeader retValue = new SubHeader();
			copyTo(retValue);
			return retValue;
		}

		@Override
		public Object clone()
		{
			return copy();
		}

		/**
		 * Compares all five fields; equals reaches this only after its null, identity and type
		 * checks pass.
		 */
		private boolean matches(SubHeader other)
		{
			return other.firstCode == this.firstCode
					&& other.entryCount == this.entryCount
					&& other.idDelta == this.idDelta
					&& other.idRangeOffset == this.idRangeOffset
					&& other.offset == this.offset;
		}

		@Override
		public boolean equals(Object obj)
		{
			if (ObjectHelper.referenceEquals(null, obj))
			{
				return false;
			}

			if (ObjectHelper.referenceEquals(this, obj))
			{
				return true;
			}

			if (!(obj instanceof SubHeader))
			{
				return false;
			}

			return matches((SubHeader) obj);
		}

		@Override
		public Object Clone()
		{
			return copy();
		}

		@Override
		public void CloneTo(Object target)
		{
			copyTo((SubHeader) target);
		}
	}

	public CmapFormat2(int platformId, int encodingId, Font font)
	{
		super(platformId, encodingId, font);
		// Holds one key per possible first byte, and read overwrites all 256.
		this.subHeaderKeys = new int[256];
	}

	@Override
	public void read(BigEndianReader reader)
	{
		reader.readUInt16();
		reader.readUInt16();

		// Only distinct key values matter, because the sub-header count equals the number of
		// different keys; for example, keys that are all 0 except for some 8s give two
		// sub-headers.
		IDictionary<Integer, Object> uniqueKeys = new HashDictionary<Integer, Object>();
		for (int i = 0; i < 256; i++)
		{
			this.subHeaderKeys[i] = reader.readUInt16() & 0xffff;
			if (!uniqueKeys.containsKey(this.subHeaderKeys[i]))
			{
				uniqueKeys.addItem(this.subHeaderKeys[i], null);
			}
		}

		this.subHeaders = (SubHeader[]) SystemArray.unbox(SystemArray.createInstance(
				TypeHelper.typeOf(SubHeader.class), uniqueKeys.size()));
		// Starting arrayStart at the stream's last position lets the loop below lower it to the
		// smallest slice start.
		this.arrayStart = reader.getStream().getLength() - 1;
		long arrayEnd = 0;
		for (int i = 0; i < this.subHeaders.length; i++)
		{
			this.subHeaders[i] = new SubHeader();
			this.subHeaders[i].firstCode = reader.readUInt16();
			this.subHeaders[i].entryCount = reader.readUInt16();
			this.subHeaders[i].idDelta = reader.readInt16();
			this.subHeaders[i].idRangeOffset = reader.readUInt16();

			this.subHeaders[i].offset = reader.getStream().getPosition();

			// A slice starts idRangeOffset bytes past the position after its own idRangeOffset
			// field and covers entryCount 16-bit ids; for example, position 530, offset 10 and 4
			// entries give bytes 540 to 548.
			long start = reader.getStream().getPosition()
					+ (this.subHeaders[i].idRangeOffset & 0xffff);
			long end = reader.getStream().getPosition()
					+ (this.subHeaders[i].idRangeOffset & 0xffff)
					+ (this.subHeaders[i].entryCount & 0xffff) * 2;
			if (start < this.arrayStart)
			{
				this.arrayStart = start;
			}
			if (end > arrayEnd)
			{
				arrayEnd = end;
			}
		}

		// The glyph index array spans from the lowest to the highest range referenced by the sub-headers.
		this.glyphIdArray = new int[(int) ((arrayEnd - this.arrayStart) / 2L)];
		// Seeks back to the lowest slice start so the union of all slices is read in one pass, and
		// getGlyphId later turns each sub-header's saved offset into an index into it.
		reader.getStream().seek(this.arrayStart, 0);
		for (long i = 0; i < this.glyphIdArray.length; i++)
		{
			this.glyphIdArray[(int) i] = reader.readUInt16();
		}

		super.read(reader);
	}

	@Override
	public int getGlyphId(char codePoint)
	{
		// The code's two bytes come from BitConverterHelper; when the platform needs Big5,
		// encodeChar supplies the bytes instead, and these may be a single byte.
		byte[] bytes = BitConverterHelper.getBytes((short) codePoint);
		if (!usesStandardEncoding())
		{
			bytes = encodeChar(codePoint);
		}

		int firstKey = bytes[0];
		int key = firstKey;
		int index = 0;
		if (bytes.length > 1)
		{
			// Keys store the sub-header index times 8, so a key of 16 selects sub-header 2;
			// sub-header 0 means the first byte alone is the key.
			index = this.subHeaderKeys[firstKey & 0xff] / 8;
			if (index == 0)
			{
				key = firstKey;
			}
			else
			{
				key = bytes[1];
			}
		}

		int glyphId;

		SubHeader subHeader = this.subHeaders[index].copy();
		// The key byte must fall in [firstCode, firstCode + entryCount); for example, firstCode
		// 0x40 with entryCount 0x3F accepts 0x40 through 0x7E.
		if ((subHeader.firstCode & 0xffff) <= (key & 0xff)
				&& (key & 0xff) < (subHeader.firstCode & 0xffff)
						+ (subHeader.entryCount & 0xffff))
		{
			// Converts the slice's absolute byte start into an index into glyphIdArray by
			// subtracting arrayStart and halving, then adds the key's distance from firstCode.
			long offset = (subHeader.offset + (subHeader.idRangeOffset & 0xffff)
					- this.arrayStart) / 2
					+ ((key & 0xff) - (subHeader.firstCode & 0xffff));
			glyphId = this.glyphIdArray[(int) offset] & 0xffff;

			if (glyphId != 0)
			{
				// A zero entry stays 0, the missing glyph; any other entry is shifted by idDelta
				// modulo 65536.
				glyphId = (glyphId + subHeader.idDelta) % 65536;
			}

			return glyphId;
		}

		return 0;
	}

	@Override
	public CharMap createCharMap(HorizontalMetrics hmtx)
	{
		CharMap charMap = new CharMap(((TrueTypeFont) this.getFont()).getEncoding());
		for (char codePoint = 0; codePoint <= 0xffff; codePoint++)
		{
			int glyphId = getGlyphId(codePoint);
			if (glyphId > 0)
			{
				HorizontalMetric hMetric = hmtx.getMetric(glyphId).copy();
				CharMapEntry cmapEntry = new CharMapEntry(codePoint, glyphId,
						hMetric.advanceWidth & 0xffff, hMetric.leftSideBearing);
				charMap.addEntry(cmapEntry);
				if (cmapEntry.getGlyphId() == 0)
				{
					charMap.setDefaultEntry(cmapEntry);
				}
			}
			// A char can never exceed 0xFFFF, so the loop condition alone would never end; this
			// break stops the loop after the last code.
			if (codePoint >= 0xffff)
			{
				break;
			}
		}
		return charMap;
	}

}

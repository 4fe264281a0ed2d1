/*
 * Maps one- and two-byte character codes to glyph indices using 256 subheader keys, a list of
 * subheaders and a shared glyph-index array. readTable fills all of these and records the stream
 * position where the glyph array begins; getGlyphIndex picks a subheader from the code's first
 * byte and uses the remembered byte positions to index into the glyph array. buildCharacterMap
 * runs every 16-bit code through getGlyphIndex and keeps those with a nonzero glyph, with metrics
 * from the supplied horizontal metrics table.
 */
package com.aspose.python.pdf.internal.imaging.internal.cmap2;


import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.hashtable.ObjectHashtable;
import com.aspose.python.pdf.internal.imaging.internal.runtime.Instantiator;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.common.CloneableBase;
import com.aspose.python.pdf.internal.imaging.internal.font.CharacterMap;
import com.aspose.python.pdf.internal.imaging.internal.font.CmapTable;
import com.aspose.python.pdf.internal.imaging.internal.font.FontSource2;
import com.aspose.python.pdf.internal.imaging.internal.font.CharGlyphInfo;
import com.aspose.python.pdf.internal.imaging.internal.font.HorizontalMetric;
import com.aspose.python.pdf.internal.imaging.internal.font.HorizontalMetrics;
import com.aspose.python.pdf.internal.imaging.internal.fontio.FontDataReader;

public class HighByteTable extends CmapSubtable {
	private SubHeader[] subHeaders;
	/**
	 * Indexed by a code's first byte; each value divided by 8 selects a subheader.
	 */
	private final int[] subHeaderKeys = new int[256];
	private int[] glyphIdArray;
	/**
	 * Stream position of the lowest glyph-array entry any subheader reaches; element 0 of
	 * glyphIdArray was read from here.
	 */
	private long glyphArrayOffset;

	static {
		// Registers a factory for empty SubHeader instances with TypeChecks before readTable
		// builds its SubHeader array through TypeChecks.typeOf.
		TypeChecks.register(SubHeader.class, new Instantiator() {
			public SubHeader createSubHeader() {
				return new SubHeader();
			}

			@Override
			public Object newInstance() {
				return createSubHeader();
			}
		});
	}

	public HighByteTable(int platformId, int encodingId, FontSource2 setting) {
		super(platformId, encodingId, setting);
	}

	@Override
	public void readTable(FontDataReader reader) {
		reader.readUInt16();
		reader.readUInt16();
		// Used as a set: the number of distinct keys gives how many subheaders follow.
		ObjectHashtable dictionary = new ObjectHashtable();
		for (int i = 0; i < 256; i++) {
			this.subHeaderKeys[i] = reader.readUInt16() & 65535;
			dictionary.set(this.subHeaderKeys[i], null);
		}
		this.subHeaders = (SubHeader[]) SystemArray
				.getRawArray(SystemArray.newArray(TypeChecks.typeOf(SubHeader.class), dictionary.size()));
		// Starts at the stream's last byte so the first subheader's range start replaces it, while
		// left starts at 0 for the running maximum of range ends.
		this.glyphArrayOffset = reader.getStream().getLength() - 1;
		long left = 0;
		for (int i = 0; i < this.subHeaders.length; i++) {
			this.subHeaders[i] = new SubHeader();
			this.subHeaders[i].firstCode = reader.readUInt16();
			this.subHeaders[i].entryCount = reader.readUInt16();
			this.subHeaders[i].idDelta = reader.readInt16();
			this.subHeaders[i].idRangeOffset = reader.readUInt16();
			// Records the position of the idRangeOffset field just read, since that offset is
			// counted from the field itself.
			this.subHeaders[i].glyphOffset = reader.getStream().getPosition() - 2;
			long left2 = (this.subHeaders[i].glyphOffset + (this.subHeaders[i].idRangeOffset & 65535));
			long right2 = (this.subHeaders[i].glyphOffset + (this.subHeaders[i].idRangeOffset & 65535)
					+ (this.subHeaders[i].entryCount & 65535) * 2);
			if (left2 < this.glyphArrayOffset) {
				this.glyphArrayOffset = left2;
			}
			if (right2 > left) {
				left = right2;
			}
		}
		// The glyph array spans from the lowest range start to the highest range end, two bytes
		// per entry; for example glyphOffset 530, idRangeOffset 10 and entryCount 3 cover bytes
		// 540 to 546.
		this.glyphIdArray = new int[(int) ((left - this.glyphArrayOffset) / 2)];
		reader.getStream().seek(this.glyphArrayOffset, 0);
		for (long i = 0; i < ((long) this.glyphIdArray.length); i++) {
			this.glyphIdArray[(int) i] = reader.readUInt16();
		}
		super.readTable(reader);
	}

	@Override
	public int getGlyphIndex(char code) {
		int subheaderIndex;
		byte low;
		// Splits the code into its bytes, or uses toCodeBytes when the table does not use Unicode
		// codes; the first byte selects the subheader.
		byte[] high_low_split = ByteConverter.getBytes((short) code);
		if (!usesUnicodeCodes()) {
			high_low_split = toCodeBytes(code);
		}
		byte high = high_low_split[0];
		if (high_low_split.length > 1) {
			subheaderIndex = this.subHeaderKeys[high & 255] / 8;
			// A one-byte code, or a first byte whose key selects subheader 0, is looked up by that
			// first byte itself.
			if (subheaderIndex == 0) {
				low = high;
			} else {
				low = high_low_split[1];
			}
		} else {
			subheaderIndex = 0;
			low = high;
		}
		SubHeader subheader = this.subHeaders[subheaderIndex].copy();
		int h = subheader.firstCode;
		int l = subheader.entryCount;
		if ((h & 65535) <= (low & 255) && (low & 255) < (h & 65535) + (l & 65535)) {
			// Turns the absolute range position into a byte offset inside glyphIdArray;
			// glyphOffset 530, idRangeOffset 10 and glyphArrayOffset 520 give offset 20, so low
			// byte 0x41 with firstCode 0x40 reads element 11.
			long offset = subheader.glyphOffset + (subheader.idRangeOffset & 65535) - this.glyphArrayOffset;
			int glyphIndex = this.glyphIdArray[(int) ((offset / 2) + ((low & 255) - (h & 65535)))] & 65535;
			// Glyph 0 stays 0; other values get the subheader's idDelta added and are reduced
			// modulo 65536.
			if (glyphIndex != 0) {
				glyphIndex = (glyphIndex + subheader.idDelta) % 65536;
			}
			return glyphIndex;
		}
		return 0;
	}

	@Override
	public CharacterMap buildCharacterMap(HorizontalMetrics hmtxTable) {
		CharacterMap destination = new CharacterMap(((CmapTable) getFontSource()).hasUnicodeCmap());
		char c = 0;
		while (true) {
			if (c > 65535) {
				break;
			}
			int glyphIndex = getGlyphIndex(c);
			if (glyphIndex > 0) {
				HorizontalMetric hMetric = hmtxTable.getMetric(glyphIndex).copy();
				CharGlyphInfo destinationInfo = new CharGlyphInfo(c, glyphIndex, hMetric.advanceWidth & 65535,
						hMetric.leftSideBearing);
				destination.addGlyph(destinationInfo);
				if (destinationInfo.getGlyphId() == 0) {
					destination.setMissingGlyph(destinationInfo);
				}
			}
			// Stopping at 65535 keeps the char counter from wrapping back to 0 and looping
			// forever.
			if (c >= 65535) {
				break;
			}
			c = (char) (c + 1);
		}
		return destination;
	}

	/**
	 * Value holder for one subheader; copy, both clone methods and CloneTo copy all five fields,
	 * and equals compares all five.
	 */
	private static class SubHeader extends CloneableBase {
		public int firstCode;
		public int entryCount;
		public short idDelta;
		public int idRangeOffset;
		public long glyphOffset;

		public SubHeader() {
		}

		public void copyTo(SubHeader target) {
			target.firstCode = this.firstCode;
			target.entryCount = this.entryCount;
			target.idDelta = this.idDelta;
			target.idRangeOffset = this.idRangeOffset;
			target.glyphOffset = this.glyphOffset;
		}

		public SubHeader copy() {
			SubHeader result = new SubHeader();
			copyTo(result);
			return result;
		}

		@Override
		public Object clone() {
			return copy();
		}

		private boolean equalsFields(SubHeader other) {
			return other.firstCode == this.firstCode && other.entryCount == this.entryCount
					&& other.idDelta == this.idDelta && other.idRangeOffset == this.idRangeOffset
					&& other.glyphOffset == this.glyphOffset;
		}

		@Override
		public boolean equals(Object other) {
			if (ObjectHelper.referenceEquals(null, other)) {
				return false;
			}
			if (ObjectHelper.referenceEquals(this, other)) {
				return true;
			}
			if (!(other instanceof SubHeader)) {
				return false;
			}
			return equalsFields((SubHeader) other);
		}

		public static boolean sameFields(SubHeader n1, SubHeader n2) {
			return n1.equals(n2);
		}

		@Override
		public Object Clone() {
			return copy();
		}

		@Override
		public void CloneTo(Object target) {
			copyTo((SubHeader) target);
		}
	}
}

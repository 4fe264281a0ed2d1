package com.aspose.python.pdf.internal.imaging.internal.encoder;

import com.aspose.python.pdf.internal.collections.ObjectList;

/**
 * A JPEG quantization table: its id and 64 quantizer values in natural (row-major) order. A
 * define-quantization-table segment stores them in zigzag order.
 */
public class ProfileTagSet {
	/**
	 * The natural-order position of each zigzag index.
	 */
	public static final int[] ZIGZAG_TO_NATURAL = { 0, 1, 8, 16, 9, 2, 3, 10, 17, 24, 32, 25, 18, 11, 4, 5, 12, 19,
			26, 33, 40, 48, 41, 34, 27, 20, 13, 6, 7, 14, 21, 28, 35, 42, 49, 56, 57, 50, 43, 36, 29, 22, 15, 23, 30,
			37, 44, 51, 58, 59, 52, 45, 38, 31, 39, 46, 53, 60, 61, 54, 47, 55, 62, 63 };

	private final byte tableId;
	private final int[] values;

	public ProfileTagSet(byte tableId, int[] values) {
		this.tableId = tableId;
		this.values = values;
	}

	public byte getTableId() {
		return tableId;
	}

	/**
	 * The 64 quantizer values in natural order.
	 */
	public int[] getValues() {
		return values;
	}

	/**
	 * Scales a natural-order base table by a quality scale factor in percent (100 keeps it), as
	 * the JPEG reference tables are meant to be scaled. Values are clamped to 1..255 for baseline
	 * frames and to 1..32767 otherwise.
	 */
	public static ProfileTagSet create(byte tableId, byte[] baseTable, int scaleFactor, boolean forceBaseline) {
		int[] values = new int[64];
		int max = forceBaseline ? 255 : 32767;
		for (int i = 0; i < 64; i++) {
			int value = ((baseTable[i] & 0xff) * scaleFactor + 50) / 100;
			values[i] = Math.max(1, Math.min(max, value));
		}

		return new ProfileTagSet(tableId, values);
	}

	/**
	 * Reads the tables of a define-quantization-table segment after its marker: 8-bit or 16-bit
	 * values, as the precision nibble of each table tells.
	 */
	public static ProfileTagSet[] readAll(BufferedByteSource source) {
		int[] value = new int[1];
		source.readUInt16(value);
		int remaining = value[0] - 2;
		ObjectList<ProfileTagSet> tables = new ObjectList<ProfileTagSet>();
		while (remaining > 0) {
			if (!source.readUByte(value)) {
				break;
			}
			boolean wide = (value[0] >> 4) != 0;
			byte id = (byte) (value[0] & 0x0f);
			int[] values = new int[64];
			for (int i = 0; i < 64; i++) {
				if (wide) {
					source.readUInt16(value);
				} else {
					source.readUByte(value);
				}
				values[ZIGZAG_TO_NATURAL[i]] = value[0];
			}

			remaining -= wide ? 129 : 65;
			tables.addItem(new ProfileTagSet(id, values));
		}

		return tables.toArray(new ProfileTagSet[0]);
	}
}

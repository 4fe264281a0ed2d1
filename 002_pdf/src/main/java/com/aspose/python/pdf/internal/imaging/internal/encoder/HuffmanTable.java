package com.aspose.python.pdf.internal.imaging.internal.encoder;

import com.aspose.python.pdf.internal.collections.ObjectList;

/**
 * A JPEG Huffman table as a define-Huffman-table segment carries it: the count of codes of each
 * length 1..16 and the symbols in code order. The canonical codes and the decoding limits are
 * derived from them.
 */
public class HuffmanTable {
	private byte tableId;
	private byte tableClass;
	private byte[] bits;
	private byte[] values;
	private boolean written;

	private int[] codes;
	private int[] lengths;
	private int[] maxCode;
	private int[] valueOffset;

	public HuffmanTable() {
		this((byte) 0, (byte) 0, new byte[16], new byte[0]);
	}

	/**
	 * @param tableId The table id, 0..3.
	 * @param tableClass 0 for a DC (or lossless) table, 1 for an AC table.
	 * @param bits The number of codes of each length 1..16.
	 * @param values The symbols, shortest codes first.
	 */
	public HuffmanTable(byte tableId, byte tableClass, byte[] bits, byte[] values) {
		this.tableId = tableId;
		this.tableClass = tableClass;
		setCodeTable(bits, values);
	}

	/**
	 * The key the tables are kept under: the class in the high nibble, the id in the low one.
	 */
	public int getId() {
		return ((tableClass & 0x0f) << 4) | (tableId & 0x0f);
	}

	public byte getTableId() {
		return tableId;
	}

	public void setTableId(byte value) {
		tableId = value;
	}

	public byte getTableClass() {
		return tableClass;
	}

	public void setTableClass(byte value) {
		tableClass = value;
	}

	public byte[] getBits() {
		return bits;
	}

	public byte[] getValues() {
		return values;
	}

	/**
	 * True once the table went to an output stream.
	 */
	public boolean isWritten() {
		return written;
	}

	/**
	 * The code of each symbol, valid where its length is not 0.
	 */
	public int[] getCodes() {
		return codes;
	}

	/**
	 * The code length of each symbol, 0 for a symbol without code.
	 */
	public int[] getLengths() {
		return lengths;
	}

	public HuffmanTable copy() {
		HuffmanTable table = new HuffmanTable(tableId, tableClass, bits.clone(), values.clone());
		table.written = written;
		return table;
	}

	/**
	 * Replaces the counts and symbols and derives the canonical codes (JPEG Annex C) and the
	 * decoding limits (Annex F.2.2.3) from them.
	 */
	public void setCodeTable(byte[] bits, byte[] values) {
		this.bits = bits;
		this.values = values;
		codes = new int[256];
		lengths = new int[256];
		maxCode = new int[18];
		valueOffset = new int[17];
		int code = 0;
		int k = 0;
		for (int length = 1; length <= 16; length++) {
			int count = bits[length - 1] & 0xff;
			valueOffset[length] = k - code;
			for (int i = 0; i < count && k < values.length; i++, k++) {
				int symbol = values[k] & 0xff;
				codes[symbol] = code++;
				lengths[symbol] = length;
			}
			maxCode[length] = count > 0 ? code - 1 : -1;
			code <<= 1;
		}
		// A sentinel that ends the decoding loop for any code.
		maxCode[17] = Integer.MAX_VALUE;
	}

	/**
	 * The largest code of the given length, or -1 when there is none.
	 */
	public int getMaxCode(int length) {
		return maxCode[length];
	}

	/**
	 * The symbol of a code of the given length.
	 */
	public int getSymbol(int length, int code) {
		int index = valueOffset[length] + code;
		return index >= 0 && index < values.length ? values[index] & 0xff : -1;
	}

	/**
	 * Reads the tables of a define-Huffman-table segment after its marker.
	 */
	public static HuffmanTable[] readAll(BufferedByteSource source) {
		int[] value = new int[1];
		source.readUInt16(value);
		int remaining = value[0] - 2;
		ObjectList<HuffmanTable> tables = new ObjectList<HuffmanTable>();
		while (remaining > 17) {
			if (!source.readUByte(value)) {
				break;
			}
			int classAndId = value[0];
			byte[] bits = new byte[16];
			int total = 0;
			for (int i = 0; i < 16; i++) {
				source.readUByte(value);
				bits[i] = (byte) value[0];
				total += value[0];
			}
			byte[] values = new byte[total];
			source.read(values, 0, total);
			remaining -= 17 + total;
			tables.addItem(new HuffmanTable((byte) (classAndId & 0x0f), (byte) (classAndId >> 4), bits, values));
		}

		if (remaining > 0) {
			source.skipBytes(remaining);
		}

		return tables.toArray(new HuffmanTable[0]);
	}

	/**
	 * Writes one define-Huffman-table segment holding the given tables, and marks them written.
	 */
	public static void write(IccStreamReader writer, HuffmanTable[] tables) {
		int length = 2;
		for (HuffmanTable table : tables) {
			length += 17 + table.values.length;
		}

		writer.writeByte((byte) 0xff);
		writer.writeByte((byte) 0xc4);
		writer.writeUInt16(length);
		for (HuffmanTable table : tables) {
			writer.writeByte((byte) table.getId());
			for (int i = 0; i < 16; i++) {
				writer.writeByte(table.bits[i]);
			}

			for (byte symbol : table.values) {
				writer.writeByte(symbol);
			}

			table.written = true;
		}
	}
}

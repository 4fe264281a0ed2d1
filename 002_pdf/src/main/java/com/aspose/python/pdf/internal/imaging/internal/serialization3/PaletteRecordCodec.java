package com.aspose.python.pdf.internal.imaging.internal.serialization3;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.drawing3.IndexedArray;

/**
 * Codec for the palette record body.
 */
public final class PaletteRecordCodec {

	private PaletteRecordCodec() {
	}

	/**
	 * Reads the palette record body from {@code reader}.
	 *
	 * @param reader the source reader
	 * @return the decoded palette
	 */
	public static IndexedArray readPalette(BinaryReader reader) {
		final IndexedArray palette = new IndexedArray();
		palette.setCount(reader.readInt32());
		palette.setItems(IntCodec.readInts(reader.readInt32(), reader));
		return palette;
	}

	/**
	 * Writes the palette record body to {@code writer}.
	 *
	 * @param palette the palette to write
	 * @param writer  the target writer
	 */
	public static void writePalette(IndexedArray palette, BinaryWriter writer) {
		writer.writeInt32(palette.getCount());
		final int[] args = palette.getItems();
		writer.writeInt32(args.length);
		IntCodec.writeInts(args, writer);
	}
}

package com.aspose.python.pdf.internal.imaging.internal.serialization3;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.process.Preconditions;
import com.aspose.python.pdf.internal.imaging.internal.reader2.StreamArrayUtils;
import com.aspose.python.pdf.internal.drawing3.TextItem;

/**
 * Codec for the text item record.
 */
public final class BitmapRecordCodec {

	private BitmapRecordCodec() {
	}

	/**
	 * Reads the text item record from {@code reader}.
	 *
	 * @param reader the source reader
	 * @return the decoded record
	 */
	public static TextItem readBitmapRecord(BinaryReader reader) {
		final TextItem r = new TextItem();
		r.setPair(ObjectIdCodec.readObjectId(reader));
		r.setScale(reader.readFloat());
		r.setRank(reader.readInt32());
		r.setIndex(reader.readInt32());
		reader.readInt32(); // reserved, written as zero
		r.setText(StreamArrayUtils.readString(reader.readInt32(), reader));
		return r;
	}

	/**
	 * Writes the text item record to {@code writer}.
	 *
	 * @param textItem the record to write
	 * @param writer   the target writer
	 */
	public static void writeBitmapRecord(TextItem textItem, BinaryWriter writer) {
		ObjectIdCodec.writeObjectId(textItem.getPair(), writer);
		writer.write(textItem.getScale());
		writer.writeInt32(textItem.getRank());
		writer.writeInt32(textItem.getIndex());
		writer.writeInt32(0);
		// compute unicode char units of the string
		final byte[] uniArr = StreamArrayUtils.toUnicodeBytes(textItem.getText());
		Preconditions.check(uniArr.length % 2 == 0);

		writer.writeInt32(uniArr.length / 2);
		writer.write(uniArr, 0, uniArr.length);
	}
}

/*
 * Holds a TIFF ASCII (type 2) field as a Java string, encoded as Latin1 bytes plus one terminating
 * zero byte. count and getRawValue give that byte length, with a raw value of 0 meaning it fits in
 * the four-byte entry field. readData decodes either that field or the bytes at a stored offset,
 * dropping the terminator. writeData puts either the offset or the padded inline bytes into the
 * entry, while readValue writes the out-of-line bytes themselves and returns how many it wrote.
 */
package com.aspose.python.barcode.internal.tiffvalue;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.ms.System.Text.Encoding;
import com.aspose.python.barcode.internal.tiffio.TiffDataStream;
import com.aspose.python.barcode.internal.tiff2.TiffDataType;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public final class AsciiTagValue extends TiffDataType {

	private String text;

	public AsciiTagValue(int tagCode) {
		super(tagCode);
	}

	public String getText() {
		return this.text;
	}

	public void setText(String value) {
		this.text = value;
	}

	@Override
	public long count() {
		// A null text still counts 1 byte; "Hello" counts 5 + 1 = 6.
		long num = 1L;

		// One extra byte for the terminating zero.
		if (this.text != null) {
			num = NumberUtil.toLong(NumberUtil.toLong(num, 10)
					+ NumberUtil.toLong(
							NumberUtil.toLong(Encoding.getEncoding("Latin1").getByteCount(this.text), 9), 10),
					10);
		}

		return num;
	}

	@Override
	public int getType() {
		return 2;
	}

	@Override
	public long getRawValue() {
		// Same four-byte threshold as the array types: "AB" counts 3 and so returns 0 (inline),
		// while "Hello" returns 6.
		long num = count();

		if (NumberUtil.toLong(num, 10) <= 4L) {
			num = 0L;
		}

		return num;
	}

	@Override
	public Object getValue() {
		return this.text;
	}

	@Override
	public void setValue(Object value) {
		// null is accepted and clears the text; any value that is not a String throws.
		if (value != null && !NumberUtil.isInstanceOf(value, String.class)) {
			throw new ArgumentException("Only string is supported.");
		}
		this.text = NumberUtil.castTo(value, String.class);
	}

	@Override
	protected void readData(TiffDataStream dataStream, long count) {
		byte data[] = null;

		// count is the field's byte count from the entry, terminator included.
		if (NumberUtil.toLong(count, 10) > 4L) {
			dataStream.seek(dataStream.readUInt32(), 0);
			data = dataStream.readBytes(count);
		} else {
			// Inline case: all four bytes of the entry field are read even when count is smaller,
			// so the stream advances past the whole field.
			data = new byte[4];
			dataStream.read(data);
		}

		if (data != null) {
			// Drops the last byte, the terminator: count 3 with bytes 'A', 'B', 0 yields "AB";
			// count 0 gives -1 and leaves the text unchanged.
			int end = NumberUtil.toInt(count, 10) - 1;

			if (end >= 0) {
				this.text = Encoding.getEncoding("Latin1").getString(data, 0, end);
			}
		}
	}

	@Override
	public long readValue(TiffDataStream dataStream) {
		if (dataStream == null) {
			throw new ArgumentNullException("dataStream");
		}

		long dataPosition = 0L;
		// Only text too long for the entry field is written here, returning its byte length; short
		// text returns 0 because writeData places it in the entry itself.
		if (NumberUtil.toLong(count(), 10) > 4L) {
			dataPosition = writeInline(dataStream);
		}

		return dataPosition;
	}

	@Override
	protected void writeData(TiffDataStream dataStream, long dataPosition) {
		// Uses the same count() > 4 test as readValue, so the bytes go either at dataPosition or
		// inline in the entry, never both.
		if (NumberUtil.toLong(count(), 10) > 4L) {
			dataStream.writeUInt32(dataPosition);
		} else {
			writeInline(dataStream);
		}
	}

	@Override
	protected TiffDataType createCopy() {
		return new AsciiTagValue(getTagCode());
	}

	@Override
	protected void copyTo(TiffDataType tve) {
		((AsciiTagValue) tve).text = this.text;
		super.copyTo(tve);
	}

	private long writeInline(TiffDataStream dataStream) {
		long numBytes;

		if (this.text != null) {
			byte bat[] = Encoding.getEncoding("Latin1").getBytes(this.text);

			dataStream.write(bat);
			// Pad to four bytes, always writing at least the terminating zero.
			int zeroCount = MathHelper.max(1, 4 - bat.length);
			dataStream.write(new byte[zeroCount]);
			// For text of 4 or more bytes this equals count(), e.g. "Hello" writes 5 + 1 = 6
			// bytes; "AB" is padded out to 4.
			numBytes = NumberUtil.toLong(NumberUtil.toLong(NumberUtil.toLong(bat.length, 9), 10)
					+ NumberUtil.toLong(NumberUtil.toLong(zeroCount, 9), 10), 10);
		} else {
			// Null text fills the inline field with four zero bytes.
			dataStream.write(new byte[4]);
			numBytes = 4L;
		}

		return numBytes;
	}

}

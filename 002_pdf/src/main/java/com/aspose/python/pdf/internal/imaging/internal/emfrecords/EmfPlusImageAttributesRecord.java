/*
 * Reads and writes a BitBltBlock: bounds, destination rectangle, raster operation, source origin,
 * source transform matrix, background color and usage, followed by four 32-bit fields and the
 * bitmap. Reading passes those four fields, the record start and the block size to a DibRecord,
 * which loads the bitmap. Writing asks DibRecord to compute the four values from the bitmap and
 * the position where its data will go, writes them, and then writes the bitmap at the offsets it
 * got.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.reader2.ColorIo;
import com.aspose.python.pdf.internal.imaging.internal.reader2.DibRecord;
import com.aspose.python.pdf.internal.imaging.internal.reader2.RectangleSerializer;
import com.aspose.python.pdf.internal.imaging.internal.serialization2.MatrixSerializer;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class EmfPlusImageAttributesRecord extends SizedHandler {

	@Override
	public boolean decode(ImageBlock[] block, BinaryReader reader, ReadContext context)
	{
		BitBltBlock iab;
		int height;
		int width;
		// The record start, since the 8-byte header has already been read.
		long pos = reader.getBaseStream().getPosition() - 8L;
		iab = new BitBltBlock(block[0]);
		iab.setBounds(RectangleSerializer.readRectangle(reader));
		iab.setDestX(reader.readInt32());
		iab.setDestY(reader.readInt32());
		iab.setDestWidth(reader.readInt32());
		iab.setDestHeight(reader.readInt32());
		iab.setRasterOperation(reader.readInt32());
		iab.setSourceX(reader.readInt32());
		iab.setSourceY(reader.readInt32());
		iab.setSourceTransform(MatrixSerializer.read(reader));
		iab.setBackgroundColor(ColorIo.readColor(reader));
		iab.setUsage(reader.readInt32());
		width = reader.readInt32();
		height = reader.readInt32();
		int bitsCount = reader.readInt32();
		int compression = reader.readInt32();
		// The DibRecord locates the bitmap from the record start and the four values just read, so
		// it must be created only after all of them have been read.
		DibRecord dibRecord = new DibRecord(pos, iab.getSize(), width, height, bitsCount, compression);
		iab.setBitmap(dibRecord.readBitmap(reader));
		block[0] = iab;
		return true;
	}

	@Override
	public void encode(ImageBlock block, BinaryWriter writer, WriteContext context)
	{
		BitBltBlock iab = TypeChecks.cast(block, BitBltBlock.class);
		RectangleSerializer.writeRectangle(writer, iab.getBounds());
		writer.writeInt32(iab.getDestX());
		writer.writeInt32(iab.getDestY());
		writer.writeInt32(iab.getDestWidth());
		writer.writeInt32(iab.getDestHeight());
		writer.writeInt32(iab.getRasterOperation());
		writer.writeInt32(iab.getSourceX());
		writer.writeInt32(iab.getSourceY());
		MatrixSerializer.write(writer, iab.getSourceTransform());
		ColorIo.writeColor(writer, iab.getBackgroundColor());
		writer.writeInt32(iab.getUsage());
		int cbBitsOffset;
		int cbBitsSize;
		int cbColortableOffset;
		int cbColortableSize;
		// Base position for the layout: the current position plus 8, plus the 16 bytes of the four
		// fields written below; e.g. position 200 gives 224.
		int pos = 8 + (int) writer.getBaseStream().getPosition() + 16;
		// One-element arrays act as out parameters that computeLayout fills.
		int[] bitsOffsetHolder = new int[1];
		int[] bitsSizeHolder = new int[1];
		int[] colortableOffsetHolder = new int[1];
		int[] colortableSizeHolder = new int[1];
		DibRecord.computeLayout(pos, iab.getBitmap(), bitsOffsetHolder, bitsSizeHolder, colortableOffsetHolder,
				colortableSizeHolder);
		cbBitsOffset = bitsOffsetHolder[0];
		cbBitsSize = bitsSizeHolder[0];
		cbColortableOffset = colortableOffsetHolder[0];
		cbColortableSize = colortableSizeHolder[0];
		// These four fields must be written before the bitmap, whose bytes are placed at the
		// offsets computed above.
		writer.writeInt32(cbBitsOffset);
		writer.writeInt32(cbBitsSize);
		writer.writeInt32(cbColortableOffset);
		writer.writeInt32(cbColortableSize);
		DibRecord.writeBitmap(writer, iab.getBitmap(), cbBitsOffset, cbColortableOffset);
		}

}

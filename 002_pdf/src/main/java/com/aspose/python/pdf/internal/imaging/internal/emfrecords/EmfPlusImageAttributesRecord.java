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
import com.aspose.python.pdf.internal.emfplus.ImageAttributesBlock;
import com.aspose.python.pdf.internal.emfplus.ImageBlock;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class EmfPlusImageAttributesRecord extends SizedHandler {

	@Override
	public boolean read(ImageBlock[] block, BinaryReader reader, ReadContext context)
	{
		ImageAttributesBlock iab;
		int height;
		int width;
		long pos = reader.getBaseStream().getPosition() - 8L;
		iab = new ImageAttributesBlock(block[0]);
		iab.setBounds(RectangleSerializer.readRectangle(reader));
		iab.setField1(reader.readInt32());
		iab.setField2(reader.readInt32());
		iab.setField3(reader.readInt32());
		iab.setField4(reader.readInt32());
		iab.setField5(reader.readInt32());
		iab.setField6(reader.readInt32());
		iab.setField7(reader.readInt32());
		iab.setMatrix(MatrixSerializer.read(reader));
		iab.setColor(ColorIo.readColor(reader));
		iab.setField9(reader.readInt32());
		width = reader.readInt32();
		height = reader.readInt32();
		int bitsCount = reader.readInt32();
		int compression = reader.readInt32();
		DibRecord dibRecord = new DibRecord(pos, iab.getSize(), width, height, bitsCount, compression);
		iab.setBitmap(dibRecord.readBitmap(reader));
		block[0] = iab;
		return true;
	}

	@Override
	public void encode(ImageBlock block, BinaryWriter writer, WriteContext context)
	{
		ImageAttributesBlock iab = TypeChecks.cast(block, ImageAttributesBlock.class);
		RectangleSerializer.writeRectangle(writer, iab.getBounds());
		writer.writeInt32(iab.getField2());
		writer.writeInt32(iab.getField3());
		writer.writeInt32(iab.getField4());
		writer.writeInt32(iab.getField5());
		writer.writeInt32(iab.getField6());
		writer.writeInt32(iab.getField7());
		writer.writeInt32(iab.getField8());
		MatrixSerializer.write(writer, iab.getMatrix());
		ColorIo.writeColor(writer, iab.getColor());
		writer.writeInt32(iab.getField9());
		int cbBitsOffset;
		int cbBitsSize;
		int cbColortableOffset;
		int cbColortableSize;
		int pos = 8 + (int) writer.getBaseStream().getPosition() + 16;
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
		writer.writeInt32(cbBitsOffset);
		writer.writeInt32(cbBitsSize);
		writer.writeInt32(cbColortableOffset);
		writer.writeInt32(cbColortableSize);
		DibRecord.writeBitmap(writer, iab.getBitmap(), cbBitsOffset, cbColortableOffset);
		}

}

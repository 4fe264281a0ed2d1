/*
 * Fills one row of a byte buffer from data sources, choosing a reader by the type of the first
 * source object and by the isSource flag. copyPixels starts at the row index times the codec
 * stride. It calls readDataSource repeatedly and advances by the bytes each call reports, until
 * the codec length is reached or a read returns zero. A file operand always goes to a char reader.
 * Otherwise strings and names go to a pixel writer or reader. When the flag is false, a name is
 * executed and the string it leaves is copied with its first and third byte of each triple
 * swapped.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixels2;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.execution.ExecutionContext;
import com.aspose.python.pdf.internal.imaging.internal.layout.ArrayFactory;
import com.aspose.python.pdf.internal.imaging.internal.operands.FileOperand;
import com.aspose.python.pdf.internal.imaging.internal.operands.LiteralName;
import com.aspose.python.pdf.internal.imaging.internal.operands.PsString;
import com.aspose.python.pdf.internal.imaging.internal.readers.CharDataReader;
import com.aspose.python.pdf.internal.imaging.internal.readers.PixelDataReader;
import com.aspose.python.pdf.internal.imaging.internal.readers.PixelWriter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class PixelDataCopier {
    /**
     * Step between pixels in swapRedBlue: three bytes per pixel.
     */
    private static final int RGB_CHANNELS_COUNT = 3;

    private final ExecutionContext context;

    public PixelDataCopier(ExecutionContext context) {
        if (context == null) {
            throw new ArgumentNullException("context");
        }

        this.context = context;
    }

    public final void copyPixels(int index, ImageCodec codec, boolean isSource, Object[] dataSources, byte[]
            pixelData) {
        if (codec == null) {
            throw new ArgumentNullException("pixelDataInfo");
        }

        if (dataSources == null) {
            throw new ArgumentNullException("dataSources");
        }

        if (pixelData == null) {
            throw new ArgumentNullException("pixelData");
        }

        // Rows lie stride bytes apart, so row 2 with stride 30 starts at offset 60.
        int targetIndex = index * codec.getStride();
        int dataIndex = 0;
        // A read may return fewer bytes than asked, so each call asks only for what remains. With
        // length 30 and a first read of 12, the next call asks for 18. A zero return ends the
        // loop, and the rest of the row keeps whatever it held.
        while (dataIndex < codec.getLength()) {
            int length = readDataSource(dataSources, isSource, pixelData, targetIndex, codec.getLength() - dataIndex);
            if (length == 0) {
                break;
            }

            dataIndex += length;
            targetIndex += length;
        }
    }

    // swap R and B
    private static void swapRedBlue(final PsString str) {
        int bytesCount = str.getLength();
        // The loop runs only while a whole triple remains. With 7 bytes, the triples at 0 and 3
        // are swapped and the trailing byte at 6 is left as is.
        for (int index = 0; index + 2 < bytesCount; index += RGB_CHANNELS_COUNT) {
            byte r = str.getByte(index);
            str.setByte(index, str.getByte(index + 2));
            str.setByte(index + 2, r);
        }
    }

    private int readDataSource(Object[] dataSources, boolean isSource, byte[] target, int offset, int count) {
        // Only the first source decides the path, and a file operand is handled this way whatever
        // isSource says.
        if (TypeChecks.isInstanceOf(dataSources[0], FileOperand.class)) {
            return PixelDataCopier.readFromRasterSource(dataSources, target, offset, count);
        }

        return isSource
                ? readFromPixelSource(dataSources, target, offset, count)
                : readFromBuffer(dataSources, target, offset, count);
    }


    private int readFromPixelSource(Object[] dataSources, byte[] target, int offset, int count) {
        if (TypeChecks.isInstanceOf(dataSources[0], PsString.class)) {
            return readFromPixelArrays(dataSources, target, offset, count);
        }

        if (TypeChecks.isInstanceOf(dataSources[0], LiteralName.class)) {
            return readFromImageArrays(dataSources, target, offset, count);

        }

        // Any other first-source type ends the read with NotSupportedException naming that type.
        throw new NotSupportedException(StringHelper.format("Data source '{0}' is not supported",
                new Object[]{ObjectHelper.getType(dataSources[0]).getName()}));
    }

    private int readFromBuffer(Object[] dataSources, byte[] target, int offset, int count) {
        if (TypeChecks.isInstanceOf(dataSources[0], PsString.class)) {
            throw new NotImplementedException();
        }

        // Executing the name is expected to leave a string on the shared stack, which is popped
        // right after.
        LiteralName imageCode = (LiteralName) dataSources[0];
        this.context.getInterpreter().execute(imageCode);
        PsString imageData = context.getStack().pop(PsString.class);
        // Caps the copy at the string's length so copyTo reads no further than the string holds.
        count = MathUtils.min(count, imageData.getLength());

        // The swap changes the popped string in place, before the bytes are copied out.
        swapRedBlue(imageData);
        imageData.copyTo(target, offset, count);
        // The full string length is reported, not the capped count, and the caller advances its
        // offsets by that value.
        return imageData.getLength();
    }

    private static int readFromRasterSource(Object[] arrays, byte[] target, int offset, int count) {
        FileOperand source = (FileOperand) arrays[0];
        return new CharDataReader().readChars(source, target, offset, count);
    }

    private int readFromPixelArrays(Object[] dataSources, byte[] target, int offset, int count) {
        // Every source is turned into a typed string array, and a new PixelWriter reports how many
        // bytes it wrote.
        PsString[] arrays = ArrayFactory.toTypedArray(PsString.class, dataSources);
        return new PixelWriter(this.context).writePixels(arrays, target, offset, count);
    }

    private int readFromImageArrays(Object[] dataSources, byte[] target, int offset, int count) {
        return new PixelDataReader(this.context).read(
                ArrayFactory.toTypedArray(LiteralName.class, dataSources),
                target,
                offset,
                count);
    }
}

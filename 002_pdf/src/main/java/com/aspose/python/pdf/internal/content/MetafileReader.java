package com.aspose.python.pdf.internal.content;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.foundation.drawing.DrColor;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.ms.System.CharacterException;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryReader;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;

/**
 Reads metafile data types from a stream.
*/
public class MetafileReader extends BinaryReader {

    MetafileReader(Stream input) {
        super(input);
    }

    /**
     Checks that an array of the given length fits into the remaining data.

     @param length The number of elements.
     @param elementSize The size of one element in bytes.
    */
    private void checkLength(int length, int elementSize) {
        if (length < 0) {
            throw new CharacterException("Invalid array length in metafile data.");
        }
        Stream stream = getBaseStream();
        if (stream != null && stream.canSeek()
                && (long) length * elementSize > stream.getLength() - stream.getPosition()) {
            throw new CharacterException("Array length exceeds metafile data.");
        }
    }

    /**
     Reads the array of integers. The first 4-byte value gives the array size, and the rest is the values.

     @return The readed array.
    */
    int[] readIntArray() {
        return readIntArray(super.readInt32());
    }

    /**
     Reads the array with specified size.

     @param length The size.

     @return The readed array.
    */
    int[] readIntArray(int length) {
        checkLength(length, 4);
        int[] array = new int[length];
        for (int i = 0; i < length; i++) {
            array[i] = super.readInt32();
        }
        return array;
    }

    /**
     Reads the array with specified size.

     @param length The size.

     @return The readed array.
    */
    int[] readShortArray(int length) {
        checkLength(length, 2);
        int[] array = new int[length];
        for (int i = 0; i < length; i++) {
            array[i] = super.readInt16();
        }
        return array;
    }

    /**
     Reads the array of floats. The first 4-byte value gives the array size, and the rest is the values.

     @return The readed array.
    */
    float[] readFloatArray() {
        return readFloatArray(super.readInt32());
    }

    /**
     Reads the array of floats with specified size.

     @param length The size.

     @return The readed array.
    */
    float[] readFloatArray(int length) {
        checkLength(length, 4);
        float[] _array = new float[length];
        for (int i = 0; i < length; i++) {
            _array[i] = super.readSingle();
        }
        return _array;
    }

    /**
     Reads string of wide characters (Unicode).

     @param length The size.

     @return The string.
     */
    String readUnicodeString(int length) {
        checkLength(length, 2);
        length *= 2;
        byte[] bytes = super.readByteArray(length);
        int actualLength = 0;
        while (actualLength < length && (bytes[actualLength] != 0 || bytes[actualLength + 1] != 0)) {
            actualLength += 2;
        }
        return CodePageEncoding.getLittleEndianUnicode().getString(bytes, 0, actualLength);
    }

    /**
     Reads the point (x, y) represented by 2 integer values (4 bytes each).

     @return The point.
    */
    PointF readPoint() {
        int x = super.readInt32();
        int y = super.readInt32();
        return new PointF(x, y);
    }

    /**
     Reads the size (x, y) represented by 2 integer values (4 bytes each).

     @return The size.
    */
    SizeF readSize() {
        int width = super.readInt32();
        int height = super.readInt32();
        return new SizeF(width, height);
    }

    /**
     Reads the rectangle represented by 4 integer values (4 bytes each).

     @return The rectangle.
    */
    RectangleF readRectangle() {
        return RectangleF.create(readInt32(), readInt32(), readInt32(), readInt32());
    }

    /**
     Reads color (RGBA)

     @return The color.
    */
    DrColor readColor() {
        int red = super.readByte() & 0xFF;
        int green = super.readByte() & 0xFF;
        int blue = super.readByte() & 0xFF;
        super.readByte(); // ignore compatibility/alpha byte

        return new DrColor(red, green, blue);
    }

    /**
     Reads array of integer points in the form of: - 4-bytes integer value, indicating number of points
     in a set; - the set of points (8 bytes each).

     @return The point array.
    */
    PointF[] readPoints() {
        return readPoints(super.readInt32());
    }

    /**
     Reads set with specified length of 4-bytes-valued points.

     @param length The length.

     @return The point array.
    */
    PointF[] readPoints(int length) {
        checkLength(length, 8);
        PointF[] result = SystemArray.createInstance(PointF.class, length);
        for (int i = 0; i < length; i++) {
            int x = super.readInt32();
            int y = super.readInt32();
            result[i] = new PointF(x, y);
        }
        return result;
    }

    /**
     Reads array of 2-bytes-value points in the form of: - 4-bytes integer value, indicating number of points
     in a set; - the set of points (4 bytes each).

     @return The point array.
     */
    PointF[] readShortPoints() {
        return readShortPoints(super.readInt32());
    }

    /**
     Reads set with specified length of 2-bytes-valued points.

     @param length The length.

     @return The point array.
     */
    PointF[] readShortPoints(int length) {
        checkLength(length, 4);
        PointF[] result = SystemArray.createInstance(PointF.class, length);
        for (int i = 0; i < length; i++) {
            short x = super.readInt16();
            short y = super.readInt16();
            result[i] = new PointF(x, y);
        }
        return result;
    }

    /**
     Reads array of arrays of points in the form of: - 4-bytes integer value, indicating number of outer array items; - 4-bytes integer value, indicating size of total value; - 4-bytes valued array, corresponding each inner array size; - the sets of points (8 bytes each) for each inner array.

     @return The arrays of points.
    */
    PointF[][] readPointArrays() {
        int count = super.readInt32();
        super.readInt32(); // total size, not used
        int[] sizes = readIntArray(count);
        PointF[][] out = new PointF[count][];
        for (int i = 0; i < count; i++) {
            out[i] = readPoints(sizes[i]);
        }
        return out;
    }

    /**
     Reads array of arrays of 2-bytes-value points in the same form as readPointArrays does.

     @return The arrays of points.
     */
    PointF[][] readShortPointArrays() {
        int count = super.readInt32();
        super.readInt32(); // total size, not used
        int[] sizes = readIntArray(count);
        PointF[][] out = new PointF[count][];
        for (int i = 0; i < count; i++) {
            out[i] = readShortPoints(sizes[i]);
        }
        return out;
    }

    /**
     Reads matrix in the form of 6 consecutive float values (4 bytes each).

     @return The matrix.
    */
    Matrix2 readMatrix() {
        float a = this.readSingle();
        float b = this.readSingle();
        float c = this.readSingle();
        float d = this.readSingle();
        float e = this.readSingle();
        float f = this.readSingle();
        return new Matrix2(a, b, c, d, e, f);
    }

    /**
     Reads bytes of given length. Each byte is interpreted as unsigned.

     @param length The length.

     @return The unsigned byte values.
     */
    int[] readBytes(int length) {
        checkLength(length, 1);
        int[] _array = new int[length];
        for (int i = 0; i < length; i++) {
            _array[i] = (super.readByte() & 0xFF);
        }
        return _array;
    }
}

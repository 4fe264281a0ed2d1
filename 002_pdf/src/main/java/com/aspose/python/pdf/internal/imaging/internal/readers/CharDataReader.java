/*
 * Fills pixelData with up to count characters, read one at a time from the operand's reader. Each
 * character is narrowed to a byte, and the method returns how many were stored.
 */
package com.aspose.python.pdf.internal.imaging.internal.readers;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.operands.FileOperand;

public class CharDataReader {
    public final int readChars(FileOperand dataSource, byte[] pixelData, int offset, int count) {
        if (dataSource == null) {
            throw new ArgumentNullException("dataSource");
        } else if (pixelData == null) {
            throw new ArgumentNullException("pixelData");
        }

        for (int i= 0; i < count; ++i) {
            char c = 0;
            final char[] chars = new char[]{c};
            // tryReadChar reports success and hands back the char through the one-element array.
            // On failure the loop stops and returns i, the number already written, which is then
            // less than count.
            final boolean endOfData = !dataSource.getReader().tryReadChar(chars);
            c = chars[0];
            if (endOfData) {
                return i;
            }

            // Casting to byte keeps only the low 8 bits of the char.
            pixelData[offset + i] = (byte) c;
        }

        return count;
    }
}

/*
 * Decoder fallback buffer that rejects undecodable bytes by throwing BinaryDataException with the
 * bytes listed in hex. It never holds characters, so its getters report an empty buffer.
 */
package com.aspose.python.barcode.internal.ms.System.Text;

import com.aspose.python.barcode.internal.arrays.ByteHelper;
import com.aspose.python.barcode.internal.calendar.Culture;
import com.aspose.python.barcode.internal.exceptions.BinaryDataException;

public final class ExceptionFallbackBuffer extends FallbackBuffer
{
    public ExceptionFallbackBuffer()
    {
    }

    @Override
    public boolean fallback(byte[] bytesUnknown, int index)
    {
        // throwUnknownBytes always throws, so the return below is never reached.
        throwUnknownBytes(bytesUnknown, index);
        return true;
    }

    @Override
    public char getNextChar()
    {
        return 0;
    }

    @Override
    public boolean movePrevious()
    {
        return false;
    }

    @Override
    public int getRemaining()
    {
        return 0;
    }

    /**
     * Lists at most 20 bytes, each in X2 format inside brackets, and appends " ..." when the loop
     * stops at 20, which also happens for exactly 20 bytes. For example, bytes 0x41 and 0x42 give
     * "[41][42]".
     */
    private void throwUnknownBytes(byte[] bytesUnknown, int index)
    {
        MutableText sb = new MutableText(bytesUnknown.length * 3);

        int i = 0;

        while (i < bytesUnknown.length && i < 20)
        {
            sb.append('[');
            sb.append(ByteHelper.toStringWithFormatAndProvider(bytesUnknown[i], "X2", Culture.getCurrent()));
            sb.append(']');
            i++;
        }

        if (i == 20)
        {
            sb.append(" ...");
        }

        throw new BinaryDataException(Resources.format("Unable to translate bytes {0} at index {1} from specified code page to Unicode.", sb, index), bytesUnknown, index);
    }
}

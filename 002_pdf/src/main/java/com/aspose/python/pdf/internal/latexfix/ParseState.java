/*
 * Collects token bytes in buffer and UTF-16 name bytes in names, tracking first, last and counter.
 * Before adjust runs on a non-empty buffer, attach must set secondary, and its values must already
 * be filled by Packet.writeChunk, because adjust compares buffered bytes against that array. This
 * class and Packet both read and set the shared CheckState code.
 */
package com.aspose.python.pdf.internal.latexfix;

import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

class ParseState
{
    private MemoryStream buffer = new MemoryStream();
    private byte first = TypeHelper.castToByte(0, 9);
    private byte last = TypeHelper.castToByte(255, 9);
    private byte[] bits;
    private int counter = 0;
    private MemoryStream names = new MemoryStream();
    private Packet primary;
    private Packet secondary;

    /**
     * first and last come from the token's first two bytes only when data differs from result;
     * otherwise they keep 0 and 255.
     */
    ParseState(Packet packetPointer, byte[] token, boolean data, boolean result){
        if (data != result) {
            first = token[0];
            last = token[1];
        }

        buffer.write(token, 0, SystemArray.wrap(token).getLength());

        if (matchesMask(token))
            counter = 10;

        if (!packetPointer.isToggled())
            packetPointer.computeOffset(0);

        primary = packetPointer;
    }

    /**
     * Each entry keeps only the top bit (0x80) of its token byte with 2 ORed in. Only the first
     * entry's 8 bit decides the result, so an empty token throws.
     */
    boolean matchesMask(byte[] token)
    {
        bits = new byte[SystemArray.wrap(token).getLength()];

        for (int i = 0; i < SystemArray.wrap(token).getLength(); ++i)
        {
            bits[i] = TypeHelper.castToByte(TypeHelper.castToInt(token[i], 6) & 0x80, 9);
            bits[i] = TypeHelper.castToByte(TypeHelper.castToInt(bits[i], 6) | 2, 9);
        }

        return (TypeHelper.castToInt(bits[0], 6) & TypeHelper.castToInt(TypeHelper.castToByte(8, 9), 6)) == 8;
    }

    /**
     * Returns true while names holds fewer than 16 bytes. For example, two 4-character symbols
     * give 8 and then 16 bytes, so the calls return true and then false.
     */
    boolean appendName(byte[] token, String symbol)
    {
        byte[] n = CodePageEncoding.getLittleEndianUnicode().getBytes(symbol);
        names.write(n, 0, SystemArray.wrap(n).getLength());
        advance();
        return names.getLength() < 16;
    }

    Packet attach(int[] pktPtr, Packet packetPtr)
    {
        secondary = packetPtr;
        return primary;
    }

    /**
     * Checks the buffered bytes from the end, covering half the length plus one: a length of 7
     * gives count 4, which covers indexes 6 down to 3.
     */
    void adjust(boolean frame)
    {
        if (frame)
            first = TypeHelper.castToByte(0, 9);

        if (buffer.getLength() > 0)
        {
            int inc = TypeHelper.castToInt(buffer.getLength(), 11);
            int count = inc / 2 + 1;
            byte[] bufferArray = buffer.toArray();

            if (CheckState.getCode() == 255)
                CheckState.setCode(128);

            int b;
            int bufferArrayLen = SystemArray.wrap(bufferArray).getLength() - 1;

            // walk the buffer backwards, comparing against the attached packet's values
            for (b = 0; b < count; ++b, --bufferArrayLen)
            {
                if (TypeHelper.castToInt(bufferArray[bufferArrayLen], 6) == 255)
                    ++counter;

                // The same index is used into secondary's values, so values must be at least as
                // long as the buffer; any mismatch signals 128.
                if (TypeHelper.castToInt(bufferArray[bufferArrayLen], 6) != TypeHelper.castToInt(TypeHelper.castToByte(secondary.getValues()[bufferArrayLen], 9), 6))
                    CheckState.signal(128);
            }
        }
    }

    void parseParam(String scoreset, boolean flag)
    {
        ParamReader reader = new ParamReader(this);
        int[] data = reader.readParams(TypeHelper.castToShort(5, 9), TypeHelper.castToShort(5, 9));

        // Entry 9 sets last only when at least ten entries came back.
        if (SystemArray.wrap(data).getLength() >= 10)
            last = TypeHelper.castToByte(data[9], 9);
    }

    /**
     * counter grows by 5 unless it is exactly 10. first wraps as a byte, so 0 becomes -1.
     */
    private void advance()
    {
        if (counter != 10)
            counter += 5;

        --first;
    }

    MemoryStream getBuffer(){
        return buffer;
    }

    byte getFirst(){
        return first;
    }

    byte getLast(){
        return last;
    }

    MemoryStream getNames(){
        return names;
    }

    Packet getPrimary(){
        return primary;
    }

    Packet getSecondary(){
        return secondary;
    }
}

/*
 * Decodes a run of byte-mode codewords into characters appended to the caller's StringBuilder.
 * Codewords are gathered into a base-900 accumulator. A full group of five is unpacked into six
 * base-256 characters when the run goes on past it, or at any point when compact is set. A shorter
 * or final group is copied one character per codeword. The cursor and builder arrive as
 * one-element arrays, so the caller sees them updated. Codewords 925–927 insert escapeChar
 * followed by an ECI value.
 */
package com.aspose.python.barcode.internal.micropdf2;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.codewords.CodewordList;

import java.math.BigInteger;

/**
 * Encodes byte sequence
 */
public class ByteCompactionEncoder implements Encoder
{
    /**
     * Operation mode
     */
    private CompactionMode mode;

    /**
     * Subsequent encoder
     */
    private Encoder next;

    /**
     * Compaction flag
     */
    private boolean compact;

    /**
     * Codewords of the current group read as one base-900 number, with the first codeword most
     * significant; codewords 1 then 2 give 1*900+2 = 902.
     */
    private BigInteger accumulator = BigInteger.ZERO;

    /**
     * Number of codewords held in accumulator, from 0 up to groupLimit; reset() sets it back to 0.
     */
    private int count = 0;

    /**
     * Group size at which the accumulator is unpacked into bytes.
     */
    private static final int groupLimit = 5;

    /**
     * Initializes a new instance of the  class.
     *
     */
    public ByteCompactionEncoder(CompactionMode mode, Encoder next, boolean compact)
    {
        this.mode = mode;
        this.next = next;
        // With compact true, a full group of five that ends the run is still unpacked; with false,
        // that group is copied one character per codeword.
        this.compact = compact;
    }

    /**
     * Tries to encode.
     *
     * @param input The codeword stream
     * @param i The computed head position
     * @param sb The string being constructed
     * @return null
     */
    @Override
    public Encoder encode(CodewordList input, int[] i, StringBuilder[] sb)
    {
        boolean shortBlock;
        String str = "";

        while (i[0] < input.size())
        {
            int codeword = input.get(i[0]);

            if (codeword >= 925 && codeword <= 927)
            {
                // readEciValue moves i past the ECI codewords, so the loop continues without its
                // own step.
                if (0 == this.count)
                {
                    str = StringHelper.appendChar(str, HighLevelEncoder.escapeChar);
                    str = StringHelper.appendChar(str, (char)(HighLevelEncoder.readEciValue(input, i)));
                    continue;
                }
                else
                { // Encode accumulated bytes
                    new CodewordList();
                    // Buffered codewords are copied unconverted, one character each, oldest first;
                    // count 2 with i at 10 writes input[8] then input[9].
                    int c = this.count;
                    while (c > 0)
                    {
                        str = StringHelper.appendChar(str, (char)(input.get(i[0] - c).intValue()));
                        c--;
                    }
                    str = StringHelper.appendChar(str, HighLevelEncoder.escapeChar);
                    str = StringHelper.appendChar(str, (char)(HighLevelEncoder.readEciValue(input, i)));
                    // After the ECI, data codewords below latchText are copied raw until a control
                    // codeword or the end of the list.
                    while (i[0] < input.size() && input.get(i[0]).intValue() < HighLevelEncoder.latchText)
                    {
                        str = StringHelper.appendChar(str, (char)(input.get(i[0]++).intValue()));
                    }
                    // Leaves i on the last codeword used, since the caller advances it once more.
                    i[0]--;
                    break;
                }
            }
            else
            {
                // True when the byte block ends with this codeword
                shortBlock =
                    !(i[0] != input.size() - 1
                        && (input.get(i[0] + 1).intValue() < HighLevelEncoder.latchText
                        || input.get(i[0] + 1).intValue() == HighLevelEncoder.eciUser
                        || input.get(i[0] + 1).intValue() == HighLevelEncoder.eciGeneral
                        || input.get(i[0] + 1).intValue() == HighLevelEncoder.eciCharset));
                accumulator = accumulator.multiply(BigInteger.valueOf(900L)).add(BigInteger.valueOf(codeword));

                this.count++;

                boolean newBlock = this.count == groupLimit;

                // Without compact, a group that ends the run is copied raw rather than unpacked,
                // even when it holds five codewords.
                if (shortBlock && !this.compact)
                {
                    newBlock = false;
                }

                if (newBlock)
                { // Five codewords expand to six bytes
                    CodewordList bytes = new CodewordList();
                    // Takes base-256 digits, least significant first.
                    while (accumulator.compareTo(BigInteger.ZERO) > 0)
                    {
                        bytes.add(Integer.valueOf(accumulator.mod(BigInteger.valueOf(256L)).intValue()));
                        accumulator = accumulator.divide(BigInteger.valueOf(256L));
                    }
                    // Zero padding keeps leading zero bytes: a value of 255 yields one digit, is
                    // padded to six, and is then written as five zeros followed by 255.
                    while (bytes.size() < 6)
                    {bytes.add(0);}

                    for (int j = bytes.size() - 1; j >= 0; j--)
                    {
                        str = StringHelper.appendChar(str, (char)(bytes.get(j).intValue()));
                    }

                    reset();
                }
                else if (shortBlock)
                {
                    CodewordList bytes = new CodewordList();

                    // The last count codewords, ending at i, are written in order; count 3 with i
                    // at 7 copies input[5], input[6], input[7].
                    for (int k = this.count; k > 0; k--)
                    {bytes.add(input.get(i[0] - k + 1));}
                    for (int k = 0; k < bytes.size(); k++)
                    {str = StringHelper.appendChar(str, ((char)(bytes.get(k).intValue())));}
                    reset();
                }

                if (shortBlock)
                {
                    // Append accumulated string
                    {
                        StringBuilder sbReturnValue = sb[0];
                        String strReturnValue = str;
                        sbReturnValue.append(strReturnValue);
                        sb[0] = sbReturnValue;
                    }

                    // Stops at the run's end without moving i, so i rests on the last codeword
                    // used.
                    return null;
                }
                else
                {
                    i[0]++;
                }
            }
        }

        // Append accumulated string
        {
            StringBuilder sbReturnValue = sb[0];
            String strReturnValue = str;
            sbReturnValue.append(strReturnValue);
            sb[0] = sbReturnValue;
        }

        // Both exits return null, so the caller's previous encoder becomes null.
        return null;
    }

    /**
     * Resets internal state
     */
    private void reset()
    {
        this.accumulator = BigInteger.ZERO;
        this.count = 0;
    }
}

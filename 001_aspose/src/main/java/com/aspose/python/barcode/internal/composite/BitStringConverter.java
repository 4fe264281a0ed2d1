/*
 * Converts codeword lists to text and renders text as a string of '0' and '1' characters, eight
 * per input character.
 */
package com.aspose.python.barcode.internal.composite;

import com.aspose.python.barcode.internal.arrays.ObjectConverter;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.codetext.CodewordText;
import com.aspose.python.barcode.internal.codewords.CodewordList;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;

public class BitStringConverter {

    // Converts a codeword list to a string
    public static String decodeCodewords(CodewordList codewords) {
        return CodewordText.fromCodewords(codewords.toArray(new Integer[0]));
    }

    // Converts a string to a bit string
    public static String toBits(String text) {
        MutableText bits = new MutableText();

        for (int i = 0; i < text.length(); i++) {
            // The (byte) cast and the mask keep only the low eight bits, so a char of 0x0141 gives
            // 0x41. Each value is then formatted in base 2 and padded to eight characters with
            // '0'.
            bits.append(StringHelper.padRight(ObjectConverter.formatIntRadix((byte) text.charAt(i) & 255, 2), 8, '0'));
        }
        return bits.toString();
    }
}

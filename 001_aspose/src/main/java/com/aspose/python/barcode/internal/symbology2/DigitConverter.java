package com.aspose.python.barcode.internal.symbology2;

import com.aspose.python.barcode.internal.reedsolomon.GaloisField;
import com.aspose.python.barcode.internal.reedsolomon.ReedSolomonEncoder;

import java.util.ArrayList;
import java.util.List;

/**
 * The Australia Post check symbols: the data bars (values 0 to 3, three to a 6-bit symbol, the
 * first bar most significant) are followed by four Reed-Solomon check symbols over GF(64), three
 * bars each. The encoder writes them and the reader compares them with the bars it read.
 */
public final class DigitConverter
{
    private DigitConverter()
    {
    }

    /**
     * The four check symbols of the data bars, given as the digits '0'..'3' (a multiple of three).
     */
    public static List<Integer> parseDigits(String bars)
    {
        int symbols = bars.length() / 3;
        int[] words = new int[symbols + 4];
        for (int i = 0; i < symbols; i++)
        {
            words[i] = (bars.charAt(3 * i) - '0') * 16 + (bars.charAt(3 * i + 1) - '0') * 4 + (bars.charAt(3 * i + 2) - '0');
        }
        new ReedSolomonEncoder(GaloisField.maxiCodeField()).encode(words, 4);
        List<Integer> check = new ArrayList<Integer>();
        for (int i = symbols; i < words.length; i++)
        {
            check.add(words[i]);
        }
        return check;
    }

    public static int[] toIntArray(List<Integer> values)
    {
        int[] result = new int[values.size()];
        for (int i = 0; i < result.length; i++)
        {
            result[i] = values.get(i);
        }
        return result;
    }
}

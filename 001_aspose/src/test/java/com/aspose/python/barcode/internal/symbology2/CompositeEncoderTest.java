package com.aspose.python.barcode.internal.symbology2;

import com.aspose.barcode.generation.EncodeTypeInfo;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.barcode.generation.Gs1ValidationLevel;
import com.aspose.barcode.generation.TwoDComponentType;
import com.aspose.barcode.generation.ValidationOptionsFactory;
import com.aspose.python.barcode.internal.options.MatrixOptions;
import com.google.zxing.pdf417.PDF417Common;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The 2D component of a GS1 composite symbol: its rows hold PDF417 codewords, between the row
 * address patterns, that form a Reed-Solomon code word over GF(929) with the error correction count
 * of the symbol's size (ISO/IEC 24723).
 */
class CompositeEncoderTest
{
    @ParameterizedTest
    @CsvSource({
            "EAN_13, CC_A, 590123412345|(21)ABC123(10)LOT42, 99, 4, 5",
            "UPCE, CC_A, 0123456|(21)ABC123(10)LOT42, 55, 7, 5",
            "EAN_8, CC_B, 1234567|(21)ABC123(10)LOT42, 82, 10, 16",
            "GS_1_CODE_128, CC_C, (01)12345678901231|(21)ABC123(10)LOT42, 154, 5, 8"})
    void componentRowsAreReedSolomonCodewords(String linear, TwoDComponentType type, String text, int width, int rows, int eccCount)
            throws Exception
    {
        EncodeTypeInfo linearType = (EncodeTypeInfo) EncodeTypes.class.getField(linear).get(null);
        MatrixOptions options = new MatrixOptions();
        options.setBarcode(linearType);
        options.setChecksum(EnableChecksum.DEFAULT);
        CompositeSettings settings = new CompositeSettings();
        settings.setEncodeData(options);
        settings.setLinearType(linearType);
        settings.setComponentType(type);
        settings.setOptions(ValidationOptionsFactory.create(Gs1ValidationLevel.SYNTAX));
        String[] component = new CompositeEncoder(settings, settings.getOptions()).getText(text).split("\\|")[1].split("\n");
        assertEquals(rows, component.length);
        assertEquals(width, component[0].length());

        // the codewords lie after the left row address pattern (10 modules; PDF417: start pattern
        // and row indicator), the 3-column CC-A has none, and a center pattern splits 3 and 4 columns
        int[] starts = width == 55 ? new int[]{10, 27} : width == 72 ? new int[]{0, 27, 44}
                : width == 82 ? new int[]{10, 37, 54} : width == 99 ? new int[]{10, 27, 54, 71} : new int[]{34, 51, 68, 85, 102};
        List<Integer> codewords = new ArrayList<>();
        for (String row : component)
            for (int start : starts)
            {
                int codeword = PDF417Common.getCodeword(Integer.parseInt(row.substring(start, start + 17), 2));
                assertTrue(codeword >= 0, row);
                codewords.add(codeword);
            }
        // the code word has eccCount roots 3, 3^2 ... and not one more
        for (int i = 1; i <= eccCount + 1; i++)
        {
            long root = 1, value = 0;
            for (int k = 0; k < i; k++)
                root = root * 3 % 929;
            for (int codeword : codewords)
                value = (value * root + codeword) % 929;
            assertEquals(i <= eccCount, value == 0, "syndrome " + i);
        }
    }
}

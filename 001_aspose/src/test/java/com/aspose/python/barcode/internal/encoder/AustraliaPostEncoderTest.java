package com.aspose.python.barcode.internal.encoder;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.barcoderecognition.CustomerInformationInterpretingType;
import com.aspose.python.barcode.internal.options.CustomerInformationOptions;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

/**
 * The format control code sets the symbol length: 37 bars for the standard barcode, 52 and 67 for
 * the two with customer information (each bar is written with a following space).
 */
class AustraliaPostEncoderTest
{
    private static String bars(String codeText)
    {
        CustomerInformationOptions options = new CustomerInformationOptions();
        options.setInterpretingType(CustomerInformationInterpretingType.C_TABLE);
        return new AustraliaPostEncoder(options).getText(codeText);
    }

    @Test
    void symbolLengthFollowsTheFormat()
    {
        assertEquals(37 * 2, bars("1139987520").length());
        assertEquals(52 * 2, bars("5939987520ABC").length());
        assertEquals(67 * 2, bars("6239987520").length());
        assertThrows(BarCodeException.class, () -> bars("5939987520ABCDEF"));
        assertThrows(BarCodeException.class, () -> bars("1239987520"));
    }
}

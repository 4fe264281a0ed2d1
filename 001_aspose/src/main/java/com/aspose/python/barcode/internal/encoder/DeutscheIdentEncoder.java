package com.aspose.python.barcode.internal.encoder;

import com.aspose.barcode.BarCodeException;
import com.aspose.python.barcode.internal.options.BaseBarcodeOptions;
import com.aspose.python.barcode.internal.symbology2.Interleaved25Base;
import com.aspose.python.barcode.internal.validation.CharFilter;

/**
 * Deutsche Post Identcode: eleven digits and a check digit, shown as "XX.XXX XXX.XXX X". The
 * check digit (weights 4 and 9) is added by Interleaved25Base and the digits are written as
 * Interleaved 2 of 5.
 */
public class DeutscheIdentEncoder extends Interleaved25Base {
    private static final int LENGTH = 11;

    public DeutscheIdentEncoder(BaseBarcodeOptions settings) {
        super(settings);
    }

    @Override
    protected String normalize(String code) {
        String digits = CharFilter.filter(code, CharFilter.DIGITS);
        if (digits.length() != LENGTH || (!digits.equals(code) && getSettings().getShowText())) {
            throw new BarCodeException(getInvalidCodetextMessage());
        }
        return digits;
    }

    @Override
    public String joinParts(String code, String checksum) {
        if (code.length() != LENGTH) {
            return code + checksum;
        }
        return code.substring(0, 2) + "." + code.substring(2, 5) + " " + code.substring(5, 8) + "." + code.substring(8, 11) + " " + checksum;
    }
}

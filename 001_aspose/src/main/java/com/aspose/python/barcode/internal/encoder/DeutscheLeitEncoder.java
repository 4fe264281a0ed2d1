package com.aspose.python.barcode.internal.encoder;

import com.aspose.barcode.BarCodeException;
import com.aspose.python.barcode.internal.options.BaseBarcodeOptions;
import com.aspose.python.barcode.internal.symbology2.Interleaved25Base;
import com.aspose.python.barcode.internal.validation.CharFilter;

/**
 * Deutsche Post Leitcode: thirteen digits and a check digit, shown as "XXXXX.XXX.XXX.XX X". The
 * check digit (weights 4 and 9) is added by Interleaved25Base and the digits are written as
 * Interleaved 2 of 5.
 */
public class DeutscheLeitEncoder extends Interleaved25Base {
    private static final int LENGTH = 13;

    public DeutscheLeitEncoder(BaseBarcodeOptions settings) {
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
        return code.substring(0, 5) + "." + code.substring(5, 8) + "." + code.substring(8, 11) + "." + code.substring(11, 13) + " " + checksum;
    }
}

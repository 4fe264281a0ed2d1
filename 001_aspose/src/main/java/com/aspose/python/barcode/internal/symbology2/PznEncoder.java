package com.aspose.python.barcode.internal.symbology2;

import com.aspose.barcode.BarCodeException;
import com.aspose.python.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.python.barcode.internal.checksum.ChecksumFactory;
import com.aspose.python.barcode.internal.options.BaseBarcodeOptions;
import com.aspose.python.barcode.internal.validation.CharFilter;

/**
 * PZN (Pharmazentralnummer): six or seven digits and their mod 11 check digit, written as Code 39
 * behind a leading '-'. A check value of 10 cannot be written, so such numbers are rejected.
 */
public class PznEncoder extends Code39Encoder2 {
    public PznEncoder(BaseBarcodeOptions settings) {
        super(settings);
    }

    @Override
    public String getText(String codeText) {
        String digits = CharFilter.filter(codeText, CharFilter.DIGITS);
        if (!digits.equals(codeText) || (digits.length() != 6 && digits.length() != 7)) {
            throw new BarCodeException(getInvalidCodetextMessage());
        }

        ChecksumCalculator calc = new ChecksumFactory().forEncodeType(getSettings().getBarcode(), digits);
        String checksum = calc.calculate();
        if (checksum == null || checksum.length() != 1) {
            throw new BarCodeException(getInvalidCodetextMessage());
        }
        setChecksum(checksum);
        setEncodedText("PZN - " + digits + checksum);
        return toBars(START_CHAR + "-" + digits + checksum + STOP_CHAR);
    }
}

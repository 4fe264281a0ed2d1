/*
 * Adds or checks a leading '+' and a trailing HIBC check character, then encodes the result with
 * the DataMatrixWriter base and shows it wrapped in '*'. A code already starting with '+' is
 * checked against the check character computed from everything before its last character. A
 * mismatch throws only when ShowText is on; otherwise the code is encoded as given. Any other code
 * gets '+' in front and the computed character appended, so "ABC" becomes "+ABC" plus its check
 * character.
 */
package com.aspose.python.barcode.internal.symbology2;

import com.aspose.barcode.BarCodeException;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class PlusChecksumCode extends DataMatrixWriter {
    public PlusChecksumCode(com.aspose.python.barcode.internal.options.DataMatrixOptions settings) {
        super(settings);
    }

    @Override
    public String getText(String code) {
        // Null or empty input returns null without calling the base encoder.
        if (StringHelper.isNullOrEmpty(code)) {
            return null;
        }

        if (code.charAt(0) == '+') {
            String checksum = new com.aspose.python.barcode.internal.checksum.HibcChecksum(StringHelper.substringRange(code, 0, code.length() - 1)).calculate();
            if ((checksum == null || checksum.charAt(0) != code.charAt(code.length() - 1)) && getSettings().getShowText()) {
                throw new BarCodeException("Incorrect checksum.");
            }
        }
        else {
            code = StringHelper.concatObjects(new Object[] {NumberUtil.box('+'), code});
            String checksum = new com.aspose.python.barcode.internal.checksum.HibcChecksum(code).calculate();
            if (checksum == null) {
                if (getSettings().getShowText()) {
                    throw new BarCodeException("Incorrect checksum.");
                }
            }
            code = StringHelper.concat2(code, checksum);
        }

        String barcode = super.getText(code);
        setEncodedText(StringHelper.concatAll(new String[] { "*", code, "*" }));
        return barcode;
    }
}

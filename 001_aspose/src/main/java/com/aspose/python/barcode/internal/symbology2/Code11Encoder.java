/*
 * Completes or checks a codetext that ends in a check character from HibcChecksum, then encodes it
 * through the inherited Code39Encoder2 logic. Input starting with '+' is taken as complete and
 * only checked. Other input gets '+' prepended and the computed character appended, so "ABC"
 * becomes "+ABC" plus one check character.
 */
package com.aspose.python.barcode.internal.symbology2;

import com.aspose.barcode.BarCodeException;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.checksum.HibcChecksum;
import com.aspose.python.barcode.internal.options.BaseBarcodeOptions;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class Code11Encoder extends Code39Encoder2 {
    /**
     * Instantiate
     *
     * @param settings -- encoder settings
     */
    public Code11Encoder(BaseBarcodeOptions settings) {
        super(settings);
    }

    /**
     * Get encoded string
     *
     * @param codetext -- codetext to encode
     * @return String
     */
    @Override
    public String getText(String codetext) {
        // Null or empty input returns null early, so charAt(0) below never runs on an empty
        // string.
        if (StringHelper.isNullOrEmpty(codetext)) return null;

        if (codetext.charAt(0) == '+') {
        	String checksum = new HibcChecksum(StringHelper.substringRange(codetext, 0, codetext.length() - 1)).calculate();
            // A null or mismatching checksum throws only while getShowText() is set; otherwise the
            // text goes on unchanged.
            if ((checksum == null || checksum.charAt(0) != codetext.charAt(codetext.length() - 1)) && this.getSettings().getShowText()) {
                throw new BarCodeException("Incorrect checksum.");
            }
        } else {
            String prefix = StringHelper.concatObjects(NumberUtil.charToString('+'), codetext);
            String checksum = new HibcChecksum(prefix).calculate();
            if (checksum == null && this.getSettings().getShowText()) {
                throw new BarCodeException("Incorrect checksum.");
            }
            codetext = StringHelper.concat2(prefix, checksum);
        }
        String result = super.getText(codetext);
        // The stored text is the completed codetext wrapped in asterisks, for example "*+ABC" plus
        // the check character plus "*".
        setEncodedText(StringHelper.concatAll("*", codetext, "*"));
        return result;
    }
}

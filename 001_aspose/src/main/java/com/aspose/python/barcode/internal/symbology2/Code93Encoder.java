/*
 * Checks or completes a codetext framed by a leading '+' and a trailing HibcChecksum character
 * before the inherited PostalEncoderBase encoding runs. Text already starting with '+' is verified
 * against a recomputed checksum. Other text gets '+' in front and the computed character behind
 * it.
 */
package com.aspose.python.barcode.internal.symbology2;

import com.aspose.barcode.BarCodeException;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.checksum.HibcChecksum;
import com.aspose.python.barcode.internal.options.Code128Options;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class Code93Encoder extends PostalEncoderBase {
    /**
     * Instantiate
     *
     * @param settings -- symbology settings
     */
    public Code93Encoder(Code128Options settings) {
        super(settings);
    }

    /**
     * Encode input code text
     *
     * @param codetext -- string to encode
     * @return String
     */
    @Override
    public String getText(String codetext) {
        // Empty or null input yields null, which keeps charAt(0) from failing.
        if (StringHelper.isNullOrEmpty(codetext)) return null;

        if (codetext.charAt(0) == '+') {
        	String checksum = new HibcChecksum(StringHelper.substringRange(codetext, 0, codetext.length() - 1)).calculate();
            // The mismatch is reported only when getShowText() is on; with it off the given text
            // is encoded as is.
            if ((checksum == null || checksum.charAt(0) != codetext.charAt(codetext.length() - 1)) && this.getSettings().getShowText()) {
                throw new BarCodeException("Incorrect checksum.");
            }
        } else {
            String prefix = StringHelper.concatObjects(NumberUtil.charToString('+'), codetext);
            String checksum = new HibcChecksum(prefix).calculate();
            if (checksum == null && this.getSettings().getShowText()) {
                throw new com.aspose.barcode.BarCodeException("Incorrect checksum.");
            }
            codetext = StringHelper.concat2(prefix, checksum);
        }
        String result = super.getText(codetext);
        // The completed codetext between asterisks, such as "*+12" plus the check character plus
        // "*", is stored as the encoded text.
        setEncodedText(StringHelper.concatAll("*", codetext, "*"));
        return result;
    }
}

/*
 * Adds or checks a trailing HibcChecksum character behind a leading '+' and then encodes the
 * completed text with the inherited AztecEncoder logic. Input without '+' is prefixed and
 * extended, so "XYZ" becomes "+XYZ" plus one check character.
 */
package com.aspose.python.barcode.internal.symbology2;

import com.aspose.barcode.BarCodeException;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.checksum.HibcChecksum;
import com.aspose.python.barcode.internal.options.AztecOptions;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class Code39Encoder extends AztecEncoder {
    public Code39Encoder(AztecOptions symbologySettings) {
        super(symbologySettings);
    }

    @Override
    public String getText(String codetext) {
        if (StringHelper.isNullOrEmpty(codetext)) return null;

        // A leading '+' marks the text as already carrying its check character, which is compared
        // with one recomputed over all but the last character.
        if (codetext.charAt(0) == '+') {
        	String checksum = new HibcChecksum(StringHelper.substringRange(codetext, 0, codetext.length() - 1)).calculate();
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
        // The text is set after the base call and is the completed codetext between asterisks.
        setEncodedText(StringHelper.concatAll("*", codetext, "*"));
        return result;
    }
}

package com.aspose.python.barcode.internal.symbology2;

import com.aspose.barcode.BarCodeException;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.checksum.HibcChecksum;
import com.aspose.python.barcode.internal.options.Code128Options;

public class Code93ExtendedEncoder extends PostalEncoderBase {
    /**
     * Instantiate
     *
     * @param settings -- encoder settings
     */
    public Code93ExtendedEncoder(Code128Options settings) {
        super(settings);
    }

    /**
     * Encode input code text
     *
     * @param codetext -- codetext to encode
     * @return String
     */
    @Override
    public String getText(String codetext) {
        if (StringHelper.isNullOrEmpty(codetext)) return null;

        // ignore header and trailer
        int begin = 0, length = codetext.length();
        if (StringHelper.startsWith(codetext, "[)>\u001e06\u001d") && StringHelper.endsWith(codetext, "\u001e\u0004")) {
            begin += 7;
            length -= 9;
        }

        if ("+/".equals(StringHelper.substringRange(codetext, begin, 2))) {
            String checksum = new HibcChecksum(StringHelper.substringRange(codetext, begin, length - 1)).calculate();
            if ((checksum == null || checksum.charAt(0) != codetext.charAt(begin + length - 1)) && this.getSettings().getShowText()) {
                throw new BarCodeException("Incorrect checksum.");
            }
        } else {
            String prefix = StringHelper.insertAt(codetext, begin, "+/");
            length += 2;
            // The check character covers every character from the '+' on.
            String checksum = new HibcChecksum(StringHelper.substringRange(prefix, begin, length)).calculate();
            if (checksum == null) {
                throw new com.aspose.barcode.BarCodeException("Incorrect checksum.");
            }
            codetext = StringHelper.insertAt(prefix, begin + length, checksum);
        }

        String result = super.getText(codetext);
        setEncodedText(StringHelper.concatAll("*", codetext, "*"));
        return result;
    }
}

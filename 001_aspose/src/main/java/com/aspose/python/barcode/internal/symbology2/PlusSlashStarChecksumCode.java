package com.aspose.python.barcode.internal.symbology2;

import com.aspose.barcode.BarCodeException;
import com.aspose.python.barcode.internal.arrays.StringHelper;

public class PlusSlashStarChecksumCode extends QrCodeEncoder2 {
    public PlusSlashStarChecksumCode(com.aspose.python.barcode.internal.options.QROptions settings) {
        super(settings);
    }

    @Override
    public String getText(String code) {
        if (StringHelper.isNullOrEmpty(code)) {
            return null;
        }
        
        int start = 0;
        int len = code.length();
        if (StringHelper.startsWith(code, "[)>\u001E06\u001D") && StringHelper.endsWith(code, "\u001E\u0004")) {
            start += 7;
            len -= 9;
        }

        if ("+/".equals(StringHelper.substringRange(code, start, 2))) {
            String checksum = new com.aspose.python.barcode.internal.checksum.HibcChecksum(StringHelper.substringRange(code, start, len - 1)).calculate();
            if ((checksum == null || checksum.charAt(0) != code.charAt(start + len - 1))
                && getSettings().getShowText()) {
                throw new BarCodeException("Incorrect checksum.");
            }
        }
        else {
            code = StringHelper.insertAt(code, start, "+/");
            len += 2;
            // The check character covers every character from the '+' on.
            String checksum = new com.aspose.python.barcode.internal.checksum.HibcChecksum(StringHelper.substringRange(code, start, len)).calculate();
            if (checksum == null) {
                if (getSettings().getShowText()) {
                    throw new BarCodeException("Incorrect checksum.");
                }
            }

            code = StringHelper.insertAt(code, start + len, checksum);
        }

        String barcode = super.getText(code);
        setEncodedText(StringHelper.concatAll(new String[] { "*", code, "*" }));
        return barcode;
    }
}

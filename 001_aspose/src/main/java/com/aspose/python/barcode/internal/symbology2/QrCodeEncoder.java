/*
 * Encodes a GS1 element string as QR. The parsed elements are joined with the group separator
 * (char 29) after a "<FNC1>" marker, optionally escaped, and passed to the inherited
 * QrCodeEncoder2 in EXTENDED mode. The original codetext is then stored as the encoded text.
 */
package com.aspose.python.barcode.internal.symbology2;

import com.aspose.barcode.generation.QREncodeMode;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.gs1.KeyValue;
import com.aspose.python.barcode.internal.gs12.Gs1ElementStringParser;
import com.aspose.python.barcode.internal.gs12.Gs1Helper;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.options.QROptions;

import java.util.List;

public class QrCodeEncoder extends QrCodeEncoder2 {
    protected boolean gs1Enabled;
    private com.aspose.barcode.generation.Gs1ValidationLevel mode;

    public QrCodeEncoder(QROptions qrOptions, com.aspose.barcode.generation.ValidationOptions codeOptions) {
        super(qrOptions);
        this.gs1Enabled = false;
        this.mode = com.aspose.barcode.generation.Gs1ValidationLevel.SYNTAX;

        this.encodeMode = QREncodeMode.EXTENDED;
        this.size = 3;
        // The boundary flag of the QR options decides whether escapeControlChars runs on the
        // joined text.
        gs1Enabled = qrOptions.getUseBoundary();
        mode = codeOptions.getLevel();
    }

    @Override
    public String getText(String codetext) {
        List<KeyValue> items = Gs1ElementStringParser.parse(codetext, mode);

        String encodeCodetext = StringHelper.concatAll("<FNC1>", Gs1Helper.concatElementsFrom(items, 0, (char) 29, false));
        if (gs1Enabled) {
            encodeCodetext = this.escapeControlChars(encodeCodetext);
        }

        String result = super.getText(encodeCodetext);
        this.setEncodedText(codetext);
        return result;
    }

    /**
     * Wraps every char 29 and every '%' in a "\byte" … "\auto" pair and copies other characters as
     * they are. "A", char 29, "B%" becomes A, "\byte", char 29, "\auto", B, "\byte%\auto".
     */
    protected final String escapeControlChars(String codetext) {
        MutableText result = new MutableText();
        for (int i = 0; i < codetext.length(); i++) {
            char ch = codetext.charAt(i);
            if (ch == 29) {
                result.append("\\byte\u001d\\auto");
            } else if (ch == '%') {
                result.append("\\byte%\\auto");
            } else {
                result.append(ch);
            }
        }
        return result.toString();
    }
}

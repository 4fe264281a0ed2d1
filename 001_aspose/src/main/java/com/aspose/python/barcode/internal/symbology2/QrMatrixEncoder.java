/*
 * The constructor copies the Micro QR settings into fields, and getText hands them with the input
 * text to MicroQrDataEncoder, then scans the returned bitmap row by row, top to bottom and left to
 * right, into the text form.
 */
package com.aspose.python.barcode.internal.symbology2;

import com.aspose.barcode.generation.MicroQRVersion;
import com.aspose.barcode.generation.QREncodeMode;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.encoding.MicroQrDataEncoder;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.options.MicroQROptions;

/**
 * Emits the Micro QR matrix as text, one line per row, with '1' for any nonzero module.
 */
public class QrMatrixEncoder extends BaseEncoder2 {
    /**
     * These three fields are read from the options only in the constructor, so getText always
     * encodes with the values seen then.
     */
    private QREncodeMode encodeMode;
    private QRErrorLevel errorLevel;
    private MicroQRVersion version;

    public QrMatrixEncoder(MicroQROptions settings) {
        super(settings);
        errorLevel = settings.getErrorLevel();
        encodeMode = settings.getEncodeMode();
        version = settings.getVersion();
    }

    @Override
    public String getText(String text) {
        setEncodedText(text);
        MutableText stringBuilder = new MutableText();
        ByteBitmap matrix = MicroQrDataEncoder.encodeSymbol(encodeMode, version, errorLevel, text);
        for (int y = 0; y < matrix.height; y++) {
            for (int x = 0; x < matrix.width; x++) {
                // The mask reads the byte as unsigned; only zero gives '0'.
                stringBuilder.append(0 == (matrix.getValue(x, y) & 0xFF) ? '0' : '1');
            }
            // Every row, the last included, ends with '\n', so a 2 by 2 matrix with modules 1,0
            // over 0,1 gives "10\n01\n".
            stringBuilder.append('\n');
        }
        return stringBuilder.toString();
    }
}

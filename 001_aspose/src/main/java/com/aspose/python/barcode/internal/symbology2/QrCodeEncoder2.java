/*
 * Renders a QR code as text: getText passes the options captured at construction to
 * QrSegmentEncoder.encode and writes the resulting bitmap as lines of '0' and '1', one line per
 * row. The raw input is stored as the encoded text before encoding.
 */
package com.aspose.python.barcode.internal.symbology2;

import com.aspose.barcode.generation.QREncodeMode;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.barcode.generation.QRVersion;
import com.aspose.barcode.generation.StructuredAppendInfo;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.encoding.QrSegmentEncoder;
import com.aspose.python.barcode.internal.options.QROptions;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;

public class QrCodeEncoder2 extends BaseEncoder2 {
    protected QREncodeMode encodeMode;
    private QRErrorLevel errorLevel;

    protected int size;
    private QRVersion version;
    private StructuredAppendInfo structuredAppend;

    /**
     * The defaults assigned first are all replaced straight after by the settings values, and size
     * receives the mask pattern setting.
     */
    public QrCodeEncoder2(QROptions settings) {
        super(settings);
        encodeMode = QREncodeMode.AUTO;
        errorLevel = QRErrorLevel.LEVEL_L;
        size = 26;
        version = QRVersion.AUTO;

        errorLevel = settings.getErrorLevel();
        encodeMode = settings.getEncodeMode();
        size = settings.getMaskPattern();
        version = settings.getVersion();
        structuredAppend = settings.getExtension();
    }

    @Override
    public String getText(String text) {
        setEncodedText(text);
        MutableText stringBuilder = new MutableText();
        String codetext = text;
        Object bytecodetext = null;
        ByteBitmap matrix = QrSegmentEncoder.encode(encodeMode, size, version, errorLevel, structuredAppend, codetext);
        for (int x = 0; x < matrix.height; x++) {
            // Both loops run to height, so the bitmap is treated as square; getValue takes the
            // column first and the row second.
            for (int y = 0; y < matrix.height; y++) {
                // Only the low byte of each cell counts: zero becomes '0' and anything else '1'.
                if (0 == (matrix.getValue(y, x) & 0xFF)) {
                    stringBuilder.append('0');
                } else {
                    stringBuilder.append('1');
                }
            }
            stringBuilder.append('\n');
        }
        return stringBuilder.toString();
    }
}

/*
 * Renders a rectangular Micro QR symbol as text: getText calls
 * RectMicroQRFactory.encodeRectMicroQR with the options read in the constructor and turns the
 * bitmap into lines of '0' and '1', one per row.
 */
package com.aspose.python.barcode.internal.symbology2;

import com.aspose.barcode.generation.QREncodeMode;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.barcode.generation.RectMicroQRVersion;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.encoding.RectMicroQRFactory;
import com.aspose.python.barcode.internal.options.RectMicroQROptions;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;

public class RectMicroQrEncoder extends BaseEncoder2 {
    protected QREncodeMode encodeMode;
    private QRErrorLevel errorLevel;
    private int size;
    private RectMicroQRVersion version;

    /**
     * The constructor defaults are overwritten by the settings, and the mask pattern setting lands
     * in size.
     */
    public RectMicroQrEncoder(RectMicroQROptions settings) {
        super(settings);
        encodeMode = QREncodeMode.AUTO;
        errorLevel = QRErrorLevel.LEVEL_L;
        size = 26;
        version = RectMicroQRVersion.AUTO;
        errorLevel = settings.getErrorLevel();
        encodeMode = settings.getEncodeMode();
        size = settings.getMaskPattern();
        version = settings.getVersion();
    }

    @Override
    public String getText(String text) {
        setEncodedText(text);
        MutableText sb = new MutableText();
        ByteBitmap bm = RectMicroQRFactory.encodeRectMicroQR(encodeMode, size, version, errorLevel, text);
        for (int i = 0; i < bm.height; i++) {
            // Rows run to height and columns to width, because the symbol is not square; getValue
            // takes the column, then the row, and a nonzero low byte gives '1'.
            for (int j = 0; j < bm.width; j++) {
                if (0 == (bm.getValue(j, i) & 0xFF)) {
                    sb.append('0');
                } else {
                    sb.append('1');
                }
            }
            sb.append('\n');
        }
        return sb.toString();
    }
}

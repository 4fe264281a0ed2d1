package com.aspose.python.barcode.internal.symbology2;

import com.aspose.barcode.BarCodeException;
import com.aspose.python.barcode.internal.options.BaseBarcodeOptions;

/**
 * Patch code: four bars, each narrow or wide, with narrow spaces between them, as the reader's
 * table (PatchCodeReader) has them. The code text names the patch: "Patch I", "Patch II",
 * "Patch III", "Patch IV", "Patch VI" or "Patch T".
 */
public class PatchCodeEncoder extends BaseEncoder2 {
    private static final String[] NAMES = {"Patch I", "Patch II", "Patch III", "Patch IV", "Patch VI", "Patch T"};

    /**
     * Bars of each patch, '2' for a wide bar and '1' for a narrow one.
     */
    private static final String[] BARS = {"2211", "2112", "2121", "1221", "1122", "1212"};

    public PatchCodeEncoder(BaseBarcodeOptions settings) {
        super(settings);
    }

    @Override
    public String getText(String codeText) {
        String name = codeText == null ? "" : codeText.trim();
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equalsIgnoreCase(name)) {
                setEncodedText(NAMES[i]);
                StringBuilder result = new StringBuilder();
                for (int b = 0; b < BARS[i].length(); b++) {
                    if (b > 0) {
                        result.append('0');
                    }
                    result.append(BARS[i].charAt(b));
                }
                return result.toString();
            }
        }
        throw new BarCodeException(getInvalidCodetextMessage());
    }
}

package com.aspose.python.pdf.internal.imaging.internal.codec;

import java.awt.color.ColorSpace;
import java.awt.color.ICC_ColorSpace;
import java.awt.image.ColorModel;

/**
 * Decoder of a JPEG 2000 file (.jp2 boxes around the codestream). Its colour specification box may
 * carry an ICC profile, which is handed on with the decoded image.
 */
public class Jp2FileDecoder extends DecoderBase {
    public Jp2FileDecoder(int bufferSize) {
        super(bufferSize);
    }

    @Override
    protected byte[] readIccProfile(ColorModel colorModel) {
        ColorSpace space = colorModel.getColorSpace();
        if (space instanceof ICC_ColorSpace && !space.isCS_sRGB()
                && space != ColorSpace.getInstance(ColorSpace.CS_GRAY)) {
            return ((ICC_ColorSpace) space).getProfile().getData();
        }
        return null;
    }
}

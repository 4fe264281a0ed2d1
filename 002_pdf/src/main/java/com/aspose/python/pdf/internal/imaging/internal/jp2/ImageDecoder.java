package com.aspose.python.pdf.internal.imaging.internal.jp2;

import com.aspose.python.pdf.internal.imaging.internal.codec.DecoderState;

import java.awt.Rectangle;

/**
 * Decode-window setting of the JPEG 2000 decoder.
 */
public final class ImageDecoder {
    private ImageDecoder() {
    }

    /**
     * Limits the next decodeFrame to the window (right and bottom exclusive), cut to the image.
     */
    public static void applyClip(DecoderState context, ImageData image, int left, int top, int right, int bottom) {
        ImageComponent first = image.getComponents()[0];
        Rectangle area = new Rectangle(left, top, right - left, bottom - top)
                .intersection(new Rectangle(0, 0, first.getWidth(), first.getHeight()));
        context.setDecodeArea(area.isEmpty() ? new Rectangle() : area);
    }
}

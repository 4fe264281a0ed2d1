package com.aspose.python.barcode.internal.colorconvert3;

import com.aspose.python.barcode.internal.imaging.ColorModel2;
import com.aspose.python.barcode.internal.pipeline.Renderer;

/**
 * Packs signed RGBA 32 bit ({@code int} type) input data into tightly packed RGB bytes.
 * <br>
 * Useful for switching between {@code int[]} consumer and {@code byte[]} consumer, not more than that.
 *
 */
public class Rgb24Converter extends ColorConverter {
    public Rgb24Converter(Renderer output) {
        this.output = output;
        this.transform = ColorModel2.getRGB24();
    }

    @Override
    protected void convertInto(byte[] input, byte[] output) {
        // The input is already RGB bytes and is copied unchanged, so output must hold at least
        // input.length bytes.
        System.arraycopy(input, 0, output, 0, input.length);
    }

    @Override
    protected byte[] convertToBytes(int[] data) {
        // Three bytes per pixel with alpha dropped. For example, 0xFF102030 gives 0x10, 0x20,
        // 0x30.
        byte[] result = new byte[data.length * 3];
        int position = 0;
        int c;
        byte r;
        byte g;
        byte b;

        for (int i = 0; i < data.length; i++) {
            c = data[i];
            r = (byte) ((c >> 16) & 0xff);
            g = (byte) ((c >> 8) & 0xff);
            b = (byte) (c & 0xff);

            result[position++] = r;
            result[position++] = g;
            result[position++] = b;
        }

        return result;
    }
}

package com.aspose.python.barcode.internal.colorconvert3;

import com.aspose.python.barcode.internal.imaging.ColorModel2;
import com.aspose.python.barcode.internal.pipeline.Renderer;

/**
 * Converter to raw 32bit ARGB. It would convert signed 32 bit ARGB, stored in {@code int} array into
 * {@code byte} array where every channel ({@code Alpha, Red, Green, Blue}) is represented by unsigned 8 bit {@code
 * byte}.
 */
public class Argb32Converter extends ColorConverter {
    /**
     * Creates instance with the given target color model. <br>
     * converted value would be sent into {@link Renderer}
     *
     * @param output {@link Renderer} instance, the next step in pipeline.
     * @param transform target color model.
     */
    public Argb32Converter(Renderer output, ColorModel2 transform) {
        this.output = output;
        this.transform = transform;
    }

    @Override
    protected byte[] convertToBytes(int[] data) {
        // Four output bytes per input pixel, e.g. 10 pixels give 40 bytes.
        byte[] result = new byte[data.length * 4];

        int current = 0;
        byte a;
        byte r;
        byte g;
        byte b;
        for (int i = 0; i < data.length; i++) {
            int datum = data[i];
            // Each channel is masked to 0..255 before the cast, so the shift's sign extension
            // never reaches the byte. For example, 0x80FF0000 gives 0x80, 0xFF, 0x00, 0x00.
            a = (byte) ((datum >> 24) & 0xff);
            r = (byte) ((datum >> 16) & 0xff);
            g = (byte) ((datum >> 8) & 0xff);
            b = (byte) (datum & 0xff);

            // Bytes are written A, R, G, B, the packed int's high-to-low order.
            result[current++] = a;
            result[current++] = r;
            result[current++] = g;
            result[current++] = b;
        }

        return result;
    }

    /**
     * Does nothing; the {@code output} array is left unchanged.
     *
     * @param input the source array.
     * @param output the destination array.
     */
    @Override
    protected void convertInto(byte[] input, byte[] output) {
        // we do nothing
    }
}

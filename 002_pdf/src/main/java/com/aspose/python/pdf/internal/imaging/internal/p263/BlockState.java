package com.aspose.python.pdf.internal.imaging.internal.p263;

import com.aspose.python.pdf.internal.imaging.internal.encoder.ComponentInfo;
import com.aspose.python.pdf.internal.imaging.internal.encoder.EncoderOptions;
import com.aspose.python.pdf.internal.imaging.internal.p322.CoefficientConverter;

/**
 * The DCT step of a scan: turns the sample blocks of one MCU into quantized coefficient blocks
 * (natural order), as the scan encoders take them. Samples are level shifted by
 * 2^(precision - 1) (T.81, A.3.1) and each coefficient is divided by its quantizer and rounded
 * to the nearest integer (A.3.4). The quantization tables are those of the frame's components.
 */
public class BlockState {
    private final EncoderOptions frame;
    private int[][] quantizers;
    private int levelShift;

    public BlockState(EncoderOptions frame) {
        this.frame = frame;
    }

    /**
     * Tells whether prepare has run.
     */
    public boolean isReady() {
        return this.quantizers != null;
    }

    /**
     * Looks up each component's quantization table and the level shift of the frame precision.
     */
    public void prepare() {
        ComponentInfo[] components = this.frame.getHeader().getComponents();
        int[][] tables = new int[components.length][];
        for (int i = 0; i < components.length; i++) {
            tables[i] = this.frame.getSegments().get(components[i].getQuantizationTable() & 0xff).getValues();
        }

        this.levelShift = 1 << ((this.frame.getDecoder().getBitsPerChannel() & 0xff) - 1);
        this.quantizers = tables;
    }

    /**
     * Transforms the MCU's blocks in place and returns them; block i belongs to the component the
     * scan's MCU slot i names.
     */
    public short[][] transform(short[][] blocks) {
        int[] slots = this.frame.getFilter().getMcuComponents();
        int count = this.frame.getBlocksInMcu();
        for (int b = 0; b < count; b++) {
            int[] quantizer = this.quantizers[slots[b]];
            short[] block = blocks[b];
            double[] coefficients = CoefficientConverter.toDoubles(block);
            // Shifting every sample by s lowers only the DC coefficient, by 8 * s.
            coefficients[0] -= 8.0 * this.levelShift;
            for (int i = 0; i < 64; i++) {
                double value = coefficients[i] / quantizer[i];
                block[i] = (short) (value < 0 ? -Math.floor(-value + 0.5) : Math.floor(value + 0.5));
            }
        }

        return blocks;
    }
}

package com.aspose.python.pdf.internal.imaging.internal.png;

import com.aspose.python.pdf.internal.imaging.internal.encoder.ComponentInfo;
import com.aspose.python.pdf.internal.tiff2.CompressionInfo;
import com.aspose.python.pdf.internal.tiff2.QuantizationContext;

/**
 * The JPEG encoders' working copy of the JPEG options (the encoders name it PngOptions): what to
 * write (mode 0 tables and scan data, 1 scan data only, 2 tables only), the frame components a
 * caller supplies for a lossless RGB frame (none by default), and the settings of the
 * rate-distortion quantization, made on first use.
 */
public class PngOptions extends CompressionInfo {
    private int mode;
    private ComponentInfo[] components;
    private QuantizationContext rdOptSettings;
    private int sampleRoundingMode;

    public PngOptions(CompressionInfo options) {
        super(options);
    }

    public int getMode() {
        return this.mode;
    }

    public ComponentInfo[] getComponents() {
        return this.components;
    }

    /**
     * How a decoded 8-bit sample is narrowed to a channel of fewer bits: 0 (the default) keeps its
     * high bits, 1 its low bits.
     */
    public int getSampleRoundingMode() {
        return this.sampleRoundingMode;
    }

    public void setSampleRoundingMode(int value) {
        this.sampleRoundingMode = value;
    }

    /**
     * Whether rate-distortion settings were made (getRdOptSettings); only then does the JPEG
     * writer run its rate-distortion pass.
     */
    public boolean hasRdOptSettings() {
        return this.rdOptSettings != null;
    }

    public QuantizationContext getRdOptSettings() {
        if (this.rdOptSettings == null) {
            this.rdOptSettings = new QuantizationContext();
        }
        return this.rdOptSettings;
    }

    /**
     * Drops the quantization settings and releases the options.
     */
    public void close() {
        this.rdOptSettings = null;
        dispose();
    }
}

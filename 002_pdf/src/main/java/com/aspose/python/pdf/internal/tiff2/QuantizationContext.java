package com.aspose.python.pdf.internal.tiff2;

import com.aspose.python.barcode.internal.renderoptions.LayoutOptions;

/**
 * The settings of the rate-distortion quantization (PngOptions.getRdOptSettings), under the names
 * the JPEG encoder's QuantizationBuilder and TrellisOptimizer use. The values and their defaults
 * are those of part 001's rate-distortion optimizer settings (LayoutOptions, read by its
 * QuantTableOptimizer): 3 components, quantizers 1 to 100, at most 12 for the first position,
 * rates-matrix scale 1000 and an optimizer budget of 1000. As a SymbolSet it offers the quantizers
 * 1 to the largest, falling back to the smallest.
 */
public class QuantizationContext extends LayoutOptions implements SymbolSet {
    public int getComponentCount() {
        return getTopPadding();
    }

    public int getChannelCount() {
        return getTopPadding();
    }

    public void setChannelCount(int value) {
        setTopPadding(value);
    }

    public int getMinQuantizer() {
        return getUnit();
    }

    public int getMaxQuantizer() {
        return getSpacing();
    }

    public int getMaxFirstQuantizer() {
        return getBottomPadding();
    }

    public int getRatesMatrixOption() {
        return getMargin();
    }

    public int getOptimizerOption() {
        return getScaledValue();
    }

    @Override
    public int size() {
        return getSpacing();
    }

    @Override
    public int defaultSymbol() {
        return getUnit();
    }
}

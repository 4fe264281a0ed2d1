/*
 * Reads, applies and re-emits a raster command whose decimal value becomes the raster state's
 * vertical value after PCLCalculator.convert; PclRenderingSettings and PclRasterPlaneAttributes
 * also write that vertical value.
 */
package com.aspose.python.pdf.internal.pcl.raster;

import com.aspose.python.pdf.internal.pcl.composer.PclComposer;
import com.aspose.python.pdf.internal.pcl.util.PCLCalculator;
import com.aspose.python.pdf.internal.pclbase.PclCommand;

public class PclGammaCorrection extends PclCommand {
    /**
     * -1 marks an unset value: apply skips the raster state until parse or the setter stores
     * something larger, such as 0.
     */
    private float gammaValue = -1.0f;
    public static final String COMMAND = "*tV";
    public static final String PATTERN = "*t#V";

    @Override
    public int parse(String str) {
        this.gammaValue = Float.parseFloat(str.substring(2, str.length() - 1));
        return 0;
    }

    @Override
    public void apply(PclComposer pclComposer) {
        if (this.gammaValue > -1.0f) {
            pclComposer.getRasterState().setVerticalValue(PCLCalculator.convert(this.gammaValue));
        }
    }

    @Override
    public String toString() {
        // Uses the inherited decimalFormat, so the text written back follows that format rather
        // than the digits as parsed.
        String valueOf = decimalFormat.format(this.gammaValue);
        return PclCommand.COMMAND_PREFIX + PATTERN.replace("#", valueOf);
    }

    @Override
    public String getKeyword() {
        return COMMAND;
    }

    public float getGammaValue() {
        return this.gammaValue;
    }

    public void setGammaValue(float f) {
        this.gammaValue = f;
    }
}

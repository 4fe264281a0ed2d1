/*
 * Reads, applies and re-emits a raster command whose decimal value becomes the raster state's
 * horizontal value after PCLCalculator.convert; PclRenderingSettings writes the same horizontal
 * value from its hue.
 */
package com.aspose.python.pdf.internal.pcl.raster;

import com.aspose.python.pdf.internal.pcl.composer.PclComposer;
import com.aspose.python.pdf.internal.pcl.util.PCLCalculator;
import com.aspose.python.pdf.internal.pclbase.PclCommand;

public class PclColorRatio extends PclCommand {
    /**
     * -1 marks an unset value: apply skips the raster state until parse or the setter stores
     * something larger, such as 0.
     */
    private float colorRatio = -1.0f;
    public static final String COMMAND = "*tH";
    public static final String PATTERN = "*t#H";

    @Override
    public int parse(String str) {
        this.colorRatio = Float.parseFloat(str.substring(2, str.length() - 1));
        return 0;
    }

    @Override
    public void apply(PclComposer pclComposer) {
        if (this.colorRatio > -1.0f) {
            pclComposer.getRasterState().setHorizontalValue(PCLCalculator.convert(this.colorRatio));
        }
    }

    @Override
    public String toString() {
        // Uses the inherited decimalFormat, so the text written back follows that format rather
        // than the digits as parsed.
        String valueOf = decimalFormat.format(this.colorRatio);
        return PclCommand.COMMAND_PREFIX + PATTERN.replace("#", valueOf);
    }

    @Override
    public String getKeyword() {
        return COMMAND;
    }

    public float getColorRatio() {
        return this.colorRatio;
    }

    public void setColorRatio(float f) {
        this.colorRatio = f;
    }
}

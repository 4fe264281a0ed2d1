/*
 * Reads, applies and re-emits a raster command whose integer fill value apply passes without any
 * range check to the raster state's setRasterFill.
 */
package com.aspose.python.pdf.internal.pcl.raster;

import com.aspose.python.pdf.internal.pcl.composer.PclComposer;
import com.aspose.python.pdf.internal.pclbase.PclCommand;

public class PclRasterFill extends PclCommand {
    private int rasterFill;
    public static final String COMMAND = "*rF";
    public static final String PATTERN = "*r#F";

    @Override
    public int parse(String str) {
        // Three characters means only the keyword, as in "*rF", and gives 0; otherwise "*r2F"
        // yields 2.
        if (str.length() == 3) {
            this.rasterFill = 0;
        }
        else {
            this.rasterFill = Integer.parseInt(str.substring(2, str.length() - 1));
        }
        return 0;
    }

    @Override
    public void apply(PclComposer pclComposer) {
        pclComposer.getRasterState().setRasterFill(this.rasterFill);
    }

    @Override
    public String toString() {
        // A 0 taken from the short form is written back with its digit, as "*r0F".
        String valueOf = String.valueOf(this.rasterFill);
        return PclCommand.COMMAND_PREFIX + PATTERN.replace("#", valueOf);
    }

    @Override
    public String getKeyword() {
        return COMMAND;
    }

    public int getRasterFill() {
        return this.rasterFill;
    }

    public void setRasterFill(int i) {
        this.rasterFill = i;
    }
}

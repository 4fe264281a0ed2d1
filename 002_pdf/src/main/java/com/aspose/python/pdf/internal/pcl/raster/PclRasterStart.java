/*
 * Reads, applies and re-emits a raster command that starts raster output on the composer with a
 * start value.
 */
package com.aspose.python.pdf.internal.pcl.raster;

import com.aspose.python.pdf.internal.pcl.composer.PclComposer;
import com.aspose.python.pdf.internal.pclbase.PclCommand;

public class PclRasterStart extends PclCommand {
    private int rasterStart;
    public static final String COMMAND = "*rA";
    public static final String PATTERN = "*r#A";

    @Override
    public int parse(String str) {
        this.rasterStart = Integer.parseInt(str.substring(2, str.length() - 1));
        return 0;
    }

    @Override
    public void apply(PclComposer pclComposer) {
        // Values outside 0 to 3 are replaced by 0 and written back to the field, so a parsed 5
        // starts the raster with 0 and toString afterwards shows "*r0A".
        if (this.rasterStart < 0 || this.rasterStart > 3) {
            this.rasterStart = 0;
        }
        pclComposer.startRaster(this.rasterStart);
    }

    @Override
    public String toString() {
        String valueOf = String.valueOf(this.rasterStart);
        return PclCommand.COMMAND_PREFIX + PATTERN.replace("#", valueOf);
    }

    @Override
    public String getKeyword() {
        return COMMAND;
    }

    public int getRasterStart() {
        return this.rasterStart;
    }

    public void setRasterStart(int i) {
        this.rasterStart = i;
    }
}

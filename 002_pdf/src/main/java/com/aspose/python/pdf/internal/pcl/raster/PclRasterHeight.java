/*
 * Reads, applies and re-emits a raster command whose integer height apply copies into the raster
 * state.
 */
package com.aspose.python.pdf.internal.pcl.raster;

import com.aspose.python.pdf.internal.pcl.composer.PclComposer;
import com.aspose.python.pdf.internal.pclbase.PclCommand;

public class PclRasterHeight extends PclCommand {
    /**
     * -1 means no height has been read: apply skips the raster state, and toString then writes
     * "*r-1S".
     */
    private int rasterHeight = -1;
    public static final String COMMAND = "*rS";
    public static final String PATTERN = "*r#S";

    @Override
    public int parse(String str) {
        // Needs digits between prefix and final letter, so "*r480S" gives 480; the bare keyword
        // leaves empty text and parseInt throws.
        this.rasterHeight = Integer.parseInt(str.substring(2, str.length() - 1));
        return 0;
    }

    @Override
    public void apply(PclComposer pclComposer) {
        if (this.rasterHeight > -1) {
            pclComposer.getRasterState().setRasterHeight(this.rasterHeight);
        }
    }

    @Override
    public String toString() {
        String valueOf = String.valueOf(this.rasterHeight);
        return PclCommand.COMMAND_PREFIX + PATTERN.replace("#", valueOf);
    }

    @Override
    public String getKeyword() {
        return COMMAND;
    }

    public int getRasterHeight() {
        return this.rasterHeight;
    }

    public void setRasterHeight(int i) {
        this.rasterHeight = i;
    }
}

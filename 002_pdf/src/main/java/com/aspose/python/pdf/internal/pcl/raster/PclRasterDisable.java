/*
 * Fixed raster command with no parameter that turns raster mode off on the composer; parse ignores
 * its input and returns 0, and toString always yields the prefix plus "*rC".
 */
package com.aspose.python.pdf.internal.pcl.raster;

import com.aspose.python.pdf.internal.pcl.composer.PclComposer;
import com.aspose.python.pdf.internal.pclbase.PclCommand;

public class PclRasterDisable extends PclCommand {
    public static final String COMMAND = "*rC";
    public static final String PATTERN = "*rC";

    @Override
    public int parse(String str) {
        return 0;
    }

    @Override
    public void apply(PclComposer pclComposer) {
        pclComposer.setRasterEnabled(false);
    }

    @Override
    public String toString() {
        return PclCommand.COMMAND_PREFIX + PATTERN;
    }

    @Override
    public String getKeyword() {
        return COMMAND;
    }
}

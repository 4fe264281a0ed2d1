/*
 * Reads, applies and re-emits a command whose integer resolution value apply stores, widened to
 * float, in the composer's page state.
 */
package com.aspose.python.pdf.internal.pcl.page;

import com.aspose.python.pdf.internal.pcl.composer.PclComposer;
import com.aspose.python.pdf.internal.pclbase.PclCommand;

public class PclResolution extends PclCommand {
    private int resolution;
    public static final String COMMAND = "&uD";
    public static final String PATTERN = "&u#D";

    @Override
    public int parse(String str) {
        // The value sits between the two-character prefix and the final letter, so "&u600D" gives
        // 600; a decimal value makes Integer.parseInt throw.
        this.resolution = Integer.parseInt(str.substring(2, str.length() - 1));
        return 0;
    }

    @Override
    public void apply(PclComposer pclComposer) {
        pclComposer.getPageState().setResolution((float) this.resolution);
    }

    @Override
    public String toString() {
        return PclCommand.COMMAND_PREFIX + PATTERN.replace("#", String.valueOf(this.resolution));
    }

    @Override
    public String getKeyword() {
        return COMMAND;
    }

    public int getResolution() {
        return this.resolution;
    }

    public void setResolution(int i) {
        this.resolution = i;
    }
}

/*
 * Reads, applies and re-emits a page command that sets the cursor's vertical position. parse
 * stores the raw number, apply converts it with PCLCalculator.convert into the composer's page
 * state, and toString rebuilds the text from PATTERN.
 */
package com.aspose.python.pdf.internal.pcl.page;

import com.aspose.python.pdf.internal.pcl.composer.PclComposer;
import com.aspose.python.pdf.internal.pcl.util.PCLCalculator;
import com.aspose.python.pdf.internal.pclbase.PclCommand;

public class PclCursorY extends PclCommand {
    private float cursorY;
    public static final String COMMAND = "&lZ";
    public static final String PATTERN = "&l#Z";

    @Override
    public int parse(String str) {
        // Drops the two-character keyword prefix and the closing letter, so "&l8.5Z" yields 8.5;
        // text with no number there makes parseFloat throw.
        this.cursorY = Float.parseFloat(str.substring(2, str.length() - 1));
        return 0;
    }

    @Override
    public void apply(PclComposer pclComposer) {
        pclComposer.getPageState().setCursorY(PCLCalculator.convert(this.cursorY));
    }

    @Override
    public String toString() {
        String valueOf = floatFormat.format(this.cursorY);
        return PclCommand.COMMAND_PREFIX + PATTERN.replace("#", valueOf);
    }

    @Override
    public String getKeyword() {
        return COMMAND;
    }

    public float getCursorY() {
        return this.cursorY;
    }

    public void setCursorY(float f) {
        this.cursorY = f;
    }
}

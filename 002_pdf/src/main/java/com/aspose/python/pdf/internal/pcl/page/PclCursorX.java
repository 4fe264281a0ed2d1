/*
 * Reads, applies and re-emits a page command that sets the cursor's horizontal position. parse
 * stores the raw number, apply converts it with PCLCalculator.convert into the composer's page
 * state, and toString rebuilds the text from PATTERN.
 */
package com.aspose.python.pdf.internal.pcl.page;

import com.aspose.python.pdf.internal.pcl.composer.PclComposer;
import com.aspose.python.pdf.internal.pcl.util.PCLCalculator;
import com.aspose.python.pdf.internal.pclbase.PclCommand;

public class PclCursorX extends PclCommand {
    private float cursorX;
    public static final String COMMAND = "&lU";
    public static final String PATTERN = "&l#U";

    @Override
    public int parse(String str) {
        // Drops the two-character keyword prefix and the closing letter, so "&l12.5U" yields 12.5;
        // text with no number there makes parseFloat throw.
        this.cursorX = Float.parseFloat(str.substring(2, str.length() - 1));
        return 0;
    }

    @Override
    public void apply(PclComposer pclComposer) {
        pclComposer.getPageState().setCursorX(PCLCalculator.convert(this.cursorX));
    }

    @Override
    public String toString() {
        String valueOf = floatFormat.format(this.cursorX);
        return PclCommand.COMMAND_PREFIX + PATTERN.replace("#", valueOf);
    }

    @Override
    public String getKeyword() {
        return COMMAND;
    }

    public float getCursorX() {
        return this.cursorX;
    }

    public void setCursorX(float f) {
        this.cursorX = f;
    }
}

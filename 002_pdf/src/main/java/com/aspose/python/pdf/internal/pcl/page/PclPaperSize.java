/*
 * Reads and re-emits a page command carrying an integer paper-size value, which toString writes
 * back through PATTERN.
 */
package com.aspose.python.pdf.internal.pcl.page;

import com.aspose.python.pdf.internal.pcl.composer.PclComposer;
import com.aspose.python.pdf.internal.pclbase.PclCommand;

public class PclPaperSize extends PclCommand {
    private int paperSize;
    public static final String COMMAND = "&lS";
    public static final String PATTERN = "&l#S";

    @Override
    public int parse(String str) {
        // Parses the digits between the two-character prefix and the final letter, so "&l26S"
        // gives 26; decimals or an empty number make Integer.parseInt throw.
        this.paperSize = Integer.parseInt(str.substring(2, str.length() - 1));
        if (this.paperSize > 0) {
        }
        return 0;
    }

    @Override
    public void apply(PclComposer pclComposer) {
    }

    @Override
    public String toString() {
        String valueOf = String.valueOf(this.paperSize);
        return PclCommand.COMMAND_PREFIX + PATTERN.replace("#", valueOf);
    }

    @Override
    public String getKeyword() {
        return COMMAND;
    }

    public int getPaperSize() {
        return this.paperSize;
    }

    public void setPaperSize(int i) {
        this.paperSize = i;
    }
}

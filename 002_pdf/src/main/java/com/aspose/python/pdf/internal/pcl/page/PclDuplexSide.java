/*
 * Reads, applies and re-emits a page command carrying a duplex side number, which apply hands to
 * the composer only when it is 0, 1 or 2.
 */
package com.aspose.python.pdf.internal.pcl.page;

import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.pcl.composer.PclComposer;
import com.aspose.python.pdf.internal.pclbase.PclCommand;

public class PclDuplexSide extends PclCommand {
    private int duplexSide;
    public static final String COMMAND = "&aG";
    public static final String PATTERN = "&a#G";

    @Override
    public String getKeyword() {
        return COMMAND;
    }

    public int getDuplexSide() {
        return this.duplexSide;
    }

    public void setDuplexSide(int i) {
        this.duplexSide = i;
    }

    @Override
    public int parse(String str) {
        // StringHelper.substring takes a start and a length: for "&a1G" the length is (4 - 1) - 2
        // = 1, so only the digits between the keyword prefix and the final letter are parsed.
        setDuplexSide(Int32.parse(StringHelper.substring(str, 2, (str.length() - 1) - 2)));
        if (this.duplexSide > 0) {
        }
        return 0;
    }

    @Override
    public void apply(PclComposer pclComposer) {
        // Values outside 0 to 2 are still kept for toString but leave the composer's duplex side
        // as it was.
        if (this.duplexSide > -1 && this.duplexSide < 3) {
            pclComposer.setDuplexSide(this.duplexSide);
        }
    }

    @Override
    public String toString() {
        String str = PclCommand.COMMAND_PREFIX;
        String str2 = PATTERN;
        return StringHelper.concat(new String[]{str, StringHelper.replace(str2, "#", Int32.toString(this.duplexSide))});
    }
}

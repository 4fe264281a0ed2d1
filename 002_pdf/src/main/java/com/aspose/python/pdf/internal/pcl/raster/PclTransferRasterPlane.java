/*
 * Reads, applies and re-emits a raster command whose number goes, with the inherited data, to the
 * composer's transferRasterData with the flag false, the one difference from
 * PclTransferRasterData.
 */
package com.aspose.python.pdf.internal.pcl.raster;

import com.aspose.python.pdf.internal.pcl.composer.PclComposer;
import com.aspose.python.pdf.internal.pclbase.PclCommand;

public class PclTransferRasterPlane extends PclCommand {
    private int planeIndex;
    public static final String COMMAND = "*bV";
    public static final String PATTERN = "*b#V";

    @Override
    public int parse(String str) {
        // parse returns the parsed number as well as storing it, so "*b64V" yields 64.
        this.planeIndex = Integer.parseInt(str.substring(2, str.length() - 1));
        return this.planeIndex;
    }

    @Override
    public void apply(PclComposer pclComposer) {
        // Numbers outside 0 to 32767 leave the composer untouched.
        if (this.planeIndex > -1 && this.planeIndex < 32768) {
            pclComposer.transferRasterData(getData(), this.planeIndex, false);
        }
    }

    @Override
    public String toString() {
        String valueOf = String.valueOf(this.planeIndex);
        return new StringBuilder(PclCommand.COMMAND_PREFIX + PATTERN.replace("#", valueOf)).toString();
    }

    @Override
    public String getKeyword() {
        return COMMAND;
    }

    public int getPlaneIndex() {
        return this.planeIndex;
    }

    public void setPlaneIndex(int i) {
        this.planeIndex = i;
    }
}

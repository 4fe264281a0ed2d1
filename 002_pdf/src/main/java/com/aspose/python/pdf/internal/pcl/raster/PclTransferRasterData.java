/*
 * Reads, applies and re-emits a raster command whose number goes, with the inherited data, to the
 * composer's transferRasterData with the flag true.
 */
package com.aspose.python.pdf.internal.pcl.raster;

import com.aspose.python.pdf.internal.pcl.composer.PclComposer;
import com.aspose.python.pdf.internal.pclbase.PclCommand;

public class PclTransferRasterData extends PclCommand {
    private int dataIndex;
    public static final String COMMAND = "*bW";
    public static final String PATTERN = "*b#W";

    @Override
    public int parse(String str) {
        // Unlike most commands here, parse returns the parsed number, so "*b120W" yields 120 as
        // the result as well as in the field.
        this.dataIndex = Integer.parseInt(str.substring(2, str.length() - 1));
        return this.dataIndex;
    }

    @Override
    public void apply(PclComposer pclComposer) {
        // Numbers outside 0 to 32767 leave the composer untouched.
        if (this.dataIndex > -1 && this.dataIndex < 32768) {
            pclComposer.transferRasterData(getData(), this.dataIndex, true);
        }
    }

    @Override
    public String toString() {
        String valueOf = String.valueOf(this.dataIndex);
        return new StringBuilder(PclCommand.COMMAND_PREFIX + PATTERN.replace("#", valueOf)).toString();
    }

    @Override
    public String getKeyword() {
        return COMMAND;
    }

    public int getDataIndex() {
        return this.dataIndex;
    }

    public void setDataIndex(int i) {
        this.dataIndex = i;
    }
}

/*
 * Handles a raster command carrying several lettered parameters at once: plane mode m, y, and a w
 * or v data value. parse splits the text into number-letter pairs, apply range-checks each value
 * before passing it to the raster state or to the composer's transferRasterData, and toString
 * writes set values back in a fixed order. The sentinels -10 and -1 mean a parameter was not
 * given.
 */
package com.aspose.python.pdf.internal.pcl.raster;

import com.aspose.python.pdf.internal.pcl.composer.PclComposer;
import com.aspose.python.pdf.internal.pclbase.PclCommand;

public class PclRasterPlaneAttributes extends PclCommand {
    private int planeMode = -10;
    private int wValue = -1;
    private int vValue = -1;
    private int yValue = -10;
    public static final String COMMAND = "*b";

    @Override
    public int parse(String str) {
        // Skips the "*b" keyword; each run of digits is stored under the letter after it, so
        // "*b2m100W" sets planeMode 2 and wValue 100, and characters that are neither letters nor
        // digits are skipped.
        String substring = str.substring(2);
        StringBuilder sb = new StringBuilder();
        for (char c : substring.toCharArray()) {
            if (Character.isLetter(c)) {
                setParameter(c, sb);
                sb = new StringBuilder();
            }
            else if (Character.isDigit(c)) {
                sb.append(c);
            }
        }
        // For "*b2m100W" this returns 100, the parsed w value.
        return this.wValue > -1 ? this.wValue : this.vValue > -1 ? this.vValue : 0;
    }

    @Override
    public void apply(PclComposer pclComposer) {
        // Plane modes 0 to 5 go to the same compression mode setting that PclRasterCompression
        // writes.
        if (this.planeMode > -1 && this.planeMode < 6) {
            pclComposer.getRasterState().setCompressionMode(this.planeMode);
        }
        if (this.yValue > 0 && this.yValue < 32768) {
            pclComposer.getRasterState().setVerticalValue(this.yValue);
        }
        // w and v each pass the inherited data to transferRasterData with the flag true, as
        // PclTransferRasterData does, while PclTransferRasterPlane passes false.
        if (this.wValue > -1 && this.wValue < 32768) {
            pclComposer.transferRasterData(getData(), this.wValue, true);
        }
        if (this.vValue > -1 && this.vValue < 32768) {
            pclComposer.transferRasterData(getData(), this.vValue, true);
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(PclCommand.COMMAND_PREFIX);
        sb.append(COMMAND);
        if (this.planeMode != -10) {
            sb.append(this.planeMode);
            sb.append("m");
        }
        if (this.yValue != -10) {
            sb.append(this.yValue);
            sb.append("y");
        }
        if (this.wValue != -1) {
            sb.append(this.wValue);
            sb.append("w");
        }
        if (this.vValue != -1) {
            sb.append(this.vValue);
            sb.append("v");
        }
        // The command's final letter is written in uppercase, so planeMode 2 with wValue 100 gives
        // "*b2m100W".
        char charAt = sb.charAt(sb.length() - 1);
        if (Character.isLowerCase(charAt)) {
            sb.replace(sb.length() - 1, sb.length(), String.valueOf(Character.toUpperCase(charAt)));
        }
        return sb.toString();
    }

    private void setParameter(char c, StringBuilder sb) {
        // A letter with no digits before it leaves the field at its sentinel.
        if (sb.length() == 0) {
            return;
        }
        if (c == 'M' || c == 'm') {
            this.planeMode = Integer.parseInt(sb.toString());
        }
        else if (c == 'W' || c == 'w') {
            this.wValue = Integer.parseInt(sb.toString());
        }
        else if (c == 'Y' || c == 'y') {
            this.yValue = Integer.parseInt(sb.toString());
        }
        else if (c == 'V' || c == 'v') {
            this.vValue = Integer.parseInt(sb.toString());
        }
    }

    @Override
    public String getKeyword() {
        return COMMAND;
    }

    public int getPlaneMode() {
        return this.planeMode;
    }

    public void setPlaneMode(int i) {
        this.planeMode = i;
    }

    public int getWValue() {
        return this.wValue;
    }

    public void setWValue(int i) {
        this.wValue = i;
    }

    public int getYValue() {
        return this.yValue;
    }

    public void setYValue(int i) {
        this.yValue = i;
    }
}

/*
 * Handles the combined raster command that can set format, source, timing, alignment and unit in
 * one string. parse stores each number under the letter after it, apply sends a recognised unit to
 * the composer, hands the whole command to the raster state's applySettings and starts the raster
 * when an alignment was given, and toString writes the set values back. DEFAULT_VALUE, -10, marks
 * a parameter that was not given.
 */
package com.aspose.python.pdf.internal.pcl.raster;

import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.pcl.composer.PclComposer;
import com.aspose.python.pdf.internal.pclbase.PclCommand;
import com.aspose.python.pdf.internal.pclunits.RasterUnitType;

public class PclRasterSettings extends PclCommand {
    private int rasterFormat = DEFAULT_VALUE;
    private int rasterSource = DEFAULT_VALUE;
    private int rasterTiming = DEFAULT_VALUE;
    private int rasterAlign = DEFAULT_VALUE;
    private int rasterUnit = DEFAULT_VALUE;
    public static final String COMMAND = "*r";
    public static final int DEFAULT_VALUE = -10;

    @Override
    public String getKeyword() {
        return COMMAND;
    }

    public int getRasterFormat() {
        return this.rasterFormat;
    }

    public void setRasterFormat(int i) {
        this.rasterFormat = i;
    }

    public int getRasterTiming() {
        return this.rasterTiming;
    }

    public void setRasterTiming(int i) {
        this.rasterTiming = i;
    }

    public int getRasterSource() {
        return this.rasterSource;
    }

    public void setRasterSource(int i) {
        this.rasterSource = i;
    }

    public int getRasterAlign() {
        return this.rasterAlign;
    }

    public void setRasterAlign(int i) {
        this.rasterAlign = i;
    }

    @Override
    public int parse(String str) {
        // After the two-character "*r" keyword, "*r1f3A" stores format 1 and then alignment 3,
        // which setParameter turns into 0; characters that are neither letters nor digits are
        // skipped.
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
        return 0;
    }

    @Override
    public void apply(PclComposer pclComposer) {
        // Only unit values -3, 1 and 3 are passed to RasterUnitType.fromValue; any other value
        // leaves the composer's raster unit as it was.
        if (this.rasterUnit == -3 || this.rasterUnit == 1 || this.rasterUnit == 3) {
            pclComposer.setRasterUnit(RasterUnitType.fromValue(this.rasterUnit));
        }
        // The raster state reads its settings from this command before startRaster runs, and it
        // receives them even when no parameter was given.
        pclComposer.getRasterState().applySettings(this);
        // An alignment read by parse is already 0 or 1, because setParameter folds larger values
        // to 0.
        if (this.rasterAlign != DEFAULT_VALUE) {
            pclComposer.startRaster(this.rasterAlign);
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(PclCommand.COMMAND_PREFIX);
        sb.append(COMMAND);
        if (this.rasterFormat != DEFAULT_VALUE) {
            sb.append(this.rasterFormat);
            sb.append("f");
        }
        if (this.rasterSource != DEFAULT_VALUE) {
            sb.append(this.rasterSource);
            sb.append("s");
        }
        if (this.rasterTiming != DEFAULT_VALUE) {
            sb.append(this.rasterTiming);
            sb.append("t");
        }
        if (this.rasterAlign != DEFAULT_VALUE) {
            sb.append(this.rasterAlign);
            sb.append("a");
        }
        if (this.rasterUnit != DEFAULT_VALUE) {
            sb.append(this.rasterUnit);
            sb.append("U");
        }
        // The final letter is uppercased; the unit letter is already uppercase, so format 1 with
        // unit 3 gives "*r1f3U", while format 1 alone gives "*r1F".
        char charAt = sb.charAt(sb.length() - 1);
        if (Character.isLowerCase(charAt)) {
            sb.replace(sb.length() - 1, sb.length(), String.valueOf(Character.toUpperCase(charAt)));
        }
        return sb.toString();
    }

    private void setParameter(char c, StringBuilder sb) {
        // A letter not preceded by digits keeps its field at DEFAULT_VALUE.
        if (sb.length() == 0) {
            return;
        }
        if (c == 'F' || c == 'f') {
            this.rasterFormat = Integer.parseInt(sb.toString());
        }
        else if (c == 'S' || c == 's') {
            this.rasterSource = Integer.parseInt(sb.toString());
        }
        else if (c == 'T' || c == 't') {
            this.rasterTiming = Integer.parseInt(sb.toString());
        }
        else if (c == 'U' || c == 'u') {
            this.rasterUnit = Int32.parse(sb.toString());
        }
        else if (c == 'A' || c == 'a') {
            this.rasterAlign = Integer.parseInt(sb.toString());
            if (this.rasterAlign > 1) {
                this.rasterAlign = 0;
            }
        }
    }
}

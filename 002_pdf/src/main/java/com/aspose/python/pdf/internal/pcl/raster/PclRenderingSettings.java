/*
 * Handles a combined raster command with lettered rendering parameters: mode k, hue h, saturation
 * v and rate r. parse stores each number under its letter, apply converts hue and saturation with
 * PCLCalculator.convert into the raster state's horizontal and vertical values and forwards a rate
 * only when it is one of the RATE_ constants, and toString writes given parameters back.
 * DEFAULT_VALUE, -10, marks a parameter not given.
 */
package com.aspose.python.pdf.internal.pcl.raster;

import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.pcl.composer.PclComposer;
import com.aspose.python.pdf.internal.pcl.util.PCLCalculator;
import com.aspose.python.pdf.internal.pclbase.PclCommand;

public class PclRenderingSettings extends PclCommand {
    private int renderingMode = -10;
    /**
     * Hue and saturation are floats so they can go through PCLCalculator.convert, but parse only
     * ever fills them from whole numbers.
     */
    private float renderingHue = DEFAULT_VALUE;
    private float renderingSaturation = DEFAULT_VALUE;
    private int renderingRate = DEFAULT_VALUE;
    public static final String COMMAND = "*t";
    public static final int DEFAULT_VALUE = -10;
    public static final int RATE_75 = 75;
    public static final int RATE_100 = 100;
    public static final int RATE_150 = 150;
    public static final int RATE_200 = 200;
    public static final int RATE_300 = 300;
    public static final int RATE_600 = 600;

    @Override
    public String getKeyword() {
        return COMMAND;
    }

    public int getRenderingMode() {
        return this.renderingMode;
    }

    public void setRenderingMode(int i) {
        this.renderingMode = i;
    }

    public float getRenderingSaturation() {
        return this.renderingSaturation;
    }

    void setRenderingSaturation(float f) {
        this.renderingSaturation = f;
    }

    public float getRenderingHue() {
        return this.renderingHue;
    }

    /**
     * Takes an int and widens it, so a hue set here is always a whole number.
     */
    public void setRenderingHue(int i) {
        this.renderingHue = (float) i;
    }

    public int getRenderingRate() {
        return this.renderingRate;
    }

    public void setRenderingRate(int i) {
        this.renderingRate = i;
    }

    @Override
    public int parse(String str) {
        // After the two-character "*t" keyword, "*t1k300R" stores mode 1 and rate 300; digits
        // gather until a letter, and other characters are skipped.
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
        // The -10 sentinel fails this test, so an unset hue or saturation leaves the raster state
        // alone; values from parse hold only digits, are never negative and always pass.
        if (this.renderingHue > DEFAULT_VALUE) {
            pclComposer.getRasterState().setHorizontalValue(PCLCalculator.convert(this.renderingHue));
        }
        // Saturation shares the vertical value with PclGammaCorrection and the y value of
        // PclRasterPlaneAttributes.
        if (this.renderingSaturation > DEFAULT_VALUE) {
            pclComposer.getRasterState().setVerticalValue(PCLCalculator.convert(this.renderingSaturation));
        }
        // A rate outside the six RATE_ values, such as 250, is not forwarded but is still kept for
        // toString.
        if (this.renderingRate == 75 || this.renderingRate == 100 || this.renderingRate == 150 || this.renderingRate == 200 || this.renderingRate == 300 || this.renderingRate == 600) {
            pclComposer.getRasterState().setRenderingRate(this.renderingRate);
        }
    }

    @Override
    public String toString() {
        TextBuilder2 textBuilder2 = new TextBuilder2(PclCommand.COMMAND_PREFIX);
        textBuilder2.append(COMMAND);
        if (this.renderingMode != -10) {
            textBuilder2.appendInt(this.renderingMode);
            textBuilder2.append("k");
        }
        // Hue and saturation go through TextBuilder2.append as floats, unlike mode and rate, which
        // use appendInt.
        if (this.renderingHue != DEFAULT_VALUE) {
            textBuilder2.append(this.renderingHue);
            textBuilder2.append("h");
        }
        if (this.renderingSaturation != DEFAULT_VALUE) {
            textBuilder2.append(this.renderingSaturation);
            textBuilder2.append("v");
        }
        if (this.renderingRate != DEFAULT_VALUE) {
            textBuilder2.appendInt(this.renderingRate);
            textBuilder2.append("r");
        }
        // Uppercases the final parameter letter, so mode 1 and rate 300 give "*t1k300R".
        char lastChar = textBuilder2.charAt(textBuilder2.getLength() - 1);
        if (Character.isLowerCase(lastChar)) {
            textBuilder2.replaceCharInRange(lastChar, Character.toUpperCase(lastChar), textBuilder2.getLength() - 1, 1);
        }
        return textBuilder2.toString();
    }

    private void setParameter(char c, StringBuilder sb) {
        // A letter with no digits before it keeps that parameter at its sentinel.
        if (sb.length() == 0) {
            return;
        }
        if (c == 'K' || c == 'k') {
            this.renderingMode = Integer.parseInt(sb.toString());
        }
        else if (c == 'H' || c == 'h') {
            setRenderingHue(Integer.parseInt(sb.toString()));
        }
        else if (c == 'V' || c == 'v') {
            setRenderingSaturation((float) Integer.parseInt(sb.toString()));
        }
        else if (c == 'R' || c == 'r') {
            this.renderingRate = Integer.parseInt(sb.toString());
        }
    }
}

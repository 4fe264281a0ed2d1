package com.aspose.python.pdf.internal.pcl.operators;

import com.aspose.python.pdf.internal.pcl.composer.PclComposer;

/**
 * Represents the Point Size command.
 *
 */
// CHECKSTYLE IGNORE AbbreviationAsWordInName FOR NEXT 1 LINE
public class PointSize extends EscapeCommand {
    /**
     * Command code (with prefix).
     */
    public static final String code = "(sV";

    /**
     * Command code (with prefix, template). # means parameter
     */
    public static final String template = "(s#V";

    /**
     * Point size.
     */
    private float pointSize;

    /**
     * Parse a command.
     *
     * @param command a command
     * @return result of the parsing
     */
    @Override
    public int parse(String command) {
        checkPrefix(command);
        // "(s12V" and ")s12V" both give 12; only the direction flag differs.
        pointSize = Float.parseFloat(command.substring(2, command.length() - 1));
        return 0;
    }

    /**
     * Apply a command to composer.
     *
     * @param composer a PCL composer
     */
    @Override
    public void apply(PclComposer composer) {
        // Sizes outside 0.25 to 999.75 are ignored. Unlike CharacterPitch, no font refresh follows
        // either way.
        if (pointSize >= 0.25f && pointSize <= 999.75) {
            composer.getFontManager().setPointSize(pointSize, isForward());
        }
    }

    @Override
    public String toString() {
        String pointSizeStr = formatNumber(pointSize, NUMBER_FORMAT);

        return applyDirection(PREFIX + template.replace("#", pointSizeStr));
    }

    @Override
    public String getCode() {
        return code;
    }

    public float getPointSize() {
        return pointSize;
    }

    public void setPointSize(float pointSize) {
        this.pointSize = pointSize;
    }
}

package com.aspose.python.pdf.internal.pcl.operators;

import com.aspose.python.pdf.internal.pcl.composer.PclComposer;
import com.aspose.python.pdf.internal.pcl.document.PaintStyle;

/**
 * Represents the Pattern Selection command.
 *
 */
public class PatternSelection extends EscapeCommand {
    /**
     * Command code (with prefix).
     */
    public static final String code = "*cF";

    /**
     * Command code (with prefix, template). # means parameter
     */
    public static final String template = "*c#F";

    /**
     * Pattern selection.
     */
    private int selection = -1;

    /**
     * Parse a command.
     *
     * @param command a command
     * @return result of the parsing
     */
    @Override
    public int parse(String command) {
        // No prefix check is made, so forward keeps its value. The number sits between the two
        // prefix characters and the final letter: "*c6F" gives 6.
        selection = Integer.parseInt(command.substring(2, command.length() - 1));
        return 0;
    }

    /**
     * Apply a command to composer.
     *
     * @param composer a PCL composer
     */
    @Override
    public void apply(PclComposer composer) {
        // Paint style of the font that is currently active in the composer.
        PaintStyle paintStyle = composer.getPaintStyle(composer.isPrimaryFont());
        // Only selection 6 has an effect: it re-applies the printer state's current pattern. Every
        // other value does nothing, including -1, the value left when nothing was parsed.
        switch (selection) {
            case 6:
                composer.getPrinterState().applyPattern(composer.getPrinterState().getCurrentPattern(), paintStyle);
                break;
            default:
                break;
        }
    }

    @Override
    public String toString() {
        return PREFIX + template.replace("#", String.valueOf(selection));
    }

    @Override
    public String getCode() {
        return code;
    }

    public int getPattern() {
        return selection;
    }

    public void setPattern(int pattern) {
        selection = pattern;
    }
}

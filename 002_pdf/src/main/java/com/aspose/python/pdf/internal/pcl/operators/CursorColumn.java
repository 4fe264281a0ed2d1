package com.aspose.python.pdf.internal.pcl.operators;

import com.aspose.python.pdf.internal.pcl.composer.PclComposer;

/**
 * Represents the Cursor To Column command.
 *
 */
public class CursorColumn extends EscapeCommand {
    /**
     * Command code (with prefix).
     */
    public static final String code = "*cD";

    /**
     * Command code (with prefix, template). # means parameter
     */
    public static final String template = "*c#D";

    /**
     * Column.
     */
    private int column = 0;

    /**
     * Parse a command.
     *
     * @param command a command
     * @return result of the parsing
     */
    @Override
    public int parse(String command) {
        // The number sits between the two prefix characters and the final letter: "*c12D" gives
        // 12. A leading sign is accepted, so negative columns pass.
        column = Integer.parseInt(command.substring(2, command.length() - 1));
        return 0;
    }

    /**
     * Apply a command to composer.
     *
     * @param composer a PCL composer
     */
    @Override
    public void apply(PclComposer composer) {
        // The column is passed on as parsed, with no range check here.
        composer.getPrinterState().moveToColumn(column);
    }

    @Override
    public String toString() {
        return PREFIX + template.replace("#", String.valueOf(column));
    }

    @Override
    public String getCode() {
        return code;
    }

    public int getColumn() {
        return column;
    }

    public void setColumn(int column) {
        this.column = column;
    }
}

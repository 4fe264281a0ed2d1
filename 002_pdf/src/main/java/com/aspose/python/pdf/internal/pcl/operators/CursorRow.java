package com.aspose.python.pdf.internal.pcl.operators;

import com.aspose.python.pdf.internal.pcl.composer.PclComposer;

/**
 * Represents the Cursor to Row command.
 *
 */
public class CursorRow extends EscapeCommand {
    /**
     * Command code (with prefix).
     */
    public static final String code = "*cE";

    /**
     * Command code (with prefix, template). # means parameter
     */
    public static final String template = "*c#E";

    /**
     * Row.
     */
    private int row = 0;

    /**
     * Parse a command.
     *
     * @param command a command
     * @return result of the parsing
     */
    @Override
    public int parse(String command) {
        // The number sits between the two prefix characters and the final letter: "*c5E" gives 5.
        // A leading sign is accepted, so negative rows pass.
        row = Integer.parseInt(command.substring(2, command.length() - 1));
        return 0;
    }

    /**
     * Apply a command to composer.
     *
     * @param composer a PCL composer
     */
    @Override
    public void apply(PclComposer composer) {
        // The row is passed on as parsed, with no range check here.
        composer.getPrinterState().moveToRow(row);
    }

    @Override
    public String toString() {
        return PREFIX + template.replace("#", String.valueOf(row));
    }

    @Override
    public String getCode() {
        return code;
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }
}

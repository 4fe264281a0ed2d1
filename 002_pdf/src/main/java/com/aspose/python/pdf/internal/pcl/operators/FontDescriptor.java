package com.aspose.python.pdf.internal.pcl.operators;

import com.aspose.python.pdf.internal.pcl.composer.PclComposer;

/**
 * Represents the Font Descriptor command.
 *
 */
public class FontDescriptor extends EscapeCommand {
    /**
     * Command code (with prefix).
     */
    public static final String code = "(sW";

    /**
     * Command code (with prefix, template). # means parameter
     */
    public static final String template = "(s#W";

    /**
     * Font descriptor.
     */
    private int descriptor;

    /**
     * Parse a command.
     *
     * @param command a command
     * @return result of the parsing
     */
    @Override
    public int parse(String command) {
        // Returns the parsed number instead of 0: "(s64W" returns 64. No prefix check is made, so
        // forward keeps its value.
        descriptor = Integer.parseInt(command.substring(2, command.length() - 1));
        return descriptor;
    }

    /**
     * Apply a command to composer.
     *
     * @param composer a PCL composer
     */
    @Override
    public void apply(PclComposer composer) {
        // Passes the command's attached data, not descriptor; the descriptor number is used only
        // by toString.
        composer.getPrinterState().defineFont(getData());
    }

    @Override
    public String toString() {
        // Output always takes the "(s" form of the template, whatever forward holds.
        StringBuilder sb = new StringBuilder(PREFIX);
        sb.append(template.replace("#", String.valueOf(descriptor)));
        return sb.toString();
    }

    @Override
    public String getCode() {
        return code;
    }

    public int getDescriptor() {
        return descriptor;
    }

    public void setDescriptor(int descriptor) {
        this.descriptor = descriptor;
    }
}

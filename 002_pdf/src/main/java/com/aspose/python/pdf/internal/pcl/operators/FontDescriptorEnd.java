package com.aspose.python.pdf.internal.pcl.operators;

import com.aspose.python.pdf.internal.pcl.composer.PclComposer;

/**
 * Represents the Font Descriptor End command.
 *
 */
public class FontDescriptorEnd extends EscapeCommand {
    /**
     * Command code (with prefix).
     */
    public static final String code = ")sW";

    /**
     * Command code (with prefix, template). # means parameter
     */
    public static final String template = ")s#W";

    /**
     * Font descriptor.
     */
    private int fontId;

    /**
     * Parse a command.
     *
     * @param command a command
     * @return result of the parsing
     */
    @Override
    public int parse(String command) {
        // Returns the parsed number: ")s5W" gives 5. No prefix check is made, so forward keeps its
        // value.
        fontId = Integer.parseInt(command.substring(2, command.length() - 1));
        return fontId;
    }

    /**
     * Apply a command to composer.
     *
     * @param composer a PCL composer
     */
    @Override
    public void apply(PclComposer composer) {
        // Data is passed on as it is, even when null or empty, unlike FontDownload.
        composer.getPrinterState().endFontDefinition(getData());
    }

    @Override
    public String toString() {
        // The template already starts with ")s", so the output form never depends on forward.
        StringBuilder sb = new StringBuilder(PREFIX);
        sb.append(template.replace("#", String.valueOf(fontId)));
        return sb.toString();
    }

    @Override
    public String getCode() {
        return code;
    }

    public int getFontId() {
        return fontId;
    }

    public void setFontId(int fontId) {
        this.fontId = fontId;
    }
}

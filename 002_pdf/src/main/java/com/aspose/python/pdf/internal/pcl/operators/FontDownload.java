package com.aspose.python.pdf.internal.pcl.operators;

import com.aspose.python.pdf.internal.pcl.composer.PclComposer;

/**
 * Represent the Font Download command.
 *
 */
public class FontDownload extends EscapeCommand {
    /**
     * Command code (with prefix).
     */
    public static final String code = "(fW";

    /**
     * Command code (with prefix, template). # means parameter
     */
    public static final String template = "(f#W";

    /**
     * Font ID.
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
        // Returns the parsed id: "(f5W" gives 5. No prefix check is made, so forward keeps its
        // value.
        fontId = Integer.parseInt(command.substring(2, command.length() - 1));
        return fontId;
    }

    @Override
    public void apply(PclComposer composer) {
        // Null or zero-length data is skipped, so downloadFont only ever receives a non-empty
        // array.
        if (getData() != null && getData().length > 0) {
            composer.getPrinterState().downloadFont(getData());
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(PREFIX);
        // Output always takes the "(f" form of the template, whatever forward holds.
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

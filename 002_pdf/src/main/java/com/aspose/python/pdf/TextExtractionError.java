/*
 * Records one text extraction problem: a fixed location plus font key, font name, extracted text,
 * summary and description, all starting as empty strings and filled through package setters. The
 * description is collected in a message builder and then frozen by buildDescription. After that
 * call, getMessageBuilder returns null, so all appends must come first. toString combines summary,
 * description and location into a report.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 * Рассказывает о проблемах.
 */
public final class TextExtractionError {
    private String summary = StringHelper.EMPTY;

    private String description = StringHelper.EMPTY;

    /**
     * This field is final and set only by the constructor. toString calls location.toString(), so
     * an error built with a null location throws when printed.
     */
    private final TextExtractionErrorLocation location;

    private String fontKey = StringHelper.EMPTY;

    private String fontName = StringHelper.EMPTY;

    private String extractedText = StringHelper.EMPTY;

    /**
     * The builder holds description text until buildDescription turns it into the description
     * string.
     */
    private TextBuilder2 messageBuilder = new TextBuilder2();

    TextExtractionError(TextExtractionErrorLocation location) {
        this.location = location;
    }

    /**
     * A short summary what's happened.
     */
    public String getSummary() {
        return summary;
    }

    void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * Textual description of the error, built from the message builder.
     */
    public String getDescription() {
        return description;
    }

    void setDescription(String description) {
        this.description = description;
    }

    /**
     * Something to provide extract location of the error.
     */
    public TextExtractionErrorLocation getLocation() {
        return location;
    }

    public String getFontKey() {
        return fontKey;
    }

    void setFontKey(String fontKey) {
        this.fontKey = fontKey;
    }

    public String getFontName() {
        return fontName;
    }

    void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public String getExtractedText() {
        return extractedText;
    }

    void setExtractedText(String extractedText) {
        this.extractedText = extractedText;
    }

    TextBuilder2 getMessageBuilder() {
        return messageBuilder;
    }

    /**
     * Once the text is copied, the builder is dropped. A second call, or any append made
     * afterwards through getMessageBuilder, throws NullPointerException.
     */
    void buildDescription() {
        description = messageBuilder.toString();
        messageBuilder = null;
    }

    @Override
    public String toString() {
        TextBuilder2 tb = new TextBuilder2();
        // The summary line is ended by an explicit "\r\n", while each later line is ended by
        // appendLine.
        tb.append("Text extraction error. Summary: ");
        tb.append(summary);
        tb.append("\r\n");
        tb.appendLine("Description:");
        tb.appendLine(description);
        tb.appendLine("Location:");
        tb.appendLine(location.toString());
        return tb.toString();
    }
}

package com.aspose.python.pdf.internal.imaging.internal.descriptors;

import com.aspose.python.pdf.internal.imaging.internal.text.TextOptions;

/**
 * A piece of a text layer's text in one style that ends at the latest with a line break: its
 * text, the options of its style run and its style. The style holds the values an edit changes
 * (font, size, fill colour); the options read them from it.
 */
public class TextSegment {
    private String text;
    private final TextOptions options;
    private final SegmentStyle style;

    public TextSegment(String text, TextOptions options, SegmentStyle style) {
        this.text = text;
        this.options = options;
        this.style = style;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String value) {
        this.text = value;
    }

    /**
     * The options of the segment's run, with the font, size and colour of its style.
     */
    public TextOptions getOptions() {
        TextOptions result = new TextOptions(this.options);
        result.setStyleIndex(this.style.getFontId());
        result.setFontSize(this.style.getFontSize());
        result.setColor(this.style.getFillColor());
        return result;
    }

    public SegmentStyle getStyle() {
        return this.style;
    }
}

package com.aspose.python.pdf.facades;

import com.aspose.python.pdf.Color;
import com.aspose.python.pdf.Font;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;

/**
 * Text with its look, as the facades stamp or add it (TextStamp, Stamp.bindLogo, the headers,
 * footers and page numbers of PdfFileStamp, PdfFileMend.addText): its lines, each with the space
 * before it, the font and size, the text colour and the background colour (Color.Empty: none).
 */
public final class FormattedText
{
    /** The lines in order; a line may hold line breaks of its own, which TextStamp splits at. */
    final GenericList<String> lines = new GenericList<String>();
    private final GenericList<Float> lineSpacings = new GenericList<Float>();
    /** Per line (by index), a Double or Float indent (TextStamp reads it through FormattedTextHelper). */
    final HashDictionary<Integer, Object> attributes = new HashDictionary<Integer, Object>();
    private final Color textColor;
    private final Color backColor;
    private final Font font;
    private final float fontSize;

    public FormattedText(String text, Color textColor, Color backColor, Font font, float fontSize)
    {
        this.textColor = textColor;
        this.backColor = backColor == null ? Color.Empty : backColor;
        this.font = font;
        this.fontSize = fontSize;
        if (text != null)
        {
            addNewLineText(text);
        }
    }

    public void addNewLineText(String text)
    {
        addNewLineText(text, 0);
    }

    /** Adds a line with lineSpacing points of space before it. */
    public void addNewLineText(String text, float lineSpacing)
    {
        lines.addItem(text);
        lineSpacings.addItem(lineSpacing);
    }

    public GenericList<String> getText()
    {
        return lines;
    }

    /** The space before the line of that index. */
    public float getLineSpacing(int lineIndex)
    {
        return lineSpacings.get_Item(lineIndex);
    }

    public Color getTextColor()
    {
        return textColor;
    }

    public Color getBackColor()
    {
        return backColor;
    }

    public Font getFont()
    {
        return font;
    }

    public float getFontSize()
    {
        return fontSize;
    }
}

/*
 * Builds a text widget from settings, keeping font, colour, value and limits. At construction it
 * renders the value into one appearance XObject whose content draws each line top-down inside the
 * field. When written it adds /MaxLen, then either rich-text entries or a /DA string, then the /V
 * value and a reference to that appearance.
 */
package com.aspose.python.pdf.internal.forms;

import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.brushes.FontMetrics2;
import com.aspose.python.pdf.internal.curves.TextFieldSettings;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.epub.PdfPage;
import com.aspose.python.pdf.internal.epub.PdfWriter;
import com.aspose.python.pdf.internal.epub.StreamWriter;
import com.aspose.python.pdf.internal.fonts.FontResource;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.units.UnitHelper;

public class TextField extends FormField
{
    private static final int NONE = 0;
    private static final byte FONT_SIZE = 12;
    /**
     * getFlags shifts this in, so a rich field contributes 1 << 25, which is 33554432.
     */
    private static final byte RICH_TEXT_FLAG_BIT = 25;
    private static final char[] LINE_BREAKS = { '\n', '\r' };

    private final boolean richText;
    private final String defaultValue;
    private final FontMetrics2 font;
    private final Color2 fontColor;
    private final int maxLength;
    private final String value;

    private FormXObject appearance;

    public TextField(PdfPage page, TextFieldSettings settings)
    {
        super(page, settings);

        richText = settings.isRichText();
        defaultValue = settings.getDefaultValue();
        font = settings.getFont();
        fontColor = settings.getFontColor();
        maxLength = settings.getMaxLength();
        value = settings.getValue();

        initAppearance();
    }

    @Override
    protected int getFieldType()
    {
        return FieldType.TEXT;
    }

    @Override
    protected int getFlags()
    {
        return super.getFlags()
               | ((richText ? 1 : 0) << RICH_TEXT_FLAG_BIT);
    }

    @Override
    protected void writeEntries(PdfWriter writer)
    {
        if (maxLength != NONE)
            writer.writeIntEntry("/MaxLen", (maxLength));

        // A rich field writes /RV and a fixed style only when the default value is non-empty, and
        // never /DA. defaultValue must be non-null in either branch.
        if (richText)
        {
            if (defaultValue.length() != 0)
            {
                writer.writeStringEntry("/RV", defaultValue);
                writer.writeStringEntry("/DS", "font: 12pt Arial");
            }
        }
        else
        {
            writer.writeTextEntry("/DA", buildDefaultAppearance(font, fontColor), false);

            if (defaultValue.length() != 0)
                writer.writeStringEntry("/DV", (defaultValue));
        }

        writer.writeStringEntry("/V", getFieldValue());

        writer.writeRaw("/AP");
        writer.beginDictionary();
        {
            writer.writeName("/N");
            writer.writeRaw(appearance.getReference());
        }
        writer.endDictionary();
    }

    @Override
    protected void writeAppearanceStreams(PdfWriter writer)
    {
        appearance.writeStream(writer);
    }

    private void initAppearance()
    {
        appearance = new FormXObject(document);
        appearance.setBBox(new RectangleF(0, 0, getRect().getWidth(), getRect().getHeight()));
        appearance.setContentStream(buildContent());
    }

    private MemoryStream buildContent()
    {
        MemoryStream stream = new MemoryStream();
        StreamWriter writer = new StreamWriter(stream);

        beginTextBlock(writer);
        {
            setFillColor(writer, fontColor);

            FontResource fontResource = writeFont(writer, font);

            // The first baseline sits one font size plus 1 below the top: height 20 and size 12
            // give an offset of 7.
            setTextMatrix(writer, getRect().getHeight() - font.getSize() - 1);

            String[] lines = StringHelper.split(value, LINE_BREAKS);
            float y = 0;
            float lineY = 0;
            // The first line is always shown; later lines stop once their baseline would fall
            // below the field's bottom edge.
            for (int i = 0;
                 i < lines.length && (i == 0 || !(font.getSize() + 1 - y > (getRect().getHeight()))); i++, y -= font.getSize())
            {
                // Blank lines emit no operators, but y still decreases by one font size. Td is
                // relative, so each line moves by its distance from the last line shown.
                if (UnitHelper.isNonEmpty(lines[i]))
                {
                    moveText(writer, 0, y - lineY);
                    lineY = y;
                    showText(writer, lines[i], fontResource);
                }
            }
        }
        endTextBlock(writer);

        return stream;
    }

    public String getFieldValue()
    {
        // This is the /V that writeEntries writes. A non-rich field's /V is therefore its default
        // value, while its drawn appearance shows value.
        return richText ? value : defaultValue;
    }
}

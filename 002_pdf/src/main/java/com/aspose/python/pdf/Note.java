package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.xmlparsing.AnnotationReader;
import com.aspose.python.pdf.internal.xmlparsing.ReportWriter;

/**
 * A footnote or an endnote of a text fragment. Its text is the label set after the fragment (the
 * paragraph's number when none is given), its text state styles that label, and its paragraphs are
 * laid into the page footer.
 */
public class Note
{
    private String text;
    private TextState textState;
    private Paragraphs paragraphs;

    public Note()
    {
    }

    /** @param text the label set after the fragment */
    public Note(String text)
    {
        this.text = text;
    }

    public String getText()
    {
        return text;
    }

    public void setText(String value)
    {
        text = value;
    }

    /** Null until one is set or read. */
    public TextState getTextState()
    {
        return textState;
    }

    public void setTextState(TextState value)
    {
        textState = value;
    }

    public Paragraphs getParagraphs()
    {
        if (paragraphs == null)
        {
            paragraphs = new Paragraphs();
        }
        return paragraphs;
    }

    public void setParagraphs(Paragraphs value)
    {
        paragraphs = value;
    }

    /** Writes the label, its text state and the paragraphs into the element the caller opened. */
    void writeXml(ReportWriter writer)
    {
        if (text != null)
        {
            writer.writeAttribute("Text", text);
        }
        if (textState != null)
        {
            textState.writeXml(writer, "TextState");
        }
        for (BaseParagraph paragraph : getParagraphs())
        {
            paragraph.writeProperties(writer);
        }
    }

    /** Reads what writeXml wrote; stops on the end of the note's element. */
    void readXml(AnnotationReader reader)
    {
        String element = reader.getLocalName();
        String label = reader.getAttribute("Text");
        if (label != null)
        {
            text = label;
        }
        // set when a child reader already stands on the next node
        boolean nodePending = false;
        while (nodePending || reader.hasNext())
        {
            nodePending = false;
            switch (reader.getNodeType())
            {
                case 1:
                    if ("TextState".equals(reader.getLocalName()))
                    {
                        textState = new TextState();
                        textState.readXml(reader);
                        nodePending = true;
                        break;
                    }
                    BaseParagraph paragraph = PageLayoutEngine.createBlock(reader.getLocalName());
                    if (paragraph == null)
                    {
                        return;
                    }
                    paragraph.readProperties(reader);
                    if (reader.getNodeType() == 15 && TypeHelper.isInstance(paragraph, Image.class))
                    {
                        nodePending = true;
                    }
                    getParagraphs().add(paragraph);
                    break;
                case 15:
                    if (element.equals(reader.getLocalName()))
                    {
                        return;
                    }
                    break;
            }
        }
    }
}

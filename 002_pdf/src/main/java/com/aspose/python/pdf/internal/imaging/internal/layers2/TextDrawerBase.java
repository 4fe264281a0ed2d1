/*
 * Base for text renderers: the TextNode is looked up once in the constructor and kept as the
 * target for raw text. Every drawText overload fills in its missing arguments and ends in the
 * abstract four-argument drawText. The defaults are point (-1, -1), getExtent().getSize() and
 * getColor(). Subclasses call updateText from their drawText to store the text in the node and as
 * the layer name.
 */
package com.aspose.python.pdf.internal.imaging.internal.layers2;

import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.graphics.FontDetails;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.TextFormat;
import com.aspose.python.pdf.internal.ms.System.CharHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.effects.TextNode;
import com.aspose.python.pdf.internal.imaging.internal.psd2.ImageResourceSet;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * A text renderer bound to a PsdLayer. The TextNode is found among the frame's resources.
 */
public abstract class TextDrawerBase implements TextRenderer {
    private ImageResourceSet context;
    private PsdLayer frame;
    private TextNode textNode;

    public TextDrawerBase(PsdLayer frame, ImageResourceSet context) {
        this.frame = frame;
        this.context = context;
        // Every resource is checked, so when several are TextNode instances the last one is kept.
        // With none, textNode stays null and updateText only renames the layer.
        for (PsdBlock node : frame.getResources()) {
            if (TypeChecks.isInstance(node, TextNode.class)) {
                textNode = (TextNode) node;
            }
        }
    }

    @Override
    public String getDisplayText() {
        String text = getRawText();

        // This removes the single trailing zero char that updateText adds for odd lengths: "abc"
        // is stored with a zero char appended and comes back as "abc". An empty raw string makes
        // charAt(-1) throw StringIndexOutOfBoundsException.
        if (text.charAt(text.length() - 1) == (char) 0) {
            text = StringHelper.substring(text, 0, text.length() - 1);
        }

        return (text);
    }

    @Override
    public abstract FontDetails getExtent();

    @Override
    public abstract Color2 getColor();

    @Override
    public abstract String getRawText();

    public abstract void setText(String value);

    public ImageResourceSet getContext() {
        return context;
    }

    public void setContext(ImageResourceSet value) {
        context = value;
    }

    public com.aspose.python.pdf.internal.imaging.internal.layers2.PsdLayer getFrame() {
        return frame;
    }

    public void setFrame(com.aspose.python.pdf.internal.imaging.internal.layers2.PsdLayer value) {
        frame = value;
    }

    public com.aspose.python.pdf.internal.imaging.internal.effects.TextNode getTextNode() {
        return textNode;
    }

    public void setTextNode(com.aspose.python.pdf.internal.imaging.internal.effects.TextNode value) {
        textNode = value;
    }

    public abstract TextFormat getFontInfo();

    @Override
    public abstract void drawText(String text, Point2 p, float fontSize, Color2 color);

    @Override
    public void drawText(String text) {
        // This overload and the others that take their size from getExtent() throw
        // NullPointerException when a subclass returns null from it.
        drawText(text, new Point2(-1, -1), this.getExtent().getSize(), this.getColor());
    }

    @Override
    public void drawText(String text, float fontSize) {
        drawText(text, new Point2(-1, -1), fontSize, this.getColor());
    }

    @Override
    public void drawText(String text, Color2 color) {
        drawText(text, new Point2(-1, -1), this.getExtent().getSize(), color);
    }

    @Override
    public void drawText(String text, float fontSize, Color2 color) {
        drawText(text, new Point2(-1, -1), fontSize, color);
    }

    @Override
    public void drawText(String text, Point2 p, float fontSize) {
        drawText(text, p, fontSize, this.getColor());
    }

    @Override
    public void drawText(String text, Point2 p, Color2 color) {
        drawText(text, p, this.getExtent().getSize(), color);
    }

    @Override
    public void drawText(String text, Point2 p) {
        drawText(text, p, this.getExtent().getSize(), this.getColor());
    }

    protected void updateText(String text) {

        if (textNode != null) {
            String t = text;

            // the raw text is padded to an even length
            if (t.length() % 2 == 1) {
                t = StringHelper.append(t, (char) 0);
            }

            textNode.setRawText(t);
        }

        // The layer name gets the text as passed, without the padding char, and it is set even
        // when there is no TextNode.
        frame.setNameUnchecked(text);
    }
}

package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.apsconvert.AnnotationValueHelper;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.operators.BDC;
import com.aspose.python.pdf.operators.BT;
import com.aspose.python.pdf.operators.Do;
import com.aspose.python.pdf.operators.EMC;
import com.aspose.python.pdf.operators.ET;
import com.aspose.python.pdf.operators.GRestore;
import com.aspose.python.pdf.operators.GS;
import com.aspose.python.pdf.operators.GSave;
import com.aspose.python.pdf.operators.MoveTextPosition;
import com.aspose.python.pdf.operators.SelectFont;
import com.aspose.python.pdf.operators.SetRGBColor;
import com.aspose.python.pdf.operators.ShowText;

/**
 * A part of a page's content that is not the page's real content (a watermark, a background...): a
 * marked-content sequence /Artifact &lt;&lt;/Type .. /Subtype ..&gt;&gt; BDC ... EMC of the page's
 * contents. An artifact made in code draws its text when it is added to a page's artifacts; one read
 * from a page keeps the operators of its sequence.
 */
public class Artifact
{
    /** The page an artifact draws on; given when the artifact joins a page's collection. */
    static class ArtifactContext
    {
        private final Page page;

        ArtifactContext(Page page)
        {
            this.page = page;
        }

        Page getPage()
        {
            return page;
        }
    }

    private ArtifactType type;
    private ArtifactSubtype subtype;
    ArtifactCollection owner;
    ArtifactContext pageContext;
    /** The operators inside the sequence when the artifact was read from a page; null for a new one. */
    private GenericList<Operator> contents;
    private PdfDictionary properties;
    TextState textState;
    String[] textLines;
    /** An image drawn by the artifact; nothing in the code gives one, so only watermark settings read it. */
    Stream currentImage;
    double opacity = 1.0;

    protected Artifact(ArtifactType type, ArtifactSubtype subtype)
    {
        this.type = type;
        this.subtype = subtype;
    }

    /** An artifact read from a page: its type and subtype come from the properties of its BDC. */
    Artifact(ArtifactCollection owner, ArtifactContext context, GenericList<Operator> _contents, PdfDictionary _properties)
    {
        this.owner = owner;
        this.pageContext = context;
        this.contents = _contents;
        this.properties = _properties;
        this.type = parse(ArtifactType.class, _properties, "Type", ArtifactType.Undefined);
        this.subtype = parse(ArtifactSubtype.class, _properties, "Subtype", ArtifactSubtype.Undefined);
    }

    private static <E extends Enum<E>> E parse(Class<E> kind, PdfDictionary dict, String key, E undefined)
    {
        String name = dict == null ? null : AnnotationValueHelper.getStringEntry(dict, key);
        for (E value : kind.getEnumConstants())
        {
            if (value.name().equals(name))
            {
                return value;
            }
        }
        return undefined;
    }

    public ArtifactType getType()
    {
        return type;
    }

    public ArtifactSubtype getSubtype()
    {
        return subtype;
    }

    /** The artifact's text, its lines joined with "\n"; null when it has none. */
    public String getText()
    {
        return textLines == null ? null : String.join("\n", textLines);
    }

    /** Sets the text drawn, one line per "\n", centred on the page. */
    public void setText(String value)
    {
        textLines = value == null ? null : value.split("\n", -1);
    }

    /** The font, size and colour of the text. */
    public TextState getTextState()
    {
        return textState;
    }

    public double getOpacity()
    {
        return opacity;
    }

    public void setOpacity(double value)
    {
        opacity = value;
    }

    /** The operators of the sequence, for an artifact read from a page; null for one made in code. */
    public GenericList<Operator> getContents()
    {
        return contents;
    }

    /** A new artifact of the same kind, with the same settings and no page. */
    Artifact duplicate()
    {
        return cloneArtifact();
    }

    /** A copy carrying the text, its state and the opacity. */
    Artifact copyWatermark()
    {
        Artifact copy = duplicate();
        copy.textLines = textLines;
        copy.textState = textState;
        copy.opacity = opacity;
        copy.currentImage = currentImage;
        return copy;
    }

    Artifact createEmptyArtifact()
    {
        return new Artifact(type, subtype);
    }

    Artifact cloneArtifact()
    {
        Artifact clone = createEmptyArtifact();
        clone.textLines = textLines;
        clone.textState = textState;
        clone.opacity = opacity;
        clone.currentImage = currentImage;
        clone.contents = contents;
        clone.properties = properties;
        return clone;
    }

    /** Records the artifact's settings in the form that draws it; only a watermark has any to record. */
    void writeWatermarkSettings(XForm xForm)
    {
        // nothing to record for an artifact other than a watermark
    }

    /**
     * The operators drawing the artifact: those read from the page, else a form holding the text
     * (centred on the page), drawn at the opacity.
     */
    GenericList<Operator> collectOperators()
    {
        GenericList<Operator> operators = new GenericList<Operator>();
        if (contents != null)
        {
            operators.addRange(contents);
            return operators;
        }
        Page page = pageContext.getPage();
        Rectangle rect = page.getRect();
        XForm form = XForm.createNewForm(page.getEnginePage());
        form.setBBox(rect);
        if (textLines != null && textState != null)
        {
            form.getContents().add(textOperators(form.getResources(true), rect));
        }
        writeWatermarkSettings(form);
        page.getResources().getForms().add(form);
        if (opacity < 1.0)
        {
            operators.addItem(new GS(addOpacityState(page.getResources().getEngineDict())));
        }
        operators.addItem(new Do(form.getName()));
        return operators;
    }

    private GenericList<Operator> textOperators(Resources resources, Rectangle rect)
    {
        Font font = textState.getFont();
        float size = textState.getFontSize();
        String[] resName = new String[1];
        resources.getFonts().add(font, resName);
        double leading = size * 1.2;
        GenericList<Operator> operators = new GenericList<Operator>();
        operators.addItem(new BT());
        operators.addItem(new SelectFont(resName[0], size));
        operators.addItem(new SetRGBColor(textState.getForegroundColor().toRgb()));
        // the block of lines is centred vertically, each line horizontally
        double y = rect.getLLY() + rect.getHeight() / 2 + (textLines.length - 1) * leading / 2 - size / 2;
        double x = 0;
        for (int i = 0; i < textLines.length; i++)
        {
            double lineX = rect.getLLX() + (rect.getWidth() - font.measureString(textLines[i], size)) / 2;
            operators.addItem(new MoveTextPosition(lineX - x, i == 0 ? y : -leading));
            operators.addItem(new ShowText(textLines[i], font));
            x = lineX;
        }
        operators.addItem(new ET());
        return operators;
    }

    /** The name of an ExtGState (under the first free GSn name) setting the fill and stroke alpha. */
    private String addOpacityState(PdfDictionary resources)
    {
        ContentItem item = resources.find("ExtGState");
        PdfDictionary states = item == null ? null : item.toDictionary();
        if (states == null)
        {
            states = new PdfDictionary(resources);
            resources.set("ExtGState", states);
        }
        int index = 1;
        while (states.containsKey("GS" + index))
        {
            index++;
        }
        PdfDictionary state = new PdfDictionary(resources);
        state.set("Type", new PdfName2("ExtGState"));
        state.set("ca", new PdfNumber(opacity));
        state.set("CA", new PdfNumber(opacity));
        states.set("GS" + index, state);
        return "GS" + index;
    }

    /** The whole sequence: /Artifact with Type and Subtype, BDC, q, the drawing operators, Q, EMC. */
    GenericList<Operator> buildOperator()
    {
        if (properties == null)
        {
            properties = new PdfDictionary(pageContext.getPage().getEngineDict());
            properties.set("Type", new PdfName2(type.name()));
            properties.set("Subtype", new PdfName2(subtype.name()));
        }
        GenericList<Operator> operators = new GenericList<Operator>();
        operators.addItem(new BDC("Artifact", properties));
        operators.addItem(new GSave());
        operators.addRange(collectOperators());
        operators.addItem(new GRestore());
        operators.addItem(new EMC());
        return operators;
    }

    /** Puts the sequence at the end of the page's operators, over the page's content. */
    void insertOperators(OperatorCollection operators)
    {
        operators.add(buildOperator());
    }
}

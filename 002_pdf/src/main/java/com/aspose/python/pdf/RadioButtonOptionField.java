package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.dashing.PdfString;
import com.aspose.python.pdf.operators.ClosePath;
import com.aspose.python.pdf.operators.CurveTo;
import com.aspose.python.pdf.operators.Fill;
import com.aspose.python.pdf.operators.GRestore;
import com.aspose.python.pdf.operators.GSave;
import com.aspose.python.pdf.operators.LineTo;
import com.aspose.python.pdf.operators.MoveTo;
import com.aspose.python.pdf.operators.Re;
import com.aspose.python.pdf.operators.SetLineWidth;
import com.aspose.python.pdf.operators.SetRGBColor;
import com.aspose.python.pdf.operators.SetRGBColorStroke;
import com.aspose.python.pdf.operators.Stroke;

import java.util.ArrayList;
import java.util.List;

/**
 * One button of a radio button field: a widget (a kid of the field) that is on when the field's
 * value is its option name, the name of its on appearance state (N.name); its other state is Off.
 * Its style is the glyph its caption (MK CA) names, as for a check box.
 */
public final class RadioButtonOptionField extends Field
{
    /** The radio button field the option belongs to. */
    RadioButtonField radioField;
    private String optionName;
    private int optionIndex;
    private TextFragment caption;

    RadioButtonOptionField(PdfObjectRef engineObj, IDocument document)
    {
        super(engineObj, document);
    }

    public RadioButtonOptionField(Page page, Rectangle rect)
    {
        super(page, rect);
        getEngineDict().set("Subtype", new PdfName2("Widget"));
    }

    /** Makes the option's widget dictionary in the document, when it has none yet. */
    void initializeInDocument(IDocument document, Rectangle rect)
    {
        this.document = document;
        this.appearanceHolder = document;
        initWidget(document.getEngineDoc().getCatalog(), rect);
        getEngineDict().set("Subtype", new PdfName2("Widget"));
    }

    /** Makes the option's widget dictionary on the page, when it has none yet. */
    void initializeOnPage(Page page, Rectangle rect)
    {
        initializeInDocument(page.getDocument(), rect);
        setPage(page);
    }

    /** The name of the option: its on state; the state of its normal appearance other than Off. */
    public String getOptionName()
    {
        if (optionName == null && getEngineDict() != null)
        {
            String name = getCheckedStateName();
            optionName = name == null || name.length() == 0 ? null : name;
        }
        return optionName;
    }

    public void setOptionName(String value)
    {
        optionName = value;
        if (getEngineDict() != null)
        {
            updateAppearances();
        }
    }

    /** The value the field takes when the option is chosen: its option name. */
    String getOptionValue()
    {
        return getOptionName();
    }

    int getOptionIndex()
    {
        return optionIndex;
    }

    void setOptionIndex(int value)
    {
        optionIndex = value;
    }

    /** The text shown beside the option when it is laid out on a page; null for none. */
    public TextFragment getCaption()
    {
        return caption;
    }

    public void setCaption(TextFragment value)
    {
        caption = value;
    }

    public double getWidth()
    {
        return getRect() == null ? 0 : getRect().getWidth();
    }

    public double getHeight()
    {
        return getRect() == null ? 0 : getRect().getHeight();
    }

    /** The mark of the chosen option, as its caption (MK CA) names it; Circle when it names none. */
    public BoxStyle getStyle()
    {
        ContentItem mk = getEngineDict().find("MK");
        ContentItem ca = mk == null || mk.toDictionary() == null ? null : mk.toDictionary().find("CA");
        if (ca == null || ca.toPdfString() == null)
        {
            return BoxStyle.Circle;
        }
        return CheckboxField.styleFromCaption(ca.toPdfString().getText());
    }

    public void setStyle(BoxStyle value)
    {
        ContentItem mk = getEngineDict().find("MK");
        PdfDictionary characteristics = mk == null || mk.toDictionary() == null ? new PdfDictionary(getEngineDict()) : mk.toDictionary();
        characteristics.set("CA", new PdfString(characteristics, CheckboxField.styleToCode(value)));
        getEngineDict().set("MK", characteristics);
        updateAppearances();
    }

    /** Draws the option's two normal appearances: Off, and its option name (on). */
    @Override
    public void updateAppearances()
    {
        String name = getOptionName();
        Rectangle rect = getRect();
        if (name == null || rect == null || getEngineDict() == null)
        {
            return;
        }
        getAppearance().set_Item("N.Off", createForm(false, rect));
        getAppearance().set_Item("N." + name, createForm(true, rect));
    }

    private XForm createForm(boolean on, Rectangle rect)
    {
        XForm form = XForm.createNewForm(getEngineObj());
        form.setBBox(new Rectangle(0, 0, rect.getWidth(), rect.getHeight()));
        form.getContents().add(getOperators(on, rect.getWidth(), rect.getHeight()));
        return form;
    }

    /**
     * The ring of the button (stroked with the border colour, the caption colour, black when it has
     * none) and, when it is on, the mark of its style in that colour.
     */
    private List<Operator> getOperators(boolean on, double width, double height)
    {
        List<Operator> ops = new ArrayList<Operator>();
        java.awt.Color color = getColor() != null ? getColor().toRgb() : java.awt.Color.BLACK;
        double cx = width / 2, cy = height / 2;
        double r = Math.min(width, height) / 2 - 0.5;
        ops.add(new GSave());
        ops.add(new SetLineWidth(1));
        ops.add(new SetRGBColorStroke(color));
        circle(ops, cx, cy, r);
        ops.add(new Stroke());
        if (on)
        {
            double m = r / 2;
            ops.add(new SetRGBColor(color));
            ops.add(new SetRGBColorStroke(color));
            switch (getStyle())
            {
                case Cross:
                    ops.add(new MoveTo(cx - m, cy - m));
                    ops.add(new LineTo(cx + m, cy + m));
                    ops.add(new MoveTo(cx + m, cy - m));
                    ops.add(new LineTo(cx - m, cy + m));
                    ops.add(new Stroke());
                    break;
                case Check:
                    ops.add(new MoveTo(cx - m, cy));
                    ops.add(new LineTo(cx - m / 3, cy - m));
                    ops.add(new LineTo(cx + m, cy + m));
                    ops.add(new Stroke());
                    break;
                case Square:
                    ops.add(new Re(cx - m, cy - m, 2 * m, 2 * m));
                    ops.add(new Fill());
                    break;
                case Diamond:
                    ops.add(new MoveTo(cx, cy + m));
                    ops.add(new LineTo(cx + m, cy));
                    ops.add(new LineTo(cx, cy - m));
                    ops.add(new LineTo(cx - m, cy));
                    ops.add(new ClosePath());
                    ops.add(new Fill());
                    break;
                case Star:
                    for (int i = 0; i < 10; i++)
                    {
                        double radius = i % 2 == 0 ? m : m * 0.4;
                        double angle = Math.PI / 2 + i * Math.PI / 5;
                        double x = cx + radius * Math.cos(angle), y = cy + radius * Math.sin(angle);
                        ops.add(i == 0 ? new MoveTo(x, y) : new LineTo(x, y));
                    }
                    ops.add(new ClosePath());
                    ops.add(new Fill());
                    break;
                default:
                    circle(ops, cx, cy, m);
                    ops.add(new Fill());
                    break;
            }
        }
        ops.add(new GRestore());
        return ops;
    }

    /** Appends a circle of four Bezier curves (without painting it). */
    private static void circle(List<Operator> ops, double cx, double cy, double r)
    {
        double k = r * 0.5522847498;
        ops.add(new MoveTo(cx + r, cy));
        ops.add(new CurveTo(cx + r, cy + k, cx + k, cy + r, cx, cy + r));
        ops.add(new CurveTo(cx - k, cy + r, cx - r, cy + k, cx - r, cy));
        ops.add(new CurveTo(cx - r, cy - k, cx - k, cy - r, cx, cy - r));
        ops.add(new CurveTo(cx + k, cy - r, cx + r, cy - k, cx + r, cy));
        ops.add(new ClosePath());
    }
}

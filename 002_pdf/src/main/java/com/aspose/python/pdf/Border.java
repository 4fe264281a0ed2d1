package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfNumber;

/**
 * The border of an annotation, kept in its border style dictionary (BS): the width of the line (W,
 * 1 when not given), its style (S) and, for a dashed line, the dash pattern (D).
 */
public final class Border
{
    /** The names S takes, in the order of BorderStyle. */
    private static final String[] styleNames = { "S", "D", "B", "I", "U" };

    private final Annotation parent;

    /** The border of the annotation; the annotation gets a border style dictionary when it has none. */
    public Border(Annotation parent)
    {
        this.parent = parent;
        if (parent.getEngineDict().find("BS") == null)
        {
            PdfDictionary bs = new PdfDictionary(parent.getEngineDict());
            bs.set("Type", new PdfName2("Border"));
            bs.set("W", new PdfNumber(1));
            bs.set("S", new PdfName2("S"));
            parent.getEngineDict().set("BS", bs);
        }
    }

    private PdfDictionary getDictionary()
    {
        return parent.getEngineDict().find("BS").toDictionary();
    }

    /** The width of the line in points; 0 draws no border. */
    public int getWidth()
    {
        ContentItem w = getDictionary().find("W");
        return w == null || w.toNumber() == null ? 1 : (int) Math.round(w.toNumber().toDouble());
    }

    public void setWidth(int value)
    {
        getDictionary().set("W", new PdfNumber(value));
        parent.updateAppearances();
    }

    public BorderStyle getStyle()
    {
        ContentItem s = getDictionary().find("S");
        String name = s == null || s.toName() == null ? "S" : s.toName().getName();
        for (int i = 0; i < styleNames.length; i++)
        {
            if (styleNames[i].equals(name))
            {
                return BorderStyle.getByValue(i);
            }
        }
        return BorderStyle.Solid;
    }

    public void setStyle(BorderStyle value)
    {
        getDictionary().set("S", new PdfName2(styleNames[value.getValue()]));
        parent.updateAppearances();
    }

    /** The dash pattern of a dashed line; null when none is given. */
    public Dash getDash()
    {
        ContentItem d = getDictionary().find("D");
        ContentArray array = d == null ? null : d.toArray();
        if (array == null || array.size() == 0)
        {
            return null;
        }
        int[] pattern = new int[Math.max(2, array.size())];
        for (int i = 0; i < pattern.length; i++)
        {
            pattern[i] = (int) Math.round(array.get(i % array.size()).toNumber().toDouble());
        }
        return new Dash(pattern);
    }

    public void setDash(Dash value)
    {
        if (value == null)
        {
            getDictionary().remove("D");
        }
        else
        {
            getDictionary().set("D", value.createDashedWriter(getDictionary()));
        }
        parent.updateAppearances();
    }

    /** Gives the annotation of this border the width, style and dash of the other border. */
    void copyTo(Annotation annotation)
    {
        Border border = new Border(annotation);
        border.setWidth(getWidth());
        border.setStyle(getStyle());
        border.setDash(getDash());
    }
}

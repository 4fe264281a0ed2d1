package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.apsconvert.AnnotationValueHelper;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;

import java.awt.Color;

/**
 * How a widget looks, kept in its appearance characteristics dictionary (MK): its background (BG) and
 * border (BC) colours, and the rotation of its appearance (R, in degrees counterclockwise). A colour
 * the dictionary does not give is transparent (alpha 0).
 */
public final class Characteristics
{
    private static final Color transparent = new Color(0, 0, 0, 0);

    private final Annotation annotation;

    Characteristics(Annotation annotation)
    {
        this.annotation = annotation;
    }

    /** Gives the widget the reference points to an empty MK dictionary when it has none. */
    static void ensureCreated(PdfObjectRef widget)
    {
        PdfDictionary dictionary = widget.toDictionary();
        if (dictionary.find("MK") == null)
        {
            dictionary.set("MK", new PdfDictionary(dictionary));
        }
    }

    private PdfDictionary getDictionary(boolean create)
    {
        if (create)
        {
            ensureCreated(annotation.getEngineObj());
        }
        ContentItem mk = annotation.getEngineDict().find("MK");
        return mk == null ? null : mk.toDictionary();
    }

    private Color getColor(String key)
    {
        PdfDictionary mk = getDictionary(false);
        ContentItem value = mk == null ? null : mk.find(key);
        Color color = value == null ? null : AnnotationValueHelper.toAwtColor(value.toArray());
        return color == null ? transparent : color;
    }

    public Color getBackground()
    {
        return getColor("BG");
    }

    public void setBackground(Color value)
    {
        getDictionary(true).set("BG", AnnotationValueHelper.createColorArray(annotation.getEngineDict(), value));
    }

    public Color getBorder()
    {
        return getColor("BC");
    }

    public void setBorder(Color value)
    {
        getDictionary(true).set("BC", AnnotationValueHelper.createColorArray(annotation.getEngineDict(), value));
    }

    /** The rotation of the widget's appearance, in steps of 90 degrees. */
    public Rotation getRotate()
    {
        PdfDictionary mk = getDictionary(false);
        ContentItem r = mk == null ? null : mk.find("R");
        int degrees = r == null || r.toNumber() == null ? 0 : ((r.toNumber().toInt() % 360) + 360) % 360;
        return Rotation.values()[degrees / 90];
    }

    public void setRotate(Rotation value)
    {
        getDictionary(true).set("R", new PdfNumber(value.getValue() * 90));
    }
}

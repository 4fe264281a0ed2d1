/*
 * Forms the shared base for widget form fields. The constructor turns the field settings into a
 * page-space rectangle and a unique name, and write emits one widget annotation dictionary.
 * Subclasses plug into write through getFieldType, getFlags, writeEntries and
 * writeAppearanceStreams, which are called in that order. The static helpers build appearance
 * content streams from PDF fill and text operators. Subclasses read the rectangle to size their
 * appearance streams.
 */
package com.aspose.python.pdf.internal.forms;

import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.brushes.FontMetrics2;
import com.aspose.python.pdf.internal.curves.FieldSettings;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.epub.PdfNameTable;
import com.aspose.python.pdf.internal.epub.PdfPage;
import com.aspose.python.pdf.internal.epub.PdfResourceBase;
import com.aspose.python.pdf.internal.epub.PdfWriter;
import com.aspose.python.pdf.internal.epub.StreamWriter;
import com.aspose.python.pdf.internal.fonts.EncodedFontResource;
import com.aspose.python.pdf.internal.fonts.FontResource;
import com.aspose.python.pdf.internal.fonts.PlainFontResource;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

public abstract class FormField extends PdfResourceBase
{
    protected static final String DV_KEY = "/DV";
    protected static final String AP_KEY = "/AP";
    protected static final String AS_KEY = "/AS";
    protected static final String N_KEY = "/N";
    protected static final String R_KEY = "/R";
    protected static final String D_KEY = "/D";
    protected static final String DA_KEY = "/DA";

    protected static final String WHITE_FILL = "1 g ";
    protected static final String BLACK_FILL = "0 g ";
    protected static final String RECT_FILL = " re f ";
    protected static final String MOVE_TO = " m ";
    protected static final String LINE_TO_STROKE = " l s ";

    private static final boolean ENABLED = true;

    private final String name;

    protected PdfPage page;

    private boolean printable = true;
    private RectangleF rect = RectangleF.EMPTY.copy();
    private int flags;

    protected FormField(PdfPage page, FieldSettings field)
    {
        super(page.getResources());
        // The object number is appended, so two fields both named Email that get objects 7 and 9
        // still receive the distinct names Email_7 and Email_9.
        this.name = StringHelper.format("{0}_{1}", new Object[]{ field.getName(), getObjectNumber() });
        this.printable = field.isPrintable();

        // Flip the field rectangle vertically into page coordinates
        Matrix2 matrix = new Matrix2(1, 0, 0, -1, 0, page.getHeight());
        // All four corners are transformed, not just two, so the min and max below give a
        // well-formed rectangle whichever corner the flip moves to the top.
        PointF[] points = new PointF[]{ new PointF(field.getRect().getLeft(), field.getRect().getTop()),
                                        new PointF(field.getRect().getRight(), field.getRect().getTop()),
                                        new PointF(field.getRect().getLeft(), field.getRect().getBottom()),
                                        new PointF(field.getRect().getRight(), field.getRect().getBottom()) };
        matrix.transform(points);

        // Worked example, with the flip taking y to page height minus y: on an 800-high page, a
        // field with top 100 and bottom 150 gives corner y values 700 and 650, so the stored
        // rectangle spans 650 to 700.
        RectangleF.fromLTRB(
                       MathHelper.min(
                                      MathHelper.min(points[0].getX(), points[1].getX()),
                                      MathHelper.min(points[2].getX(), points[3].getX())),
                       MathHelper.min(
                                      MathHelper.min(points[0].getY(), points[1].getY()),
                                      MathHelper.min(points[2].getY(), points[3].getY())),
                       MathHelper.max(
                                      MathHelper.max(points[0].getX(), points[1].getX()),
                                      MathHelper.max(points[2].getX(), points[3].getX())),
                       MathHelper.max(
                                      MathHelper.max(points[0].getY(), points[1].getY()),
                                      MathHelper.max(points[2].getY(), points[3].getY()))
        ).copyTo(this.rect);

        this.page = page;
    }

    /**
     * Writes a black fill from the four edge values, then a white fill with left and top raised by
     * 1 and right and bottom lowered by 2; bounds 0,0 with width and height 20 give 0 0 20 20,
     * then 1 1 18 18.
     */
    protected static void drawBorder(StreamWriter writer, RectangleF rect)
    {
        writer.write(BLACK_FILL);
        {
            writer.writeFloat(rect.getLeft());
            writer.writeSpace();
            writer.writeFloat(rect.getTop());
            writer.writeSpace();
            writer.writeFloat(rect.getRight());
            writer.writeSpace();
            writer.writeFloat(rect.getBottom());
            writer.write(RECT_FILL);
        }

        writer.write(WHITE_FILL);
        {
            writer.writeFloat(rect.getLeft() + 1);
            writer.writeSpace();
            writer.writeFloat(rect.getTop() + 1);
            writer.writeSpace();
            writer.writeFloat(rect.getRight() - 2);
            writer.writeSpace();
            writer.writeFloat(rect.getBottom() - 2);
            writer.write(RECT_FILL);
        }
    }

    /**
     * Opens a marked-content, graphics-state and text block; every call must be paired with
     * endTextBlock, which closes the three in reverse order.
     */
    protected static void beginTextBlock(StreamWriter writer)
    {
        writer.write(" /Tx BMC\r\n  q\r\n   BT\r\n    ");
    }

    protected static void endTextBlock(StreamWriter writer)
    {
        writer.write("\r\n   ET\r\n  Q\r\n EMC");
    }

    protected static void setFillColor(StreamWriter writer, Color2 color)
    {
        writer.write(StreamWriter.formatColor(color));
        writer.write(" rg ");
    }

    /**
     * Sets an unscaled text matrix whose x offset is fixed at 2 and whose y is the given offset.
     */
    protected static void setTextMatrix(StreamWriter writer, float offset)
    {
        writer.write("1 0 0 1 2 ");
        writer.writeFloat(offset);
        writer.write(" Tm ");
    }

    /**
     * Td moves relative to the start of the current line, so x and y are deltas, not absolute
     * positions.
     */
    protected static void moveText(StreamWriter writer, float x, float y)
    {
        writer.writeSpace();
        writer.writeFloat(x);
        writer.writeSpace();
        writer.writeFloat(y);
        writer.write(" Td ");
    }

    /**
     * Any font resource that is not an EncodedFontResource is cast to PlainFontResource, so any
     * other subtype raises ClassCastException here.
     */
    protected static void showText(StreamWriter writer, String text, FontResource fontResource)
    {
        EncodedFontResource encoded = TypeHelper.tryCast(fontResource, EncodedFontResource.class);
        if (encoded != null)
        {
            showEncodedText(writer, text, encoded);
        }
        else
        {
            showPlainText(writer, text, (PlainFontResource)fontResource);
        }
    }

    /**
     * The resource writes the encoded text itself between the parentheses of the Tj string.
     */
    protected static void showEncodedText(StreamWriter writer, String text, EncodedFontResource encoded)
    {
        writer.write("(");
        encoded.writeText(text, writer);
        writer.write(") Tj ");
    }

    protected static void showPlainText(StreamWriter writer, String text, PlainFontResource plain)
    {
        writer.write("(");
        writer.write(plain.encode(text));
        writer.write(") Tj ");
    }

    protected void writeName(PdfWriter writer)
    {
        writer.writeStringEntry("/T", name);
    }

    @Override
    public void write(PdfWriter writer)
    {
        writer.writeRaw(getEncryptionHandler());
        writer.beginObject(this);
        {
            writer.beginDictionary();
            {
                writer.writeNameEntry("/Type", "/Annot");
                writer.writeNameEntry("/Subtype", "/Widget");
                writer.writeNameEntry("/P", page.getReference());

                writer.writeNameEntry("/FT", PdfNameTable.getFieldTypeName(getFieldType()));

                // 0x4 is the annotation Print flag, and it is set only for printable fields.
                writer.writeIntEntry("/F", printable ? 0x4 : 0);
                // A fresh rectangle is passed, so the writer never holds the field's own rect.
                writer.writeObjectEntry("/Rect", new RectangleF(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight()).copy());

                // Bits are ORed into the field and so build up across calls. For a plain text
                // field getFlags gives 0 and /Ff is left out; a rich one gives 33554432.
                flags |= getFlags();
                if (hasFlags())
                    writer.writeIntEntry("/Ff", (flags));

                writeName(writer);

                // Subclass entries land after /T inside the same open dictionary, so writeEntries
                // must not open or close it.
                writeEntries(writer);
            }
            writer.endDictionary();
        }
        writer.endObject();

        // Appearance streams are separate objects, so they are written only after endObject closes
        // the widget.
        writeAppearanceStreams(writer);
    }

    protected abstract int getFieldType();

    protected int getFlags()
    {
        // The base field contributes no bits. Other bits come from subclass overrides.
        return 0;
    }

    protected abstract void writeEntries(PdfWriter writer);

    protected abstract void writeAppearanceStreams(PdfWriter writer);

    /**
     * Returns a default appearance string made of the colour operands and rg, then the font's
     * resource name and size with Tf; the resource comes from the document's font table.
     */
    protected String buildDefaultAppearance(FontMetrics2 font, Color2 fontColor)
    {
        FontResource fontResource = document.getFonts().getFontResource(font);

        return StringHelper.format(
                                   "{0} rg /{1} {2} Tf ",
                                   new Object[]{ StreamWriter.formatColor(fontColor),
                                                 fontResource.getResourceName(),
                                                 StreamWriter.formatFloat(font.getSize()) });
    }


    /**
     * Writes the same font selection straight into a content stream, then returns the resource so
     * the caller can encode text with that font.
     */
    protected FontResource writeFont(StreamWriter writer, FontMetrics2 font)
    {
        writer.write("/");
        FontResource fontResource = document.getFonts().getFontResource(font);
        writer.write(fontResource.getResourceName());
        writer.writeSpace();
        writer.writeFloat(font.getSize());
        writer.write(" Tf ");

        return fontResource;
    }

    private boolean hasFlags()
    {
        return flags != 0;
    }

    public String getName()
    {
        return name;
    }

    /**
     * Returns the live rectangle, so changes made through it alter the field; setRect copies
     * values in instead.
     */
    public RectangleF getRect()
    {
        return rect;
    }

    public void setRect(RectangleF rect)
    {
        rect.copyTo(this.rect);
    }

    public PdfPage getPage()
    {
        return page;
    }
}

package com.aspose.python.pdf.internal.imaging.internal.shapes2;

import com.aspose.python.pdf.internal.imaging.internal.drawing.Font2;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.ArgbColor;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Brush2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Pen;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SolidBrush;
import com.aspose.python.pdf.internal.imaging.internal.text2.PathContainer;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

import java.awt.Font;
import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.io.File;

/**
 * Represents a path of the document contents: a group of figures (Subpath) filled with a brush
 * and outlined with a paint, under its own matrix and clip.
 */
@MarkerAnnotation
public class ContentGroup extends PathContainer
{
    private Brush2 brush;
    private Pen pen;
    private ContentGroup clip;
    private int fillMode;

    /**
     * Initializes a new instance of the ContentGroup class.
     */
    public ContentGroup()
    {
    }

    /**
     * Gets the brush the figures are filled with; null for an unfilled path.
     */
    public Brush2 getBrush()
    {
        return this.brush;
    }

    public void setBrush(Brush2 value)
    {
        this.brush = value;
    }

    public Brush2 getFill()
    {
        return this.brush;
    }

    public void setFill(Brush2 value)
    {
        this.brush = value;
    }

    /**
     * Gets the paint the figures are outlined with; null for a path that is not stroked.
     */
    public Pen getPen()
    {
        return this.pen;
    }

    public void setPen(Pen value)
    {
        this.pen = value;
    }

    public Pen getStroke()
    {
        return this.pen;
    }

    public void setStroke(Pen value)
    {
        this.pen = value;
    }

    /**
     * Gets the path the drawing is clipped to; null for none.
     */
    public ContentGroup getClip()
    {
        return this.clip;
    }

    public void setClip(ContentGroup value)
    {
        this.clip = value;
    }

    /**
     * Gets the fill mode: 0 alternate (even-odd), 1 winding.
     */
    public int getFillMode()
    {
        return this.fillMode;
    }

    public void setFillMode(int value)
    {
        this.fillMode = value;
    }

    /**
     * A path of one closed figure, the rectangle.
     */
    public static ContentGroup create(com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF rect)
    {
        ContentGroup group = new ContentGroup();
        group.addFigure(Subpath.fromRect(rect));
        return group;
    }

    /**
     * The text's glyph outlines: one path per glyph, its figures in the face's font units (y
     * down, origin on the baseline) and its matrix scaling them to the font's size, with E the
     * glyph's pen position on the line (the spacing added after each glyph). The face is read
     * from the font's file through java.awt, else found by family name. The glyphs are filled
     * black and, for a positive outline width, outlined with a pen of that width.
     */
    public static ContentGroup create(String text, Font2 font, float spacing, float outlineWidth)
    {
        int unitsPerEm = font.getDescriptor().getUnitsPerEm();
        Font face = loadFace(font).deriveFont(font.getStyle() & (Font.BOLD | Font.ITALIC), (float) unitsPerEm);
        GlyphVector glyphs = face.createGlyphVector(new FontRenderContext(null, true, true), text);
        float scale = font.getSize() / unitsPerEm;
        ContentGroup result = new ContentGroup();
        for (int i = 0; i < glyphs.getNumGlyphs(); i++)
        {
            double x = glyphs.getGlyphPosition(i).getX();
            ContentGroup glyph = new ContentGroup();
            addFigures(glyph, glyphs.getGlyphOutline(i).getPathIterator(AffineTransform.getTranslateInstance(-x, 0)));
            glyph.setMatrix(new Matrix2(scale, 0, 0, scale, (float) x * scale + i * spacing, 0));
            glyph.setBrush(new SolidBrush(ArgbColor.getBlack()));
            if (outlineWidth > 0)
            {
                glyph.setPen(new Pen(ArgbColor.getBlack(), outlineWidth));
            }
            result.add(glyph);
        }
        return result;
    }

    private static Font loadFace(Font2 font)
    {
        String fileName = font.getDescriptor().getFileName();
        if (fileName != null && new File(fileName).isFile())
        {
            try
            {
                return Font.createFont(Font.TRUETYPE_FONT, new File(fileName));
            }
            catch (java.awt.FontFormatException | java.io.IOException e)
            {
                // Not a face java.awt reads: the face is looked up by family name below.
            }
        }
        return new Font(font.getFamilyName(), Font.PLAIN, 1);
    }

    // One Subpath per figure; quadratic segments are raised to cubic Beziers.
    private static void addFigures(ContentGroup glyph, PathIterator outline)
    {
        float[] c = new float[6];
        Subpath figure = null;
        FloatPoint start = null;
        FloatPoint current = null;
        for (; !outline.isDone(); outline.next())
        {
            switch (outline.currentSegment(c))
            {
                case PathIterator.SEG_MOVETO:
                    figure = new Subpath();
                    glyph.addFigure(figure);
                    start = current = new FloatPoint(c[0], c[1]);
                    break;
                case PathIterator.SEG_LINETO:
                    figure.addLine(current, current = new FloatPoint(c[0], c[1]));
                    break;
                case PathIterator.SEG_QUADTO:
                    FloatPoint end = new FloatPoint(c[2], c[3]);
                    figure.addBezier(new FloatPoint[] { current,
                            new FloatPoint(current.getX() + 2f / 3 * (c[0] - current.getX()), current.getY() + 2f / 3 * (c[1] - current.getY())),
                            new FloatPoint(end.getX() + 2f / 3 * (c[0] - end.getX()), end.getY() + 2f / 3 * (c[1] - end.getY())), end });
                    current = end;
                    break;
                case PathIterator.SEG_CUBICTO:
                    FloatPoint last = new FloatPoint(c[4], c[5]);
                    figure.addBezier(new FloatPoint[] { current, new FloatPoint(c[0], c[1]), new FloatPoint(c[2], c[3]), last });
                    current = last;
                    break;
                default:
                    figure.setClosed(true);
                    current = start;
                    break;
            }
        }
    }

    /**
     * Adds a figure to the path.
     */
    public void addFigure(Subpath figure)
    {
        add(figure);
    }

    public void addSubpath(Subpath figure)
    {
        add(figure);
    }

    /**
     * Visits this path, its figures and leaves it.
     */
    @Override
    public void accept(ElementVisitor visitor)
    {
        visitor.visitContentGroup(this);
        super.accept(visitor);
        visitor.endContentGroup(this);
    }
}

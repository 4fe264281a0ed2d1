package com.aspose.python.pdf.internal.drawing2;

import com.aspose.python.pdf.internal.gradient.GraphicsPath;
import com.aspose.python.pdf.internal.gradient.Matrix2;
import com.aspose.python.pdf.internal.geometry.GeometryUtil;
import com.aspose.python.pdf.internal.hashtable.ResettableIterator;
import com.aspose.python.pdf.internal.l69f.ImageData;
import com.aspose.python.pdf.internal.imaging4.MetafileImage;
import com.aspose.python.pdf.internal.util.Ref;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

class TextRenderer extends Graphics2
{
    Graphics2D graphics;
    private Integer defaultSpacing = 3;
    private Integer defaultLineSpacing = 3;

    private int defaultTabSize = 4;

    private int alignment;

    /**
     * Уровень с отсечными областями
     */
    private GraphicsState clipState;

    /**
     * Used as the clip bounds when the Graphics2D reports no clip.
     */
    Rectangle deviceBounds;

    /**
     * Only Calibri is ever replaced, and the replacement is Times New Roman with the style, size,
     * flags, unit and charset kept.
     */
    private static Dimensions substituteFont(Dimensions fontDimensions)
    {
        if (!("Calibri".equalsIgnoreCase(fontDimensions.getName())))
        {
            
            return fontDimensions;
        }
        
        Boolean javaVersion6_45 = isJavaVersion("1.6.0_45");
        Boolean javaVersion7_21 = isJavaVersion("1.7.0_21");
        
        if (!(javaVersion6_45 == null && javaVersion7_21 == null))
        {
            // Substitution happens when both version checks are null, or when either of them is
            // true. It is skipped only when at least one check gives an answer and neither is
            // true.
            if (!(javaVersion6_45 != null && javaVersion6_45) && !(javaVersion7_21 != null && javaVersion7_21))
            {
                
                return fontDimensions;
            }
        }
        return new Dimensions("Times New Roman", fontDimensions.getStyle(), fontDimensions.getSize(),
                fontDimensions.getFlags(), fontDimensions.getUnit(), fontDimensions.getCharset());
    }

    /**
     * Для шрифта Calibri заменяет завершающий пробел в тексте на 'i'.
     */
    private static String adjustCalibriItalic(String name, String text)
    {
        if (!"Calibri".equalsIgnoreCase(name))
        {
            
            return text;
        }
        // Text of one character, including a lone space, is returned as is. Example: "ab " becomes
        // "abi".
        return (text != null && text.length() > 1 && text.endsWith(" "))
                ? (text.substring(0, text.length() - 1) + "i") : text;
    }

    /**
     * Для одиночных символов Hindi, Tamil и Telugu в шрифтах Mangal, Latha, Gautami и Arial Unicode MS
     * измеряет символ-заменитель и возвращает в compensateSize его размер с поправочной шириной.
     */
    private boolean substituteIndicGlyph(String text, Dimensions fontDimensions, FormatOptions options, float x, float y, int[] tabArray, boolean rightToLeft, boolean initComputeParams, boolean trimLeadingSpaces, Ref<SizeF> compensateSize)
    {
        if (compensateSize == null)
        {
            
            return false;
        }
        
        // Only one-character text is handled. Empty text and longer text return false, and
        // compensateSize is left unchanged.
        if (text.length() > 1)
        {
            
            return false;
        }
        
        if (text.length() <= 0)
        {
            
            return false;
        }
        
        char ch = text.charAt(0);
        String fontName = fontDimensions.getName();
        int[] indicFontIndex = new int[]{-1, -1, -1};
        IndicScripts.Script[] indicScripts = new IndicScripts.Script[]{IndicScripts.Script.HINDI, IndicScripts.Script.TAMIL,
                IndicScripts.Script.TELUGU};
        // The font index chosen here also selects the row of indicGlyphs: 0 for the script font
        // and 1 for Arial Unicode MS.
        String[][] indicFontName = new String[][]{new String[]{"Mangal", "Arial Unicode MS"}, // Hindi
                new String[]{"Latha", "Arial Unicode MS"}, // Tamil
                new String[]{"Gautami", "Arial Unicode MS"}}; // Telugu
        // Character, Substitute Character, new Effective Width
        double[][][] indicGlyphs =
                {
                        {
                                {0x93E, 0x92A, .427, 0x93F, 0x92A, .509, 0x94D, 0, 0, 0x947, 0, 0, 0x902, 0, 0, 0x940, 0x92A, .427},
                                {0x93E, 0x92A, .565, 0x93F, 0x92A, .565, 0x94D, 0, 0, 0x947, 0, 0, 0x902, 0, 0, 0x940, 0x92A, .565},
                        },
                        {
                                {0xBCD, 0, 0, 0xBBF, 0xB9F, .2, 0xBBE, 0xBB2, .555, 0xBC6, 0xB9A, 1.15, 0xBC7, 0xBC7, .5, 0xBC8, 0xBC8, .605},
                                {0xBCD, 0, 0, 0xBC8, 0xBA9, .944, 0xBC7, 0xBAA, .98, 0xBBF, 0xB9F, .23, 0xBBE, 0xBB2, .666, 0xBC6, 0xB9A, 1.27},
                        },
                        {
                                {0xC4D, 0, 0, 0xC4B, 0, 0, 0xC3F, 0, 0},
                                {0xC4D, 0xC2A, 1.09, 0xC4B, 0xC2A, 1.39, 0xC3F, 0xC2A, .49},
                        }
                };
        double glyphCode = ch;
        boolean ligaturesFound = false;
        for (int f = 0; f < indicFontName.length; f++)
        {
            for (int s = 0; s < indicFontName[f].length; s++)
            {
                // A font matches at most one entry per script. Arial Unicode MS sits in every
                // script row, so it can switch on all three scripts.
                if (indicFontName[f][s].equalsIgnoreCase(fontName))
                {
                    ligaturesFound = true;
                    indicFontIndex[f] = s;
                    break;
                }
            }
        }
        if (!ligaturesFound)
        {
            
            return false;
        }
        
        for (int i = 0; i < indicScripts.length; i++)
        {
            if (indicFontIndex[i] != -1)
            {
                int[][] intArray = IndicScripts.getRanges(indicScripts[i]);
                for (int j = 0; j < text.length(); j++)
                {
                    char codePoint = text.charAt(j);
                    for (int k = 0; k < intArray.length; k++)
                    {
                        if ((codePoint >= intArray[k][0] && codePoint <= intArray[k][1]))
                        {
                            if (indicFontName[i][indicFontIndex[i]].equalsIgnoreCase(fontName))
                            {
                                // Each row is read as triples of character, substitute and width
                                // factor.
                                for (int index = 0; index < indicGlyphs[i][indicFontIndex[i]].length; index += 3)
                                {
                                    if (indicGlyphs[i][indicFontIndex[i]][index] == glyphCode)
                                    {
                                        double subGlyphCode = indicGlyphs[i][indicFontIndex[i]][index + 1];
                                        double effWidth = indicGlyphs[i][indicFontIndex[i]][index + 2];
                                        SizeF subGlyphSize = measureText(Character.toString((char) (subGlyphCode)), fontDimensions, options, x, y, tabArray, rightToLeft, initComputeParams, false);
                                        // A factor of 0 keeps the substitute's height but gives
                                        // the glyph no width. A zero substitute is still measured,
                                        // for its height.
                                        if (effWidth == 0)
                                        {
                                            compensateSize.value = new SizeF(0, subGlyphSize.getHeight());
                                        }
                                        else
                                        {
                                            // Example: a substitute 10 wide with factor .5 reports
                                            // a width of 5.
                                            compensateSize.value = new SizeF((float) (subGlyphSize.getWidth() * effWidth), subGlyphSize.getHeight());
                                        }
                                        return true;
                                    }
                                }
                            }
                            // A character inside the script's range but missing from the table
                            // ends the search with false; other scripts are not tried.
                            return false;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Возвращает видимую область отсечения в координатах до преобразования устройства.
     *
     * @return the {@link RectF} instance.
     */
    @Override
    public RectF getBrush()
    {
        if (clipState.getTarget().isEmptyFor(this))
        {
            return RectF.EMPTY;
        }

        Rectangle2D extents = clipState.getTarget().getShape().getBounds2D();

        Shape shape = getGraphics2D().getClip();
        // When the Graphics2D has no clip, the device bounds stand in for it.
        Rectangle2D bounds = shape != null ? shape.getBounds2D() : deviceBounds;

        // The intersection is written into extents itself.
        Rectangle2D.intersect(extents, bounds, extents);

        if (extents.getWidth() <= 0 || extents.getHeight() <= 0)
        {
            return RectF.EMPTY;
        }

        AffineTransform tx = getDeviceTransform();

        if (!tx.isIdentity())
        {
            AffineTransform inverse;

            try
            {
                // A device transform that cannot be inverted stops the call with an unchecked
                // exception instead of returning a rectangle.
                inverse = tx.createInverse();
            }
            catch (NoninvertibleTransformException e)
            {
                throw new RuntimeException(e);
            }

            extents = inverse.createTransformedShape(extents).getBounds2D();
        }

        return new RectF(extents);
    }



    private void applyTransform(AffineTransform matrix, int mirroringMode)
    {
        Matrix2.applyMode(getMatrix().toAffineTransform(), matrix, mirroringMode);
    }

    /**
     * Returns null for a null graphics, so callers may pass an absent surface.
     */
    public static Graphics2D getGraphics2(Graphics2 graphics)
    {
        return graphics == null ? null : graphics.getGraphics2D();
    }

    /**
     * The order is: set the combined transform, draw the image, pass every record to the handler,
     * play back, then restore the saved transform. Later drawing on this surface depends on that
     * restore.
     */
    private void drawWithTransform(MetafileImage image, ContextResultOperation handler, AffineTransform matrix)
    {
        AffineTransform devParentTransform = getGraphics2D().getTransform();
        // The record iterator is taken before anything is drawn, so the handler walks every record
        // from the start.
        ResettableIterator iterator = image.getRecords();

        if (devParentTransform != null)
        {
            // The result is parent × matrix, so image coordinates go through matrix first and then
            // the device transform already in place.
            matrix.preConcatenate(devParentTransform);
        }
        getGraphics2D().setTransform(matrix);

        image.draw(getGraphics2D());

        while (iterator.hasNext())
        {
            handler.apply(image, (ImageData) iterator.next(), this, null);
        }

        image.playback(getGraphics2D());

        getGraphics2D().setTransform(devParentTransform);
    }

    @Override
    public void drawPoints(MetafileImage image, PointF[] points, ContextResultOperation handler)
    {
        // The scale works out to getLineWidth() / horizontal resolution, because getWidth10
        // cancels. Example: 72 over a resolution of 96 gives 0.75.
        float drawingWidth = image.getWidth10() * (getLineWidth() / image.getHorizontalResolution());
        float drawingHeight = image.getHeight9() * (getMiterLimit() / image.getVerticalResolution());

        AffineTransform correction = AffineTransform.getScaleInstance(
                drawingWidth / image.getWidth10(),
                drawingHeight / image.getHeight9());

        RectF sizeF = new RectF(0, 0, drawingWidth, drawingHeight);

        correction.preConcatenate(new Matrix2(sizeF, points).toAffineTransform());
        // The scale correction is applied first, and then the mapping of the drawing rectangle
        // onto the destination points.
        drawWithTransform(image, handler, correction);
    }

    @Override
    public void drawPathArray(MetafileImage image, Point2[] points, ContextResultOperation handler)
    {
        this.drawPoints(image, PointF.fromPoints(points), handler);
    }

    @Override
    public void drawPath(MetafileImage image, Point2 origin, ContextResultOperation handler)
    {
        this.drawPoint(image, PointF.fromPoint(origin), handler);
    }

    @Override
    public void drawPoint(MetafileImage image, PointF origin, ContextResultOperation handler)
    {
        AffineTransform matrix = AffineTransform.getTranslateInstance(origin.getX(), origin.getY());
        float drawingWidth = image.getWidth10() * (getLineWidth() / image.getHorizontalResolution());
        float drawingHeight = image.getHeight9() * (getMiterLimit() / image.getVerticalResolution());

        AffineTransform correction = AffineTransform.getScaleInstance(
                drawingWidth / image.getWidth10(),
                drawingHeight / image.getHeight9());

        // The correction scales first and then translates to origin, so the origin itself is not
        // scaled.
        correction.preConcatenate(matrix);

        drawWithTransform(image, handler, correction);
    }

    @Override
    public void drawBox(MetafileImage image, IntRect bounds, ContextResultOperation handler)
    {
        this.drawRectangle(image, RectF.fromIntRect(bounds), handler);
    }

    @Override
    public void drawRectangle(MetafileImage image, RectF bounds, ContextResultOperation handler)
    {
        float drawingWidth = image.getWidth10() * (getLineWidth() / image.getHorizontalResolution());
        float drawingHeight = image.getHeight9() * (getMiterLimit() / image.getVerticalResolution());

        AffineTransform correction = AffineTransform.getScaleInstance(
                drawingWidth / image.getWidth10(),
                drawingHeight / image.getHeight9());

        RectF sizeF = new RectF(0, 0, drawingWidth, drawingHeight);
        PointF[] destPoints = new PointF[]{
                new PointF(bounds.getLeft(), bounds.getTop()),
                new PointF(bounds.getRight(), bounds.getTop()),
                new PointF(bounds.getLeft(), bounds.getBottom())};

        correction.preConcatenate(new Matrix2(sizeF, destPoints).toAffineTransform());

        drawWithTransform(image, handler, correction);
    }

    @Override
    public void drawPathAligned(MetafileImage image, Point2 origin, IntRect bounds, int mirroringMode, ContextResultOperation handler)
    {
        drawPointAligned(image, PointF.fromPoint(origin), RectF.fromIntRect(bounds), mirroringMode, handler);
    }

    @Override
    public void drawPointAligned(MetafileImage image, PointF origin, RectF bounds, int mirroringMode, ContextResultOperation handler)
    {
        RectF size = new RectF(
                GeometryUtil.applyMode(mirroringMode, 2, bounds.getX()),
                GeometryUtil.applyMode(mirroringMode, 2, bounds.getY()),
                GeometryUtil.applyMode(mirroringMode, 2, bounds.getWidth()),
                GeometryUtil.applyMode(mirroringMode, 2, bounds.getHeight()));

        AffineTransform correction = new AffineTransform();
        float drawingWidth;
        float drawingHeight;

        // Mode 2 keeps the identity correction, so no resolution scaling is applied.
        if (mirroringMode != 2)
        {
            drawingWidth = image.getWidth10() * (getLineWidth() / image.getHorizontalResolution());
            drawingHeight = image.getHeight9() * (getMiterLimit() / image.getVerticalResolution());

            correction = AffineTransform.getScaleInstance(
                    drawingWidth / image.getWidth10(),
                    drawingHeight / image.getHeight9());
        }


        PointF[] destPoints = new PointF[]{
                origin,
                new PointF(origin.getX() + size.getWidth(), origin.getY()),
                new PointF(origin.getX(), origin.getY() + size.getHeight())};

        AffineTransform matrix = new Matrix2(size, destPoints).toAffineTransform();
        // The current region is saved before clipping to the target box and restored after
        // drawing, so the clip does not leak into later calls.
        ClipRegion boundsRegion = getRegion();

        RectF clip = new RectF(origin, size.getSize());

        clipRectangle(clip);

        correction.preConcatenate(matrix);
        drawWithTransform(image, handler, correction);

        applyRegionNoSave(boundsRegion);
    }

    @Override
    public void drawPathArrayAligned(MetafileImage image, Point2[] points, IntRect bounds, int mirroringMode, ContextResultOperation handler)
    {
        this.drawPointsAligned(image, PointF.fromPoints(points), RectF.fromIntRect(bounds), mirroringMode, handler);
    }

    @Override
    public void drawPointsAligned(MetafileImage image, PointF[] points, RectF bounds, int mirroringMode, ContextResultOperation handler)
    {
        RectF size = new RectF(
                GeometryUtil.applyMode(mirroringMode, 2, bounds.getX()),
                GeometryUtil.applyMode(mirroringMode, 2, bounds.getY()),
                GeometryUtil.applyMode(mirroringMode, 2, bounds.getWidth()),
                GeometryUtil.applyMode(mirroringMode, 2, bounds.getHeight()));

        Matrix2 correction = new Matrix2(size, points);

        float bandWidth = image.getHorizontalResolution() / getLineWidth();
        float bandHeight = image.getVerticalResolution() / getMiterLimit();

        AffineTransform aligment = new AffineTransform();

        float drawingWidth;
        float drawingHeight;

        if (mirroringMode != 2)
        {
            drawingWidth = image.getWidth10() * (getLineWidth() / image.getHorizontalResolution());
            drawingHeight = image.getHeight9() * (getMiterLimit() / image.getVerticalResolution());

            aligment = AffineTransform.getScaleInstance(
                    drawingWidth / image.getWidth10(),
                    drawingHeight / image.getHeight9());
        }


        // The path starts at the first point and joins the next three with lines. It is then used
        // as the clip for the draw.
        GraphicsPath path = new GraphicsPath(new PointF[]{
                points[0],
                points[1],
                new PointF(points[1].getX() + points[2].getX() - 2 * points[0].getX(), points[1].getY() + points[2].getY() - 2 * points[0].getY()),
                points[2]
        }, new byte[]{0, 1, 1, 1});

        // Band scaling applies only when the image header is not empty; otherwise correction keeps
        // only the mapping of size onto points.
        if (!(image.getHeader().isEmpty()))
        {
            // Each band factor is held at no less than 1.
            bandWidth = bandWidth < 1 ? 1 : bandWidth;
            bandHeight = bandHeight < 1 ? 1 : bandHeight;

            float dimX = image.getSize().getWidth();
            float dimY = image.getSize().getHeight();

            // The bands are stretched only when the image is not square, its size differs from the
            // target, and both bands were clamped to 1. Example: dimX 100 with size width 180 and
            // x 20 gives a band width of 2.
            if (dimX != dimY
                    && (dimX != size.getWidth() || dimY != size.getHeight())
                    && bandWidth == 1 && bandHeight == 1)
            {
                bandWidth *= (size.getWidth() + size.getX()) / dimX;
                bandHeight *= (size.getHeight() + size.getY()) / dimY;
            }

            correction.scale(bandWidth, bandHeight);
        }

        AffineTransform matrix = correction.toAffineTransform();
        // The region is saved, the path is clipped, and the saved region is restored after
        // drawing, as in the other aligned draws.
        ClipRegion boundsRegion = getRegion();
        clipPath(path);

        aligment.preConcatenate(matrix);
        drawWithTransform(image, handler, aligment);
        applyRegionNoSave(boundsRegion);
    }

    @Override
    public void drawBoxRange(MetafileImage image, IntRect bounds, IntRect destBounds, int mirroringMode, ContextResultOperation handler)
    {
        this.drawRectangleRange(image, RectF.fromIntRect(bounds), RectF.fromIntRect(destBounds), mirroringMode, handler);
    }

    @Override
    public void drawRectangleRange(MetafileImage image, RectF bounds, RectF destBounds, int mirroringMode, ContextResultOperation handler)
    {
        RectF size = new RectF(
                GeometryUtil.applyMode(mirroringMode, 2, destBounds.getX()),
                GeometryUtil.applyMode(mirroringMode, 2, destBounds.getY()),
                GeometryUtil.applyMode(mirroringMode, 2, destBounds.getWidth()),
                GeometryUtil.applyMode(mirroringMode, 2, destBounds.getHeight()));

        AffineTransform correction = new AffineTransform();
        float drawingWidth;
        float drawingHeight;

        if (mirroringMode != 2)
        {
            drawingWidth = image.getWidth10() * (getLineWidth() / image.getHorizontalResolution());
            drawingHeight = image.getHeight9() * (getMiterLimit() / image.getVerticalResolution());

            correction = AffineTransform.getScaleInstance(
                    drawingWidth / image.getWidth10(),
                    drawingHeight / image.getHeight9());
        }

        PointF[] destPoints = new PointF[]{
                new PointF(bounds.getLeft(), bounds.getTop()),
                new PointF(bounds.getRight(), bounds.getTop()),
                new PointF(bounds.getLeft(), bounds.getBottom())};
        AffineTransform matrix = new Matrix2(size, destPoints).toAffineTransform();
        // The clip is the source bounds, while size taken from destBounds is what gets mapped onto
        // the corners of bounds.
        ClipRegion boundsRegion = this.getRegion();
        clipRectangle(bounds);
        correction.preConcatenate(matrix);
        drawWithTransform(image, handler, correction);
        applyRegionNoSave(boundsRegion);
    }

    /**
     * Treats the flat array as x,y pairs of a closed polygon and wraps the last edges back to the
     * first points. It needs an even length and at least two points (four floats). Each vertex
     * yields two points, the ends of its edge shifted by offset.
     */
    private PointF[] offsetPolyline(float[] points, float offset)
    {
        List<PointF> result = new ArrayList<PointF>();
        for (int i = 0; i < points.length; i += 2)
        {
            PointF p1 = new PointF(points[i], points[i + 1]);
            PointF p2;
            PointF p3;

            // On the last vertex, the next point wraps to point 0 and the one after wraps to point
            // 1.
            if (i + 2 == points.length)
            {
                p2 = new PointF(points[0], points[1]);
                p3 = new PointF(points[2], points[3]);
            }
            else
            {
                p2 = new PointF(points[i + 2], points[i + 3]);
                p3 = i + 4 == points.length ? new PointF(points[0], points[1]) : new PointF(points[i + 4], points[i + 5]);
            }

            float startAngle = angleBetween(p2, p3);
            float endAngle = angleBetween(p1, p2);
            // Picks the side of the offset by comparing the direction of the next edge with this
            // one. The end angle is first moved into 0..360, so the result is +90 or -90 and never
            // 0.
            float digrees = startAngle - (endAngle < 0 ? endAngle + 360 : endAngle) > 0 ? 90 : -90;
            PointF[] newLine = perpendicularEnds(p1, p2, offset, digrees);

            result.add(newLine[0]);
            result.add(newLine[1]);
        }

        return result.toArray(new PointF[result.size()]);
    }

    private PointF offsetPoint(PointF point, float offset, float angle)
    {
        double radians = Math.toRadians(angle);
        // With angle 0 the point moves straight to y - offset. With angle 90 it moves to x +
        // offset. This matches the zero direction used by angleBetween.
        double x = offset * Math.sin(radians) + point.getX();
        double y = point.getY() - offset * Math.cos(radians);
        return new PointF((float) x, (float) y);
    }

    private float angleBetween(PointF point1, PointF point2)
    {
        double p1X = point1.getX();
        double p1Y = point1.getY();
        double p2X = point2.getX();
        double p2Y = point2.getY();
        double dx = p1X - p2X;
        double dy = p1Y - p2Y;
        // Gives the direction from point2 to point1 in degrees, shifted by -90 so that 0 points
        // along negative y. Example: point1 (0,10) and point2 (0,0) give atan2(10,0)=90, so the
        // result is 0.
        return (float) (Math.atan2(dy, dx) / Math.PI * 180.0 - 90.0);
    }

    private PointF[] perpendicularEnds(PointF point1, PointF point2, float offset, float digrees)
    {
        float angle = angleBetween(point1, point2);
        float angle2 = angle < 0 ? angle + 360 : angle;
        return new PointF[]{offsetPoint(point1, offset, angle2 + digrees), offsetPoint(point2, offset, angle2 + digrees)};
    }

    /**
     * One laid-out line of text: its segments, the width of each tab stop, and the total width.
     */
    class Line2
    {
        List<TextSegment2> segments;
        List<Float> tabWidths;

        float width;

        TextSegment2 lastSegment;

        Line2()
        {
            segments = new ArrayList<>();
            tabWidths = new ArrayList<>();
            lastSegment = null;
            width = 0;
        }

        @Override
        public String toString()
        {
            String info = "line: width=" + width + " tabs widthes: ";
            for (int i = 0; i < tabWidths.size(); i++)
            {
                info += i + "-" + tabWidths.get(i) + " ";
            }
            return info;
        }
    }

    /**
     * One measured piece of a word with its own position, size and tab flag.
     */
    class TextSegment2
    {
        /**
         * X-координата сегмента слова
         */
        float x;

        /**
         * Y-координата сегмента слова
         */
        float y;

        /**
         * Ширина сегмента слова
         */
        float segmentWidth;

        /**
         * Высота сегмента слова
         */
        float height;

        /**
         * Текст сегмента слова
         */
        String text;

        int position;

        /**
         * Признак наличия таба в сегменте
         */
        boolean tabbed;

        /**
         * Признак наличия позиции
         */
        boolean positioned;

        TextSegment2()
        {
            x = 0;
            y = 0;
            segmentWidth = 0;
            height = 0;
            text = "";
            position = 0;
            tabbed = false;
            positioned = false;
        }

        /**
         * Sets x and y coordinates and marks the segment as positioned.
         */
        public void setPosition(float x, float y)
        {
            this.x = x;
            this.y = y;
            this.positioned = true;
        }

        @Override
        public String toString()
        {
            return "(" + x + ", " + y + ", " + segmentWidth + ", " + height + "), pos=" + position + ", text=[" + text + "], tabbed=" + tabbed;
        }
    }

    /**
     * Holds the clip regions together with the origin, depth and angle that make up the transform.
     */
    private static final class GraphicsState
    {
        ClipRegion source;
        ClipRegion target;
        Matrix2 origin;
        int depth;
        float angle;


        public GraphicsState(Graphics2 graphics)
        {
            this(new ClipRegion(), new ClipRegion(), graphics);
        }

        public GraphicsState(ClipRegion source, ClipRegion target, Graphics2 graphics)
        {
            this(new ClipRegion(), new ClipRegion(), graphics.getFont(), graphics.getLineJoin(), graphics.getFlatness());
        }

        public GraphicsState(ClipRegion source, ClipRegion target, Matrix2 origin, int depth, float angle)
        {
            this.source = source;
            this.target = target;

            this.setState(origin, depth, angle);
        }

        public void setState(Matrix2 origin, int depth, float angle)
        {
            this.origin = origin;
            this.depth = depth;
            this.angle = angle;
        }

        public ClipRegion getTarget()
        {
            return target;
        }

        /**
         * The transform is built from the origin matrix, depth and angle; it is not stored.
         */
        public AffineTransform toTransform()
        {
            return GeometryUtil.buildTransform(this.origin.toAffineTransform(), this.depth, this.angle);
        }

        public Matrix2 getOrigin()
        {
            return origin;
        }

        public int getDepth()
        {
            return depth;
        }

        public float getAngle()
        {
            return angle;
        }

        public ClipRegion getSource()
        {
            return source;
        }

        /**
         * The copy gets its own copies of both regions and of the origin matrix, so changing it
         * leaves this state alone.
         */
        public GraphicsState copy()
        {
            return new GraphicsState(source.copy(), target.copy(), origin.copy(), depth, angle);
        }

    }


}

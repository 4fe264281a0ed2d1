/*
 * Renders a numbered fill style as a small repeatable bitmap tile in two colors. A PatternPaint
 * keeps a style id plus its own foreground and background Color2 objects; createImage hands it to
 * renderStyle, which sizes a BitmapImage from the style's STYLE_METRICS row and switches on the id
 * to one of the private draw routines. Every routine opens a canvas through createCanvas, paints
 * the whole tile with fillBackground in one of the two colors, draws its marks on top, and
 * disposes the canvas before returning. The style id must lie between 0 and 52, because it indexes
 * STYLE_METRICS before any drawing starts. createPaint ignores the style and yields a plain
 * foreground paint.
 */
package com.aspose.python.pdf.internal.gradient;

import com.aspose.python.pdf.internal.diagnostics.AssertHelper;
import com.aspose.python.pdf.internal.drawing2.BasePaint;
import com.aspose.python.pdf.internal.drawing2.BitmapImage;
import com.aspose.python.pdf.internal.drawing2.ClippedFill;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.drawing2.Graphics2;
import com.aspose.python.pdf.internal.drawing2.Pen;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.drawing2.RasterImage;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.graphics.HatchStyle;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;

import java.awt.Paint;
import java.awt.RenderingHints;

/**
 * The style id is fixed at construction, while the two Color2 fields are final references to
 * objects this instance fills itself and then exposes through its getters.
 */
public final class PatternPaint extends BasePaint {
    /**
     * Row index into STYLE_METRICS and the selector in renderStyle's switch; values outside 0..52
     * make the metric lookups throw ArrayIndexOutOfBoundsException when a tile is rendered.
     */
    private final int styleId;
    /**
     * Both color fields are owned by this instance: the constructors copy the caller's colors into
     * them with copyTo instead of keeping the caller's objects.
     */
    private final Color2 foreground = new Color2();
    private final Color2 background = new Color2();
    /**
     * Tile origin added to the coordinates the draw routines compute; with both at zero the tile's
     * top-left pixel is (0, 0).
     */
    private static final float originX = 0f;
    private static final float originY = 0f;

    /**
     * Uses Color2.defaultColor() as the background. The copies made here are copied again by the
     * three-argument constructor, so the caller's foreground object is not stored directly.
     */
    public PatternPaint(int styleId, Color2 foreground) {
        this(styleId, foreground.copy(), Color2.defaultColor().copy());
    }

    /**
     * Both color arguments must be non-null, since copyTo is called on each; the style id is
     * stored unchecked and only fails later, when a tile is rendered.
     */
    public PatternPaint(int styleId, Color2 foreground, Color2 background) {
        this.styleId = styleId;
        foreground.copyTo(this.foreground);
        background.copyTo(this.background);
    }

    /**
     * Returns the instance's own background object, not a copy; the draw routines read this same
     * object on every render.
     */
    public Color2 getBackground() {
        return background;
    }

    /**
     * Same object that the draw routines and createPaint read.
     */
    public Color2 getForeground() {
        return foreground;
    }

    public int getStyleId() {
        return styleId;
    }

    /**
     * Builds a fresh PatternPaint with the same style id from copies of both colors, so the clone
     * shares no Color2 objects with this one.
     */
    @Override
    public Object deepClone() {
        return new PatternPaint(styleId, foreground.copy(), background.copy());
    }

    /**
     * Gives a plain paint from the foreground alone; neither the style id nor the background
     * reaches it, and the patterned tile comes only from createImage.
     */
    @Override
    public Paint createPaint() {
        return foreground.toPaint();
    }

    /**
     * Wraps the target image in a Graphics2 and sets the Java2D antialiasing hint from
     * useSmoothing: on for the routines that pass true for their slanted strokes, off for the
     * pixel-exact ones.
     */
    static Graphics2 createCanvas(RasterImage image, int interpolationMode, boolean useSmoothing) {
        Graphics2 result = Graphics2.create(image);
        if (!useSmoothing)
        {
            result.getGraphics2D().setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
        }
        else{
            result.getGraphics2D().setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        }
        return result;
    }

    /**
     * Covers the tile with one solid color before any marks are drawn. The rectangle starts one
     * pixel above and left of the origin and is one pixel larger in each direction, so for an
     * 8-pixel tile it spans -1 to 8 and row and column 0 are painted too.
     */
    static void fillBackground(Graphics2 canvas, Color2 fillColor, int widthPx, int heightPx) {
        canvas.fillRect(new ClippedFill(fillColor), -1, -1, widthPx + 1, heightPx + 1);
    }

    private static final int specialStyleId = 7;
    private static final int defaultStyleId = 1;

    // Tile width, tile height and pen width for each style id.
    static final double[][] STYLE_METRICS = {
            {8.0, 8.0, 1.0}, {8.0, 8.0, 1.0}, {8.0, 8.0, 1.0}, {8.0, 8.0, 1.0},
            {8.0, 8.0, 1.0}, {8.0, 8.0, 1.0}, {8.0, 8.0, 1.0}, {8.0, 4.0, 1.0},
            {4.0, 4.0, 1.0}, {4.0, 2.0, 1.0}, {4.0, 4.0, 1.0}, {8.0, 8.0, 1.0},
            {2.0, 2.0, 1.0}, {4.0, 4.0, 1.0}, {4.0, 2.0, 1.0}, {4.0, 4.0, 1.0},
            {8.0, 4.0, 1.0}, {8.0, 8.0, 1.0}, {4.0, 4.0, 1.0}, {4.0, 4.0, 1.0},
            {4.0, 4.0, 1.0}, {4.0, 4.0, 1.0}, {8.0, 8.0, 2.0}, {8.0, 8.0, 2.0},
            {4.8999999999999995, 4.8999999999999995, 1.0}, {4.8999999999999995, 4.8999999999999995, 1.0}, {2.0, 2.0, 1.0}, {2.0, 2.0, 1.0},
            {4.2, 4.2, 2.0}, {4.2, 4.2, 2.0}, {4.0, 8.0, 1.0}, {4.0, 8.0, 1.0},
            {8.0, 8.0, 1.0}, {8.0, 8.0, 1.0}, {8.0, 8.0, 1.0}, {8.0, 8.0, 1.0},
            {8.0, 4.0, 1.0}, {8.0, 4.5, 1.0}, {8.0, 8.0, 1.0}, {8.0, 8.0, 1.0},
            {8.0, 8.0, 1.0}, {8.0, 8.0, 1.0}, {8.0, 8.0, 1.0}, {8.0, 8.0, 1.0},
            {8.0, 8.0, 1.0}, {8.0, 8.0, 1.0}, {4.0, 4.0, 1.0}, {9.0, 9.0, 1.0},
            {4.2, 4.2, 1.0}, {4.0, 4.0, 1.0}, {8.0, 8.0, 1.0}, {8.0, 8.0, 1.0},
            {8.0, 8.0, 1.0},
    };

    /**
     * Column 0 of the style's STYLE_METRICS row; for style 7 ({8, 4, 1}) this gives 8. The float
     * keeps fractional widths such as 4.2 for the draw routines, while renderStyle truncates them
     * to whole pixels.
     */
    private static float getCellWidth(PatternPaint pattern) {
        return (float) STYLE_METRICS[pattern.getStyleId()][0];
    }

    /**
     * Column 1, the tile height; it differs from the width for styles such as 7, 9, 30 and 37,
     * e.g. 4 instead of 8 for style 7.
     */
    private static float getCellHeight(PatternPaint pattern) {
        return (float) STYLE_METRICS[pattern.getStyleId()][1];
    }

    /**
     * Column 2, used as the pen width by the line-drawing routines; it is 2 for styles 22, 23, 28
     * and 29 and 1 for every other style.
     */
    private static float getCellScale(PatternPaint pattern) {
        return (float) STYLE_METRICS[pattern.getStyleId()][2];
    }

    /**
     * Draws one horizontal stroke across the full tile width for styles 0, 25, 27 and 29. The
     * width is used for both tile dimensions, which matches because these styles have square
     * metrics.
     */
    private static boolean drawUnderline(RasterImage image, PatternPaint pattern) {
        float tileSize = PatternPaint.getCellWidth(pattern);
        float lineWidthScale = PatternPaint.getCellScale(pattern);

        // Antialiasing is off so the stroke stays on whole pixels.
        Graphics2 context = PatternPaint.createCanvas(image, defaultStyleId, false);
        if (context == null){
            return false;
        }

        fillBackground(context, pattern.getBackground(), (int)tileSize, (int)tileSize);

        // The stroke runs at y = penWidth - 1: y = 0 for the width-1 styles, and y = 1 for style
        // 29 (tile 4.2, width 2), whose stroke then covers rows 0 and 1.
        context.drawLine(new Pen(pattern.getForeground(), lineWidthScale), originX, originY + lineWidthScale - 1, originX + tileSize, originY + lineWidthScale - 1);

        context.dispose();
        return true;
    }



    /**
     * Vertical counterpart of drawUnderline for styles 1, 24, 26 and 28: one stroke down the full
     * tile height.
     */
    private static boolean drawVerticalLine(RasterImage image, PatternPaint pattern) {
        float tileSize = PatternPaint.getCellWidth(pattern);
        float lineWidthScale = PatternPaint.getCellScale(pattern);

        Graphics2 context = PatternPaint.createCanvas(image, defaultStyleId, false);
        if (context == null){
            return false;
        }

        fillBackground(context, pattern.getBackground(), (int)tileSize, (int)tileSize);

        // The stroke sits at x = penWidth - 1, so in column 0 for width 1 and at x = 1 for style
        // 28, whose pen is 2 wide.
        context.drawLine(new Pen(pattern.getForeground(), lineWidthScale), originX + lineWidthScale - 1.0f, originY, originX + lineWidthScale - 1.0f, originY + tileSize);

        context.dispose();
        return true;
    }

    /**
     * Style 2: two parallel down-right diagonals drawn with smoothing on. The half-tile offsets
     * are truncated to whole pixels, so an 8-pixel tile gives 4.
     */
    private static boolean drawPlusMark(RasterImage image, PatternPaint pattern) {
        float tileSize = PatternPaint.getCellWidth(pattern);
        float lineWidthScale = PatternPaint.getCellScale(pattern);

        Graphics2 context = PatternPaint.createCanvas(image, defaultStyleId, true);
        if (context == null){
            return false;
        }

        PatternPaint.fillBackground(context, pattern.getBackground(), (int)tileSize, (int)tileSize);
        // For tile 8 this runs from (-1, 3) to (4, 8), from the left edge's midpoint to the bottom
        // edge's midpoint; the tile below starts the second stroke there, so repeated tiles join
        // into continuous diagonals.
        context.drawLine(new Pen(pattern.getForeground(), lineWidthScale), originX - 1, originY + (int)(tileSize / 2.0) - 1, originX + (int)(tileSize / 2.0), originY + tileSize);
        // For tile 8: (3, -1) to (8, 4), top midpoint to right midpoint, which the tile to the
        // right continues with the first stroke.
        context.drawLine(new Pen(pattern.getForeground(), lineWidthScale), originX + (int)(tileSize / 2.0) - 1, originY - 1, originX + tileSize, originY + (int)(tileSize / 2.0));

        context.dispose();
        return true;
    }

    /**
     * Style 3: mirror image of drawPlusMark, two down-left diagonals with smoothing on. The pen
     * width is read as double and cast back to float for the Pen.
     */
    private static boolean drawSlashLines(RasterImage image, PatternPaint pattern) {
        float tileSize = PatternPaint.getCellWidth(pattern);
        double lineWidthScale = PatternPaint.getCellScale(pattern);

        Graphics2 context = PatternPaint.createCanvas(image, defaultStyleId, true);
        if (context == null){
            return false;
        }
        PatternPaint.fillBackground(context, pattern.getBackground(), (int)tileSize, (int)tileSize);
        // For tile 8: from (5, -1) to (-1, 5), reaching one pixel past the top and left edges.
        context.drawLine(new Pen(pattern.getForeground(), (float)lineWidthScale), originX + (int)(tileSize / 2.0) + 1, originY - 1, originX - 1, originY + (int)(tileSize / 2.0) + 1);
        // For tile 8: from (9, 3) to (3, 9), the matching stroke in the bottom-right half, also
        // extended one pixel beyond the tile.
        context.drawLine(new Pen(pattern.getForeground(), (float)lineWidthScale), originX + tileSize + 1, originY + (int)(tileSize / 2.0) - 1, originX + (int)(tileSize / 2.0f) - 1, originY + tileSize + 1);

        context.dispose();
        return true;
    }

    /**
     * Styles 4, 43 and 48: a line along the bottom row and one down the right column, which repeat
     * into a grid. Style 43 dashes both lines with one-unit dashes and gaps.
     */
    private static boolean drawDiagonalPair(RasterImage image, PatternPaint pattern) {
        float tileSize = PatternPaint.getCellWidth(pattern);
        double lineWidthScale = PatternPaint.getCellScale(pattern);
        final float[] dashStyle = new float[] {1.0f, 1.0f};

        // Mode 0 is passed to createCanvas for style 43 and 1 otherwise; smoothing is off in both
        // cases.
        int type = (pattern.getStyleId() == 43) ? 0 : defaultStyleId;

        Graphics2 context = PatternPaint.createCanvas(image, type, false);
        if (context == null){
            return false;
        }
        PatternPaint.fillBackground(context, pattern.getBackground(), (int)tileSize, (int)tileSize);
        Pen pen = new Pen(pattern.getForeground(), (float)lineWidthScale);
        if (pattern.getStyleId() == 43){
            pen.setDashPattern(dashStyle);
        }
        // Bottom line at y = tileSize - 1: y = 7 for tile 8, and y = 3.2 for style 48, whose width
        // 4.2 still yields a 4x4 image.
        context.drawLine(pen, originX, originY + tileSize - 1, originX + tileSize, originY + tileSize - 1);
        // Right-hand line at x = tileSize - 1, drawn with the same pen so style 43's dashes apply
        // to it as well.
        context.drawLine(pen, originX + tileSize - 1, originY, originX + tileSize - 1, originY + tileSize);

        context.dispose();
        return true;
    }

    /**
     * Style 5: both tile diagonals with smoothing on, forming an X whose arms meet at the corners
     * of neighbouring tiles.
     */
    private static boolean drawDiagonalStripes(RasterImage image, PatternPaint pattern) {
        float tileSize = PatternPaint.getCellWidth(pattern);
        float lineWidthScale = PatternPaint.getCellScale(pattern);

        Graphics2 context = PatternPaint.createCanvas(image, defaultStyleId, true);
        if (context == null){
            return false;
        }

        PatternPaint.fillBackground(context, pattern.getBackground(), (int)tileSize, (int)tileSize);
        Pen pen = new Pen(pattern.getForeground(), lineWidthScale);
        context.drawLine(pen, originX, originY, originX + tileSize, originY + tileSize);
        // Anti-diagonal; for an even truncated tile size its ends are pulled in by one, so tile 8
        // gives (7, 0) to (0, 7), while an odd size would use the full size.
        context.drawLine(pen, originX + ((((int)tileSize % 2) == 0) ? tileSize -1 : tileSize), originY, originX, originY +((((int)tileSize % 2) == 0) ? tileSize -1 : tileSize));

        context.dispose();
        return true;
    }

    /**
     * Styles 6-9 and 14-17: one-pixel dots at the midpoints of the four tile edges. Width and
     * height are read separately because these styles have non-square tiles, e.g. 4x2 for styles 9
     * and 14.
     */
    private static boolean drawArrowHead(RasterImage image, PatternPaint pattern) {
        float tileWidth = PatternPaint.getCellWidth(pattern);
        float tileHeight = PatternPaint.getCellHeight(pattern);

        Graphics2 context = PatternPaint.createCanvas(image, defaultStyleId, false);
        if (context == null){
            return false;
        }
        ClippedFill mainFill = null;
        // Styles 6-9 draw foreground dots on the background, the others the inverse
        switch (pattern.getStyleId())
        {
            case 8:
            case 9:
            case 6:
            case 7: {
                // Tile painted in the background first; the dots below then use the foreground.
                PatternPaint.fillBackground(context, pattern.getBackground(), (int)tileWidth, (int)tileHeight);
                mainFill = new ClippedFill(pattern.getForeground());
                break;
            }

            // The default label shares this branch, though renderStyle only calls this routine for
            // the eight listed ids.
            default:
            case 14:
            case 15:
            case 16:
            case 17: {
                // Inverted colors: the tile becomes foreground and the dots background.
                PatternPaint.fillBackground(context, pattern.getForeground(), (int)tileWidth, (int)tileHeight);
                mainFill = new ClippedFill(pattern.getBackground());
                break;
            }
        }
        GraphicsPath path = new GraphicsPath();
        // Dots at (0, h/2), (w/2, 0), (w/2, h) and (w, h/2); for style 9's 4x2 tile these are (0,
        // 1), (2, 0), (2, 2) and (4, 1).
        path.appendRect(originX + 0f, originY + tileHeight / 2.0f, 1, 1);
        path.appendRect(originX + tileWidth / 2.0f, originY + 0f, 1, 1);
        path.appendRect(originX + tileWidth / 2.0f, originY + tileHeight, 1, 1);
        path.appendRect(originX + tileWidth, originY + tileHeight / 2.0f, 1, 1);
        // All four squares are filled in a single drawShape call with the color chosen in the
        // switch.
        context.drawShape(mainFill, path);

        context.dispose();
        return true;
    }

    /**
     * Styles 10, 13, 44 and 51: both diagonals as an X. Styles 10 and 13 use 4-pixel tiles, 44 and
     * 51 use 8-pixel tiles.
     */
    private static boolean drawDiagonalCross(RasterImage image, PatternPaint pattern) {
        float tileSize = PatternPaint.getCellWidth(pattern);
        float lineWidthScale = PatternPaint.getCellScale(pattern);

        Graphics2 context = PatternPaint.createCanvas(image, defaultStyleId, false);
        if (context == null){
            return false;
        }

        Pen pen;
        // Style 13 swaps the foreground and background colors
        if (pattern.getStyleId() == 13){
            PatternPaint.fillBackground(context, pattern.getForeground(), (int)tileSize, (int)tileSize);
            pen = new Pen(pattern.getBackground(), lineWidthScale);
        }
        else{
            PatternPaint.fillBackground(context, pattern.getBackground(), (int)tileSize, (int)tileSize);
            pen = new Pen(pattern.getForeground(), lineWidthScale);
        }
        // Both diagonals share one pen, whose color was picked above depending on whether the
        // style is 13.
        context.drawLine(pen, originX, originY, originX + tileSize, originY + tileSize);
        context.drawLine(pen, originX + tileSize, originY, originX, originY + tileSize);
        if (pattern.getStyleId() == 44){
            // Vertical background-colored stripes over every other column
            Pen stripePen = new Pen(pattern.getBackground(), lineWidthScale);
            // For tile 8 the loop draws at x = 1, 3, 5 and 7, each from the top to y = tileSize,
            // overpainting the odd columns, including where the X crosses them.
            for (float x = 1.0f; x <= tileSize; x += 2.0f){
                context.drawLine(stripePen, x, originY, x, tileSize);
            }
        }

        context.dispose();
        return true;
    }

    /**
     * Styles 18 and 22: the same two down-right strokes as drawPlusMark, but with smoothing off
     * and with half-tile offsets kept as floats instead of truncated. Style 22 draws them with a
     * 2-wide pen.
     */
    private static boolean drawStaircase(RasterImage image, PatternPaint pattern) {
        float tileSize = PatternPaint.getCellWidth(pattern);
        float lineWidthScale = PatternPaint.getCellScale(pattern);

        Graphics2 context = PatternPaint.createCanvas(image, defaultStyleId, false);
        if (context == null){
            return false;
        }
        PatternPaint.fillBackground(context, pattern.getBackground(), (int)tileSize, (int)tileSize);
        Pen pen = new Pen(pattern.getForeground(), lineWidthScale);
        // For tile 4 (style 18): (-1, 1) to (2, 4), left midpoint to bottom midpoint.
        context.drawLine(pen, originX - 1, originY + tileSize / 2.0f - 1, originX + tileSize / 2.0f, originY + tileSize);
        // For tile 4: (1, -1) to (4, 2), top midpoint to right midpoint, continuing the previous
        // stroke across tile boundaries.
        context.drawLine(pen, originX + tileSize / 2.0f - 1, originY - 1, originX + tileSize, originY + tileSize / 2.0f);

        context.dispose();
        return true;
    }

    /**
     * Style 11: covers the tile with the style-12 pattern in the same colors, then fills four
     * background half-discs centred on the edge midpoints.
     */
    private static boolean drawCircleArcs(RasterImage image, PatternPaint pattern) {
        float tileSize = PatternPaint.getCellWidth(pattern);
        // Radius from the tile size; for tile 8 it is sqrt(640 / 628.318...) which is about 1.01,
        // so each half-disc is roughly two pixels across.
        float arcRadius = (float)Math.sqrt(10.0 * tileSize * tileSize / 628.3185307179587);

        RasterImage tmpImage = new BitmapImage((int)2.0f, (int)2.0f);
        if (tmpImage == null){
            return false;
        }

        Graphics2 context = PatternPaint.createCanvas(image, defaultStyleId, false);
        PatternPaint.fillBackground(context, pattern.getBackground(), (int)tileSize, (int)tileSize);
        // A second PatternPaint of style 12 is used as the fill for fillRect, so the whole tile
        // first receives that finer pattern.
        PatternPaint innerPattern = new PatternPaint(12, pattern.getForeground(), pattern.getBackground());
        context.fillRect(innerPattern, originX, originY,tileSize, tileSize);
        GraphicsPath path = new GraphicsPath();

        ClippedFill fill = new ClippedFill(pattern.getBackground());
        path = new GraphicsPath();
        // Left-edge half-disc centred at (0, h/2) with start angle -90 degrees and sweep 180; the
        // next three use centres at the top, bottom and right midpoints with starts 0, -180 and
        // 90.
        path.appendArc(originX - arcRadius, originY + tileSize / 2.0f - arcRadius, arcRadius * 2.0f, arcRadius * 2.0f, (float) Math.toDegrees(-0.5 * Math.PI), (float) Math.toDegrees(1.0 * Math.PI));
        // Each arc is filled in the background color, clearing the finer pattern around that
        // midpoint.
        context.drawShape(fill, path);

        path = new GraphicsPath();
        path.appendArc(originX + tileSize / 2.0f - arcRadius, originY - arcRadius, arcRadius * 2.0f, arcRadius * 2.0f, (float) Math.toDegrees(0 * Math.PI), (float) Math.toDegrees(1.0 * Math.PI));
        context.drawShape(fill, path);

        path = new GraphicsPath();
        path.appendArc(originX + tileSize / 2.0f - arcRadius, originY + tileSize - arcRadius, arcRadius * 2.0f, arcRadius * 2.0f, (float) Math.toDegrees(-1.0 * Math.PI), (float) Math.toDegrees(1.0 * Math.PI));
        context.drawShape(fill, path);

        path = new GraphicsPath();
        path.appendArc(originX + tileSize - arcRadius, originY + tileSize / 2.0f - arcRadius, arcRadius * 2.0f, arcRadius * 2.0f, (float) Math.toDegrees(0.5 * Math.PI), (float) Math.toDegrees(1.0 * Math.PI));
        context.drawShape(fill, path);

        tmpImage.dispose();
        context.dispose();
        return true;
    }

    /**
     * Style 12: a 2x2 tile with foreground squares at (0, 0) and from (1, 1), so repeated tiles
     * alternate colors pixel by pixel.
     */
    private static boolean drawHalfCircle(RasterImage image, PatternPaint pattern) {
        float tileSize = PatternPaint.getCellWidth(pattern);

        Graphics2 context = PatternPaint.createCanvas(image, defaultStyleId, false);
        if (context == null){
            return false;
        }

        PatternPaint.fillBackground(context, pattern.getBackground(), (int)tileSize, (int)tileSize);

        ClippedFill mainFill = new ClippedFill(pattern.getForeground());
        GraphicsPath selector = new GraphicsPath();
        selector.appendRect(originX + 0f, originY + 0f, tileSize / 2.0f, tileSize / 2.0f);
        // This rectangle is a full tile in size but starts at the centre, so only its pixel at (1,
        // 1) lies inside the 2x2 image.
        selector.appendRect(originX + tileSize / 2.0f, originY + tileSize / 2.0f, tileSize, tileSize);
        context.drawShape(mainFill, selector);

        context.dispose();
        return true;
    }

    /**
     * Styles 19 and 23: two parallel down-left strokes. Style 23's 2-wide pen also gets a pair of
     * thinner companion strokes.
     */
    private static boolean drawDoubleArrow(RasterImage image, PatternPaint pattern) {
        float tileSize = PatternPaint.getCellWidth(pattern);
        float lineWidthScale = PatternPaint.getCellScale(pattern);

        Graphics2 context = PatternPaint.createCanvas(image, defaultStyleId, false);
        if (context == null){
            return false;
        }

        PatternPaint.fillBackground(context, pattern.getBackground(), (int)tileSize, (int)tileSize);
        Pen pen = new Pen(pattern.getForeground(), lineWidthScale);
        // For tile 4 (style 19): (3, -1) to (0, 2), on the line x + y = 2.
        context.drawLine(pen, originX + tileSize / 2.0f+1, originY - 1, originX, originY + tileSize / 2f);
        // For tile 4: (5, 1) to (2, 4), on x + y = 6, which is the first stroke's line shifted by
        // one tile width, so the strokes continue across tiles.
        context.drawLine(pen, originX + tileSize+1, originY + tileSize / 2f - 1, originX + tileSize / 2f, originY + tileSize);
        // An exact float comparison works here because the width comes straight from
        // STYLE_METRICS; of this routine's two styles only 23 has width 2.
        if (lineWidthScale == 2.0f){
            Pen lowpen = new Pen(pattern.getForeground(), 1.0f);
            // For tile 8: (6, -1) to (0, 5) and then (10, 3) to (4, 9), each one step beside the
            // thick strokes (x + y = 5 next to x + y = 4).
            context.drawLine(lowpen, originX + tileSize / 2.0f+1f + 1f, originY - 1f, originX, originY + tileSize / 2f +1f);
            context.drawLine(lowpen, originX + tileSize+1f + 1f, originY + tileSize / 2f - 1f, originX + tileSize / 2f +1f - 1f, originY + tileSize+1f);
        }

        context.dispose();
        return true;
    }

    /**
     * Styles 20 and 21: fills fixed one-pixel-high rectangles in the foreground. Their coordinates
     * are literal pixels for a 4x4 tile and do not scale with tileSize.
     */
    private static boolean drawPixelSteps(RasterImage image, PatternPaint pattern) {
        float tileSize = PatternPaint.getCellWidth(pattern);

        Graphics2 context = PatternPaint.createCanvas(image, defaultStyleId, false);
        if (context == null){
            return false;
        }

        PatternPaint.fillBackground(context, pattern.getBackground(), (int)tileSize, (int)tileSize);
        ClippedFill mainFill = new ClippedFill(pattern.getForeground());
        GraphicsPath steps = new GraphicsPath();
        // Style 20 steps down to the right, style 21 the mirrored direction
        if (pattern.getStyleId() == 20){
            // Style 20 rows: x 0-1 on row 0, 1-2 on row 1, 2-3 on row 2, then 0 and 3 on row 3, a
            // two-pixel band moving right one pixel per row and wrapping at the edge.
            steps.appendRect(0f, 0f, 2f, 1f);
            steps.appendRect(1f, 1f, 2f, 1f);
            steps.appendRect(2f, 2f, 2f, 1f);
            steps.appendRect(0f, 3f, 1f, 1f);
            steps.appendRect(3f, 3f, 1f, 1f);
        }
        else{
            // Style 21 rows: x 0-1 on row 0, 0 and 3 on row 1, 2-3 on row 2, 1-2 on row 3, the
            // same band moving left one pixel per row.
            steps.appendRect(1f, 3f, 2f, 1f);
            steps.appendRect(2f, 2f, 2f, 1f);
            steps.appendRect(3f, 1f, 1f, 1f);
            steps.appendRect(0f, 1f, 1f, 1f);
            steps.appendRect(0f, 0f, 2f, 1f);
        }
        context.drawShape(mainFill, steps);

        context.dispose();
        return true;
    }

    /**
     * Styles 30 and 31, whose tiles are 4 wide and 8 high: a single diagonal in the foreground.
     */
    private static boolean drawSideLine(RasterImage image, PatternPaint pattern) {
        float tileWidth = PatternPaint.getCellWidth(pattern);
        float tileHeight = PatternPaint.getCellHeight(pattern);
        float lineWidthScale = PatternPaint.getCellScale(pattern);

        Graphics2 context = PatternPaint.createCanvas(image, defaultStyleId, false);
        if (context == null){
            return false;
        }

        PatternPaint.fillBackground(context, pattern.getBackground(), (int)tileWidth, (int)tileHeight);
        Pen pen = new Pen(pattern.getForeground(), lineWidthScale);
        if (pattern.getStyleId() == 31){
            // Style 31: (4, 0) to (0, 4). The y extent uses the width, so the stroke covers only
            // the top 4x4 half of the 4x8 tile.
            context.drawLine(pen, originX + tileWidth, originY, originX, originY + tileWidth);
        }
        else{
            // Style 30: (0, 0) to (4, 4), the mirrored stroke; subtracting originY changes nothing
            // while it is zero.
            context.drawLine(pen, originX, originY, originX + tileWidth, originY + tileWidth - originY);
        }

        context.dispose();
        return true;
    }

    /**
     * Style 32: two horizontal dashes, one in the upper-left and one in the lower-right quarter,
     * which repeat into a staggered layout.
     */
    private static boolean drawTwoDashes(RasterImage image, PatternPaint pattern) {
        float tileWidth = PatternPaint.getCellWidth(pattern);
        float tileHeight = PatternPaint.getCellHeight(pattern);
        float lineWidthScale = PatternPaint.getCellScale(pattern);
        float dashLength = 4.0f;
        float dashWidth = 4.0f;

        Graphics2 context = PatternPaint.createCanvas(image, defaultStyleId, false);
        if (context == null){
            return false;
        }

        PatternPaint.fillBackground(context, pattern.getBackground(), (int)tileWidth, (int)tileHeight);
        Pen pen = new Pen(pattern.getForeground(), lineWidthScale);
        // For tile 8: y = 2 from x = 0 to 3; the end x is the truncated dash width minus one and
        // does not add originX.
        context.drawLine(pen, originX, originY + dashLength / 2.0f, (int)dashWidth - 1, originY + dashLength / 2.0f);
        // For tile 8: y = 6 from x = 4 to 8, reaching the right edge.
        context.drawLine(pen, originX + tileWidth - dashWidth, originY + tileHeight - dashLength / 2.0f, originX + tileWidth, originY + tileHeight - dashLength / 2.0f);

        context.dispose();
        return true;
    }

    /**
     * Style 33: vertical counterpart of drawTwoDashes, a short stroke in the upper-left and one in
     * the lower-right.
     */
    private static boolean drawBrackets(RasterImage image, PatternPaint pattern) {
        float width = PatternPaint.getCellWidth(pattern);
        float height = PatternPaint.getCellHeight(pattern);
        float scale = PatternPaint.getCellScale(pattern);
        float arm = 4.0f;
        float span = 4.0f;

        Graphics2 context = PatternPaint.createCanvas(image, defaultStyleId, false);
        if (context == null){
            return false;
        }

        PatternPaint.fillBackground(context, pattern.getBackground(), (int)width, (int)height);
        Pen pen = new Pen(pattern.getForeground(), scale);
        // For tile 8: x = 2 from y = 0 to 3.
        context.drawLine(pen, originX + arm / 2.0f, originY, originX + arm / 2.0f, originY + span - originY - 1.0f);
        // For tile 8: x = 6 from y = 4 to 8.
        context.drawLine(pen, originX + width - arm / 2.0f, originY + height - span, originX + width - arm / 2.0f, originY + height);

        context.dispose();
        return true;
    }

    /**
     * Styles 34 and 35: eight scattered dots in the foreground, placed at eighths of the tile.
     * Style 35 enlarges each dot to 1.5 pixels and shifts several of them by one or two pixels.
     */
    private static boolean drawDotPattern(RasterImage image, PatternPaint pattern) {
        float tileSize = PatternPaint.getCellWidth(pattern);
        float pageScale = (pattern.getStyleId() == 35) ? 1.5f : 1.0f;

        Graphics2 context = PatternPaint.createCanvas(image, defaultStyleId, false);
        if (context == null){
            return false;
        }

        PatternPaint.fillBackground(context, pattern.getBackground(), (int)tileSize, (int)tileSize);
        ClippedFill mainFill = new ClippedFill(pattern.getForeground());
        GraphicsPath dots = new GraphicsPath();

        // The first dot is at (0, 0) for style 34; for style 35 it moves to (-1, 5), partly off
        // the left edge.
        if (pattern.getStyleId() != 35)
            dots.appendRect(originX + 0f - 0f, originY + 0f, pageScale, pageScale);
        else
            dots.appendRect(originX + 0f - tileSize / 8.0f, originY + 5.0f * tileSize / 8.0f, pageScale, pageScale);

        // For tile 8 the remaining dots for style 34 are (1, 2), (3, 4), (2, 6), (4, 1), (6, 3),
        // (7, 5) and (5, 7); style 35 gives (1, 1), (3, 3), (2, 6), (5, -1), (6, 2), (7, 5) and
        // (5, 7).
        dots.appendRect(originX + tileSize / 8.0f, originY + tileSize / 4.0f - ((pattern.getStyleId() != 35) ? 0 : 1), pageScale, pageScale);
        dots.appendRect(originX + 3.0f * tileSize / 8.0f, originY + tileSize / 2.0f - ((pattern.getStyleId() != 35) ? 0 : 1), pageScale, pageScale);
        dots.appendRect(originX + tileSize / 4.0f, originY + 3.0f * tileSize / 4.0f, pageScale, pageScale);
        dots.appendRect(originX + tileSize / 2.0f + ((pattern.getStyleId() != 35) ? 0 : 1), originY + tileSize / 8.0f - ((pattern.getStyleId() != 35) ? 0 : 2), pageScale, pageScale);
        dots.appendRect(originX + 3.0f * tileSize / 4.0f, originY + 3.0f * tileSize / 8.0f - ((pattern.getStyleId() != 35) ? 0 : 1), pageScale, pageScale);
        dots.appendRect(originX + 7.0f * tileSize / 8.0f, originY + 5.0f * tileSize / 8.0f, pageScale, pageScale);
        dots.appendRect(originX + 5.0f * tileSize / 8.0f, originY + 7.0f * tileSize / 8.0f, pageScale, pageScale);
        context.drawShape(mainFill, dots);

        context.dispose();
        return true;
    }

    /**
     * Style 36, an 8x4 tile: two strokes meeting near the bottom middle in a V.
     */
    private static boolean drawDiagonalCorner(RasterImage image, PatternPaint pattern) {
        float width = PatternPaint.getCellWidth(pattern);
        float height = PatternPaint.getCellHeight(pattern);
        float scale = PatternPaint.getCellScale(pattern);

        Graphics2 context = PatternPaint.createCanvas(image, defaultStyleId, false);
        if (context == null){
            return false;
        }

        PatternPaint.fillBackground(context, pattern.getBackground(), (int)width, (int)height);
        Pen pen = new Pen(pattern.getForeground(), scale);
        // height / 2 + height / 2 equals height, so this runs from (0, 0) to (4, 4).
        context.drawLine(pen, originX, originY, originX + height / 2.0f + height / 2.0f, originY + height / 2.0f + height / 2.0f);
        // From (7, 0) to (4, 3), stopping one pixel short of the first stroke's end.
        context.drawLine(pen, originX + width - 1.0f, originY, originX + height / 2.0f + height / 2.0f, originY + height / 2.0f + height / 2.0f - 1.0f);

        context.dispose();
        return true;
    }

    /**
     * Style 37, 8 wide with height 4.5 (4 pixels in the image): a zigzag from two polylines
     * sharing a vertex. Points are integer Point2 values, so each coordinate is truncated.
     */
    private static boolean drawTriangles(RasterImage image, PatternPaint pattern) {
        float tileWidth = PatternPaint.getCellWidth(pattern);
        float tileHeight = PatternPaint.getCellHeight(pattern);
        float lineWidthScale = PatternPaint.getCellScale(pattern);

        Pen pen = null;
        Graphics2 context = PatternPaint.createCanvas(image, defaultStyleId, false);
        if (context == null){
            return false;
        }

        PatternPaint.fillBackground(context, pattern.getBackground(), (int)tileWidth, (int)tileHeight);
        pen = new Pen(pattern.getForeground(), lineWidthScale);
        // Gives (1, 1), (2, 3) and (4, 2): x 8/4 = 2, y 4.5 - 1 = 3.5 truncated to 3, and 4.5/2 =
        // 2.25 truncated to 2.
        Point2[] corners1 = new Point2[] {
                new Point2(1, 1),
                new Point2((int)(originX + tileWidth / 4.0), (int)(originY + tileHeight - 1.0f)),
                new Point2((int)(originX + tileWidth / 2.0), (int)(originY + tileHeight / 2.0))
        };
        context.drawPolyline(pen, corners1);
        // Starts where corners1 ends, (4, 2), then (6, 1) and (7, 2), since 4.5 - 2 = 2.5
        // truncates to 2.
        Point2[] corners2 = new Point2[] {
                new Point2((int)(originX + tileWidth / 2.0), (int)(originY + tileHeight / 2.0)),
                new Point2((int)(originX + 3.0f * tileWidth / 4.0), 1),
                new Point2((int)(originX + tileWidth - 1.0), (int)(originY + tileHeight - 1.0 - 1.0))
        };
        context.drawPolyline(pen, corners2);

        context.dispose();
        return true;
    }

    /**
     * Style 38: the full anti-diagonal plus half of the main diagonal.
     */
    private static boolean drawDiagonalLines(RasterImage image, PatternPaint pattern) {
        float tileSize = PatternPaint.getCellWidth(pattern);
        float lineWidthScale = PatternPaint.getCellScale(pattern);

        Graphics2 context = PatternPaint.createCanvas(image, defaultStyleId, false);
        if (context == null){
            return false;
        }

        PatternPaint.fillBackground(context, pattern.getBackground(), (int)tileSize, (int)tileSize);
        Pen pen = new Pen(pattern.getForeground(), lineWidthScale);
        // From (0, 7) to (7, 0) for tile 8.
        context.drawLine(pen, originX + 0f, originY + tileSize - 1.0f, originX + tileSize - 1.0f, originY + 0f);
        // From the centre (4, 4) to the corner (8, 8), so only the lower-right half of the main
        // diagonal appears.
        context.drawLine(pen, originX + tileSize / 2.0f, originY + tileSize / 2.0f, originX + tileSize + 0f, originY + tileSize + 0f);

        context.dispose();
        return true;
    }

    /**
     * Style 39: four strokes that repeat into staggered bricks, rows half a tile high with joints
     * offset by half a tile.
     */
    private static boolean drawSquareFrame(RasterImage image, PatternPaint pattern) {
        float tileSize = PatternPaint.getCellWidth(pattern);
        float lineWidthScale = PatternPaint.getCellScale(pattern);

        Graphics2 context = PatternPaint.createCanvas(image, defaultStyleId, false);
        if (context == null){
            return false;
        }

        PatternPaint.fillBackground(context, pattern.getBackground(), (int)tileSize, (int)tileSize);
        Pen pen = new Pen(pattern.getForeground(), lineWidthScale);
        // Top edge, then the left edge down to the middle, the middle row, and a vertical from the
        // middle row's centre to the bottom; for tile 8 the joints are at x = 0 in rows 0-4 and x
        // = 4 in rows 4-8.
        context.drawLine(pen, originX + tileSize, originY, originX, originY);
        context.drawLine(pen, originX, originY, originX, originY + tileSize / 2.0f);
        context.drawLine(pen, originX, originY + tileSize / 2.0f, originX + tileSize, originY + tileSize / 2.0f);
        context.drawLine(pen, originX + tileSize / 2.0f, originY + tileSize / 2.0f, originX + tileSize / 2.0f, originY + tileSize);
        context.dispose();
        return true;
    }

    /**
     * Style 40: six short diagonal strokes drawn with a dash pattern holding the single value 0.5.
     */
    private static boolean drawStarBurst(RasterImage image, PatternPaint pattern) {
        float tileSize = PatternPaint.getCellWidth(pattern);
        float lineWidthScale = PatternPaint.getCellScale(pattern);

        final float[] dashStyle = new float[] {0.5f};

        Pen pen = null;
        Graphics2 context = PatternPaint.createCanvas(image, defaultStyleId, false);
        if (context == null){
            return false;
        }
        PatternPaint.fillBackground(context, pattern.getBackground(), (int)tileSize, (int)tileSize);
        pen = new Pen(pattern.getForeground(), lineWidthScale);
        pen.setDashPattern(dashStyle);

        // For tile 8: (0, 4)-(4, 0), (4, 0)-(8, 4), (6, 2)-(0, 8), (0, 0)-(2, 2), (2, 6)-(4, 8)
        // and (8, 8)-(4, 4).
        context.drawLine(pen, originX + 0f, originY + tileSize / 2.0f, originX + tileSize / 2.0f, originY + 0f);
        context.drawLine(pen, originX + tileSize / 2.0f, originY + 0f, originX + tileSize, originY + tileSize / 2.0f);
        context.drawLine(pen, originX + 3.0f * tileSize / 4.0f, originY + tileSize / 4.0f, originX + 0f, originY + tileSize);
        context.drawLine(pen, originX + 0f, originY + 0f, originX + tileSize / 4.0f, originY + tileSize / 4.0f);
        context.drawLine(pen, originX + tileSize / 4.0f, originY + 3.0f * tileSize / 4.0f, originX + tileSize / 2.0f, originY + tileSize);
        context.drawLine(pen, originX + tileSize, originY + tileSize, originX + tileSize / 2.0f, originY + tileSize / 2.0f);

        context.dispose();
        return true;
    }

    /**
     * Style 41: the top half carries the style-12 pattern, the bottom-left quarter is solid
     * foreground and the bottom-right quarter background.
     */
    private static boolean drawOverlappingCircles(RasterImage image, PatternPaint pattern) {
        float tileSize = PatternPaint.getCellWidth(pattern);
        float arcRadius = 2.0f;

        RasterImage tmpImage = new BitmapImage((int)arcRadius, (int)arcRadius);
        if (tmpImage == null){
            return false;
        }

        Graphics2 context = null;
        context = PatternPaint.createCanvas(image, defaultStyleId, false);
        // On this early return the 2x2 temporary image is disposed as well.
        if (context == null){
            tmpImage.dispose();
            return false;
        }

        PatternPaint.fillBackground(context, pattern.getBackground(), (int)tileSize, (int)tileSize);
        PatternPaint innerPattern = new PatternPaint(12, pattern.getForeground(), pattern.getBackground());
        GraphicsPath allCirclePath = new GraphicsPath();
        allCirclePath.appendRect(originX, originY, tileSize, tileSize / 2.0f);
        // drawShape with a PatternPaint fills the rectangle (0, 0, 8, 4) with the nested pattern
        // for tile 8.
        context.drawShape(innerPattern, allCirclePath);
        ClippedFill circleFill = new ClippedFill(pattern.getForeground());
        GraphicsPath circlePath = new GraphicsPath();
        // (4, 4)-sized square at (0, 4) for tile 8.
        circlePath.appendRect(originX, originY + tileSize / 2.0f, tileSize / 2.0f, tileSize / 2.0f);
        context.drawShape(circleFill, circlePath);
        circleFill = new ClippedFill(pattern.getBackground());
        circlePath = new GraphicsPath();
        circlePath.appendRect(originX + tileSize / 2.0f, originY + tileSize / 2.0f, tileSize / 2.0f, tileSize / 2.0f);
        context.drawShape(circleFill, circlePath);
        tmpImage.dispose();
        context.dispose();
        return true;
    }

    /**
     * Style 42: six one-pixel dots forming two small chevrons.
     */
    private static boolean drawDotGrid(RasterImage image, PatternPaint pattern) {
        float tileSize = PatternPaint.getCellWidth(pattern);
        float lineWidthScale = PatternPaint.getCellScale(pattern);

        Graphics2 context = PatternPaint.createCanvas(image, defaultStyleId, false);
        if (context == null){
            return false;
        }

        PatternPaint.fillBackground(context, pattern.getBackground(), (int)tileSize, (int)tileSize);
        Pen pen = new Pen(pattern.getForeground(), lineWidthScale);
        // offset = 1 for tile 8.
        float offset = originX + tileSize / 8.0f;
        // Fill color is taken from the pen, which was built from the foreground.
        ClippedFill mainFill = new ClippedFill(pen.getColor());
        GraphicsPath dots = new GraphicsPath();
        // For tile 8 the dots are (1, 1), (2, 2), (1, 3), pointing right, and (6, 7), (5, 6), (6,
        // 5), pointing left.
        dots.appendRect(offset, originY + tileSize / 8.0f, 1, 1);
        dots.appendRect(offset + 1, originY + tileSize / 8.0f + 1, 1, 1);
        dots.appendRect(offset, originY + tileSize / 8.0f + 2, 1, 1);
        dots.appendRect(offset + 5, originY + tileSize / 8.0f + 6, 1, 1);
        dots.appendRect(offset + 5 - 1, originY + tileSize / 8.0f + 6 - 1, 1, 1);
        dots.appendRect(offset + 5, originY + tileSize / 8.0f + 6 - 2, 1, 1);
        context.drawShape(mainFill, dots);

        context.dispose();
        return true;
    }

    /**
     * Style 52: two foreground triangles, one on each side edge, pointing at the centre with a
     * one-pixel gap between their tips.
     */
    private static boolean drawHalfTriangles(RasterImage image, PatternPaint pattern) {
        float tileWidth = PatternPaint.getCellWidth(pattern);
        float tileHeight = PatternPaint.getCellHeight(pattern);

        Graphics2 context = null;
        // Mode 0 is passed instead of defaultStyleId; smoothing is off as in most routines.
        context = PatternPaint.createCanvas(image, 0, false);
        if (context == null){
            return false;
        }
        PatternPaint.fillBackground(context, pattern.getBackground(), (int)tileWidth, (int)tileHeight);
        ClippedFill mainFill = new ClippedFill(pattern.getForeground());
        GraphicsPath trianglePath = new GraphicsPath();
        // For tile 8: (-0.5, 0.5) to (3.5, 4) to (0, 8); closeFigure joins back to the start.
        trianglePath.appendLine(originX - 0.5f, originY + 0.5f, originX + tileWidth / 2.0f - 0.5f, originY + tileHeight / 2.0f + 0);
        trianglePath.appendLine(originX + tileWidth / 2.0f - 0.5f, originY + tileHeight / 2.0f + 0f, originX + 0, originY + tileHeight);
        trianglePath.closeFigure();
        context.drawShape(mainFill, trianglePath);
        trianglePath = new GraphicsPath();
        // For tile 8: (8, 0.5) to (4.5, 4) to (8, 8), mirrored about x = 4.
        trianglePath.appendLine(originX + tileWidth, originY + 0.5f, originX + tileWidth / 2.0f + 0.5f, originY + tileHeight / 2.0f);
        trianglePath.appendLine(originX + tileWidth / 2.0f + 0.5f, originY + tileHeight / 2.0f, originX + tileWidth, originY + tileHeight);
        trianglePath.closeFigure();
        context.drawShape(mainFill, trianglePath);

        context.dispose();
        return true;
    }

    /**
     * Style 45: dashed strokes along a V through the upper half, plus a drawLineFloat call with a
     * box and two angles.
     */
    private static boolean drawArcWedge(RasterImage image, PatternPaint pattern) {
        float tileSize = PatternPaint.getCellWidth(pattern);
        float lineWidthScale = PatternPaint.getCellScale(pattern);
        final float[] dashStyle = new float[] {1.0f};

        Graphics2 context = PatternPaint.createCanvas(image, defaultStyleId, false);
        if (context == null){
            return false;
        }

        PatternPaint.fillBackground(context, pattern.getBackground(), (int)tileSize, (int)tileSize);
        Pen pen = new Pen(pattern.getForeground(), lineWidthScale);
        pen.setDashPattern(dashStyle);
        // For tile 8: (0, 0) to (2, 2), then a polyline (2, 2), (3, 3), (5, 2), then (6, 1) to (7,
        // 0).
        context.drawLine(pen, originX + 0f, originY + 0f, originX + tileSize / 4.0f, originY + tileSize / 4.0f);
        context.drawPolyline(pen, new PointF[] {new PointF(originX + tileSize / 4.0f, originY + tileSize / 4.0f), new PointF(originX + tileSize / 2.0f - 1f, originY + tileSize / 2.0f - 1f), new PointF(originX + 3.0f * tileSize / 4.0f - 1f, originY + tileSize / 4.0f)});
        context.drawLine(pen, originX + 3.0f * tileSize / 4.0f, originY + tileSize / 4.0f - 1, originX + tileSize - 1, originY + 0);
        // round(1.414 * 4) = round(5.657) = 6 for tile 8.
        float ellipseRadius = Math.round((float)Math.sqrt(2.0) * (tileSize / 2.0f));
        // For tile 8 the box is at (-5, 2) with size 12x12, and -45 and 45 are passed as the last
        // two arguments.
        context.drawLineFloat(pen, originX + 1 - ellipseRadius, originY + (int)tileSize - ellipseRadius, ellipseRadius * 2, ellipseRadius * 2, -45.0f, 45.0f);

        context.dispose();
        return true;
    }

    /**
     * Style 46: solid foreground with two background bars.
     */
    private static boolean drawDoubleBar(RasterImage image, PatternPaint pattern) {
        float tileSize = PatternPaint.getCellWidth(pattern);

        Graphics2 context = PatternPaint.createCanvas(image, defaultStyleId, false);
        if (context == null){
            return false;
        }

        // Foreground is the base color here, unlike most routines.
        PatternPaint.fillBackground(context, pattern.getForeground(), (int)tileSize, (int)tileSize);

        ClippedFill mainFill = new ClippedFill(pattern.getBackground());
        GraphicsPath barPath = new GraphicsPath();
        // For tile 4: bars (0, 1, 2, 1) and (2, 3, 2, 1), each half a tile wide and one pixel
        // high, offset so repeated tiles stagger them.
        barPath.appendRect(originX + 0f, originY + tileSize / 4.0f, tileSize / 2.0f, tileSize / 4.0f);
        barPath.appendRect(originX + tileSize / 2.0f, originY + 3.0f * tileSize / 4.0f, tileSize / 2.0f, tileSize / 4.0f);
        context.drawShape(mainFill, barPath);

        context.dispose();
        return true;
    }

    /**
     * Style 47, a 9x9 tile: a filled circle bitmap stamped at the four edge midpoints three times,
     * with rotateFlip applied between passes, and two short background strokes.
     */
    private static boolean drawGridSymbol(RasterImage image, PatternPaint pattern) {
        float tileWidth = PatternPaint.getCellWidth(pattern);
        float lineWidthScale = PatternPaint.getCellScale(pattern);

        // 9 / 4 + 0.5 = 2.75 for tile 9; used to centre each stamp on its midpoint.
        float diamondRadius = tileWidth / 4.0f + 0.5f;
        Graphics2 context = PatternPaint.createCanvas(image, defaultStyleId, false);
        if (context == null){
            return false;
        }

        PatternPaint.fillBackground(context, pattern.getBackground(), (int)tileWidth, (int)tileWidth);
        // Math.round(4.5f) = 5, so the symbol bitmap is 5x5.
        int symbolResolution = Math.round(tileWidth / 2.0f);
        BitmapImage diamond = new BitmapImage(symbolResolution, symbolResolution);
        GraphicsPath diamondPath = new GraphicsPath();
        diamondPath.appendEllipse(0, 0, symbolResolution, symbolResolution);
        ClippedFill mainFill = new ClippedFill(pattern.getForeground());
        // Separate Graphics2 for the symbol bitmap with antialiasing off; it is disposed before
        // the bitmap is stamped onto the tile.
        Graphics2 diamondContext = Graphics2.create(diamond);
            diamondContext.getGraphics2D().setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
        diamondContext.drawShape(mainFill, diamondPath);
        diamondContext.dispose();

        // The symbol is stamped at the four edge midpoints, then again after each rotation
        float halfTile = tileWidth / 2.0f;
        // For tile 9 the four stamp positions are (-2.75, 1.75), (1.75, -2.75), (6.25, 1.75) and
        // (1.75, 6.25); the same positions are reused after each rotateFlip.
        context.drawImage(diamond, - diamondRadius, halfTile - diamondRadius);
        context.drawImage(diamond, halfTile - diamondRadius, - diamondRadius);
        context.drawImage(diamond, tileWidth - diamondRadius, halfTile - diamondRadius);
        context.drawImage(diamond, halfTile - diamondRadius, tileWidth - diamondRadius);

        diamond.rotateFlip(6);
        context.drawImage(diamond, - diamondRadius, halfTile - diamondRadius);
        context.drawImage(diamond, halfTile - diamondRadius, - diamondRadius);
        context.drawImage(diamond, tileWidth - diamondRadius, halfTile - diamondRadius);
        context.drawImage(diamond, halfTile - diamondRadius, tileWidth - diamondRadius);

        diamond.rotateFlip(4);
        context.drawImage(diamond, - diamondRadius, halfTile - diamondRadius);
        context.drawImage(diamond, halfTile - diamondRadius, - diamondRadius);
        context.drawImage(diamond, tileWidth - diamondRadius, halfTile - diamondRadius);
        context.drawImage(diamond, halfTile - diamondRadius, tileWidth - diamondRadius);

        // Background-colored strokes drawn last so they cut into the stamped symbols.
        Pen pen = new Pen(pattern.getBackground(), lineWidthScale);
        // For tile 9: from (8, 3.125) to (6.625, 3.125).
        context.drawLine(pen, originX + tileWidth - 1.0f, originY + tileWidth / 2.0f - diamondRadius / 2.0f, originX + tileWidth - diamondRadius / 2.0f - 1.0f, originY + tileWidth / 2.0f - diamondRadius / 2.0f);
        // For tile 9: from (2.8125, 6.625) to (4.1875, 6.625).
        context.drawLine(pen, originX + tileWidth / 2.0f - diamondRadius / 4.0f - 1.0f, originY + tileWidth - diamondRadius / 2.0f - 1.0f, originX + tileWidth / 2.0f + diamondRadius / 4.0f - 1.0f, originY + tileWidth - diamondRadius / 2.0f - 1.0f);

        // The symbol bitmap is released together with the canvas once all stamps are done.
        diamond.dispose();
        context.dispose();
        return true;
    }

    /**
     * Styles 49 and 50: foreground in the top-left and bottom-right quarters, repeating as a
     * checkerboard of half-tile squares.
     */
    private static boolean drawCheckers(RasterImage image, PatternPaint pattern) {
        float tileSize = PatternPaint.getCellWidth(pattern);

        Graphics2 context = PatternPaint.createCanvas(image, defaultStyleId, false);
        if (context == null){
            return false;
        }

        PatternPaint.fillBackground(context, pattern.getBackground(), (int)tileSize, (int)tileSize);
        ClippedFill tempBrush = new ClippedFill(pattern.getForeground());
        context.fillRect(tempBrush, originX + 0f, originY + 0f, tileSize / 2.0f, tileSize / 2.0f);
        tempBrush = new ClippedFill(pattern.getForeground());
        // Starts at the centre with a full-tile size; only the bottom-right quarter falls inside
        // the tile.
        context.fillRect(tempBrush, originX + tileSize / 2.0f, originY + tileSize / 2.0f, tileSize, tileSize);

        context.dispose();
        return true;
    }

    /**
     * Renders a new tile on every call; returns null when the chosen routine reports failure.
     */
    public RasterImage createImage() {
        return renderStyle(this);
    }

    /**
     * Sizes the image from the style's metrics, picks the routine by style id, and disposes the
     * image if the routine returns false. Every id from 0 to 52 has a case; an id outside that
     * range throws from the metric lookup before the switch.
     */
    private static RasterImage renderStyle(BasePaint style){
        boolean res = false;
        if (style == null){
            // Null is rejected before the cast; a BasePaint that is not a PatternPaint fails the
            // cast with ClassCastException.
            throw new ArgumentException();
        }
        PatternPaint style2 = null;

        style2 = (PatternPaint)style;
        // Width and height are truncated to whole pixels: 4.9 becomes 4 for styles 24 and 25, and
        // 4.5 becomes 4 for style 37.
        int tileSize = (int)(PatternPaint.getCellWidth(style2));
        int tileHeight = (int)(PatternPaint.getCellHeight(style2));
        RasterImage img = new BitmapImage(tileSize, tileHeight, 0x26200a);
        if (img == null)
            return null;
        int styleId = style2.getStyleId();
        // Ids sharing a case share a routine; their drawings differ through their metrics rows or
        // through id checks inside the routine.
        switch (styleId)
        {
            case 0:
            case 25:
            case 27:
            case 29:
            {
                // Debug output of the id and its HatchStyle name; it does not affect drawing.
                AssertHelper.debug("style=" + style2.getStyleId() + ":" + EnumBase.getName(HatchStyle.class, style2.getStyleId()));
                res = drawUnderline(img, style2);
                break;
            }
            case 1:
            case 24:
            case 26:
            case 28:
            {
                AssertHelper.debug("style=" + style2.getStyleId() + ":" + EnumBase.getName(HatchStyle.class, style2.getStyleId()));
                res = drawVerticalLine(img, style2);
                break;
            }
            case 2:
            {
                res = drawPlusMark(img, style2);
                break;
            }
            case 3:
            {
                res = drawSlashLines(img, style2);
                break;
            }
            case 4:
            case 48:
            case 43:
            {
                res = drawDiagonalPair(img, style2);
                break;
            }
            case 5:
            {
                res = drawDiagonalStripes(img, style2);
                break;
            }
            case 6:
            case 9:
            case 7:
            case 8:
            case 14:
            case 15:
            case 16:
            case 17:
            {
                res = drawArrowHead(img, style2);
                break;
            }
            case 10:
            case 44:
            case 51:
            case 13:
            {
                res = drawDiagonalCross(img, style2);
                break;
            }
            case 11:
            {
                res = drawCircleArcs(img, style2);
                break;
            }
            case 12:
            {
                res = drawHalfCircle(img, style2);
                break;
            }
            case 18:
            case 22:
            {
                res = drawStaircase(img, style2);
                break;
            }
            case 19:
            case 23:
            {
                res = drawDoubleArrow(img, style2);
                break;
            }
            case 20:
            case 21:
            {
                res = drawPixelSteps(img, style2);
                break;
            }
            case 30:
            case 31:
            {
                res = drawSideLine(img, style2);
                break;
            }
            case 32:
            {
                res = drawTwoDashes(img, style2);
                break;
            }
            case 33:
            {
                res = drawBrackets(img, style2);
                break;
            }
            case 34:
            case 35:
            {
                res = drawDotPattern(img, style2);
                break;
            }
            case 36:
            {
                res = drawDiagonalCorner(img, style2);
                break;
            }
            case 37:
            {
                res = drawTriangles(img, style2);
                break;
            }
            case 38:
            {
                res = drawDiagonalLines(img, style2);
                break;
            }
            case 39:
            {
                res = drawSquareFrame(img, style2);
                break;
            }
            case 40:
            {
                res = drawStarBurst(img, style2);
                break;
            }
            case 41:
            {
                res = drawOverlappingCircles(img, style2);
                break;
            }
            case 42:
            {
                res = drawDotGrid(img, style2);
                break;
            }
            case 45:
            {
                res = drawArcWedge(img, style2);
                break;
            }
            case 46:
            {
                res = drawDoubleBar(img, style2);
                break;
            }
            case 47:
            {
                res = drawGridSymbol(img, style2);
                break;
            }
            case 49:
            case 50:
            {
                res = drawCheckers(img, style2);
                break;
            }
            case 52:
            {
                res = drawHalfTriangles(img, style2);
                break;
            }
        }
        // res stays false only when the routine failed one of its null checks; the image is then
        // disposed so no partial tile is returned.
        if (!res)
        {
            img.dispose();
            img = null;
        }

        return img;
    }

}

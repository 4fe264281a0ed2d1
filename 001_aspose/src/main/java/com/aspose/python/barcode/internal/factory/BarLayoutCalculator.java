/*
 * Turns pattern strings, one character per module kind, into pixel sizes and canvas drawing. The
 * two measure methods scan the characters with the same table, end a row at '\n' or ';', and keep
 * the widest row. drawBars walks the same characters with a horizontal cursor and a vertical
 * offset, taking each row's height from widths[row]. It draws runs of bars through
 * drawRectBySurface and, for PDF417, Aztec, QR and Data Matrix with a positive inset, adds a
 * column pass in drawRows. Finally it gives the drawn rectangle to the barcode's extension. The
 * canvas elements it creates are closed before it returns.
 */
package com.aspose.python.barcode.internal.factory;

import com.aspose.barcode.BarCodeException;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.maxicode2.FinderPatternDrawer;
import com.aspose.python.barcode.internal.params2.BarcodeParams;
import com.aspose.python.barcode.internal.drawing.Canvas;
import com.aspose.python.barcode.internal.drawing.Element2;
import com.aspose.python.barcode.internal.drawing.Shape2;
import com.aspose.python.barcode.internal.encoding2.SymbologyTypes;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.graphics.IntSize;
import com.aspose.python.barcode.internal.graphics.RectF;
import com.aspose.python.barcode.internal.layout2.BarcodeLayout;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/**
 * Measures and draws bar patterns described by pattern characters.
 */
public class BarLayoutCalculator {
    /**
     * Fraction of the row height that resolveWidth uses when no positive quiet zone is given; a
     * 50-pixel row gives 13.0 before conversion.
     */
    private static final float SPACE_RATIO = 0.26f;
    /**
     * Fraction that resolveHalfWidth uses when no positive quiet zone is given; a 50-pixel row
     * gives 25.0 before conversion.
     */
    private static final float HALF_UNIT = 0.5f;

    /**
     * Measures barcode size in pixels using the supplied widths.
     */
    public static IntSize measureWithWidths(String value, BarcodeParams barcode, int[] widths) {
        // Pulls resolution, pixel size and the checksum flag from the parameters; the height of
        // the result is the sum of widths.
        return measureSymbolSize(value, barcode.getResolution(), barcode.getPixelSize(), widths, barcode.isChecksumEnabled());
    }

    /**
     * Measures barcode width in pixels.
     */
    public static int measureWidth(String value, BarcodeParams barcode) {
        // Width only; no height is computed and no widths array is needed.
        return measureStringWidth(value, barcode.getResolution(), barcode.getPixelSize(), barcode.isChecksumEnabled());
    }

    /**
     * Measures a barcode string width in pixels.
     */
    public static int measureStringWidth(String value, int resolution, int pixelSize, boolean checksumEnabled) {
        // maxWidth holds the widest finished row and width the current row. wideBarCount holds
        // width from '0', '3' and '*' that counts only when a later committing character adds it.
        // So "01" with resolution 2 measures 4, but "10" measures only 2.
        int maxWidth = 0;
        int width = 0;
        int wideBarCount = 0;

        int num = 0;
        char[] chArray = StringHelper.toCharArray(value);
        while (num < chArray.length) {
            switch (chArray[num]) {
                case '\n': {
                    // A final row break records the row but leaves width untouched, so the max
                    // after the loop still sees it; otherwise the row and any pending width are
                    // dropped.
                    maxWidth = MathHelper.max(maxWidth, width);
                    if (num == chArray.length - 1) {
                        break;
                    }

                    width = 0;
                    wideBarCount = 0;
                    break;
                }
                case '*': {
                    // pixelSize must be positive whenever '*' or '2' occurs; the exception is
                    // raised only when such a character is reached.
                    if (pixelSize <= 0) {
                        throw new BarCodeException("WideNarrowRatio could not be less or equal to zero.");
                    }

                    wideBarCount += pixelSize;
                    break;
                }
                case ',': {
                    // Several characters commit one module plus whatever is pending; with
                    // resolution 3 and a pending '3' (6), a ',' adds 9.
                    width += resolution + wideBarCount;
                    wideBarCount = 0;
                    break;
                }
                case '.': {
                    width += resolution + wideBarCount;
                    wideBarCount = 0;
                    break;
                }
                case '0': {
                    wideBarCount += resolution;
                    break;
                }
                case '1': {
                    width += resolution + wideBarCount;
                    wideBarCount = 0;
                    break;
                }
                case '2': {
                    if (pixelSize <= 0) {
                        throw new BarCodeException("WideNarrowRatio could not be less or equal to zero.");
                    }

                    width += pixelSize + wideBarCount;
                    wideBarCount = 0;
                    break;
                }
                case '3': {
                    // A '3' pends two modules and draws nothing by itself in this count.
                    wideBarCount += 2 * resolution;
                    break;
                }
                case ':': {
                    // Half a module by integer division, so resolution 3 gives 1 and resolution 1
                    // gives 0.
                    width += resolution / 2 + wideBarCount;
                    wideBarCount = 0;
                    break;
                }
                case ';': {
                    maxWidth = MathHelper.max(maxWidth, width);
                    if (num == chArray.length - 1) {
                        break;
                    }

                    width = 0;
                    wideBarCount = 0;
                    break;
                }
                case '@': {
                    width += resolution + wideBarCount;
                    wideBarCount = 0;
                    break;
                }
                case 'A': {
                    width += resolution + wideBarCount;
                    wideBarCount = 0;
                    break;
                }
                case 'D': {
                    width += resolution + wideBarCount;
                    wideBarCount = 0;
                    break;
                }
                case 'F': {
                    width += resolution + wideBarCount;
                    wideBarCount = 0;
                    break;
                }
                case 'T': {
                    width += resolution + wideBarCount;
                    wideBarCount = 0;
                    break;
                }
                case '^': {
                    width += resolution + wideBarCount;
                    wideBarCount = 0;
                    break;
                }
                case 'v': {
                    width += resolution + wideBarCount;
                    wideBarCount = 0;
                    break;
                }
                // Characters outside the table add nothing and do not clear pending width.
                default: {
                    break;
                }
            }
            num++;
        }

        width = MathHelper.max(maxWidth, width);
        // When the checksum flag is off, one pixel is added, the same extra pixel drawBars adds to
        // its returned width.
        return width + (checksumEnabled ? 0 : 1);
    }

    /**
     * Measures total barcode size in pixels; the height is the sum of the supplied widths.
     */
    public static IntSize measureSymbolSize(String value, int resolution, int pixelSize, int[] widths, boolean checksumEnabled) {
        // Same character table as measureStringWidth, but every character adds its width at once
        // with nothing pending. So "10" with resolution 2 measures 4 here against 2 there.
        int maxWidth = 0;
        int width = 0;

        int num = 0;
        char[] chArray = StringHelper.toCharArray(value);
        while (num < chArray.length) {
            switch (chArray[num]) {
                case '\n': {
                    maxWidth = MathHelper.max(maxWidth, width);
                    if (num == chArray.length - 1) {
                        break;
                    }

                    width = 0;
                    break;
                }
                case '*': {
                    if (pixelSize <= 0) {
                        throw new BarCodeException("WideNarrowRatio could not be less or equal to zero.");
                    }

                    // '*' and '2' both add pixelSize, and both require it to be positive.
                    width += pixelSize;
                    break;
                }
                case ',': {
                    width += resolution;
                    break;
                }
                case '.': {
                    width += resolution;
                    break;
                }
                case '0': {
                    width += resolution;
                    break;
                }
                case '1': {
                    width += resolution;
                    break;
                }
                case '2': {
                    if (pixelSize <= 0) {
                        throw new BarCodeException("WideNarrowRatio could not be less or equal to zero.");
                    }

                    width += pixelSize;
                    break;
                }
                case '3': {
                    width += 2 * resolution;
                    break;
                }
                case ':': {
                    width += resolution / 2;
                    break;
                }
                case ';': {
                    maxWidth = MathHelper.max(maxWidth, width);
                    if (num == chArray.length - 1) {
                        break;
                    }

                    width = 0;
                    break;
                }
                case '@': {
                    width += resolution;
                    break;
                }
                case 'A': {
                    width += resolution;
                    break;
                }
                case 'D': {
                    width += resolution;
                    break;
                }
                case 'F': {
                    width += resolution;
                    break;
                }
                case 'T': {
                    width += resolution;
                    break;
                }
                case '^': {
                    width += resolution;
                    break;
                }
                case 'v': {
                    width += resolution;
                    break;
                }
                default: {
                    break;
                }
            }
            num++;
        }

        width = MathHelper.max(maxWidth, width);
        int height = 0;
        // The height is just the sum of all row heights; an empty widths array gives 0.
        for (int i = 0; i < widths.length; i++) {
            height += widths[i];
        }

        return new IntSize(width + (checksumEnabled ? 0 : 1), height);
    }

    /**
     * Draws the bars described by the value, row by row, and returns the drawn size.
     */
    public static IntSize drawBars(Canvas vector, IntPoint root, String value, BarcodeParams barcode, int[] widths) {
        // maxLength is passed as the inset (borderWidth) of every drawn shape, and 0 draws shapes
        // at full size.
        int maxLength = barcode.getMaxLength();
        // Index of the current row into widths; it advances only on a row break that is not the
        // last character.
        int num = 0;
        // barX is where the next shape or pending run starts, and width is the cursor past
        // committed modules. '1' and '2' grow width but not barX. Space-type and bar-type
        // characters draw at barX and then snap barX to width. '@', '^', 'v', ',' and ':' move
        // barX alone.
        int left = root.getX();
        int barX = left;
        int width = left;
        int top = root.getY();
        // Horizontal length of the current run of '1'/'2' modules; it is passed as the rectangle
        // width and reset to 0 after each flush.
        int barHeight = 0;
        int maxWidth = 0;

        char[] chArray = StringHelper.toCharArray(value);
        Element2 elementByNative, paddingElement;
        Shape2 shapeByNative;
        // Without a border, bars use the font color; otherwise both the fill element and the
        // stroke shape come from the border object.
        if (barcode.getBorder() == null) {
            elementByNative = vector.createElement(barcode.getFont().toColor());
            shapeByNative = vector.createShape(barcode.getFont().toColor(), 1f);
        } else {
            elementByNative = vector.createFromNative(barcode.getBorder());
            shapeByNative = vector.createShapeFromNative(barcode.getBorder(), 1f);
        }

        // The padding element is used only by the '@' rings and the extension call.
        if (barcode.getPadding() == null) {
            paddingElement = vector.createElement(barcode.getBackground().toColor());
        } else {
            paddingElement = vector.createFromNative(barcode.getPadding());
        }

        // The try ensures the three elements are closed even when a zero pixel size throws
        // mid-drawing.
        try {
        boolean checksumEnabled = barcode.isChecksumEnabled();
        int quietZoneSize = barcode.getQuietZone();
        int resolution = barcode.getResolution();
        int pixelSize = barcode.getPixelSize();

        int charIndex = 0;
        while (charIndex < chArray.length) {
            char ch = chArray[charIndex];
            // Row height for this character. widths needs an entry for every row, or the index
            // goes out of bounds. With the checksum flag off, the last row is drawn one pixel
            // shorter.
            int spanHeight = widths[num];
            if (!checksumEnabled && num == widths.length - 1) {
                spanHeight--;
            }

            switch (ch) {
                // Flushes any pending run before moving on. A newline that is the last character
                // neither records the extent nor advances the row, so the tail check after the
                // loop still sees the last row.
                case '\n': {
                    if (barHeight > 0) {
                        BarLayoutCalculator.drawRectBySurface(vector, checksumEnabled, shapeByNative, elementByNative, barX, top, barHeight, spanHeight, maxLength);
                        barHeight = 0;
                    }

                    if (charIndex != chArray.length - 1) {
                        maxWidth = MathHelper.max(maxWidth, MathHelper.max(barX, width));
                        barX = left;
                        width = left;
                        top += spanHeight;
                        num++;
                    }

                    break;
                }
                // Unlike '\n', a trailing ';' does not flush the run; it sets width to barX and
                // leaves any run to the check after the loop.
                case ';': {
                    if (charIndex != chArray.length - 1) {
                        if (barHeight > 0) {
                            BarLayoutCalculator.drawRectBySurface(vector, checksumEnabled, shapeByNative, elementByNative, barX, top, barHeight, spanHeight, maxLength);
                            barHeight = 0;
                        }
                        maxWidth = MathHelper.max(maxWidth, MathHelper.max(barX, width));
                        barX = left;
                        width = left;
                        top += spanHeight;
                        num++;
                    } else {
                        width = barX;
                    }

                    break;
                }
                case '@': {
                    // Rings are drawn with both the bar and padding elements and are one module
                    // wide.
                    FinderPatternDrawer.drawRings(
                            vector,
                            elementByNative,
                            paddingElement,
                            resolution,
                            spanHeight,
                            barX,
                            top,
                            maxLength);
                    barX += resolution;
                    break;
                }
                case '^': {
                    FinderPatternDrawer.draw(
                            vector,
                            elementByNative,
                            barX,
                            top,
                            resolution,
                            spanHeight,
                            maxLength);
                    barX += resolution;
                    break;
                }
                case 'A': {
                    // Top-aligned bar of averaged height. With row 50 and quiet zone 0,
                    // resolveWidth starts from 13.0, and the average passed for conversion is
                    // 31.5.
                    BarLayoutCalculator.drawRectBySurface(vector, checksumEnabled, shapeByNative, elementByNative, barX, top, resolution, BarLayoutCalculator.averageWidth(spanHeight, quietZoneSize), maxLength);
                    width += resolution;
                    barX = width;
                    break;
                }
                case 'D': {
                    // Bottom-aligned bar: its top is the row bottom minus its height. In the same
                    // example the rounded average passed for conversion is 32.0.
                    BarLayoutCalculator.drawRectBySurface(vector, checksumEnabled, shapeByNative, elementByNative, barX, (top + spanHeight) - BarLayoutCalculator.roundedAverageWidth(spanHeight, quietZoneSize), resolution, BarLayoutCalculator.roundedAverageWidth(spanHeight, quietZoneSize), maxLength);
                    width += resolution;
                    barX = width;
                    break;
                }
                case 'T': {
                    // Starts at the same height as 'D' but is only resolveWidth tall. With row 50
                    // it starts 32 above the row bottom and is 13 tall, so it ends short of the
                    // bottom.
                    BarLayoutCalculator.drawRectBySurface(vector, checksumEnabled, shapeByNative, elementByNative, barX, (top + spanHeight) - BarLayoutCalculator.roundedAverageWidth(spanHeight, quietZoneSize), resolution, BarLayoutCalculator.resolveWidth(spanHeight, quietZoneSize), maxLength);
                    width += resolution;
                    barX = width;
                    break;
                }
                case '.': {
                    // Bottom-aligned bar of half the row height, or of the quiet zone size when
                    // that is positive.
                    BarLayoutCalculator.drawRectBySurface(vector, checksumEnabled, shapeByNative, elementByNative, barX, (top + spanHeight) - BarLayoutCalculator.resolveHalfWidth(spanHeight, quietZoneSize), resolution, BarLayoutCalculator.resolveHalfWidth(spanHeight, quietZoneSize), maxLength);
                    width += resolution;
                    barX = width;
                    break;
                }
                case 'v': {
                    // Ellipse in the row's full height; width is not advanced, so a following
                    // bar-type character snaps barX back to width.
                    BarLayoutCalculator.drawRect(vector, elementByNative, barX, top, resolution, spanHeight, maxLength);
                    barX += resolution;
                    break;
                }
                // Ends any pending run and leaves a one-module gap.
                case 'F': {
                    if (barHeight > 0) {
                        BarLayoutCalculator.drawRectBySurface(vector, checksumEnabled, shapeByNative, elementByNative, barX, top, barHeight, spanHeight, maxLength);
                        barHeight = 0;
                    }

                    width += resolution;
                    barX = width;
                    break;
                }
                case ':': {
                    // Half-module shift of barX only, by integer division.
                    barX += resolution / 2;
                    break;
                }
                case ',': {
                    barX += resolution;
                    break;
                }
                case '1': {
                    // Extends the pending run by a module without drawing; it is drawn when a
                    // space, a row break or the end of the string flushes it.
                    width += resolution;
                    barHeight += resolution;
                    break;
                }
                case '0': {
                    // Flush first so the run is drawn at the old barX, then skip one space module
                    // and move barX past it.
                    if (barHeight > 0) {
                        BarLayoutCalculator.drawRectBySurface(vector, checksumEnabled, shapeByNative, elementByNative, barX, top, barHeight, spanHeight, maxLength);
                        barHeight = 0;
                    }
                    width += resolution;
                    barX = width;
                    break;
                }
                case '3': {
                    if (barHeight > 0) {
                        BarLayoutCalculator.drawRectBySurface(vector, checksumEnabled, shapeByNative, elementByNative, barX, top, barHeight, spanHeight, maxLength);
                        barHeight = 0;
                    }

                    // Same as '0' but the gap is two modules.
                    width += 2 * resolution;
                    barX = width;
                    break;
                }
                case '2': {
                    if (pixelSize <= 0) {
                        throw new BarCodeException("WideNarrowRatio could not be less or equal to zero.");
                    }
                    // Wide bar: extends the pending run by pixelSize instead of one module.
                    width += pixelSize;
                    barHeight += pixelSize;
                    break;
                }
                case '*': {
                    // Flushes before the size check, so a run is already drawn when a zero pixel
                    // size throws.
                    if (barHeight > 0) {
                        BarLayoutCalculator.drawRectBySurface(vector, checksumEnabled, shapeByNative, elementByNative, barX, top, barHeight, spanHeight, maxLength);
                        barHeight = 0;
                    }
                    if (pixelSize <= 0) {
                        throw new BarCodeException("WideNarrowRatio could not be less or equal to zero.");
                    }
                    width += pixelSize;
                    barX = width;
                    break;
                }
            }
            charIndex++;
        }
        // Extent of the last row, combined with the widest earlier row.
        maxWidth = MathHelper.max(maxWidth, MathHelper.max(barX, width));
        // A run still pending at the end uses the last row's height, with the same one-pixel cut
        // when the checksum flag is off.
        if (barHeight > 0) {
            int spanHeight = widths[widths.length - 1];
            if (!checksumEnabled) {
                spanHeight--;
            }

            BarLayoutCalculator.drawRectBySurface(vector, checksumEnabled, shapeByNative, elementByNative, barX, top, barHeight, spanHeight, maxLength);
        }
        // For these matrix symbologies a positive inset leaves gaps between cells; the column pass
        // redraws vertically adjacent dark cells as single bars over them.
        if (maxLength > 0) {
            if (SymbologyTypes.isPdf417(barcode.getSymbologyOptions())
                    || SymbologyTypes.isAztec(barcode.getSymbologyOptions())
                    || SymbologyTypes.isQr(barcode.getSymbologyOptions())
                    || SymbologyTypes.isDataMatrix(barcode.getSymbologyOptions())) {
                drawRows(vector, shapeByNative, elementByNative, root, value, barcode, widths);
            }
        }

        // Returned height ignores the one-pixel cut made on the last row while drawing.
        int barHeightPx = 0;
        for (int i = 0; i < widths.length; i++) {
            barHeightPx += widths[i];
        }

        int extraWidth = checksumEnabled ? 0 : 1;

        // Width is measured from the left origin, so a root at x=10 with the cursor ending at 110
        // and the flag on gives 100.
        IntSize outSz = new IntSize(maxWidth + extraWidth - left, barHeightPx);

        // The extension draws inside the same try, before the elements it is given are closed.
        if (null != barcode.getExtension()) {
            barcode.getExtension().draw(
                    vector,
                    new BarcodeLayout(
                            new IntRect(
                                    root.getX(),
                                    root.getY(),
                                    outSz.getWidth(),
                                    outSz.getHeight()
                            ),
                            elementByNative,
                            paddingElement,
                            resolution));
        }

            return outSz;
        } finally {
            // Elements are closed here and must not be used by anything after this method returns.
            elementByNative.close();
            shapeByNative.close();
            paddingElement.close();
        }
    }

    /**
     * Redraws the value column by column, joining vertically adjacent '1' cells into one bar.
     */
    private static void drawRows(Canvas vector, Shape2 shape, Element2 bars, IntPoint root, String value, BarcodeParams barcode, int[] widths) {
        // The last piece of the split is excluded from the walk. Every other line must be at least
        // as long as the first, or charAt throws. For each column, consecutive '1' cells merge
        // into one rectangle one module wide.
        int maxLength = barcode.getMaxLength();
        String[] lines = StringHelper.splitChar(value, '\n');
        int width = lines[0].length();
        int left = root.getX();
        int offsetY;
        int barHeight;

        for (int bar = 0; bar < width; bar++) {
            offsetY = root.getY();
            barHeight = 0;
            // Column example with rows "1","1","0" of height 4: the two '1's build a run of 8, and
            // the '0' draws it at root y, then moves offsetY to y+8 and then y+12.
            for (int i = 0; i < lines.length - 1; i++) {
                // Characters other than '1' and '0' neither extend the run nor advance offsetY.
                switch (lines[i].charAt(bar)) {
                    case '1':
                        barHeight += widths[i];
                        break;
                    case '0':
                        if (barHeight > 0) {
                            BarLayoutCalculator.drawRectBySurface(vector, barcode.isChecksumEnabled(), shape, bars, left, offsetY, barcode.getResolution(), barHeight, maxLength);
                            offsetY += barHeight;
                            barHeight = 0;
                        }
                        offsetY += widths[i];
                        break;
                }
            }

            // A run reaching the last walked line is drawn after the loop.
            if (barHeight > 0) {
                BarLayoutCalculator.drawRectBySurface(vector, barcode.isChecksumEnabled(), shape, bars, left, offsetY, barcode.getResolution(), barHeight, maxLength);
                barHeight = 0;
            }

            left += barcode.getResolution();
        }
    }

    /**
     * Fills the ellipse inscribed in the rectangle shrunk by borderWidth, half on each side by
     * integer division; width 10 with border 3 gives x+1 and width 7.
     */
    private static void drawRect(Canvas vector, Element2 bars, int x, int y, int width, int height, int borderWidth) {
        int innerWidth = width - borderWidth;
        int innerHeight = height - borderWidth;

        vector.fillEllipse(bars, new RectF(
                x + borderWidth / 2,
                y + borderWidth / 2,
                innerWidth,
                innerHeight));
    }

    /**
     * Fills the rectangle when {@code fill} is set, otherwise strokes its outline.
     */
    private static void drawRectBySurface(Canvas vector, boolean fill, Shape2 shape, Element2 bars, int x, int y, int width, int height, int borderWidth) {
        // Same inset as drawRect. In drawBars the fill flag is the checksum setting, so with it
        // off bars are outlined with the shape instead of filled.
        int innerWidth = width - borderWidth;
        int innerHeight = height - borderWidth;

        if (fill) {
            vector.fillRectInt(bars, new IntRect(
                    x + borderWidth / 2,
                    y + borderWidth / 2,
                    innerWidth,
                    innerHeight));
        } else {
            vector.strokeRectInt(shape, new IntRect(
                    x + borderWidth / 2,
                    y + borderWidth / 2,
                    innerWidth,
                    innerHeight));
        }
    }

    private static int identity(int value) {
        return (value);
    }

    private static int averageWidth(int barWidth, int spaceWidth) {
        // Mean of the row height and resolveWidth, converted by NumberUtil.toInt.
        return NumberUtil.toInt((float) (identity(barWidth) + resolveWidth(barWidth, spaceWidth)) / 2, 13);
    }

    private static int roundedAverageWidth(int barWidth, int spaceWidth) {
        // Adds 0.5 before conversion; (50+13)/2 = 31.5 becomes 32.0.
        return NumberUtil.toInt((float) (identity(barWidth) + resolveWidth(barWidth, spaceWidth)) / 2 + 0.5f, 13);
    }

    private static int resolveWidth(int barWidth, int spaceWidth) {
        // A positive quiet zone is used as is; otherwise 26% of the row height is converted.
        return spaceWidth > 0 ? spaceWidth : NumberUtil.toInt((float) identity(barWidth) * SPACE_RATIO, 13);
    }

    private static int resolveHalfWidth(int barWidth, int spaceWidth) {
        // A positive quiet zone is used as is; otherwise half the row height is converted.
        return spaceWidth > 0 ? spaceWidth : NumberUtil.toInt((float) barWidth * HALF_UNIT, 13);
    }
}

/*
 * Measures and draws the code text of a barcode from CaptionSettings and SymbolSettings.
 * layoutText returns a Placement: with the quiet-zone option it goes through layoutAllText, which
 * also stores the full text size and the widths of the leading character and the checksum text;
 * otherwise it returns only a size. render draws the whole text in one box. renderWithSpans splits
 * the text into pieces drawn in the gaps between given spans, and it reads the height stored by
 * layoutAllText, so that call must come first. fitFontSize and applyFont let a caller pick a pixel
 * font size at which the text no longer wraps within a width.
 */
package com.aspose.python.barcode.internal.layout3;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.generation.FontUnit;
import com.aspose.barcode.generation.FontUnitFactory;
import com.aspose.barcode.generation.LengthUtil;
import com.aspose.barcode.generation.CaptionSettings;
import com.aspose.barcode.generation.CaptionAccessor;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.drawing.Canvas;
import com.aspose.python.barcode.internal.drawing.Element2;
import com.aspose.python.barcode.internal.drawing.LabelLayout;
import com.aspose.python.barcode.internal.encoding2.TextLayouter;
import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.graphics.IntSize;
import com.aspose.python.barcode.internal.graphics.RectF;
import com.aspose.python.barcode.internal.graphics.FloatSize;
import com.aspose.python.barcode.internal.graphics.TextFont;
import com.aspose.python.barcode.internal.layouts.SymbolSettings;

public class CodeTextElement {
    private final String text;
    private final CaptionSettings style;
    private final SymbolSettings options;
    private final TextLayouter measurer;

    public CodeTextElement(TextLayouter measurer, String text, CaptionSettings style,
            SymbolSettings options) {
        this.measurer = measurer;
        this.text = text;
        this.style = style;
        this.options = options;
    }

    /**
     * Written only by layoutAllText. renderWithSpans reads its height for the vertical offset and
     * every background box, so before any layoutAllText call it still holds its initial value.
     */
    private IntSize textSize = new IntSize();

    /**
     * The quiet-zone path returns a Placement whose X and Y carry segment widths. This path fills
     * only the size and leaves X and Y at 0.
     */
    public Placement layoutText(int maxWidth, FontUnit dynamicFont) {
        if (this.options.isAddQuietZone()) {
            return layoutAllText(maxWidth, dynamicFont);
        }

        IntSize size = new IntSize(0, 0);
        if (this.style.getLocation() != CodeLocation.NONE &&
                !StringHelper.isNullOrEmpty(this.text)) {
            IntSize measuredSize = measureText(this.text, maxWidth,
                    FontUnitFactory.toNativeFontUnit(dynamicFont)).copy();
            // The line thickness from the style is added to the height only; the width is the
            // measured text width.
            size = new IntSize(measuredSize.getWidth(),
                    measuredSize.getHeight() + LengthUtil.toIntPixels((this.style).getThickness()));
        }

        Placement p = new Placement();
        p.setSize(size.copy());
        return p;
    }

    private Placement cachedPlacement;

    private Placement layoutAllText(int maxWidth, FontUnit dynamicFont) {
        // A new Placement is built on each call, so values from an earlier layout never carry
        // over.
        cachedPlacement = new Placement();
        cachedPlacement.setSize(new IntSize(0, 0));
        if (this.style.getLocation() == CodeLocation.NONE ||
                StringHelper.isNullOrEmpty(this.text)) {
            return cachedPlacement;
        }

        if (this.options.isShowText()) {
            // The text is known to be non-empty here, so substring(0, 1) takes its first
            // character; the width of that character is stored as X.
            IntSize startSize = measureText(this.text.substring(0, 1), maxWidth,
                    FontUnitFactory.toNativeFontUnit(dynamicFont));
            cachedPlacement.setX(startSize.getWidth());
        }

        if (this.options.isAddChecksum()) {
            IntSize endSize = measureText(com.aspose.barcode.generation.BarcodeSettingsAccessor.infoTextOf(this.style), maxWidth, FontUnitFactory.toNativeFontUnit(
                    dynamicFont));
            // Y holds the width of the info text drawn after the last span, not a vertical
            // position.
            cachedPlacement.setY(endSize.getWidth());
        }
        // The full size is kept in the field for renderWithSpans. The reported height is 70% of it
        // rounded up, e.g. 20 becomes 14 and 21 becomes ceil(14.7) = 15.
        textSize = measureText(this.text, maxWidth, FontUnitFactory.toNativeFontUnit(dynamicFont));
        // the segmented layout reserves only part of the text height
        cachedPlacement.setSize(new IntSize(textSize.getWidth(), (int) MathHelper.ceiling(
                (double) (textSize.getHeight() * 0.7f))));

        return cachedPlacement;
    }

    /**
     * Draws the whole text as one block placed by computeBounds. It uses the style's own font
     * unit, not the dynamic font passed to layoutText.
     */
    public void render(Canvas canvas, IntRect bounds) {
        if (this.style.getLocation() == CodeLocation.NONE ||
                StringHelper.isNullOrEmpty(this.text)) {
            return;
        }

        Element2 brush = (CaptionAccessor.getForegroundBrush(this.style) != null)
                ? canvas.createBrush(CaptionAccessor.getForegroundBrush(this.style))
                : canvas.createSolidBrush(Color2.fromColor(this.style.getColor()));

        // The finally block disposes the brush even when computeBounds throws for lack of height.
        try {
            LabelLayout.drawText((this.text), FontUnitFactory.toNativeFontUnit((this.style.getFontUnit())), brush,
                    RectF.fromIntRect(computeBounds(bounds)), canvas, measurer);
        } finally {
            brush.dispose();
        }
    }

    /**
     * Span start and end values are offsets from bounds.left. spans[0] is read when the leading
     * character is shown and the last span when the checksum text is drawn, so spans must be
     * non-empty in those cases.
     */
    public void renderWithSpans(Canvas canvas, IntRect bounds, Span[] spans) {
        if (this.style.getLocation() == CodeLocation.NONE ||
                StringHelper.isNullOrEmpty(this.text)) {
            return;
        }

        Element2 foregroundBrush = (CaptionAccessor.getForegroundBrush(this.style) != null)
                ? canvas.createBrush(CaptionAccessor.getForegroundBrush(this.style))
                : canvas.createSolidBrush(Color2.fromColor(this.style.getColor()));

        Element2 spanBrush = (CaptionAccessor.getBackgroundBrush(this.style) != null)
                ? canvas.createBrush(CaptionAccessor.getBackgroundBrush(this.style))
                : canvas.createSolidBrush(Color2.fromColor(CaptionAccessor.getBackgroundColor(this.style)));

        int left = bounds.getLeft();
        int y = bounds.getY();
        // ABOVE keeps the text at the top of bounds. BELOW and any other location align it to the
        // bottom, using the height stored by layoutAllText.
        switch (this.style.getLocation()) {
            case ABOVE:
                break;
            case BELOW:
                y += bounds.getHeight() - textSize.getHeight();
                break;
            default:
                y += bounds.getHeight() - textSize.getHeight();
                break;
        }
        String remainingText = this.text;

        // The leading character sits to the left of the first span. Its background box ends
        // exactly at spans[0].start, e.g. start 10 and width 7 give a box from left + 3 that is 7
        // wide.
        if (this.options.isShowText()) {
            IntSize firstSize =
                    measureText(StringHelper.substringRange(this.text, 0, 1), Integer.MAX_VALUE,
                            FontUnitFactory.toNativeFontUnit(this.style.getFontUnit())).copy();
            canvas.fillRectangle(spanBrush, new IntRect(left + spans[0].getStart() - firstSize.getWidth(),
                    y, firstSize.getWidth(), textSize.getHeight()));

            // The text box is shifted 1 pixel left and down from the background box and made 1
            // pixel wider.
            LabelLayout.drawText((StringHelper.substringRange(this.text, 0, 1)),
                    FontUnitFactory.toNativeFontUnit((this.style.getFontUnit())), foregroundBrush,
                    (RectF.fromIntRect(computeSegmentBounds(StringHelper.substringRange(this.text, 0, 1),
                                    new IntRect(left + spans[0].getStart() - firstSize.getWidth() - 1, y + 1,
                                            firstSize.getWidth() + 1, textSize.getHeight()))))
                            .copy(), canvas, measurer);

            // Later segments use the text without its first character, but only when that
            // character was drawn separately.
            remainingText = StringHelper.substringFromIndex(this.text, 1);
        }

        // With two spans the rest of the text fills the single gap between them. Any span count
        // other than 2 or 3 draws no middle text, only the leading character and the checksum
        // part.
        if (spans.length == 2) {
            canvas.fillRectangle(spanBrush, new IntRect(left + spans[0].getEnd(), y,
                    spans[1].getStart() - spans[0].getEnd(), textSize.getHeight()));

            LabelLayout.drawText((remainingText), FontUnitFactory.toNativeFontUnit((this.style.getFontUnit())),
                    foregroundBrush,
                    (RectF.fromIntRect(computeSegmentBounds(remainingText,
                            new IntRect(left + spans[0].getEnd(), y,
                                    spans[1].getStart() - spans[0].getEnd(), textSize.getHeight()))))
                            .copy(), canvas, measurer);
        } else if (spans.length == 3) {
            canvas.fillRectangle(spanBrush, new IntRect(left + spans[0].getEnd(), y,
                    spans[1].getStart() - spans[0].getEnd(), textSize.getHeight()));

            canvas.fillRectangle(spanBrush, new IntRect(left + spans[1].getEnd(), y,
                    spans[2].getStart() - spans[1].getEnd(), textSize.getHeight()));

            // The rest of the text is split at length / 2, which rounds down, so "1234567" gives
            // "123" here and "4567" for the second gap.
            String leftText = StringHelper.substringRange(remainingText, 0,
                    remainingText.length() / 2);

            LabelLayout.drawText((leftText), FontUnitFactory.toNativeFontUnit((this.style.getFontUnit())),
                    foregroundBrush,
                    (RectF.fromIntRect(computeSegmentBounds(leftText,
                            new IntRect(left + spans[0].getEnd() - 8, y + 1,
                                    spans[1].getStart() - spans[0].getEnd() + 12,
                                    textSize.getHeight()))))
                            .copy(), canvas, measurer);

            leftText = StringHelper.substringFromIndex(remainingText, remainingText.length() / 2);

            LabelLayout.drawText((leftText), FontUnitFactory.toNativeFontUnit((this.style.getFontUnit())),
                    foregroundBrush,
                    (RectF.fromIntRect(computeSegmentBounds(leftText,
                            new IntRect(left + spans[1].getEnd() - 8, y + 1,
                                    spans[2].getStart() - spans[1].getEnd() + 12,
                                    textSize.getHeight()))))
                            .copy(), canvas, measurer);
        }

        // The checksum info text goes just after the end of the last span, in a box as wide as the
        // text measured with no width limit.
        if (this.options.isAddChecksum()) {
            IntSize lastSize =
                    measureText(com.aspose.barcode.generation.BarcodeSettingsAccessor.infoTextOf(this.style), Integer.MAX_VALUE,
                            FontUnitFactory.toNativeFontUnit(this.style.getFontUnit())).copy();
            canvas.fillRectangle(spanBrush, new IntRect(left + spans[spans.length - 1].getEnd(), y,
                    lastSize.getWidth(), textSize.getHeight()));

            LabelLayout.drawText((com.aspose.barcode.generation.BarcodeSettingsAccessor.infoTextOf(this.style)),
                    FontUnitFactory.toNativeFontUnit((this.style.getFontUnit())), foregroundBrush,
                    (RectF.fromIntRect(
                            computeSegmentBounds(com.aspose.barcode.generation.BarcodeSettingsAccessor.infoTextOf(this.style),
                                    new IntRect(left +
                                            spans[spans.length - 1].getEnd(),
                                            y + 1, lastSize.getWidth(), textSize.getHeight()))))
                            .copy(), canvas, measurer);
        }

        foregroundBrush.dispose();
        spanBrush.dispose();
    }

    /**
     * Chooses the wrapping rule from the style's visible flag. When it is set, the text is
     * measured with no limit and only the width is clamped to maxWidth, so the height stays one
     * line. Otherwise the layouter gets maxWidth and may wrap. Both results are rounded up.
     */
    private IntSize measureText(String text, float maxWidth, TextFont font) {
        if ((this.style).isVisible()) {
            FloatSize size = measurer.measure(text, Float.MAX_VALUE, font);
            return new IntSize((int) MathHelper.ceiling((double) Math.min(maxWidth, size.getWidth())),
                    (int) MathHelper.ceiling((double) size.getHeight()));
        } else {
            FloatSize size = measurer.measure(text, maxWidth, font);
            return new IntSize((int) MathHelper.ceiling((double) size.getWidth()),
                    (int) MathHelper.ceiling((double) size.getHeight()));
        }
    }

    /**
     * Always passes maxWidth to the layouter, whatever the style flags are. fitFontSize relies on
     * this, since it detects wrapping by comparing heights.
     */
    private IntSize measureTextRaw(String text, float maxWidth, TextFont font) {
        FloatSize size = measurer.measure(text, maxWidth, font);
        return new IntSize((int) MathHelper.ceiling((double) size.getWidth()),
                (int) MathHelper.ceiling((double) size.getHeight()));
    }

    /**
     * The height check counts the line thickness, but the vertical placement below uses only the
     * text height.
     */
    private IntRect computeBounds(IntRect bounds) {
        IntSize textSize = measureText(this.text, bounds.getWidth(),
                FontUnitFactory.toNativeFontUnit(this.style.getFontUnit())).copy();
        if (textSize.getHeight() + LengthUtil.toIntPixels((this.style.getThickness())) > bounds
                .getHeight()) {
            throw new BarCodeException(
                    StringHelper.format("Can't render codetext \'{0}\': not enough space",
                            new Object[]{this.text}));
        }

        int x = bounds.getX();
        // With bounds width 200 and text width 80, CENTER adds 60 and RIGHT adds 120. LEFT, like
        // any other value, adds nothing.
        switch (this.style.getAlignment()) {
            case CENTER:
                x += (bounds.getWidth() - textSize.getWidth()) / 2;
                break;
            case RIGHT:
                x += bounds.getWidth() - textSize.getWidth();
                break;
            default: // LEFT
                break;
        }

        int y = bounds.getY();
        switch (this.style.getLocation()) {
            case ABOVE:
                break;
            case BELOW:
                y += bounds.getHeight() - textSize.getHeight();
                break;
            default:
                y += bounds.getHeight() - textSize.getHeight();
                break;
        }
        return new IntRect(x, y, textSize.getWidth(), textSize.getHeight());
    }

    /**
     * Aligns text horizontally inside one segment box and keeps the box's y. Unlike computeBounds
     * it makes no height check and never throws.
     */
    private IntRect computeSegmentBounds(String text, IntRect bounds) {
        IntSize textSize = measureText(text, bounds.getWidth(),
                FontUnitFactory.toNativeFontUnit(this.style.getFontUnit())).copy();
        int x = bounds.getX();
        switch (this.style.getAlignment()) {
            case CENTER:
                x += (bounds.getWidth() - textSize.getWidth()) / 2;
                break;
            case RIGHT:
                x += bounds.getWidth() - textSize.getWidth();
                break;
            default: // LEFT
                break;
        }
        return new IntRect(x, bounds.getY(), textSize.getWidth(), textSize.getHeight());
    }

    /**
     * Replaces the style's font unit, which render, renderWithSpans and fitFontSize all read
     * afterwards.
     */
    public void applyFont(FontUnit font) {
        this.style.setFontUnit((font));
    }

    /**
     * Starts at a font size of maxHeight pixels and steps down by 3 while the text measured within
     * maxWidth is taller than the unwrapped text. For example, 20 goes to 17, 14 and so on, and
     * the loop stops at 2 because it needs more than 3. The result is only returned; the style
     * font changes only through applyFont.
     */
    public int fitFontSize(int maxWidth, int maxHeight) {
        FontUnit font = FontUnitFactory.copyFontUnit(this.style.getFontUnit());
        font.getSize().setPixels(maxHeight);

        int heightAtOrigin = measureTextRaw(this.text, Integer.MAX_VALUE,
                FontUnitFactory.toNativeFontUnit(font)).getHeight();

        IntSize fitsWidth = measureTextRaw(this.text, maxWidth,
                FontUnitFactory.toNativeFontUnit(font));

        // shrink the font while the text wraps within the given width
        while (fitsWidth.getHeight() > heightAtOrigin &&
                font.getSize().getPixels() > 3) {
            font.getSize().setPixels((font.getSize().getPixels() - 3.0f));
            heightAtOrigin = measureTextRaw(this.text, Integer.MAX_VALUE,
                    FontUnitFactory.toNativeFontUnit(font)).getHeight();

            fitsWidth = measureTextRaw(this.text, maxWidth,
                    FontUnitFactory.toNativeFontUnit(font));
        }

        return LengthUtil.toIntPixels((font).getSize());
    }
}

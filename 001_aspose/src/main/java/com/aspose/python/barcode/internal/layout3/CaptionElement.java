/*
 * Lays out and draws a caption block from TextSettings. measure reports the padded size the
 * caption needs for a given width, and draw places the text inside given bounds by alignment and
 * paints it. Both steps skip a hidden or empty caption, and both measure through the shared
 * TextLayouter with the same wrapping rule. Every padding is converted with
 * LengthUtil.toIntPixels. draw measures again against the bounds it is given rather than reusing
 * the measured size, so the bounds decide the final text box.
 */
package com.aspose.python.barcode.internal.layout3;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.TextAlignment;
import com.aspose.barcode.generation.FontUnitFactory;
import com.aspose.barcode.generation.LengthUtil;
import com.aspose.barcode.generation.TextSettings;
import com.aspose.barcode.generation.TextMarginAccessor;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.drawing.Canvas;
import com.aspose.python.barcode.internal.drawing.Element2;
import com.aspose.python.barcode.internal.drawing.LabelLayout;
import com.aspose.python.barcode.internal.encoding2.TextLayouter;
import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.graphics.FloatSize;
import com.aspose.python.barcode.internal.graphics.IntSize;
import com.aspose.python.barcode.internal.graphics.RectF;
import com.aspose.python.barcode.internal.graphics.TextFont;

public class CaptionElement implements LayoutElement {
    private final TextSettings settings;
    private final TextLayouter measurer;

    public CaptionElement(TextLayouter measurer, TextSettings settings) {
        this.measurer = measurer;
        this.settings = settings;
    }

    private IntSize size = new IntSize();

    @Override
    public IntSize measure(int maxWidth) {
        // The field is reset first, so a hidden or empty caption leaves it at zero as well as
        // returning a zero size, which lets the caption take no space in the layout.
        size = new IntSize(0, 0);
        if (!this.settings.isVisible() || StringHelper.isNullOrEmpty((this.settings).getText()))
            return new IntSize(0, 0);

        // The text is measured in maxWidth minus the left and right paddings, and those terms
        // are then added back to the width. The top and bottom paddings are added to the height.
        // For example, maxWidth 200 with side terms 5 and 5 measures the text in 190.
        IntSize measuredCaption = measureText((this.settings).getText(),
                maxWidth - LengthUtil.toIntPixels((this.settings).getLayout().getLeft()) - LengthUtil.toIntPixels((this.settings).getLayout().getRight()),
                FontUnitFactory.toNativeFontUnit((this.settings.getFont()))).copy();
        // Each padding is converted and added separately, so a side that rounds to 0 pixels adds
        // nothing.
        size = new IntSize(measuredCaption.getWidth() + LengthUtil.toIntPixels((this.settings).getLayout().getLeft())
                        + LengthUtil.toIntPixels((this.settings).getLayout().getRight()),
                measuredCaption.getHeight() + LengthUtil.toIntPixels((this.settings).getLayout().getTop())
                        + LengthUtil.toIntPixels((this.settings).getLayout().getBottom()));

        return size;
    }

    @Override
    public void draw(Canvas canvas, IntRect bounds) {
        if (!this.settings.isVisible() || StringHelper.isNullOrEmpty((this.settings).getText()))
            return;

        // A margin object from TextMarginAccessor wins over the plain colour; only when it is null
        // is a solid brush made from the settings colour.
        Element2 brush = (TextMarginAccessor.getMargin(this.settings) != null)
                ? canvas.createBrush(TextMarginAccessor.getMargin(this.settings))
                : canvas.createSolidBrush(Color2.fromColor(this.settings.getColor()));

        // layoutCaption may throw BarCodeException before anything is drawn, so a caption that is
        // too tall leaves the canvas untouched.
        LabelLayout.drawText((this.settings.getText()), FontUnitFactory.toNativeFontUnit((this.settings.getFont())), brush,
                (RectF.fromIntRect(layoutCaption(bounds.copy()))).copy(), canvas, measurer);
    }

    /**
     * With word wrap on, the text is measured with no width limit and only the reported width is
     * clamped to maxWidth, so the height stays that of the unwrapped text. Otherwise the layouter
     * gets maxWidth and may wrap, which raises the height. Both results are rounded up, e.g. a
     * measure of 150.2 by 14.3 with maxWidth 120 and wrap on gives 120 by 15.
     */
    private IntSize measureText(String text, float maxWidth, TextFont font) {
        if ((this.settings).isWordWrap()) {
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
     * Returns the text box in canvas coordinates, sized to the measured text rather than to the
     * bounds, so drawing does not stretch it.
     */
    private IntRect layoutCaption(IntRect bounds) {
        IntSize textSize = measureText((this.settings.getText()),
                bounds.getWidth() - LengthUtil.toIntPixels((this.settings).getLayout().getLeft()) -
                        LengthUtil.toIntPixels((this.settings.getLayout().getRight())),
                FontUnitFactory.toNativeFontUnit((this.settings.getFont()))).copy();

        // Only the height is checked: the measured height plus the top and bottom paddings must
        // fit in bounds, or BarCodeException is thrown.
        if (textSize.getHeight() + LengthUtil.toIntPixels((this.settings.getLayout().getTop())) +
                LengthUtil.toIntPixels((this.settings).getLayout().getBottom()) > bounds.getHeight()) {
            throw new BarCodeException(StringHelper.format("Can't render caption \'{0}\': not enough space",
                    new Object[]{this.settings.getText()}));
        }

        // Worked example with bounds x 10, width 200, paddings 5 and 5 and text width 100: CENTER
        // gives 10 + 5 + (200 - 100 - 5 - 5) / 2 = 60, LEFT gives 15, and the final branch gives
        // 10 + 200 - 100 - 5 = 105.
        int x = bounds.getX();
        if (this.settings.getAlignment() == TextAlignment.CENTER) {
            x += LengthUtil.toIntPixels((this.settings.getLayout().getLeft())) +
                    (bounds.getWidth() - textSize.getWidth() -
                            LengthUtil.toIntPixels((this.settings.getLayout().getRight())) -
                            LengthUtil.toIntPixels((this.settings.getLayout().getLeft()))) / 2;
        } else if (this.settings.getAlignment() == TextAlignment.LEFT) {
            x += LengthUtil.toIntPixels((this.settings.getLayout().getLeft()));
        } else {
            x += bounds.getWidth() - textSize.getWidth() - LengthUtil.toIntPixels((this.settings.getLayout().getRight()));
        }

        // The text is always centred vertically between the top and bottom paddings, and integer
        // division rounds the offset down.
        int y = bounds.getY() + LengthUtil.toIntPixels((this.settings.getLayout().getTop())) +
                (bounds.getHeight() - textSize.getHeight() -
                        LengthUtil.toIntPixels((this.settings.getLayout().getBottom())) -
                        LengthUtil.toIntPixels((this.settings.getLayout().getTop()))) / 2;

        return new IntRect(x, y, textSize.getWidth(), textSize.getHeight());
    }
}

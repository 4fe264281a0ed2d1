package com.aspose.python.barcode.internal.layout3;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.TextAlignment;
import com.aspose.barcode.generation.ai;
import com.aspose.barcode.generation.br;
import com.aspose.barcode.generation.m;
import com.aspose.barcode.generation.n;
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
    private final m settings;
    private final TextLayouter measurer;

    public CaptionElement(TextLayouter measurer, m settings) {
        this.measurer = measurer;
        this.settings = settings;
    }

    private IntSize size = new IntSize();

    @Override
    public IntSize measure(int maxWidth) {
        // The size is reset before the early return, so a hidden or empty caption leaves no stale
        // size from an earlier measure.
        size = new IntSize(0, 0);
        if (!this.settings.c() || StringHelper.isNullOrEmpty((this.settings).a()))
            return new IntSize(0, 0);

        // The text is measured in maxWidth minus the f().d() and f().c() terms, and those terms
        // are then added back to the width. The f().a() and f().b() terms are added to the height.
        // For example, maxWidth 200 with side terms 5 and 5 measures the text in 190.
        IntSize measuredCaption = measureText((this.settings).a(),
                maxWidth - br.a((this.settings).f().d()) - br.a((this.settings).f().c()),
                ai.b((this.settings.b()))).copy();
        size = new IntSize(measuredCaption.getWidth() + br.a((this.settings).f().d())
                        + br.a((this.settings).f().c()),
                measuredCaption.getHeight() + br.a((this.settings).f().a())
                        + br.a((this.settings).f().b()));

        return size;
    }

    @Override
    public void draw(Canvas canvas, IntRect bounds) {
        if (!this.settings.c() || StringHelper.isNullOrEmpty((this.settings).a()))
            return;

        Element2 brush = (n.a(this.settings) != null)
                ? canvas.createBrush(n.a(this.settings))
                : canvas.createSolidBrush(Color2.fromColor(this.settings.d()));

        LabelLayout.drawText((this.settings.a()), ai.b((this.settings.b())), brush,
                (RectF.fromIntRect(layoutCaption(bounds.copy()))).copy(), canvas, measurer);
    }

    /**
     * When h() is set, the text is measured without a width limit and only the reported width is
     * clamped to maxWidth. Otherwise the limit goes to the measurer, and the height can grow.
     */
    private IntSize measureText(String text, float maxWidth, TextFont font) {
        if ((this.settings).h()) {
            FloatSize size = measurer.measure(text, Float.MAX_VALUE, font);
            return new IntSize((int) MathHelper.ceiling((double) Math.min(maxWidth, size.getWidth())),
                    (int) MathHelper.ceiling((double) size.getHeight()));
        } else {
            FloatSize size = measurer.measure(text, maxWidth, font);
            return new IntSize((int) MathHelper.ceiling((double) size.getWidth()),
                    (int) MathHelper.ceiling((double) size.getHeight()));
        }
    }

    private IntRect layoutCaption(IntRect bounds) {
        IntSize textSize = measureText((this.settings.a()),
                bounds.getWidth() - br.a((this.settings).f().d()) -
                        br.a((this.settings.f().c())),
                ai.b((this.settings.b()))).copy();

        // Only the height is checked: the measured height plus the f().a() and f().b() terms must
        // fit in bounds, or BarCodeException is thrown.
        if (textSize.getHeight() + br.a((this.settings.f().a())) +
                br.a((this.settings).f().b()) > bounds.getHeight()) {
            throw new BarCodeException(StringHelper.format("Can't render caption \'{0}\': not enough space",
                    new Object[]{this.settings.a()}));
        }

        int x = bounds.getX();
        // CENTER centres the text in the width left after both side terms, and any alignment other
        // than CENTER or LEFT right-aligns it. For example, width 100, text 40 and terms 5 and 5
        // give x = 5 + (100 - 40 - 10) / 2 = 30.
        if (this.settings.g() == TextAlignment.CENTER) {
            x += br.a((this.settings.f().d())) +
                    (bounds.getWidth() - textSize.getWidth() -
                            br.a((this.settings.f().c())) -
                            br.a((this.settings.f().d()))) / 2;
        } else if (this.settings.g() == TextAlignment.LEFT) {
            x += br.a((this.settings.f().d()));
        } else {
            x += bounds.getWidth() - textSize.getWidth() - br.a((this.settings.f().c()));
        }

        // The text is always centred vertically between the f().a() and f().b() terms, and integer
        // division rounds the offset down.
        int y = bounds.getY() + br.a((this.settings.f().a())) +
                (bounds.getHeight() - textSize.getHeight() -
                        br.a((this.settings.f().b())) -
                        br.a((this.settings.f().a()))) / 2;

        return new IntRect(x, y, textSize.getWidth(), textSize.getHeight());
    }
}

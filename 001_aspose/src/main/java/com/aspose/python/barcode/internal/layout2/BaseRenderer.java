/*
 * Lays out and draws one barcode with its caption, and can chain to a child layout provider drawn
 * to its right. Sizing has two steps. createMetrics measures the bar width and picks a font, then
 * createSegment splits the bar height into row sizes and totals the vertical weight.
 * createArrangement and createSizedArrangement run both steps; the sized one searches for a
 * resolution that fits a target box. render scales the canvas, draws bars below any above-placed
 * caption, resets the scale, draws the caption, then recurses into the child at a shifted x;
 * subclasses hook in through splitWidths, drawText and getChildRenderer.
 */
package com.aspose.python.barcode.internal.layout2;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.generation.FontMode;
import com.aspose.barcode.generation.FontUnit;
import com.aspose.barcode.generation.FontUnitFactory;
import com.aspose.python.barcode.internal.params2.BarcodeParams;
import com.aspose.python.barcode.internal.drawing.Canvas;
import com.aspose.python.barcode.internal.drawing.SvgCanvas;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.factory.Arrangement;
import com.aspose.python.barcode.internal.factory.BarLayoutCalculator;
import com.aspose.python.barcode.internal.factory.LayoutProvider;
import com.aspose.python.barcode.internal.factory.Metrics;
import com.aspose.python.barcode.internal.factory.Segment;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.graphics.IntSize;
import com.aspose.python.barcode.internal.layouts.SymbologySettingsFactory;
import com.aspose.python.barcode.internal.layouts.SymbolSettings;
import com.aspose.python.barcode.internal.layout3.CodeTextElement;
import com.aspose.python.barcode.internal.layout3.Placement;
import com.aspose.python.barcode.internal.encoding2.TextLayouter;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class BaseRenderer implements LayoutProvider {

    /**
     * Source of the padding added between chained providers and of the configured font unit and
     * font mode.
     */
    protected final com.aspose.barcode.generation.BarcodeSettings settings;
    /**
     * Passed to the caption layouter and reused by subclasses when they build further renderers.
     */
    protected final TextLayouter resources;
    protected final String data;
    protected String label;
    /**
     * Built from the encode type; its module count times the resolution caps the automatic font
     * size.
     */
    protected final SymbolSettings fontScale;
    /**
     * Built once from the constructor's label, so reassigning the label field afterwards does not
     * reach it.
     */
    protected final CodeTextElement textLayout;

    protected final com.aspose.barcode.generation.CaptionSettings textOptions;

    /**
     * Lower bound in pixels for an automatically chosen font, applied after the upper cap.
     */
    protected static final int MIN_FONT_SIZE = 8;

    public BaseRenderer(com.aspose.barcode.generation.BarcodeSettings settings,
                        String data, String label, com.aspose.barcode.generation.CaptionSettings textOptions,
                        TextLayouter resources) {
        // Derives the encode type from the settings and delegates to the full constructor.
        this(settings, data, label, textOptions, resources, com.aspose.barcode.generation.BarcodeSettingsAccessor.encodeTypeOf(settings));
    }

    public BaseRenderer(com.aspose.barcode.generation.BarcodeSettings settings,
                        String data, String label, com.aspose.barcode.generation.CaptionSettings textOptions,
                        TextLayouter resources, com.aspose.barcode.generation.EncodeTypeInfo encodeType) {
        this.settings = settings;
        this.resources = resources;

        this.data = data;
        this.label = label;

        // Must be assigned before textLayout, which receives it.
        this.fontScale = SymbologySettingsFactory.createSettings(encodeType);
        this.textLayout = new CodeTextElement(resources, label, textOptions, fontScale);
        this.textOptions = textOptions;
    }

    /**
     * Default keeps a single row: createSegment passes the bar height here, so a height of 120
     * gives {120}; subclasses split it into several rows.
     */
    protected int[] splitWidths(int resX, int width, AutoSizeMode mode) {
        return new int[]{width};
    }

    @Override
    public void render(Canvas canvas, IntPoint area, Arrangement arrangement) {
        // An SVG canvas opens a scaled group via translate(scale, 1) that closeGroup ends below;
        // other canvases get setScale and are reset to 1, so only the bars are drawn scaled.
        if (NumberUtil.isInstance(canvas, SvgCanvas.class)) {
            NumberUtil.cast(canvas, SvgCanvas.class)
                    .translate(arrangement.getMetrics().getScale(), 1);
        } else {
            canvas.setScale(arrangement.getMetrics().getScale());
        }

        int y = area.getY();

        // Lays out the caption at the scaled width to learn its height and the offsets used for
        // the child shift.
        Placement textSize = textLayout.layoutText(
                arrangement.getMetrics().getScaledWidth(),
                arrangement.getMetrics().getFont());

        // A caption placed above pushes the bars down by its height.
        if (textOptions.getLocation() == CodeLocation.ABOVE) {
            y += textSize.getSize().getHeight();
        }

        // The x is divided by the scale because the canvas is scaled; x 30 at scale 1.5 becomes
        // 20, rounded half to even.
        IntSize render = BarLayoutCalculator.drawBars(canvas, new IntPoint(
                (int) MathHelper.roundHalfEven(area.getX() / arrangement.getMetrics().getScale()),
                y), data, arrangement.getBarcode(), arrangement.getSegment().getSizes()
        );

        if (NumberUtil.isInstance(canvas, SvgCanvas.class)) {
            NumberUtil.cast(canvas, SvgCanvas.class).closeGroup();
        } else {
            canvas.setScale(1);
        }

        // The caption is drawn after the scale reset, at a copy of the unshifted area.
        drawText(canvas, area.copy(), arrangement);

        //draw next, if any
        var next = getChildRenderer();
        if (next != null) {
            // Shift for the child is x plus scaled bar width plus the placement's x and y plus
            // padding; x 0, width 100, scale 2, x 5, y 5, padding 10 gives 220.
            int shift = area.getX() + (int) MathHelper.roundHalfEven(render.getWidth() * arrangement.getMetrics().getScale())
                    + textSize.getX() + textSize.getY() + com.aspose.barcode.generation.BarcodeSettingsAccessor.paddingWidthOf(settings);
            // The child receives the same arrangement as this provider.
            next.render(canvas, new IntPoint(shift, area.getY()), arrangement);
        }
    }

    @Override
    public Metrics createMetrics(BarcodeParams resX, AutoSizeMode mode, int height) {
        Metrics metrics = new Metrics();

        // Base width is the bar width measured at the given resolution, before any scaling.
        var width = BarLayoutCalculator.measureWidth(data, resX);

        // The font is fitted into 40% of the height, truncated; a height of 100 allows 40.
        metrics.setFont(computeFont(resX.getResolution(), width, (int) (height * 0.4f)));

        metrics.setBaseWidth(width);

        //create next if any
        var next = getChildRenderer();
        if (next != null) {
            // The child's metrics hang off next, and the right margin grows by the padding that
            // render later adds to the shift.
            metrics.setNext(next.createMetrics(resX, mode, height));
            metrics.setRightMargin(metrics.getRightMargin() +
                    com.aspose.barcode.generation.BarcodeSettingsAccessor.paddingWidthOf(settings));
        }

        return metrics;
    }

    @Override
    public Segment createSegment(BarcodeParams resolution, AutoSizeMode mode,
                                 Metrics metrics, int height) {
        Segment segment = new Segment();

        // Caption height is subtracted from the bar height and added back into the weight.
        Placement text = textLayout.layoutText(metrics.getScaledWidth(), metrics.getFont());

        // With NONE the bar height comes from the resolution's getRotation value; otherwise it is
        // the height left after the caption, so 200 with a 30 caption gives 170.
        int ht = mode == AutoSizeMode.NONE
                ? resolution.getRotation() : height - text.getSize().getHeight();

        segment.setSizes(splitWidths(resolution.getResolution(), ht, mode));

        segment.setWeight(BarLayoutCalculator.measureWithWidths(data, resolution,
                segment.getSizes()).getHeight() + text.getSize().getHeight());

        var next = getChildRenderer();
        if (next != null) {
            // Uses metrics.getNext(), so the metrics must come from createMetrics of the same
            // chain.
            segment.setParent(next.createSegment(resolution, mode, metrics.getNext(), height));
        }

        return segment;
    }

    @Override
    public Arrangement createArrangement(BarcodeParams resolution) {
        Arrangement result = new Arrangement(resolution, AutoSizeMode.NONE);
        // Metrics get 1.4 times getRotation, so the font is fitted into 0.56 of that value; the
        // segment height of 0 is unused because NONE takes getRotation.
        result.setMetrics(createMetrics(resolution, AutoSizeMode.NONE,
                (int) (1.4f * resolution.getRotation())));
        result.setSegment(createSegment(resolution, AutoSizeMode.NONE,
                result.getMetrics(), 0));
        return result;
    }

    @Override
    public Arrangement createSizedArrangement(BarcodeParams resolution,
                                              int size, int resHeight, AutoSizeMode mode) {
        if (size <= 0 || resHeight <= 0) {
            throw new BarCodeException("Can't render barcode: not enough space");
        }

        // A probe resolution of 10 is used only to measure width per resolution unit.
        int resWidth = 10;

        BarcodeParams scaled = new BarcodeParams(resolution, resWidth);
        var metr = createMetrics(scaled, mode, resHeight);
        // Subtracts the span width from the target and divides by base width per unit; target 500,
        // span width 20, base width 960 at probe 10 gives 480 / 96 = 5.
        resWidth = (int) (MathHelper.floor(((size - metr.getSpanWidth()) /
                (metr.getSpanBaseWidth() / (float) (scaled.getResolution())))));
        if (resWidth <= 0) {
            throw new BarCodeException("Can't render barcode: not enough space");
        }

        scaled = new BarcodeParams(resolution, resWidth);
        Arrangement result = new Arrangement(scaled, mode);
        result.setMetrics(createMetrics(scaled, mode, resHeight));
        result.setSegment(createSegment(scaled, mode, result.getMetrics(), resHeight));

        // Shrinks the resolution until the total weight fits; integer step is max(1, res -
        // 2·res·h/w). Res 10, h 100, w 400 steps by 5; res 5, h 100, w 150 steps by 1.
        while (result.getSegment().combinedWeight() > resHeight) {
            resWidth = resWidth - MathHelper.max(1,
                    (resWidth - (2 * resWidth * resHeight /
                            result.getSegment().combinedWeight())));

            if (resWidth <= 0) {
                throw new BarCodeException("Can't render barcode: not enough space");
            }

            scaled = new BarcodeParams(resolution, resWidth);
            result = new Arrangement(scaled, mode);
            result.setMetrics(createMetrics(scaled, mode, resHeight));
            result.setSegment(createSegment(scaled, mode, result.getMetrics(), resHeight));
        }

        if (mode == AutoSizeMode.INTERPOLATION) {
            // Stretches so the base width fills the space left after the span width; 500 target,
            // 20 span, 450 base gives about 1.067. Only the immediate next metrics gets the same
            // scale here.
            result.getMetrics().setScale((float) (size - result.getMetrics().getSpanWidth())
                    / result.getMetrics().getSpanBaseWidth());
            if (result.getMetrics().getNext() != null) {
                result.getMetrics().getNext().setScale(result.getMetrics().getScale());
            }
        }

        if (mode == AutoSizeMode.NEAREST) {
            // Centres by integer halves; a scaled span of 470 in 500 gives a left offset of 15.
            result.setLeft((size - result.getMetrics().getSpanScaledWidth()) / 2);
            result.setTop((resHeight - result.getSegment().combinedWeight()) / 2);
        }

        return result;
    }

    protected FontUnit computeFont(int resX, int width, int height) {
        // Works on a copy so the configured font unit is not changed; MANUAL mode returns that
        // copy unchanged.
        FontUnit result =
                FontUnitFactory.copyFontUnit(settings.getMeasures().getFontUnit());

        if (settings.getMeasures().getFontMode() == FontMode.MANUAL) {
            return result;
        }

        // Resolution 2 with 7 modules caps at 14: a fitted 20 becomes 14 and a fitted 5 becomes 8;
        // the minimum wins when the cap is below 8.
        int maxSize = resX * fontScale.getModuleCount();

        height = MathHelper.min(maxSize, height);
        int size = textLayout.fitFontSize(width, height);

        result.getSize().setPixels(MathHelper.max(MIN_FONT_SIZE, MathHelper.min(maxSize, size)));

        return result;
    }

    protected void drawText(Canvas canvas, IntPoint area, Arrangement arrangement) {
        // The font must be applied before rendering; the caption box spans the scaled width and
        // the full segment weight, bars included.
        textLayout.applyFont(arrangement.getMetrics().getFont());
        textLayout.render(canvas, new IntRect(
                area.getX(), area.getY(),
                arrangement.getMetrics().getScaledWidth(),
                arrangement.getSegment().getWeight()));
    }

    /**
     * Returning null ends the chain in render, createMetrics and createSegment.
     */
    protected LayoutProvider getChildRenderer() {
        return null;
    }
}

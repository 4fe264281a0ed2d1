/*
 * Wraps the base layout with a quiet zone of moduleWidth modules on each side and an optional
 * border. The constructor turns the border type into pixel room: FRAME and FRAME_OUT reserve two
 * thicknesses horizontally, BAR_OUT and FRAME_OUT reserve two vertically. That room goes into the
 * metrics margins and the segment weight. render keeps the original area so the caption and border
 * line up with it, while the bars move right by half the horizontal room plus the quiet zone and
 * down by half the vertical room.
 */
package com.aspose.python.barcode.internal.layout2;

import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.generation.ITF14BorderType;
import com.aspose.barcode.generation.LengthUtil;
import com.aspose.python.barcode.internal.params2.BarcodeParams;
import com.aspose.python.barcode.internal.drawing.Canvas;
import com.aspose.python.barcode.internal.drawing.Element2;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.encoding2.TextLayouter;
import com.aspose.python.barcode.internal.factory.Arrangement;
import com.aspose.python.barcode.internal.factory.Metrics;
import com.aspose.python.barcode.internal.factory.Segment;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.RectF;
import com.aspose.python.barcode.internal.layout3.Placement;

public class BorderedRenderer extends BaseRenderer {
    /**
     * Quiet-zone size in modules per side; base width grows by 2 × resolution × this value.
     */
    private final int moduleWidth;
    /**
     * Total pixels reserved for side borders, zero when the type is NONE or the border rounds to 0
     * px; a 3 px FRAME_OUT gives 6 here and 6 vertically.
     */
    private int horizontalBorder = 0;
    private int verticalBorder = 0;

    /**
     * Set at the start of each render and read by drawText, because the base render passes
     * drawText the shifted bar area.
     */
    private IntPoint savedArea = new IntPoint();

    public BorderedRenderer(com.aspose.barcode.generation.BarcodeSettings settings, String data,
                            String label, com.aspose.barcode.generation.CaptionSettings textSettings,
                            TextLayouter resources) {
        super(settings, data, label, textSettings, resources);
        moduleWidth = settings.getLayout().getQuietZoneCoef();
        if (settings.getLayout().getBorderType() != ITF14BorderType.NONE &&
                LengthUtil.toIntPixels(settings.getLayout().getBorder()) != 0) {
            horizontalBorder += settings.getLayout().getBorderType() == ITF14BorderType.FRAME ||
                    settings.getLayout().getBorderType() == ITF14BorderType.FRAME_OUT
                    ? LengthUtil.toIntPixels(settings.getLayout().getBorder()) * 2 : 0;
            verticalBorder = settings.getLayout().getBorderType() == ITF14BorderType.BAR_OUT ||
                    settings.getLayout().getBorderType() == ITF14BorderType.FRAME_OUT
                    ? LengthUtil.toIntPixels(settings.getLayout().getBorder()) * 2 : 0;
        }
    }

    @Override
    public void render(Canvas canvas, IntPoint area, Arrangement arrangement) {
        savedArea = area.copy();

        // Bar origin: horizontal room 6, resolution 2, quiet zone 10, scale 1 gives x + 3 + 20.
        IntPoint barArea = new IntPoint(area.getX() + horizontalBorder / 2 + (int) MathHelper.roundHalfEven(
                arrangement.getBarcode().getResolution() * moduleWidth *
                        arrangement.getMetrics().getScale()
        ), area.getY() + verticalBorder / 2);

        super.render(canvas, barArea, arrangement);

        IntPoint borderArea = area.copy();
        // The border is drawn last, over the bars, from the original area.
        drawBorder(canvas, borderArea, arrangement);
    }

    @Override
    public Metrics createMetrics(BarcodeParams resX, AutoSizeMode mode, int height) {
        Metrics metrics = super.createMetrics(resX, mode, height);

        //add white bars area & border width
        metrics.setBaseWidth(metrics.getBaseWidth() + 2 * resX.getResolution() * moduleWidth);

        if (settings.getLayout().getBorderType() != ITF14BorderType.NONE &&
                LengthUtil.toIntPixels(settings.getLayout().getBorder()) > 0) {
            // Each side margin holds half the reserved horizontal border room.
            metrics.setLeftMargin(horizontalBorder / 2);
            metrics.setRightMargin(horizontalBorder / 2);
        }

        return metrics;
    }

    @Override
    public Segment createSegment(BarcodeParams resolution, AutoSizeMode mode,
                                 Metrics metrics, int height) {
        // Bars get the height minus the vertical room and the weight gets it back; height 200 with
        // 6 reserved leaves 194 for bars.
        Segment segment = super.createSegment(resolution, mode,
                metrics, height - verticalBorder);
        segment.setWeight(segment.getWeight() + verticalBorder);
        return segment;
    }

    @Override
    protected void drawText(Canvas canvas, IntPoint area, Arrangement arrangement) {
        // Ignores the shifted area and draws the caption from the saved original area.
        super.drawText(canvas, savedArea.copy(), arrangement);
    }

    private void drawBorder(Canvas canvas, IntPoint area, Arrangement arrangement) {
        if (settings.getLayout().getBorderType() == ITF14BorderType.NONE ||
                LengthUtil.toIntPixels(settings.getLayout().getBorder()) == 0) {
            return;
        }

        //compute lines bbox
        int y = area.getY();

        Metrics metrics = arrangement.getMetrics();

        Placement textSize = textLayout.layoutText(metrics.getScaledWidth(), metrics.getFont());

        if (textOptions.getLocation() == CodeLocation.ABOVE) {
            y += textSize.getSize().getHeight();
        }

        // Bottom line position; with y 0, weight 120 and caption 20, FRAME_OUT with 3 px gives 120
        // - 3 - 20 = 97, and FRAME gives 120 - 20 - 3 = 97 via the inset below.
        int height = y + arrangement.getSegment().getWeight() -
                verticalBorder / 2 - textSize.getSize().getHeight();

        // Inner types get no vertical room, so the bottom line is pulled up by one thickness to
        // stay inside.
        if (settings.getLayout().getBorderType() == ITF14BorderType.BAR ||
                settings.getLayout().getBorderType() == ITF14BorderType.FRAME) {
            height -= LengthUtil.toIntPixels(settings.getLayout().getBorder());
        }

        //draw lines
        Element2 brushEl = canvas.createElement(arrangement.getBarcode().getFont());

        try {
            // Bar types draw only the top and bottom lines across the full scaled width.
            if (settings.getLayout().getBorderType() == ITF14BorderType.BAR ||
                    settings.getLayout().getBorderType() == ITF14BorderType.BAR_OUT) {
                int xPos = area.getX();
                canvas.fillRect(brushEl, new RectF(xPos, y, metrics.getScaledWidth(),
                        LengthUtil.toIntPixels(settings.getLayout().getBorder())));

                canvas.fillRect(brushEl, new RectF(xPos, height, metrics.getScaledWidth(),
                        LengthUtil.toIntPixels(settings.getLayout().getBorder())));
            }

            if (settings.getLayout().getBorderType() == ITF14BorderType.FRAME ||
                    settings.getLayout().getBorderType() == ITF14BorderType.FRAME_OUT) {
                int xPos = area.getX();
                // Side height spans from the top line to the bottom of the bottom line; y 0,
                // bottom 97, thickness 3 gives 100.
                int frameHeight = height - y + LengthUtil.toIntPixels(
                        settings.getLayout().getBorder());

                //left
                canvas.fillRect(brushEl, new RectF(xPos, y,
                        LengthUtil.toIntPixels(settings.getLayout().getBorder()), frameHeight));

                //right
                canvas.fillRect(brushEl, new RectF(xPos + metrics.getScaledWidth() -
                        LengthUtil.toIntPixels(settings.getLayout().getBorder()), y,
                        LengthUtil.toIntPixels(settings.getLayout().getBorder()), frameHeight));

                //top
                canvas.fillRect(brushEl, new RectF(xPos, y, metrics.getScaledWidth(),
                        LengthUtil.toIntPixels(settings.getLayout().getBorder())));

                //bottom
                canvas.fillRect(brushEl, new RectF(xPos, height, metrics.getScaledWidth(),
                        LengthUtil.toIntPixels(settings.getLayout().getBorder())));
            }
        } finally {
            //release brush
            if (brushEl != null) {
                brushEl.close();
            }
        }
    }
}

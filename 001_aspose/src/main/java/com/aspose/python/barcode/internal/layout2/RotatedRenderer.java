/*
 * Draws the same data four times around a box: upright, turned 180°, and turned +90° and −90°,
 * then optionally a centred secondary code. createSizedArrangement only records the box size
 * without measuring. render sets the shared settings' caption location to NONE while the sides are
 * sized and drawn, restoring it in a finally block. Each rotate is wrapped in setSize calls with
 * half and negated half of the canvas size, and each rotation is reversed with the opposite angle
 * before the next one.
 */
package com.aspose.python.barcode.internal.layout2;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.barcode.generation.CodeLocation;
import com.aspose.python.barcode.internal.params2.BarcodeParams;
import com.aspose.python.barcode.internal.drawing.Canvas;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.encoding2.TextLayouter;
import com.aspose.python.barcode.internal.factory.Arrangement;
import com.aspose.python.barcode.internal.factory.BarLayoutCalculator;
import com.aspose.python.barcode.internal.factory.Metrics;
import com.aspose.python.barcode.internal.factory.Segment;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.options.QROptions;
import com.aspose.python.barcode.internal.symbology2.QrCodeEncoder2;

public class RotatedRenderer extends BaseRenderer {

    public RotatedRenderer(com.aspose.barcode.generation.BarcodeSettings settings, String data, String label,
                           com.aspose.barcode.generation.CaptionSettings textOptions, TextLayouter resources) {
        super(settings, data, label, textOptions, resources);
    }

    @Override
    public void render(Canvas canvas, IntPoint area, Arrangement layout) {
        // Box width and height as stored by createSizedArrangement.
        int extraLeft = layout.getMetrics().getSpanScaledWidth();
        int extraTop = layout.getSegment().combinedWeight();

        int width = BarLayoutCalculator.measureWidth(data, layout.getBarcode());

        // The gap left between the bars and the box edge is three resolution units.
        int space = layout.getBarcode().getResolution() * 3;

        // Box 300×300, bar width 200, resolution 2: space 6, so each side code gets a height of
        // 94.
        int upperHeight = layout.getSegment().combinedWeight() - width - space;

        int lowerHeight = extraLeft - width - space;

        //hide the caption while the sides are drawn
        CodeLocation backLocation = settings.getMeasures().getLocation();
        // The settings object is shared with the side renderers, so they size and draw without a
        // caption.
        settings.getMeasures().setLocation(CodeLocation.NONE);
        try {

        PlainRenderer2 upperRenderer = new PlainRenderer2(settings, data, label, textOptions, resources);
        // Sized one pixel wider than the measured bars and centred by NEAREST mode.
        Arrangement upperLayout = upperRenderer.createSizedArrangement(
                layout.getBarcode(), width + 1, upperHeight, AutoSizeMode.NEAREST);

        PlainRenderer2 lowerRenderer = new PlainRenderer2(settings, data, label, textOptions, resources);
        Arrangement lowerLayout = lowerRenderer.createSizedArrangement(
                layout.getBarcode(), width + 1, lowerHeight, AutoSizeMode.NEAREST);

        //1. main barcode - without rotation
        upperRenderer.render(canvas, area, upperLayout);

        //2. upper barcode - rotate 180
        canvas.setSize(canvas.getSize().getWidth() / 2, canvas.getSize().getHeight() / 2);
        canvas.rotate(180);
        canvas.setSize(-canvas.getSize().getWidth() / 2, -canvas.getSize().getHeight() / 2);

        // After the 180° turn the origin mirrors: the canvas size minus the area position minus
        // the box extent.
        upperRenderer.render(canvas, new IntPoint(
                canvas.getSize().getWidth() - area.getX() - extraLeft,
                canvas.getSize().getHeight() - area.getY() - extraTop), upperLayout);

        //rollback
        canvas.setSize(canvas.getSize().getWidth() / 2, canvas.getSize().getHeight() / 2);
        canvas.rotate(-180);
        canvas.setSize(-canvas.getSize().getWidth() / 2, -canvas.getSize().getHeight() / 2);

        //3. left barcode - rotate 90
        int diff = (canvas.getSize().getHeight() - canvas.getSize().getWidth()) / 2;
        canvas.setSize(canvas.getSize().getWidth() / 2, canvas.getSize().getHeight() / 2);
        canvas.rotate(90);
        canvas.setSize(-canvas.getSize().getWidth() / 2, -canvas.getSize().getHeight() / 2);

        lowerRenderer.render(canvas, new IntPoint(area.getY() - diff,
                        canvas.getSize().getWidth() - area.getX() - extraLeft + diff),
                lowerLayout);

        //rollback rotate
        canvas.setSize(canvas.getSize().getWidth() / 2, canvas.getSize().getHeight() / 2);
        canvas.rotate(-90);
        canvas.setSize(-canvas.getSize().getWidth() / 2, -canvas.getSize().getHeight() / 2);

        //4. right barcode - rotate -90
        canvas.setSize(canvas.getSize().getWidth() / 2, canvas.getSize().getHeight() / 2);
        canvas.rotate(-90);
        canvas.setSize(-canvas.getSize().getWidth() / 2, -canvas.getSize().getHeight() / 2);

        lowerRenderer.render(canvas, new IntPoint(
                canvas.getSize().getHeight() - area.getY() - extraTop - diff,
                area.getX() + diff), lowerLayout);

        //rollback rotate
        canvas.setSize(canvas.getSize().getWidth() / 2, canvas.getSize().getHeight() / 2);
        canvas.rotate(90);
        canvas.setSize(-canvas.getSize().getWidth() / 2, -canvas.getSize().getHeight() / 2);
        } finally {
            settings.getMeasures().setLocation(backLocation);
        }

        // The centre code is drawn only when the bar spacing name is non-empty.
        if (!StringHelper.isNullOrEmpty(settings.getBarSpacing().getName())) {
            //restore the caption location
            settings.getMeasures().setLocation(backLocation);
            drawCaption(canvas, area, layout);
        }
    }

    private void drawCaption(Canvas canvas, IntPoint area, Arrangement layout) {
        // Builds QR options from the settings so the encoder can produce the code text from the
        // bar spacing name.
        QROptions options = new QROptions(com.aspose.barcode.generation.BarcodeSettingsAccessor.encodeTypeOf(settings),
                settings.isAddBorder(), settings.isShowText(), settings.getChecksumMode(),
                settings.getCodeSettings().getMaskPattern(), settings.getCodeSettings().getEncodeMode(),
                settings.getCodeSettings().getErrorLevel(), settings.getCodeSettings().getVersion(),
                settings.getCodeSettings().getStructuredAppend(), settings.getCodeSettings().isAutoSize());

        QrCodeEncoder2 encoder = new QrCodeEncoder2(options);

        String codeText = encoder.getText(settings.getBarSpacing().getName());

        // Label is the encoder's own text when non-empty, otherwise the raw name.
        String label = !StringHelper.isNullOrEmpty(encoder.getText()) ?
                encoder.getText() : settings.getBarSpacing().getName();

        ScaledRenderer renderer = new ScaledRenderer(settings, codeText, label, textOptions, resources);
        // Unsized arrangement at a fixed parameter of 7.
        Arrangement captionLayout = renderer.createArrangement(new BarcodeParams(settings, 7));

        // Centres by halves: box span 300 and caption span 100 gives x + 100.
        renderer.render(canvas, new IntPoint(
                area.getX() + layout.getMetrics().getSpanScaledWidth() / 2 -
                        captionLayout.getMetrics().getSpanScaledWidth() / 2,
                area.getY() + layout.getSegment().combinedWeight() / 2 -
                        captionLayout.getSegment().combinedWeight() / 2), captionLayout);
    }

    @Override
    public Arrangement createSizedArrangement(BarcodeParams resolution, int size, int resHeight, AutoSizeMode mode) {
        // Throws on a non-positive box; otherwise stores it with zero offsets and no measuring.
        if (size <= 0 || resHeight <= 0) {
            throw new BarCodeException("Can't render barcode: not enough space");
        }

        Arrangement result = new Arrangement(resolution, mode);
        result.setTop(0);
        result.setLeft(0);
        result.setMetrics(new Metrics(size));
        result.setSegment(new Segment(resHeight));

        return result;
    }

}

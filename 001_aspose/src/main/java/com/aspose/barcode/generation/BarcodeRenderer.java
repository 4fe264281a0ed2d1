/*
 * Turns one set of barcode options into a raster bitmap, a TIFF, EMF, SVG or PDF stream, or
 * another raster format. Every output path first builds a Bounds from the options, which holds the
 * upper and lower caption sizes, the unrotated image size, the rotated image size and the bar
 * arrangement from the layout provider. It then passes that Bounds to drawBarcode on a matching
 * canvas. The raster bitmap is cached against the options' hash code, so repeated getBitmap calls
 * redraw only after the options change. save releases that cache after writing.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.BarCodeException;
import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.drawing.Canvas;
import com.aspose.python.barcode.internal.drawing.EdgeStyle;
import com.aspose.python.barcode.internal.drawing.Element2;
import com.aspose.python.barcode.internal.drawing.LineDashStyle;
import com.aspose.python.barcode.internal.drawing.Shape2;
import com.aspose.python.barcode.internal.drawing.SizedElement;
import com.aspose.python.barcode.internal.drawing.SvgCanvas;
import com.aspose.python.barcode.internal.layout3.CaptionElement;
import com.aspose.python.barcode.internal.canvas.ScalingCanvas;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.graphics.FloatSize;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.graphics.IntSize;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.exif.ImageFormat;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.factory.Arrangement;
import com.aspose.python.barcode.internal.factory.Bounds;
import com.aspose.python.barcode.internal.factory.LayoutProvider;
import com.aspose.python.barcode.internal.licensing.LicenseState;
import com.aspose.python.barcode.internal.validation.TypeNames;
import com.aspose.python.barcode.internal.symbology.PageSizes;
import com.aspose.python.barcode.internal.params2.BarcodeParams;
import com.aspose.python.barcode.internal.pdf.PdfGraphics;
import com.aspose.python.barcode.internal.tuples.Holder;
import com.aspose.python.barcode.internal.encoding2.BarcodeLayouter;
import com.aspose.python.barcode.internal.tiff.TiffWriter;
import com.aspose.python.barcode.internal.render.PointTransform;
import com.aspose.python.barcode.internal.util3.NumberUtil;

class BarcodeRenderer implements CloseableIterator
{
    private final BarcodeOptions barcode;
    /**
     * Last rendered raster. getBitmap and save close and replace it, so callers must not keep it
     * after either call.
     */
    private RasterBitmap cachedBitmap;
    /**
     * Options hash code taken after the last successful draw into cachedBitmap. A mismatch forces
     * a redraw.
     */
    private int cacheKey;
    /**
     * Draws the caption placed above the bars, at y equal to the border width, and measures its
     * height for the layout.
     */
    private final CaptionElement leftAddOnPainter;
    /**
     * Draws the caption placed below the bars, after the upper caption, the bar height and the top
     * and bottom symbology padding.
     */
    private final CaptionElement rightAddOnPainter;
    /**
     * Builds the bar arrangement, either at natural size or fitted to a maximum width and height,
     * and renders it onto the canvas.
     */
    private final LayoutProvider layoutCalculator;

    public BarcodeRenderer(BarcodeOptions options, CaptionElement leftAddOn, CaptionElement rightAddOn, LayoutProvider factory)
    {
        // Empty code text fails here, before any field is set, so a renderer never exists for
        // empty text. Later paths check again because the text can be changed afterwards.
        validateCodeText(options);
        this.barcode = options;
        this.leftAddOnPainter = leftAddOn;
        this.rightAddOnPainter = rightAddOn;
        this.layoutCalculator = factory;
    }

    public RasterBitmap getBitmap()
    {
        // Rebuilds when nothing is cached or the options hash code has changed since the last
        // draw.
        if (cachedBitmap == null || cacheKey != barcode.hashCode())
        {
            // Check if codetext is empty
            if (StringHelper.isNullOrEmpty(barcode.getEncodeSettings().getText())) {
                throw new BarCodeException("Codetext can't be empty.");
            };

            // Let's create barcode depend settings
            Bounds bounds = createBarcodeLayout(barcode);

            // The old bitmap is closed before it is replaced, so a reference taken from an earlier
            // call becomes unusable.
            if (cachedBitmap != null) {
                cachedBitmap.close();
            }
            // The bitmap takes the rotated bounds (the fourth size), because the whole image,
            // border included, is rotated inside it.
            cachedBitmap = new RasterBitmap(bounds.fourth().getWidth(), bounds.fourth().getHeight());
            cachedBitmap.setResolution(barcode.getResolution(), barcode.getResolution());

            SizedElement canvas = new SizedElement(cachedBitmap, new EdgeStyle(barcode.isEnabled()));
            try
            {
                // The canvas is closed in finally whether drawing succeeds or throws. The bitmap
                // itself stays cached.
                drawBarcode(canvas, bounds);
            }
            finally {
                if (canvas != null) {
                    canvas.close();
                };
            };

            // The key is stored only after drawBarcode returns.
            cacheKey = barcode.hashCode();
        };

        return cachedBitmap;
    }

    // Saves the barcode into the stream in the given image format.
    public void save(ByteStream stream, BarCodeImageFormat format)
    {
        // TIFF, EMF, SVG and PDF have their own writers. Every other format goes through the
        // cached raster and the image encoder.
        if (format == BarCodeImageFormat.TIFF || format == BarCodeImageFormat.TIFF_IN_CMYK) {
            saveTiff(stream, format);
        }
        else if (format == BarCodeImageFormat.EMF)
        {
            saveEmf(stream);
        }
        else if (format == BarCodeImageFormat.SVG)
        {
            saveSvg(stream);
        }
        else if (format == BarCodeImageFormat.PDF)
        {
            savePdf(stream);
        }
        else
        {
            // PNG is the fallback for any raster format the switch below does not name.
            ImageFormat frameworkFormat = ImageFormat.getPng();

            switch (format)
            {
                case BMP:
                    frameworkFormat = ImageFormat.getBmp();
                    break;

                case GIF:
                    frameworkFormat = ImageFormat.getGif();
                    break;

                case JPEG:
                    frameworkFormat = ImageFormat.getJpeg();
                    break;

                case PNG:
                    frameworkFormat = ImageFormat.getPng();
                    break;
            };

            RasterBitmap bmp = getBitmap();

            try
            {
                bmp.save(stream, frameworkFormat);
            }
             catch (final UnsupportedOperationException ex) {{
                // Rewraps the encoder's failure so the message names the requested format and
                // keeps the cause.
                throw new UnsupportedOperationException(StringHelper.concatObjects(new Object[]{
                        "Format ",
                        format,
                        " is not supported on your platform or device."
                    })
                    , ex);
            }}
            finally {
                {
                    // Closes the bitmap and clears the cache after every raster save, so the next
                    // getBitmap or save redraws from the options.
                    if (bmp != null) {
                        bmp.close();
                        cachedBitmap = null;
                    };
                }
            };

        };
    }

    public void saveTiff(ByteStream stream, BarCodeImageFormat format)
    {
        // TIFF and TIFF_IN_CMYK share one writer and differ only in this flag.
        boolean isCmyk = format == BarCodeImageFormat.TIFF_IN_CMYK;

        // Unlike save, this keeps the cached bitmap open and cached afterwards.
        RasterBitmap bmp = getBitmap();
        new TiffWriter(bmp, barcode.getResolution(), barcode.getResolution()).write(stream, isCmyk);
    }

    public void saveEmf(ByteStream stream)
    {
        Holder<LicenseState> licenseState = new Holder<LicenseState>(LicenseState.Unknown);
        // checkLicense fills licenseState through the holder. Any state other than Licensed stops
        // the EMF output before any layout work.
        barcode.getEvaluationBuffer().checkLicense(new Holder<String>(TypeNames.encodeName(barcode.getEncodeSettings().getEncodeType())), licenseState);
        if (LicenseState.Licensed != licenseState.value) {
            throw new BarCodeException("Sorry, evaluation version allows to save into EMF only Code39 barcodes.\nPlease set BarcodeGenerator's EncodeType property to Code39.");
        }

        validateCodeText(barcode);                
        Bounds bounds = createBarcodeLayout(barcode);

        // The EMF canvas writes straight to the stream at the rotated size and the options'
        // resolution. Closing it in finally finishes the output even when drawing fails.
        ScalingCanvas canvas = new ScalingCanvas(bounds.fourth().getWidth(), bounds.fourth().getHeight(),
            stream, barcode.getResolution(), new EdgeStyle(barcode.isEnabled()));
        try
        {
            drawBarcode(canvas, bounds);
        }
        finally {
            if (canvas != null) {
                canvas.close();
            }
        }
    }

    public void saveSvg(ByteStream stream)
    {
        Holder<LicenseState> licenseState = new Holder<LicenseState>(LicenseState.Unknown);
        barcode.getEvaluationBuffer().checkLicense(new Holder<String>(TypeNames.encodeName(barcode.getEncodeSettings().getEncodeType())), licenseState);
        if (LicenseState.Licensed != licenseState.value) {
            throw new BarCodeException("Sorry, evaluation version allows to save into SVG only Code39 barcodes.\nPlease set BarcodeGenerator's EncodeType property to Code39.");
        }

        validateCodeText(barcode);
        Bounds bounds = createBarcodeLayout(barcode);

        // The SVG canvas also receives the SVG options: XML header, doctype and color mode.
        SvgCanvas canvas = new SvgCanvas(bounds.fourth().getWidth(), bounds.fourth().getHeight(),
            stream, barcode.getResolution(), new EdgeStyle(barcode.isEnabled()),
            barcode.getLayoutSettings().getOptions().isIncludeXmlHeader(),
            barcode.getLayoutSettings().getOptions().isIncludeDoctype(),
            barcode.getLayoutSettings().getOptions().getColorMode());
        try
        {
            drawBarcode(canvas, bounds);
        }
        finally {
            if (canvas != null) {
                canvas.close();
            }
        }
    }

    public void savePdf(ByteStream stream)
    {
        Holder<LicenseState> licenseState = new Holder<LicenseState>(LicenseState.Unknown);
        // The same license gate as EMF and SVG, run before the options are changed below.
        barcode.getEvaluationBuffer().checkLicense(new Holder<String>(TypeNames.encodeName(barcode.getEncodeSettings().getEncodeType())), licenseState);
        if (LicenseState.Licensed != licenseState.value) {
            throw new BarCodeException("Sorry, evaluation version allows to save into PDF only Code39 barcodes.\nPlease set BarcodeGenerator's EncodeType property to Code39.");
        }

        // Copies the five values of the layout settings into the options before layout. This
        // changes the caller's options object, and the changes persist after the call.
        barcode.getEncodeSettings().setBackColor(barcode.getLayoutSettings().getLayout().getTop());
        barcode.setBackgroundImage(barcode.getLayoutSettings().getLayout().getBottom());
        barcode.getEncodeSettings().getMeasures().setForegroundBrush(barcode.getLayoutSettings().getLayout().getLeft());
        barcode.getLeftCaption().setMargin(barcode.getLayoutSettings().getLayout().getRight());
        barcode.getRightCaption().setMargin(barcode.getLayoutSettings().getLayout().getInner());

        // When a text font is set, sides still null after the copy get defaults. new Margins(0, 0,
        // 0, 100) is stored as 0, 0, 0 and 1.0.
        if (barcode.getEncodeSettings().getTextFont() != null && barcode.getBackgroundImage() == null)
        {
            barcode.setBackgroundImage(new Margins(0,0,0,0));
        }

        if (barcode.getEncodeSettings().getTextFont() != null && barcode.getEncodeSettings().getMeasures().getForegroundBrush() == null)
        {
            barcode.getEncodeSettings().getMeasures().setForegroundBrush(new Margins(0, 0, 0, 100));
        }

        if (barcode.getEncodeSettings().getTextFont() != null && barcode.getLeftCaption().getMargin() == null)
        {
            barcode.getLeftCaption().setMargin(new Margins(0, 0, 0, 100));
        }

        if (barcode.getEncodeSettings().getTextFont() != null && barcode.getRightCaption().getMargin() == null)
        {
            barcode.getRightCaption().setMargin(new Margins(0, 0, 0, 100));
        }

        // Validation and layout come after the changes above, so the layout sees the defaulted
        // values.
        validateCodeText(barcode);
        Bounds bounds = createBarcodeLayout(barcode);

        // The PDF canvas takes the rotated size plus the PDF option that draws text as paths.
        PdfGraphics canvas = new PdfGraphics(bounds.fourth().getWidth(), bounds.fourth().getHeight(),
                 barcode.getResolution(), barcode.getLayoutSettings().getLayout().isVisible(), stream);
        try
        {
            drawBarcode(canvas, bounds);
        }
        finally {
            if (canvas != null) {
                canvas.close();
            }
        }
    }

    /**
     * Takes the options as a parameter and shadows the field of the same name.
     */
    private void validateCodeText(BarcodeOptions barcode)
    
    {
        if (StringHelper.isNullOrEmpty(barcode.getEncodeSettings().getText()))
        {
            throw new BarCodeException("Codetext can't be empty.");
        }
    }

    /**
     * Folds any angle into 0..90 before the inverse rotation, so the size depends only on that
     * folded angle. For example, -30 becomes 150 and then 30, and 200 becomes 20. Both 0 and 180
     * end as 0.
     */
    private IntSize rotatedSize(float angle, float width, float height)
    {
        while (angle < 0)
        {
            angle += 180;
        }

        while (angle > 180)
        {
            angle -= 180;
        }

        if (angle > 90)
        {
            angle = 180 - angle;
        }

        // Gives the size before rotation, computed from the width and height of the rotated output
        // area.
        return PointTransform.rotateInverse(angle, new FloatSize(width, height)).copy().toSize();
    }

    private void drawBarcode(Canvas canvas, Bounds bounds)
    {
        // PDF output with a background value draws that value as a styled background. Every other
        // case clears the canvas to the back colour.
        if (NumberUtil.isInstanceOf(canvas, PdfGraphics.class) && barcode.getBackgroundImage() != null)
        {
            NumberUtil.castTo(canvas, PdfGraphics.class).drawStyled(barcode.getBackgroundImage());
        }
        else
        {
            canvas.clear(Color2.fromAwt(barcode.getBackColor()));
        }

        // Rotate the drawing around the centre of the output image
        if (barcode.getEffectiveRotation() != 0.0f)
        {
            // The first shift uses the rotated size (fourth) and the second uses the unrotated
            // size (third). This centres the unrotated drawing in the larger rotated image.
            canvas.setSize(bounds.fourth().getWidth() / 2.0f, bounds.fourth().getHeight() / 2.0f);
            canvas.rotate(barcode.getEffectiveRotation());
            canvas.setSize(-bounds.getThird().getWidth() / 2.0f, -bounds.getThird().getHeight() / 2.0f);
        }

        if (barcode.getLeftCaption().isVisible() && !StringHelper.isNullOrEmpty(barcode.getLeftCaption().getText()))
        {
            // The caption box sits inside the border on both sides. Its width is the unrotated
            // width minus two border widths, and its height is the measured upper caption height.
            IntRect captionRect = new IntRect(barcode.getDataSettings().getEffectiveWidth(),
                barcode.getDataSettings().getEffectiveWidth(),
                bounds.getThird().getWidth() - barcode.getDataSettings().getEffectiveWidth() * 2,
                bounds.first().getHeight());
            leftAddOnPainter.draw(canvas, captionRect.copy());
        }

        // Bars start after the border, the symbology left or top padding and the arrangement's own
        // offset. On y they also start after the upper caption's height.
        IntPoint origin = new IntPoint(
            barcode.getDataSettings().getEffectiveWidth() +
                barcode.getEncodeSettings().getSymbology().getLeft().getIntPixels() +
                bounds.getLayout().getLeft(),
            barcode.getDataSettings().getEffectiveWidth() +
                bounds.first().getHeight() +
                barcode.getEncodeSettings().getSymbology().getTop().getIntPixels() +
                bounds.getLayout().getTop());

        // Copies are passed so the renderer cannot move this origin, which drawRotatedText still
        // needs.
        layoutCalculator.render(canvas, origin.copy(), bounds.getLayout());

        // The overlay text uses the arrangement's scaled span width and its combined weight as the
        // box that the diagonal text is fitted to.
        drawRotatedText(canvas, origin.copy(),
            new IntSize(bounds.getLayout().getMetrics().getSpanScaledWidth(), bounds.getLayout().getSegment().combinedWeight()),
            barcode.getTextValue().decode());

        int barcodeHeight = bounds.getLayout().getSegment().combinedWeight();

        // The lower caption's y adds both symbology paddings and the bar height, so it starts just
        // under the bars.
        if (barcode.getRightCaption().isVisible() && !StringHelper.isNullOrEmpty(barcode.getRightCaption().getText()))
        {
            IntRect captionRect = new IntRect(barcode.getDataSettings().getEffectiveWidth(),
                barcode.getDataSettings().getEffectiveWidth() + bounds.first().getHeight() + barcodeHeight +
                    barcode.getEncodeSettings().getSymbology().getTop().getIntPixels() +
                    barcode.getEncodeSettings().getSymbology().getBottom().getIntPixels(),
                bounds.getThird().getWidth() - barcode.getDataSettings().getEffectiveWidth() * 2,
                bounds.getSecond().getHeight());
            rightAddOnPainter.draw(canvas, captionRect.copy());
        }

        // The border is drawn last, over the captions and bars, in unrotated coordinates under the
        // same transform.
        drawBorder(canvas, bounds.getThird().copy());
    }

    private void drawRotatedText(Canvas canvas, IntPoint center, IntSize size, String text)
    {
        // Empty or null text draws nothing and leaves the canvas transform untouched.
        if (StringHelper.isNullOrEmpty(text))
        {
            return;
        }

        BarcodeLayouter layouter = new BarcodeLayouter(barcode.getResolution(), new EdgeStyle(barcode.isEnabled()));
        try
        {
            Color2 paint = Color2.withAlpha(200, Color2.fromAwt(barcode.getEncodeSettings().getForeColor()));

            // Target length is 80% of the box diagonal, cast to int before the multiply. For a 300
            // by 400 box, sqrt gives 500, so the target is 400.
            float fontSize = (int)MathHelper.sqrt(
                size.getWidth() * size.getWidth() + size.getHeight() * size.getHeight()) * 0.8f;

            // Measures at five times the target with the base font, to get a width to scale the
            // base font size against.
            FloatSize newFontSize = layouter.measure(text, fontSize * 5, barcode.getEncodeSettings().getMeasures().getFontUnit().toFont()).copy();

            // Scale the font so that the text spans the diagonal
            float scaledFontSize = barcode.getEncodeSettings().getMeasures().getFontUnit().getSize().getPixels() * fontSize / newFontSize.getWidth();

            FontUnit newFont = new FontUnit(
                barcode.getEncodeSettings().getMeasures().getFontUnit().getFamilyName(),
                scaledFontSize, GraphicsUnit.PIXEL,
                barcode.getResolution(),
                barcode.getEncodeSettings().getMeasures().getFontUnit().getStyle());

            FloatSize actualSize = layouter.measure(text, fontSize, newFont.toFont()).copy();

            // The angle, in degrees, is 90 minus atan(width / height). For 300 by 400 that is 90 -
            // 36.87 = 53.13.
            float angle = 90.0f - (float)(180.0f / Math.PI * MathHelper.atan(size.getWidth() / (double)size.getHeight()));

            // Shift, rotate and shift again to place the measured text. The three calls after
            // drawing apply the exact negatives in reverse order to restore the transform.
            canvas.setSize((center.getX() + size.getWidth()) / 2.0f, (center.getY() + size.getHeight()) / 2.0f);
            canvas.rotate(angle);
            canvas.setSize((center.getX() - actualSize.getWidth()) / 2.0f, (center.getY() - actualSize.getHeight()) / 2.0f);

            // The text is drawn twice at the same spot, first in the back colour and then in the
            // fore colour made opaque.
            Element2 element = canvas.createElement(Color2.fromAwt(barcode.getBackColor()));
            canvas.drawTextAt(text, newFont.toFont(), element, 0.0f, 0.0f);

            Element2 element2 = canvas.createElement(paint.toOpaque());
            canvas.drawTextAt(text, newFont.toFont(), element2, 0.0f, 0.0f);

            canvas.setSize((-center.getX() + actualSize.getWidth()) / 2, (-center.getY() + actualSize.getHeight()) / 2);
            canvas.rotate(-angle);
            canvas.setSize(-(center.getX() + size.getWidth()) / 2.0f, -(center.getY() + size.getHeight()) / 2.0f);
        }
        finally {
            if (layouter != null) {
                // The layouter is closed in finally even if measuring or drawing throws.
                layouter.close();
            }
        }
    }

    private Bounds createBarcodeLayout(BarcodeOptions barcode)
    
    {
        // A patch code with any page format other than PATCH_ONLY gets a fixed page-sized layout.
        // Otherwise auto-size mode picks fitted sizing, and NONE picks natural sizing.
        if (EncodeTypes.PATCH_CODE == barcode.getEncodeSettings().getEncodeType() &&
            PatchFormat.PATCH_ONLY != (barcode.getEncodeSettings().getBarSpacing().getFormat()))
        {
            return createFixedLayout(barcode);
        }
        else if (barcode.getAutoSizeMode() != AutoSizeMode.NONE)
        {
            // In auto-size mode the output area comes from the secondary (width) and primary
            // (height) font pixel values and is unrotated by the effective rotation.
            IntSize barcodeBounds = rotatedSize(
                barcode.getEffectiveRotation(),
                barcode.getSecondaryTextFont().getPixels(),
                barcode.getPrimaryTextFont().getPixels());

            // Space left for the bars across the width. For a width of 300, a border of 2 and side
            // paddings of 10 each, 300 - 4 - 20 = 276.
            int maxWidthValue = Math.round(barcodeBounds.getWidth() - (barcode.getDataSettings().getEffectiveWidth() * 2) - barcode.getEncodeSettings().getSymbology().getLeft().getPixels() - barcode.getEncodeSettings().getSymbology().getRight().getPixels());

            // Captions are measured against the bar width first, because their heights must come
            // off the available height.
            IntSize firstSize = leftAddOnPainter.measure(maxWidthValue);
            IntSize secondSize = rightAddOnPainter.measure(maxWidthValue);

            int maxHeightValue =
                Math.round(barcodeBounds.getHeight() - (barcode.getDataSettings().getEffectiveWidth() * 2) -
                              barcode.getEncodeSettings().getSymbology().getTop().getPixels() -
                              barcode.getEncodeSettings().getSymbology().getBottom().getPixels() -
                              firstSize.getHeight() -
                              secondSize.getHeight());

            BarcodeParams parameters = new BarcodeParams(
                barcode.getEncodeSettings(),
                barcode.getEncodeSettings().getTextFont().getIntPixels());

            // The provider fits the arrangement within the remaining width and height according to
            // the auto-size mode.
            Arrangement arrangement = layoutCalculator.createSizedArrangement(
                parameters,
                maxWidthValue,
                maxHeightValue,
                barcode.getAutoSizeMode());

            // Order matters: upper caption, lower caption, unrotated size, rotated size,
            // arrangement. drawBarcode reads them as first, second, third, fourth and layout.
            return new Bounds(
                firstSize.copy(),
                secondSize.copy(),
                barcodeBounds.copy(),
                rotatedBounds(barcodeBounds.copy()).copy(),
                arrangement);
        }
        else
        {
            BarcodeParams parameters = new BarcodeParams(
                barcode.getEncodeSettings(),
                barcode.getEncodeSettings().getTextFont().getIntPixels());

            // With no auto-sizing the arrangement takes its natural size, and the image is built
            // outward from it.
            Arrangement arrangement = layoutCalculator.createArrangement(parameters);

            IntSize firstSize = leftAddOnPainter.measure(arrangement.getMetrics().getSpanScaledWidth());
            IntSize secondSize = rightAddOnPainter.measure(arrangement.getMetrics().getSpanScaledWidth());

            // Width is the bar span plus both borders and side paddings, rounded half to even. For
            // a span of 200, a border of 1 and paddings of 5.5 each, the total is 213.
            int fixedWidth = (int)MathHelper.roundHalfEven(
                arrangement.getMetrics().getSpanScaledWidth() +
                    (barcode.getDataSettings().getEffectiveWidth() * 2) +
                    barcode.getEncodeSettings().getSymbology().getLeft().getPixels() +
                    barcode.getEncodeSettings().getSymbology().getRight().getPixels());

            // Height adds the bar height, both borders, top and bottom padding and both caption
            // heights.
            int fixedHeight = (int)MathHelper.roundHalfEven(
                arrangement.getSegment().combinedWeight() +
                    (barcode.getDataSettings().getEffectiveWidth() * 2) +
                    barcode.getEncodeSettings().getSymbology().getTop().getPixels() +
                    barcode.getEncodeSettings().getSymbology().getBottom().getPixels() +
                    firstSize.getHeight() +
                    secondSize.getHeight());

            IntSize rawBounds = new IntSize(fixedWidth, fixedHeight);

            return new Bounds(
                firstSize.copy(),
                secondSize.copy(),
                rawBounds.copy(),
                rotatedBounds(rawBounds.copy()).copy(),
                arrangement);
        }
    }

    private Bounds createFixedLayout(BarcodeOptions barcode)
    
    {
        float widthInMillimeters = 0;
        float heightInMillimeters = 0;

        // Formats not listed leave both sizes at 0.
        switch (barcode.getEncodeSettings().getBarSpacing().getFormat()) {
        case A4:
            widthInMillimeters = PageSizes.A4_SHORT_SIDE;
            heightInMillimeters = PageSizes.A4_LONG_SIDE;
            break;
        case A4_LANDSCAPE:
            widthInMillimeters = PageSizes.A4_LONG_SIDE_ALT;
            heightInMillimeters = PageSizes.A4_SHORT_SIDE_ALT;
            break;
        case US_LETTER:
            widthInMillimeters = PageSizes.LETTER_SHORT_SIDE;
            heightInMillimeters = PageSizes.LETTER_LONG_SIDE;
            break;
        case US_LETTER_LANDSCAPE:
            widthInMillimeters = PageSizes.LETTER_LONG_SIDE_ALT;
            heightInMillimeters = PageSizes.LETTER_SHORT_SIDE_ALT;
            break;
        }

        // Converts the page size in millimetres to pixels at the barcode resolution.
        float width = GraphicsUnitConverter.fromMillimeters(GraphicsUnit.PIXEL, barcode.getResolution(), widthInMillimeters);
        float height = GraphicsUnitConverter.fromMillimeters(GraphicsUnit.PIXEL, barcode.getResolution(), heightInMillimeters);

        // The page is the rotated output, so its unrotated size bounds the drawing.
        IntSize rotatedSize = this.rotatedSize(
            barcode.getEffectiveRotation(),
            width,
            height).copy();

        int maxWidthValue = NumberUtil.castToInt32(rotatedSize.getWidth() - (barcode.getDataSettings().getEffectiveWidth() * 2) - barcode.getEncodeSettings().getSymbology().getLeft().getPixels() - barcode.getEncodeSettings().getSymbology().getRight().getPixels(), 13);

        // As in the auto-size path, caption heights are measured against the available bar width
        // before the available height is found.
        IntSize firstSize = leftAddOnPainter.measure(maxWidthValue).copy();
        IntSize secondSize = rightAddOnPainter.measure(maxWidthValue).copy();

        int maxHeightValue =
                NumberUtil.castToInt32(rotatedSize.getHeight() -
                    (barcode.getDataSettings().getEffectiveWidth() * 2) -
                    barcode.getEncodeSettings().getSymbology().getTop().getPixels() -
                    barcode.getEncodeSettings().getSymbology().getBottom().getPixels() -
                    firstSize.getHeight() -
                    secondSize.getHeight(), 13);

        int scaleUnitValue =
            (int)GraphicsUnitConverter.fromMillimeters(GraphicsUnit.PIXEL, barcode.getEncodeSettings().getModuleWidth(), 2.0);

        BarcodeParams parameters = new BarcodeParams(barcode.getEncodeSettings(), scaleUnitValue);

        // The fixed page layout still passes the options' auto-size mode to the provider.
        Arrangement arrangement = layoutCalculator.createSizedArrangement(
            parameters,
            maxWidthValue,
            maxHeightValue,
            barcode.getAutoSizeMode());

        return new Bounds(
                firstSize.copy(),
                secondSize.copy(),
                rotatedSize.copy(),
                rotatedBounds(rotatedSize.copy()).copy(),
                arrangement);
    }

    private void drawBorder(Canvas canvas, IntSize size)
    {
        // A hidden border draws nothing, and getEffectiveWidth also reports 0 for it, so layout
        // space matches.
        if (!barcode.getDataSettings().isVisible())
        {
            return;
        }

        int effectiveWidth = barcode.getDataSettings().getEffectiveWidth();

        if (barcode.getDataSettings().getDashStyle() == BorderDashStyle.SOLID)
        {
            Element2 borderElement = canvas.createElement(Color2.fromAwt(barcode.getDataSettings().getColor()));
            try {
                // A solid border is four filled strips of the border width: left, top, right and
                // bottom, each along a full edge of the unrotated size.
                canvas.fillRectInt(borderElement, new IntRect(0, 0,
                    effectiveWidth, size.getHeight()));

                canvas.fillRectInt(borderElement, new IntRect(0, 0,
                    size.getWidth(), effectiveWidth));

                canvas.fillRectInt(borderElement, new IntRect(size.getWidth() - effectiveWidth, 0,
                     effectiveWidth, size.getHeight()));

                canvas.fillRectInt(borderElement, new IntRect(0, size.getHeight() - effectiveWidth,
                    size.getWidth(), effectiveWidth));
            }
            finally {
                if (borderElement != null) {
                    borderElement.close();
                }
            }
        }
        else
        {
            // Dashed styles are stroked as one rectangle with a pen of the border width.
            Shape2 borderElement = canvas.createShape(Color2.fromAwt(barcode.getDataSettings().getColor()), effectiveWidth);
            try {
                borderElement.setStyle(LineDashStyle.fromBorderStyle(barcode.getDataSettings().getDashStyle()));

                // Insets the stroke by half the pen on each side so the line stays inside the
                // image. For a 3 px pen, x and y are 1 and the size shrinks by floor(1.5) +
                // ceil(1.5) = 3.
                canvas.strokeRectInt(borderElement,
                       new IntRect((int)Math.floor(borderElement.getLineWidth() / 2.0f),
                       (int)Math.floor(borderElement.getLineWidth() / 2.0f),
                       (int)(size.getWidth() -
                       MathHelper.floor(borderElement.getLineWidth() / 2.0f) -
                       MathHelper.ceiling((double)(borderElement.getLineWidth() / 2.0f))),
                       (int)(size.getHeight() -
                       MathHelper.floor(borderElement.getLineWidth() / 2.0f) -
                       MathHelper.ceiling((double)(borderElement.getLineWidth() / 2.0f)))));
            }
            finally {
                if (borderElement != null) {
                    borderElement.close();
                }
            }
        }
    }

    private IntSize rotatedBounds(IntSize withoutAngle)
    {
        // Forward rotation of the unrotated size gives the bounding box of the rotated image. Each
        // side is rounded to the nearest pixel.
        FloatSize rotatedBounds = PointTransform.rotate(
            barcode.getEffectiveRotation(),
            new FloatSize(withoutAngle.getWidth(), withoutAngle.getHeight())).copy();

        return new IntSize(
            Math.round(rotatedBounds.getWidth()),
            Math.round(rotatedBounds.getHeight()));
    }

    @Override
    public void close()
    {
        throw new NotImplementedException();
    }
}

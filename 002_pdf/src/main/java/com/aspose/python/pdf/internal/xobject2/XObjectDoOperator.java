/*
 * Runs the PDF Do operator, which draws a named XObject, or an inline image stream given at
 * construction, at the current point in a page's content. renderXObject resolves the stream and,
 * if it carries a Group entry, wraps drawing in a transparency layer. A form XObject gets its
 * matrix, a clip from its BBox and its own resources, and is rendered by a FormXObjectRenderer. An
 * image XObject is rasterised through the static renderImage pipeline, only under forced
 * rasterisation, inside a retry loop. That pipeline picks masks and a colour mode, then decodes
 * directly or fills a Raster from a RowReader through the copy helpers, each of which reports a
 * coverage ratio in a one-element scale array.
 */
package com.aspose.python.pdf.internal.xobject2;

import com.aspose.python.pdf.ImageFilterType;
import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.exceptions.DrawStringException;
import com.aspose.python.pdf.internal.annotations.TextPainter;
import com.aspose.python.pdf.internal.annotations.XObjectRenderer;
import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.colorspaces.DeviceColorSpace;
import com.aspose.python.pdf.internal.colorspaces.DeviceRgbColorSpace;
import com.aspose.python.pdf.internal.colorspaces.SeparationColorSpace;
import com.aspose.python.pdf.internal.content2.FormXObjectRenderer;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfStream;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName;
import com.aspose.python.pdf.internal.dashing.PdfObject;
import com.aspose.python.pdf.internal.drawing.ImagePaint;
import com.aspose.python.pdf.internal.drawing.ShadingPaint;
import com.aspose.python.pdf.internal.drawing.ShadingRenderer;
import com.aspose.python.pdf.internal.drawing2.BitmapImage;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.drawing2.Graphics2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.drawing2.TextureBrush;
import com.aspose.python.pdf.internal.foundation.rendering.GroupRenderer;
import com.aspose.python.pdf.internal.factory.PdfObjectFactory;
import com.aspose.python.pdf.internal.gradient.GraphicsPath;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.imagecodec.ImageCodec;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.OverflowException;
import com.aspose.python.pdf.internal.imaging4.ColorPalette;
import com.aspose.python.pdf.internal.imaging4.ImageData2;
import com.aspose.python.pdf.internal.images.DecodableImage;
import com.aspose.python.pdf.internal.images.ImageXObject;
import com.aspose.python.pdf.internal.images.RowReader;
import com.aspose.python.pdf.internal.images.RowReaderFactory;
import com.aspose.python.pdf.internal.itemindex.GroupAttributes;
import com.aspose.python.pdf.internal.paint.ColorValue;
import com.aspose.python.pdf.internal.layers.RenderedLayer;
import com.aspose.python.pdf.internal.layers.TransparencyLayer;
import com.aspose.python.pdf.internal.masks.AlphaMask;
import com.aspose.python.pdf.internal.masks.ImageMask;
import com.aspose.python.pdf.internal.masks.SoftMask;
import com.aspose.python.pdf.internal.masksources.MaskSource;
import com.aspose.python.pdf.internal.masksources.PatternSource;
import com.aspose.python.pdf.internal.masksources.ShadingSource;
import com.aspose.python.pdf.internal.interop.ByteCopier;
import com.aspose.python.pdf.internal.operatorstate.OperatorContext;
import com.aspose.python.pdf.internal.rasters.GrayRaster;
import com.aspose.python.pdf.internal.rasters.IndexedRaster;
import com.aspose.python.pdf.internal.rasters.Raster;
import com.aspose.python.pdf.internal.rasters.RowSeekable;
import com.aspose.python.pdf.internal.render2.PageContext;
import com.aspose.python.pdf.internal.render2.StateHolder;
import com.aspose.python.pdf.internal.renderobjects.ImageRenderContext;
import com.aspose.python.pdf.internal.renderobjects.ImageSurface;
import com.aspose.python.pdf.internal.renderobjects.RenderObjectFactory;
import com.aspose.python.pdf.internal.retry.RetryHandler;
import com.aspose.python.pdf.internal.xref.XrefRegistry;
import com.aspose.python.pdf.internal.xobjects.FormXObject;
import com.aspose.python.pdf.internal.xobjects.XObject;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.OutOfMemoryException;
import com.aspose.python.pdf.internal.ms.System.DeviceContext;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.imageexceptions.ImageFormatException;
import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.operators.Do;

import java.util.logging.Level;
import java.util.logging.Logger;

public class XObjectDoOperator extends TextPainter {
    private static final Logger logger = LoggerFactory.getLogger(XObjectDoOperator.class.getName());

    /**
     * Name of the XObject resource to draw. It is set by the one-argument constructor or read from
     * the single parsed operand in setOperands.
     */
    private PdfName xObject;

    /** The image drawn in place of the resource of the name: an inline image's (IdCommand); null for a Do. */
    private PdfStream image;

    public final PdfName getXObject() {
        return xObject;
    }

    private void setXObject(PdfName value) {
        xObject = value;
    }

    /**
     * Used by the parser: the name is unknown until the operands are added and loaded() runs.
     */
    public XObjectDoOperator() {
        super("Do", false);
    }

    public XObjectDoOperator(String inOperator) {
        this();
        // The name is built from the raw string passed in, so the caller supplies it without a
        // leading slash.
        setXObject(PdfObjectFactory.createNameObject(inOperator));
        // The name is also the command's operand, so the command is written as "/name Do".
        getOperands().addItem(getXObject());
    }

    /** Draws the image stream (an inline image, which no resource holds) as an image XObject is drawn. */
    public XObjectDoOperator(String inOperator, PdfStream image) {
        this(inOperator);
        this.image = image;
    }

    /** The parser adds the operands (Command.addOperands); the name is read from them here. */
    @Override
    protected void loaded() {
        setOperands(getOperands());
    }

    @Override
    public void setOperands(GenericList<ContentItem> operands) {
        // Only a list of exactly one operand is accepted. Any other count leaves xObject as it was
        // and clears operandsValid.
        if (operands.size() == 1) {
            // The lone operand is read as a name. This is the key looked up in the XObject
            // resources when drawing.
            setXObject(operands.get_Item(0).asName());
        } else {
            operandsValid = false;
        }
    }

    @Override
    protected void applyOperator(OperatorContext context) {
        // The inherited execute gets the current name together with the operator context.
        execute(context, getXObject());
    }

    public final PdfName currentXObject() {
        return getXObject();
    }

    @Override
    protected void renderXObject(PageContext context) {
        // The counter read through getRotation works as a nesting depth for forms that draw other
        // XObjects. It is raised here and lowered in the outer finally, so every exit path
        // restores it.
        context.setRotation(context.getRotation() + 1);

        try {
            // A form that draws itself, directly or through other forms, stops once nesting passes
            // 100. The deeper call returns without drawing anything.
            if (context.getRotation() > 100) {
                return;
            }
            PdfName xObjectName = currentXObject();
            String name = xObjectName.getName();
            PdfStream xObjectStream = null;

            // An inline image stream takes precedence, so its name is never looked up in the
            // resources.
            if (image != null) {
                xObjectStream = image;
            } else if (context.getResources().getResources().getXObjects() != null &&
                    context.getResources().getResources().getXObjects().hasKey(name)) {
                xObjectStream =
                        context.getResources().getResources().getXObjects().find(name).toStream();
            } else {
                // Throwing here still runs the outer finally, so the depth counter is restored.
                throw new ArgumentException2("Invalid XObject's name");
            }

            XObject formXObject = null;
            // No cache: the XObject is made, and its image decoded, each time it is drawn.
            formXObject = PdfObjectFactory.createActionOrModel(xObjectStream, context.getResources());
            TransparencyLayer group = null;
            if (xObjectStream.hasKey("Group")) {
                ContentItem groupObj = xObjectStream.getItem("Group");
                PdfDictionary d;
                // The Group entry may be an indirect reference. It is resolved to the dictionary
                // before its attributes are read.
                if (groupObj.isIndirect()) {
                    d = groupObj.resolve().getDictionary();
                } else {
                    d = groupObj.getDictionary();
                }
                // The group's colour space, isolated flag and knockout flag are read here and
                // become the transparency layer that wraps all drawing below.
                GroupAttributes groupInfo = PdfObjectFactory.createFontWrapper2(d);
                group = RenderObjectFactory.createTransparencyLayer(context.getGraphics(), groupInfo.getColorSpace(),
                        groupInfo.isIsolated(), groupInfo.isKnockout());
            }

            try {
                if (group != null) {
                    // Every beginGroup is matched by the endGroup in the finally below. A failed
                    // or early-returning draw still closes the group.
                    context.getGraphics().beginGroup(group);
                }
                if (formXObject instanceof FormXObject) {
                    FormXObject form = (FormXObject) formXObject;

                    // saveState and beginContent are undone in reverse order in the inner finally.
                    // The form's matrix and clip therefore do not stay in force for later page
                    // operators.
                    context.getGraphics().saveState();
                    context.getGraphics().beginContent();
                    if (group != null) {
                        // The alphas and the blend mode in force compose the group as a whole (endGroup); its content starts without them.
                        context.getGraphics().getGraphicsState().setFillAlpha(1.0F);
                        context.getGraphics().getGraphicsState().setStrokeAlpha(1.0F);
                        context.getGraphics().getGraphicsState().setBlendMode(0);
                    }
                    try {
                        // The form's Matrix supplies the six values a, b, c, d, e, f in order. For
                        // example, [1 0 0 1 50 100] draws the form shifted by 50 and 100 units.
                        ContentArray matrix = form.getMatrix();
                        context.getGraphics().setMatrix(matrix.getItem(0).asNumber().doubleValue(),
                                matrix.getItem(1).asNumber().doubleValue(),
                                matrix.getItem(2).asNumber().doubleValue(),
                                matrix.getItem(3).asNumber().doubleValue(),
                                matrix.getItem(4).asNumber().doubleValue(),
                                matrix.getItem(5).asNumber().doubleValue());
                        // BBox is given as corners [x0 y0 x1 y1] but the clip box takes x, y,
                        // width and height. For example, a BBox of [10 20 110 70] gives x 10, y
                        // 20, width 100 and height 50.
                        context.getGraphics().setClipBox(form.getBBox().getItem(0).asNumber().doubleValue(),
                                form.getBBox().getItem(1).asNumber().doubleValue(),
                                form.getBBox().getItem(2).asNumber().doubleValue()
                                        - form.getBBox().getItem(0).asNumber().doubleValue(),
                                form.getBBox().getItem(3).asNumber().doubleValue()
                                        - form.getBBox().getItem(1).asNumber().doubleValue());
                        context.getGraphics().applyTransform();
                        context.getGraphics().clipToBounds();
                        XObjectRenderer xobjRender = new FormXObjectRenderer();
                        // Pushing the form's resources makes any nested Do inside the form resolve
                        // names against them. popResources runs in finally so the page's resources
                        // come back even when rendering throws.
                        context.pushResources(form.getResources());
                        try {
                            // The form's content is rendered in isolated mode.
                            xobjRender.setIsolated(true);
                            xobjRender.render(context.getDocument(), form, form.getResources(), context);
                        } finally {
                            context.popResources();
                        }
                    } finally {
                        context.getGraphics().endContent();
                        context.getGraphics().restoreState();
                    }
                } else if (formXObject instanceof ImageXObject) {
                    ImageXObject image = (ImageXObject) formXObject;
                    // Image XObjects are only drawn when the context forces rasterisation.
                    // Otherwise this branch does nothing and the image is left undrawn here.
                    if (context.isForceRasterize()) {
                        // begin and end bracket the whole retry loop. Each pass sets action to 2,
                        // meaning stop after this pass, and only a retryable failure can change it
                        // through nextAttempt.
                        RetryHandler retryHandler = RetryHandler.create(context.getResources().getOwnerDocument());
                        retryHandler.begin();
                        try {
                            int action;
                            do {
                                action = 2;
                                try {
                                    // The surface is reset at the start of every attempt, so each
                                    // retry starts from the same surface state.
                                    context.getSurface().reset();
                                    RenderedLayer layer;
                                    BitmapImage bitmap;
                                    double scale;
                                    // A StateHolder stored under key 3 in the state map, if there
                                    // is one, is applied before the image is rendered.
                                    if (context.getGraphics().getStateMap().containsKey(3)) {
                                        ((StateHolder) context.getGraphics().getStateMap().get(3)).apply();
                                    }
                                    double[] scaleOut = new double[] { 0 };
                                    // renderImage gets useMask true. The softMask argument is true
                                    // only when a clipping path is in force.
                                    bitmap = renderImage(context.getGraphics().getSmoothing(), context.getResources().getOwnerDocument(),
                                            context.getSurface(), context.getGraphics().getGraphicsState().getFillColor(),
                                            context.getGraphics().getGraphicsState().getFillAlpha(), image, true,
                                            context.getGraphics().getGraphicsState().getClipping() != null,
                                            context.isSmoothing(), context.isClipToBounds(), scaleOut);
                                    scale = scaleOut[0];
                                    // A null bitmap comes from a zero-sized image, where
                                    // renderImageCore returns null. The method then returns: the
                                    // retry handler, the group and the depth counter are still
                                    // closed by their finally blocks, but the surface reset after
                                    // the loop is skipped.
                                    if (bitmap == null) {
                                        return;
                                    }
                                    // A bitmap that reports a zero or negative resolution is given
                                    // 96 in that direction. Any positive value it reports is kept.
                                    float xRes = 96.0F;
                                    float yRes = 96.0F;
                                    if (bitmap.getHorizontalResolution() > 0) {
                                        xRes = bitmap.getHorizontalResolution();
                                    }
                                    if (bitmap.getVerticalResolution() > 0) {
                                        yRes = bitmap.getVerticalResolution();
                                    }
                                    bitmap.setResolution(xRes, yRes);
                                    // The layer is told whether the mask comes from a pattern,
                                    // which is true only when the mask source is a PatternSource.
                                    layer = RenderObjectFactory.createRenderedLayer(context.getGraphics().getSmoothing(), bitmap,
                                            image.getColorSpace(), image.getMaskSource() != null && image.getMaskSource() instanceof PatternSource);
                                    layer.setScale(scale);
                                    context.getSurface().setLayer(layer.getBitmap());
                                    context.getGraphics().drawImage(layer);
                                    context.getSurface().setLayer(layer.getBitmap());

                                    // The layer is disposed after drawing unless the graphics clip
                                    // to bounds.
                                    if (!context.getGraphics().isClipToBounds()) {
                                        layer.dispose();
                                    }
                                } catch (DrawStringException ex) {
                                    logger.log(Level.INFO, "Exception occur", ex);
                                    if (RetryHandler.isRetryable(ex)) {
                                        throw ex;
                                    }
                                } catch (RuntimeException ex) {
                                    logger.log(Level.INFO, "Exception occur", ex);
                                    if (!RetryHandler.isRetryable(ex)) {
                                        throw ex;
                                    }
                                    action = retryHandler.nextAttempt();
                                    if (action == 1) {
                                        throw ex;
                                    }
                                } catch (OutOfMemoryException ex) {
                                    logger.log(Level.INFO, "Exception occur", ex);
                                    if (!RetryHandler.isRetryable(ex)) {
                                        throw ex;
                                    }
                                    action = retryHandler.nextAttempt();
                                    if (action == 1) {
                                        throw ex;
                                    }
                                }
                            } while (action != 2);
                        } finally {
                            retryHandler.end();
                        }
                        context.getSurface().reset();
                    }
                } else {
                    // Any XObject that is neither a form nor an image ends up here.
                    throw new NotSupportedException3();
                }
            } finally {
                if (group != null) {
                    // Closes the transparency layer opened above, whether drawing finished,
                    // returned early or threw.
                    context.getGraphics().endGroup(group);
                }
            }
        } finally {
            context.setRotation(context.getRotation() - 1);
        }
    }

    public static BitmapImage renderImage(int smoothing, XrefRegistry documentContext, ImageSurface surface,
                                          ColorValue paint, float opacity, ImageXObject image, boolean useMask, boolean softMask, boolean forceRaster,
                                          boolean clipToBounds, double[] scale) {
        // Convenience overload that renders at resolution 96 with no render context.
        return renderImage(smoothing, documentContext, surface, paint, opacity, image, 96, useMask, softMask, forceRaster, clipToBounds, scale, null);
    }

    public static BitmapImage renderImage(int smoothing, XrefRegistry documentContext, ImageSurface surface,
                                          ColorValue paint, float opacity, ImageXObject image, boolean useMask, boolean softMask, boolean forceRaster,
                                          boolean clipToBounds, boolean image2Bitmap, double[] scale, ImageRenderContext renderContext) {
        // Also renders at resolution 96, but passes the caller's render context on.
        return renderImage(smoothing, documentContext, surface, paint, opacity, image, 96, useMask, softMask, forceRaster, clipToBounds, scale, renderContext);
    }

    public static BitmapImage renderImage(int smoothing, XrefRegistry documentContext, ImageSurface surface,
                                          ColorValue paint, float opacity, ImageXObject image, int resolution, boolean useMask, boolean softMask, boolean forceRaster, boolean clipToBounds,
                                          double[] scale, ImageRenderContext renderContext) {
        // asType yields null when the mask source is not of the given type. The branches below
        // test shading, then pattern, then the general mask source, in that order.
        ShadingSource shadingSource = TypeHelper.asType(image.getMaskSource(), ShadingSource.class);
        PatternSource patternSource = TypeHelper.asType(image.getMaskSource(), PatternSource.class);
        MaskSource maskSource = TypeHelper.asType(image.getMaskSource(), MaskSource.class);
        ImageMask imageMaskType = null;
        AlphaMask patternMask = null;
        SoftMask sMask = null;
        // The caller's scale is 1 unless a rendering path below writes another value.
        scale[0] = 1.0;

        try {
            ColorValue fillColor;
            // Shading and image paints have no single colour, so masks and stencils are painted
            // with black. A plain colour value is used as the fill colour as it stands.
            if (paint instanceof ShadingPaint) {
                fillColor = new ColorValue((byte) 0, (byte) 0, (byte) 0);
            } else if (paint instanceof ImagePaint) {
                fillColor = new ColorValue((byte) 0, (byte) 0, (byte) 0);
            } else {
                fillColor = paint;
            }

            //group image
            if (image.getGroupInfo() != null && image.getGroupInfo().getGroupSettings().isIsolated()) {
                if (TypeHelper.isInstance(paint, ImagePaint.class)) {
                    return renderGroupImage(renderContext, paint, image, fillColor, resolution, clipToBounds, smoothing, true);
                } else if (TypeHelper.isInstance(paint, ShadingPaint.class)) {
                    return renderGroupImage(renderContext, paint, image, fillColor, resolution, clipToBounds, smoothing, false);
                }
            }

            // Mask bitmaps are rendered at opacity 1 with their own scale array, so the caller's
            // scale is untouched. A shading source gives an image mask from colour mode 0. A
            // pattern source gives an alpha mask from colour mode 1, with this image passed in as
            // the stencil. A general mask source gives a soft mask.
            if (image.getMaskSource() != null) {
                double[] opScale = new double[]{ 0.0 };
                if (shadingSource != null) {
                    BitmapImage maskBitmap = renderImageCore(smoothing, shadingSource.getImage(), 0, resolution, null, null, null, fillColor, 1.0f, false, false, clipToBounds, opScale);
                    imageMaskType = RenderObjectFactory.createImageMask(smoothing, maskBitmap);
                } else if (patternSource != null) {
                    BitmapImage maskBitmap = renderImageCoreWithMask(smoothing, patternSource.getImage(), 1, resolution, null, null, null, fillColor, 1.0f, false, false, clipToBounds, opScale, image);
                    patternMask = RenderObjectFactory.createAlphaMask(smoothing, maskBitmap, patternSource.getPattern());
                } else if (maskSource != null) {
                    sMask = RenderObjectFactory.createSoftMask(smoothing, maskSource.getMask());
                }
            }

            // bpc stays 0 except for a JPXDecode image whose JPX info is known. In that case it
            // holds the JPX component count and forces the masked colour-mode path below.
            int componentCount = image.getColorComponents().getCount();
            int bpc = 0;
            if (image.hasFilter("JPXDecode") && image.getJpxInfo() != null) {
                bpc = image.getJpxInfo().getComponents();
            }

            // Any mask, or opacity below 1, counts as a mask. This rules out the direct decode
            // below and selects a masked colour mode.
            boolean mask = imageMaskType != null || patternMask != null || sMask != null || opacity < 1.0f;
            int colorMode;
            // The && binds tighter than ||, so the forced-raster test only applies to Separation
            // colour spaces. An image mask or stencil takes the stencil mode first, then a
            // pattern, then a soft mask. Otherwise, for example for a JPX image or opacity below
            // 1, the shading colour mode is used.
            if (useMask && (bpc != 0 || mask || image.isStencil()
                    || forceRaster && TypeHelper.isInstance(image.getColorSpace(), SeparationColorSpace.class))) {
                if (imageMaskType != null || image.isStencil()) {
                    colorMode = PdfObjectFactory.getStencilColorMode(image.getColorSpace(), componentCount);
                } else {
                    if (patternMask != null) {
                        colorMode = PdfObjectFactory.getPatternColorMode(image.getColorSpace(), componentCount);
                    } else if (sMask != null) {
                        colorMode = PdfObjectFactory.getSmaskColorMode(image.getColorSpace(), componentCount);
                    } else {
                        colorMode = PdfObjectFactory.getShadingColorMode(image.getColorSpace(), componentCount);
                    }
                }
            } else {
                colorMode = PdfObjectFactory.getImageColorMode(image.getColorSpace(), componentCount);
            }

            // The surface is reset before either way of producing the bitmap is tried.
            surface.reset();
            BitmapImage bitmap = null;
            // An image mask is painted in the fill colour (renderImageCore), which the decoded bitmap knows nothing of.
            if (image.hasRawData() && !mask && !image.isStencil()) {
                // noCopy records that direct decoding failed with one of the three caught
                // exception types. Any other exception from decodeToBitmap propagates.
                boolean noCopy = false;

                try {
                    bitmap = image.decodeToBitmap();
                } catch (ArgumentException2 argumentException) {
                    logger.log(Level.INFO, "Exception occur", argumentException);
                    noCopy = true;
                } catch (ImageFormatException | OverflowException formatException) {
                    noCopy = true;
                }

                // The raw-byte fallback is only tried for colour mode 4. For any other mode a
                // failed decode leaves bitmap null and the raster path below runs.
                if (noCopy && colorMode == 4) {
                    bitmap = copyRawBitmap(image);
                }
            }

            // Reached when direct decoding was not tried, failed, or the raw copy produced
            // nothing. The caller's scale array is filled in only on this path.
            if (bitmap == null) {
                bitmap = renderImageCore(smoothing, image, colorMode, resolution, imageMaskType,
                        patternMask, sMask, fillColor, opacity, softMask, forceRaster, clipToBounds, scale);
            }
            return bitmap;
        } finally {
            // The image and pattern masks created above are disposed here whatever happened. The
            // bitmaps rendered from them have already been returned.
            if (imageMaskType != null) {
                imageMaskType.dispose();
            }
            if (patternMask != null) {
                patternMask.dispose();
            }
        }
    }

    private static BitmapImage renderGroupImage(ImageRenderContext renderContext, ColorValue paint, ImageXObject image, ColorValue fillColor,
                                                int resolution, boolean clipToBounds, int smoothing, boolean isImagePaint) {
        // The paint is drawn onto a temporary bitmap the size of the image's Width and Height,
        // truncated to int. The finally at the end disposes it.
        BitmapImage bitmap = new BitmapImage(image.getWidth().intValue(), image.getHeight().intValue(), 137224);
        try {
            Graphics2 g = Graphics2.create(bitmap);
            try {
                GraphicsPath gPath = new GraphicsPath();
                if (isImagePaint) {
                    BitmapImage img = TypeHelper.cast(paint, ImagePaint.class).getImage();
                    // The paint's bitmap is used as a texture brush across the whole temporary
                    // bitmap.
                    g.fillRect(new TextureBrush(img), new Rectangle2(0, 0, bitmap.getWidth(), bitmap.getHeight()));
                } else {
                    // The shading gets a rectangle path covering the whole bitmap and uses the
                    // operands of the render context's colour.
                    ShadingRenderer renderer = TypeHelper.cast(paint, ShadingPaint.class).createRenderer(renderContext, renderContext.getColor().getOperands(), false);
                    gPath.appendRect(new Rectangle2(0, 0, bitmap.getWidth(), bitmap.getHeight()));
                    renderer.render(g, gPath);
                }
            } finally {
                if (g != null) {
                    g.dispose();
                }
            }
            // The region lock is released after all rows are read, before the bytes are turned
            // into an image.
            ImageData2 rect = bitmap.getRegionLock(new Rectangle2(0, 0, bitmap.getWidth(), bitmap.getHeight()), 1, 137224);
            GenericList<Byte> buffer = new GenericList<Byte>(3 * bitmap.getWidth() * bitmap.getHeight());
            for (int i = 0; i < bitmap.getHeight(); i++) {
                // Each row buffer holds three bytes per pixel plus three bytes to spare for
                // writeRow.
                byte[] row = new byte[3 * bitmap.getWidth() + 3];
                GroupRenderer.writeRow(rect, row, i);
                for (int j = 0; j < bitmap.getWidth(); j++) {
                    // The three bytes of each pixel are copied in reverse order. For pixel j = 1
                    // the buffer receives row[5], row[4], row[3].
                    for (int k = 2; k >= 0; k--) {
                        buffer.addItem(row[j * 3 + k]);
                    }
                }
            }
            bitmap.releaseRegion(rect);

            // The boxed byte list is unboxed into a plain array of 3 × width × height bytes.
            byte[] data = new byte[buffer.size()];
            for (int i = 0; i < buffer.size(); i++) {
                data[i] = buffer.get(i);
            }
            // The group drawn as an RGB image of its own (in no document).
            DeviceRgbColorSpace converter = new DeviceRgbColorSpace();
            // The RGB image is created with a null catalog, 8 bits per component and the same size
            // as the temporary bitmap.
            ImageXObject backWordImage = PdfObjectFactory.createImage((PdfCatalog) null, bitmap.getWidth(), bitmap.getHeight(), converter, 8, data);
            double[] scale = new double[]{0};
            // The original image is rendered in colour mode 0 and used as an image mask. The
            // painted RGB image therefore only shows where the image itself does.
            BitmapImage imageMask = renderImageCore(smoothing, image, 0, resolution, null, null, null, fillColor, 1.0f, false, false, clipToBounds, scale);
            double maskScale = scale[0];
            ImageMask mask = RenderObjectFactory.createImageMask(smoothing, imageMask);
            scale[0] = maskScale;
            try {
                // The RGB image is rendered in colour mode 4 through the mask. The mask is
                // disposed afterwards whether or not this succeeds.
                return renderImageCore(smoothing, backWordImage, 4, resolution, mask, null, null, fillColor, 1.0f, false, false, clipToBounds, scale);
            } finally {
                if (mask != null) {
                    mask.dispose();
                }
            }
        } finally {
            if (bitmap != null) {
                bitmap.dispose();
            }
        }
    }

    private static BitmapImage renderImageCore(int smoothing, ImageXObject image, int colorMode, int resolution,
                                               ImageMask imageMask, AlphaMask alphaMask, SoftMask softMask, ColorValue fillColor,
                                               float opacity, boolean grayscale, boolean forceRaster, boolean clipToBounds, double[] scale) {
        // Same as the masked variant, with no stencil image taking part in the size.
        return renderImageCoreWithMask(smoothing, image, colorMode, resolution, imageMask, alphaMask, softMask,
                fillColor, opacity, grayscale, forceRaster, clipToBounds, scale, null);
    }

    private static BitmapImage renderImageCoreWithMask(int smoothing, ImageXObject image, int colorMode, int resolution,
                                                       ImageMask imageMask, AlphaMask alphaMask, SoftMask softMask, ColorValue fillColor,
                                                       float opacity, boolean grayscale, boolean forceRaster, boolean clipToBounds, double[] scale, ImageXObject stencilMask) {
        int maskHeight = 0;
        int maskImageHeight = 0;

        RetryHandler retryHandler = RetryHandler.create(image);
        int width, height;
        float verticalResolution;

        if (alphaMask != null) {
            // The output covers the larger of the image and its mask in each direction. For
            // example, a 100 × 50 image with a 200 × 40 alpha mask gives 200 × 50. A stencil image
            // only widens the size when no alpha mask or image mask is given.
            width = Math.max(image.getWidth().intValue(), alphaMask.getImage().getWidth());
            height = Math.max(image.getHeight().intValue(), alphaMask.getImage().getHeight());
        } else if (imageMask != null) {
            width = Math.max(image.getWidth().intValue(), imageMask.getImage().getWidth());
            height = Math.max(image.getHeight().intValue(), imageMask.getImage().getHeight());
        } else {
            width = image.getWidth().intValue();
            height = image.getHeight().intValue();
            if (stencilMask != null) {
                width = Math.max(stencilMask.getWidth().intValue(), width);
                height = Math.max(stencilMask.getHeight().intValue(), height);
            }
        }

        // A zero-sized image or target yields no bitmap and a scale of 0. Callers such as
        // renderXObject check for this null.
        if ((width == 0 && height == 0) || image.getWidth().intValue() == 0 || image.getHeight().intValue() == 0) {
            scale[0] = 0;
            return null;
        }
        int canvasSize = 10000;
        // An image over 10000 in either direction gets one extra retry depth during computeSize
        // only. The depth is put back right after, so later retries are not affected.
        boolean bigger = width > canvasSize || height > canvasSize;
        if (bigger) {
            retryHandler.setDepth(retryHandler.getDepth() + 1);
        }

        {
            int[] nWidth = new int[] { 0 };
            int[] nHeight = new int[] { 0 };
            float[] nVerticalResolution = new float[] { 0 };
            // computeSize may shrink width and height. Everything below works on the resulting
            // size, not on the image's own size.
            retryHandler.computeSize(width, height, 3, nWidth, nHeight, nVerticalResolution);
            width = nWidth[0];
            height = nHeight[0];
            verticalResolution = nVerticalResolution[0];
        }
        if (bigger) {
            retryHandler.setDepth(retryHandler.getDepth() - 1);
        }
        double maskScaleX = 1.0;
        double maskScaleY = 1.0;
        // The ratios map output pixels back to source samples. For example, an image 20000 wide
        // reduced to 10000 gives scaleX = 2.0, and output column 7 reads source column 14.
        double scaleX = image.getWidth().doubleValue() / width;
        double scaleY = image.getHeight().doubleValue() / height;
        // An image mask takes precedence over an alpha mask for the mask ratio. Either ratio
        // compares the mask bitmap's size with the target size.
        if (imageMask != null) {
            maskScaleX = (double) imageMask.getImage().getBitmap().getWidth() / width;
            maskScaleY = (double) imageMask.getImage().getBitmap().getHeight() / height;
        } else {
            if (alphaMask != null) {
                maskScaleX = (double) alphaMask.getImage().getBitmap().getWidth() / width;
                maskScaleY = (double) alphaMask.getImage().getBitmap().getHeight() / height;
            }
        }

        Raster raster = PdfObjectFactory.createRaster((DecodableImage) image, colorMode, width, height, resolution, imageMask,
                alphaMask, softMask, grayscale, maskScaleX, maskScaleY);

        // For a stencil drawn into an indexed raster, the background is the fill colour. Each
        // channel is masked with 0xff because ColorValue holds signed bytes.
        if (image.isStencil() && raster instanceof IndexedRaster) {
            ((IndexedRaster) raster).setBackground(
                    Color2.fromRgb(fillColor.getRed() & 0xff, fillColor.getGreen() & 0xff, fillColor.getBlue() & 0xff).toArgb());
        }

        // A gray raster carries the requested opacity as its alpha.
        if (raster instanceof GrayRaster) {
            ((GrayRaster) raster).setAlpha(opacity);
        }

        // With clipToBounds set, no samples are copied and scale is 1, so the raster's bitmap is
        // returned as it was created.
        if (!clipToBounds) {
            IndexedRaster indexedRaster = TypeHelper.asType(raster, IndexedRaster.class);
            // An indexed raster over a single-component colour space is filled by row copy unless
            // rasterisation is forced. All other cases go through decodeRaster, which takes
            // forceRaster as its grayscale flag.
            if (indexedRaster != null && image.getColorSpace().getComponentCount() == 1 && !forceRaster) {
                copyRasterScaled(image, scaleY, scaleX, indexedRaster, scale);
            } else {
                long count = 0;
                int threshold = 100;
                decodeRaster(image, forceRaster, scaleY, scaleX, raster, scale);
            }
        } else {
            scale[0] = 1.0;
        }

        return raster.getBitmap();
    }

    /**
     * The row reader is disposed in finally. Rows are resampled when either ratio differs from 1,
     * and copied in blocks otherwise.
     */
    private static void copyRasterScaled(ImageXObject image, double scaleY, double
            scaleX, IndexedRaster raster, double[] scale) {
        RowReader reader = RowReaderFactory.create((DecodableImage) image);
        try {
            boolean scaled = scaleY != 1.0 || scaleX != 1.0;
            if (scaled) {
                copyScaledRows(raster, reader, scaleY, scaleX, scale);
            } else {
                copyRows(raster, reader, scale);
            }
        } finally {
            if (reader != null) {
                reader.dispose();
            }
        }
    }

    /**
     * Resamples by nearest neighbour, reading the source only forward. Each output row r takes
     * source row (int)(r × scaleY), and each output column takes source sample (int)(col ×
     * scaleX). When scaleY < 1 a source row repeats and is replayed from cachedData.
     */
    private static void copyScaledRows(IndexedRaster raster, RowReader reader, double
            scaleY, double scaleX, double[] scale) {
        reader.reset();
        int[] rows = new int[reader.getFormat().getChannels()];
        int lastRow = -1;
        int lastCol = -1;
        boolean reuse = false;
        raster.beginRaster();
        short[] cachedData = null;
        // Rows only repeat when scaleY < 1, because with scaleY ≥ 1 the source row number rises at
        // every step. The cache is therefore present whenever reuse is set. It holds one sample
        // set per column.
        if (scaleY < 1.0) {
            cachedData = new short[raster.getHeight() * rows.length];
        }
        try {
            int rowCount = raster.getRowCount();
            int width = raster.getHeight();

            for (int r = 0; r < rowCount; r++) {
                ((RowSeekable) raster).seekRow(r);
                int row = (int) (r * scaleY);
                // The first increment counts the row finished in the previous pass, and each
                // further step skips one source row. With scaleY = 2, output row 1 maps to source
                // row 2, so row 1 is skipped once. With scaleY = 0.5, output row 1 maps to row 0
                // again and reuses it.
                if (lastRow < row) {
                    lastRow++;
                    while (lastRow < row) {
                        lastRow++;
                        reader.skipRow();
                    }
                } else {
                    reuse = true;
                }
                lastCol = -1;
                try {
                    for (int col = 0; col < width; col++) {
                        int c = (int) (col * scaleX);
                        if (!reuse) {
                            // readRow yields one sample set per call, so the reader advances until
                            // lastCol reaches c. With scaleX = 2, column 1 maps to c = 2 and reads
                            // two sets, keeping the second.
                            while (lastCol < c) {
                                lastCol++;
                                reader.readRow(rows);
                            }
                            if (cachedData != null) {
                                for (int i = 0; i < rows.length; i++) {
                                    cachedData[col * rows.length + i] = (short) rows[i];
                                }
                            }
                        } else {
                            if (cachedData != null) {
                                for (int i = 0; i < rows.length; i++) {
                                    rows[i] = cachedData[col * rows.length + i];
                                }
                            }
                        }
                        raster.writeSamples(col, rows);
                    }
                } finally {
                    // endRow on both reader and raster runs even if a column fails, so the next
                    // row starts from a finished row.
                    reader.endRow();
                    raster.endRow();
                }
                reuse = false;
            }
        } finally {
            // scale is the share of the raster's cells that received a sample, as counted by the
            // raster. It is computed in finally, so it is set even when copying fails part way.
            long rastersize = raster.getHeight() * raster.getRowCount();
            scale[0] = raster.getSampleCount() / (double) rastersize;
            raster.close();
        }
    }

    /**
     * Unscaled copy: each row is passed on in blocks, the column advancing by 8 per readSamples
     * call. The length and count read by the reader go straight to writeSamples.
     */
    private static void copyRows(IndexedRaster raster, RowReader reader, double[] scale) {
        reader.reset();
        raster.beginRaster();
        try {
            int rowCount = raster.getRowCount();
            int width = raster.getHeight();
            for (int r = 0; r < rowCount; r++) {
                ((RowSeekable) raster).seekRow(r);
                int col = 0;
                try {
                    for (; col < width; col += 8) {
                        int start = 0;
                        int length = -1;
                        int count = 0;
                        int[] tempLength = new int[] { -1 };
                        int[] tempCount = new int[] { 0 };
                        raster.writeSamples(reader.readSamples(tempLength, tempCount), tempLength[0], tempCount[0], col);
                    }
                } finally {
                    reader.endRow();
                    raster.endRow();
                }
            }
        } finally {
            // As in the scaled copy, scale is the raster's sample count divided by height × row
            // count.
            long rastersize = raster.getHeight() * raster.getRowCount();
            scale[0] = raster.getSampleCount() / (double) rastersize;
            raster.close();
        }
    }

    private static void decodeRaster(ImageXObject image, boolean grayscale, double scaleY, double
            scaleX, Raster raster, double[] scale) {
        // scale starts at 0 and stays 0 only if neither path below writes it.
        scale[0] = 0;
        boolean done = false;

        // The codec path is only tried for a JPXDecode image with no mask source, a colour space
        // that is not a DeviceColorSpace, and no extra data.
        boolean isJpx = image.hasFilter("JPXDecode") && image.getMaskSource() == null && !TypeHelper.isInstance(image.getColorSpace(),
                DeviceColorSpace.class) && image.getExtraData() == null;

        if (isJpx) {
            try {
                ImageCodec codec = new ImageCodec(((DecodableImage) image).getStreamSource().getStream(), ImageFilterType.Jpeg2000);
                try {
                    // The whole JPEG 2000 stream is decoded at once and the result becomes the
                    // raster's bitmap. The row resampling below is then not used.
                    raster.setBitmap(BitmapImage.wrap(codec.getImage().toBitmap()));
                    if (raster.getBitmap() != null) {
                        int width = raster.getBitmap().getWidth(), height = raster.getBitmap().getHeight();
                        long count = width * height;
                        long counter = 0;
                        Rectangle2 nRect = new Rectangle2(0, 0, width, height);
                        ImageData2 rect = raster.getBitmap().getRegionLock(nRect, 3, raster.getBitmap().getPixelFormat());
                        try {
                            byte[] buffer = new byte[rect.getRowCount() * rect.getRowStride()];
                            ByteCopier.copy(rect.getData(), buffer, 0, buffer.length);
                            for (int i = 0; i < height; i++) {
                                int position = i * rect.getRowStride();
                                for (int j = 0; j <= rect.getRowStride() - 3; ) {
                                    int r = buffer[position++] & 0xFF;
                                    int g = buffer[position++] & 0xFF;
                                    int b = buffer[position++] & 0xFF;
                                    // A pixel counts unless all three bytes are 255. For example,
                                    // (255, 255, 254) gives 254 and is counted. scale is the share
                                    // of counted pixels among width × height.
                                    if ((r & g & b) != 255) {
                                        counter++;
                                    }
                                    j += 3;
                                }
                            }
                        } finally {
                            raster.getBitmap().releaseRegion(rect);
                        }
                        raster.setCount(counter);
                        scale[0] = counter / TypeHelper.castToDouble(count, 11);
                        done = true;
                    }
                } finally {
                    if (codec != null) {
                        codec.dispose();
                    }
                }
            } catch (RuntimeException ex) {
                logger.log(Level.INFO, "Exception occur", ex);
                //continue conversion
                done = false;
            }
        }

        if (!done) {
            long count = 0;
            RowReader reader = RowReaderFactory.create((DecodableImage) image);
            try {
                boolean scaled = scaleY != 1.0 || scaleX != 1.0;
                // The mask case applies only when the grayscale flag is set and the colour space
                // is Separation. The first channel then becomes the pixel's alpha.
                boolean mask = grayscale && TypeHelper.isInstance(image.getColorSpace(), SeparationColorSpace.class);
                if (scaled) {
                    copyScaledSamples(image, mask, scaleY, scaleX, raster, reader, scale);
                } else {
                    if (mask) {
                        copySamples(image, raster, reader, scale);
                    } else {
                        copyRawSamples(image, raster, reader, scale);
                    }
                }
            } finally {
                if (reader != null) {
                    reader.dispose();
                }
            }
        }
    }

    /**
     * Follows the same row and column mapping as copyScaledRows, but writes whole pixels. In mask
     * mode each pixel's first channel sets the gray raster's alpha before being replaced with
     * 0xFF.
     */
    private static void copyScaledSamples(ImageXObject image, boolean grayscale, double scaleY,
                                          double scaleX, Raster raster, RowReader reader, double[] scale) {
        reader.reset();
        int[] rows = new int[((DecodableImage) image).getChannelCount()];
        int lastRow = -1;
        boolean reuse = false;
        raster.beginRaster();
        short[] cachedData = null;
        if (scaleY < 1.0) {
            cachedData = new short[raster.getHeight() * rows.length];
        }
        try {
            int rowCount = raster.getRowCount();
            int width = raster.getHeight();
            long counter = 0;
            for (int r = 0; r < rowCount; r++) {
                raster.seekRow(r);
                int row = (int) (r * scaleY);
                if (lastRow < row) {
                    lastRow++;
                    while (lastRow < row) {
                        lastRow++;
                        reader.skipRow();
                    }
                } else {
                    reuse = true;
                }
                int lastCol = -1;
                for (int col = 0; col < width; col++) {
                    int c = (int) (col * scaleX);
                    if (!reuse) {
                        while (lastCol < c) {
                            lastCol++;
                            reader.readRow(rows);
                        }
                        if (cachedData != null) {
                            for (int i = 0; i < rows.length; i++) {
                                cachedData[col * rows.length + i] = (short) rows[i];
                            }
                        }
                    } else {
                        if (cachedData != null) {
                            for (int i = 0; i < rows.length; i++) {
                                rows[i] = cachedData[col * rows.length + i];
                            }
                        }
                    }
                    if (grayscale) {
                        ((GrayRaster) raster).setAlpha((rows[0] & 0xFFFF) / 255.0f);
                        rows[0] = 0xFF;
                        raster.writePixel(col, rows);
                    } else {
                        raster.writePixel(col, rows);
                    }
                }
                // Unlike copyScaledRows there is no per-row finally. A failure skips endRow but
                // still reaches the outer finally, which sets scale and closes the raster.
                reader.endRow();
                raster.endRow();
                reuse = false;
            }
        } finally {
            long rastersize = raster.getHeight() * raster.getRowCount();
            scale[0] = raster.getSampleCount() / (double) rastersize;
            raster.close();
        }
    }

    /**
     * Unscaled mask mode: one sample set per column, its first channel turned into the pixel's
     * alpha as in the scaled copy.
     */
    private static void copySamples(ImageXObject image, Raster raster, RowReader reader, double[] scale) {
        reader.reset();
        int[] rows = new int[((DecodableImage) image).getChannelCount()];
        raster.beginRaster();
        try {
            int rowCount = raster.getRowCount();
            int width = raster.getHeight();
            for (int r = 0; r < rowCount; r++) {
                raster.seekRow(r);
                int col = 0;
                try {
                    while (col < width) {
                        reader.readRow(rows);
                        ((GrayRaster) raster).setAlpha((rows[0] & 0xFFFF) / 255.0f);
                        rows[0] = 0xFF;
                        raster.writePixel(col++, rows);
                    }
                } finally {
                    reader.endRow();
                    raster.endRow();
                }
            }
        } finally {
            long rastersize = raster.getHeight() * raster.getRowCount();
            scale[0] = raster.getSampleCount() / (double) rastersize;
            raster.close();
        }
    }

    /**
     * Unscaled copy with no mask handling: each sample set read becomes one pixel.
     */
    private static void copyRawSamples(ImageXObject image, Raster raster, RowReader reader, double[] scale) {
        reader.reset();
        int[] rows = new int[((DecodableImage) image).getChannelCount()];
        raster.beginRaster();
        try {
            int rowCount = raster.getRowCount();
            int width = raster.getHeight();
            for (int r = 0; r < rowCount; r++) {
                raster.seekRow(r);
                for (int col = 0; col < width; ) {
                    reader.readRow(rows);
                    raster.writePixel(col++, rows);
                }
                reader.endRow();
                raster.endRow();
            }
        } finally {
            long rastersize = raster.getHeight() * raster.getRowCount();
            scale[0] = raster.getSampleCount() / (double) rastersize;
            raster.close();
        }
    }

    /**
     * Builds a bitmap straight from the raw stream bytes, one byte per pixel repeated into three
     * equal bytes plus 0xFF. It returns null when the stream is not a MemoryStream.
     */
    private static BitmapImage copyRawBitmap(ImageXObject image) {
        BitmapImage result = null;
        MemoryStream memoryStream = TypeHelper.cast(image.getXObjectRef().getStreamSource().getStream(),
                MemoryStream.class);
        if (memoryStream != null) {
            int width = image.getWidth().intValue();
            int height = image.getHeight().intValue();
            byte[] data = memoryStream.getBuffer();
            // Create a new indexed image
            result = new BitmapImage(width, height, 2498570);
            ColorPalette colorPalette = result.getPalette();
            // When the bitmap has a palette, its first 256 entries become an opaque gray ramp,
            // entry j being (j, j, j).
            if (colorPalette.getEntries().length > 0) {
                for (int j = 0; j < 256; j++) {
                    colorPalette.getEntries()[j] = Color2.fromArgb(255, j, j, j);
                }
                result.setPalette(colorPalette);
            }

            // Lock the whole image
            ImageData2 rect = result.getRegionLock(new Rectangle2(0, 0, width, height), 2, result.getPixelFormat());
            DeviceContext buffer = rect.getData();
            int count = rect.getRowStride() * result.getHeight();
            byte[] temp = new byte[count];
            int counter = 0;
            // The pixel count is limited by the image area, the data length and a quarter of the
            // locked bytes. For example, a 3 × 2 image with stride 12 (24 bytes) and 4 data bytes
            // writes 4 pixels, and the rest stay zero.
            long pixelCount = Math.min((long) width * height, Math.min((long) data.length, (long) (count / 4)));
            for (int i = 0; i < pixelCount; i++) {
                byte b = data[i];
                temp[counter++] = b;
                temp[counter++] = b;
                temp[counter++] = b;
                // Bytes are written four per pixel with no gap for row padding. The copy is then
                // made over the full locked length.
                temp[counter++] = (byte) 0xFF;
            }
            ByteCopier.copy(temp, 0, buffer, count);
            // Unlock the image
            result.releaseRegion(rect);
        }
        return result;
    }

    @Override
    public Operator createOperator(int position) {
        // Wraps this command in a Do operator at the given position.
        return new Do(position, this);
    }
}

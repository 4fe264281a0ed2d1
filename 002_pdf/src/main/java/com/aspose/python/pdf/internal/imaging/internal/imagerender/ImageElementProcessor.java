/*
 * Bakes translucent content together with the page content drawn behind it into new bitmaps. The
 * ContentRenderer subclass forwards each drawing callback only while skipRendering is false, so
 * renderNode on a page draws everything up to a chosen target and then goes quiet;
 * beginTransparencyGroup raises the flag on reaching currentElement and renderForm on reaching
 * rootElement. processElement picks a path by brush type, composites the group's translucent fill
 * over that backdrop, and replaces the group's brush with an ImageBrush built from the result.
 * renderFormContent crops the rendered page to a form's bounds and returns a new BufferSink
 * re-encoded at the form image's pixel size. skipRendering is cleared only inside renderPageImage,
 * so the target field must be set before each renderNode call.
 */
package com.aspose.python.pdf.internal.imaging.internal.imagerender;

import com.aspose.python.pdf.internal.imaging.internal.util.NumberUtils;
import com.aspose.python.pdf.internal.imaging.internal.system.StreamUtils;
import com.aspose.python.pdf.internal.imaging.internal.brushes.Brush2;
import com.aspose.python.pdf.internal.imaging.internal.brushes.BrushTransform;
import com.aspose.python.pdf.internal.imaging.internal.brushes.ImageBrush;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SolidBrush;
import com.aspose.python.pdf.internal.imaging.internal.encoding.ImageWriter;
import com.aspose.python.pdf.internal.imaging.internal.conversion.BitmapLoader;
import com.aspose.python.pdf.internal.imaging.internal.format.MatrixConverter;
import com.aspose.python.pdf.internal.imaging.internal.format.PenFactory;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.BezierSegment2;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.BoundsCollector;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.BufferSink;
import com.aspose.python.pdf.internal.imaging.internal.elements.Canvas;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.CircleShape;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContainerNode;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContentGroup;
import com.aspose.python.pdf.internal.imaging.internal.elements.GroupElement;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.IndexedText;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.LabelBlock;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.NamedPoint;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.NumberArray;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.PageElement;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.Subpath;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.TextElement;
import com.aspose.python.pdf.internal.imaging.internal.paths.BitmapPathCanvas;
import com.aspose.python.pdf.internal.imaging.internal.paths.ContentRenderer;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.stroking.ArgbColor;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Brushes;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.GraphicsContext;
import com.aspose.python.pdf.internal.imaging.internal.stroking.ImageTextureBrush;
import com.aspose.python.pdf.internal.imaging.internal.stroking.IntPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RasterImage;
import com.aspose.python.pdf.internal.imaging.internal.drawing.RectF;
import com.aspose.python.pdf.internal.imaging.internal.drawing.RectI;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.path2.VectorPath;
import com.aspose.python.pdf.internal.imaging.internal.imageformats.Clock;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.fileio.ImageStream;

class ImageElementProcessor extends ContentRenderer {
    /**
     * Form whose renderForm call is the last one forwarded while renderFormContent draws the page.
     */
    private BufferSink rootElement;
    /**
     * Group whose beginTransparencyGroup call stops forwarding; null disables that stop.
     */
    private ContentGroup currentElement;
    // Set once the target element has been reached; later content is not rendered
    private boolean skipRendering;
    /**
     * Set by each forwarded beginTransparencyGroup and cleared by each forwarded
     * endTransparencyGroup, so it lets one end call through after skipping starts.
     */
    boolean imageSeen;

    /**
     * Every callback override below forwards to the base renderer only while skipRendering is
     * false; once the target is reached, all later page content is left out of the backdrop.
     */
    @Override
    public void renderNamedPoint(NamedPoint point) {
        if (!this.skipRendering) {
            super.renderNamedPoint(point);
        }

    }

    @Override
    public void endContainer(Canvas canvas) {
        if (!this.skipRendering) {
            super.endContainer(canvas);
        }

    }

    @Override
    public void renderContainer(Canvas canvas) {
        if (!this.skipRendering) {
            super.renderContainer(canvas);
        }

    }

    @Override
    public void renderLabel(LabelBlock label) {
        if (!this.skipRendering) {
            super.renderLabel(label);
        }

    }

    @Override
    public void renderCircle(CircleShape circle) {
        if (!this.skipRendering) {
            super.renderCircle(circle);
        }

    }

    @Override
    public void renderGroup(GroupElement group) {
        if (!this.skipRendering) {
            super.renderGroup(group);
        }

    }

    @Override
    public void renderImage(TextElement element) {
        if (!this.skipRendering) {
            super.renderImage(element);
        }

    }

    @Override
    public void renderIndexedText(IndexedText text) {
        if (!this.skipRendering) {
            super.renderIndexedText(text);
        }

    }

    @Override
    public void processPageElement(PageElement page) {
        if (!this.skipRendering) {
            super.processPageElement(page);
        }

    }

    @Override
    public void endPageElement(PageElement page) {
        if (!this.skipRendering) {
            super.endPageElement(page);
        }

    }

    @Override
    public void endTransparencyGroup(ContentGroup group) {
        // After skipping starts, the first end call still passes because imageSeen is true from
        // the forwarded begin of the target group, and it clears the flag so no later end call
        // passes.
        if (!this.skipRendering || this.imageSeen) {
            this.imageSeen = false;
            super.endTransparencyGroup(group);
        }

    }

    @Override
    public void endState(Subpath subpath) {
        if (!this.skipRendering) {
            super.endState(subpath);
        }

    }

    @Override
    public void beginState(Subpath subpath) {
        if (!this.skipRendering) {
            super.beginState(subpath);
        }

    }

    @Override
    public void beginTransparencyGroup(ContentGroup group) {
        if (!this.skipRendering) {
            // The target group's begin is still forwarded below, but everything after it,
            // including its own content, is skipped.
            if (group == this.currentElement) {
                this.skipRendering = true;
            }

            this.imageSeen = true;
            super.beginTransparencyGroup(group);
        }

    }

    @Override
    public void trackColorSpace(NumberArray array) {
        if (!this.skipRendering) {
            super.trackColorSpace(array);
        }

    }

    @Override
    public void trackFont(BezierSegment2 segment) {
        if (!this.skipRendering) {
            super.trackFont(segment);
        }

    }

    @Override
    public void renderForm(BufferSink form) {
        if (!this.skipRendering) {
            super.renderForm(form);
            // The target form is drawn before the flag is raised, so unlike a target group it is
            // part of the backdrop.
            if (form == this.rootElement) {
                this.skipRendering = true;
            }

        }
    }

    /**
     * Entry point for one group; null groups, groups without a brush and unsupported brushes are
     * left unchanged.
     */
    public void processElement(ContentGroup group) {
        if (group == null) return;
        Brush2 brush = group.getBrush();
        if (brush == null) return;
        if (!isSupportedImage(brush)) return;

        // isSupportedImage returns false for every type except 0 and 2, so only these two cases
        // can be reached here.
        switch (brush.getType()) {
            case 0:
                this.renderPageImage(group);
                break;
            case 2:
                this.renderImageElement(group);
                break;
        }

    }

    /**
     * Decides whether a brush is translucent and handled; type 0 must be a SolidBrush and type 2
     * an ImageBrush, since the casts below would otherwise fail.
     */
    private static boolean isSupportedImage(Brush2 brush) {
        boolean supported;
        switch (brush.getType()) {
            case 0:
                SolidBrush solid = (SolidBrush)brush;
                // An alpha of 255 is fully opaque, so only partly transparent solid fills qualify.
                supported = solid.getColor().getAlpha() != 255;
                break;
            case 2:
                // The loader is disposed in the finally block on every path, including when
                // decoding throws.
                BitmapLoader loader = new BitmapLoader(((ImageBrush)brush).getImage());

                try {
                    if (!RasterImage.isTranslucentFlag(loader.getRasterImage().getPixelFormat())) {
                        supported = false;
                    } else {
                        // Reached only for pixel formats with a translucency flag; the image must
                        // also decode validly.
                        supported = loader.decode(false, false).isValid();
                    }
                } finally {
                    loader.dispose();
                }

                return supported;
            default:
                supported = false;
        }

        return supported;
    }

    private void renderImageElement(ContentGroup group) {
        ImageBrush imageBrush = (ImageBrush)group.getBrush();
        // The translucency and decode checks are repeated here on a loader built from the brush
        // itself; if either fails the group keeps its brush.
        BitmapLoader loader = new BitmapLoader(imageBrush);

        try {
            if (!RasterImage.isTranslucentFlag(loader.getRasterImage().getPixelFormat())) {
                return;
            }

            if (!loader.decode(false, false).isValid()) {
                return;
            }

            // Marks this group as the point where the page render below stops.
            this.currentElement = group;

            ContainerNode root;
            // The empty loop climbs parent links until it reaches the topmost node of the tree.
            for(root = group; root.getParent() != null; root = root.getParent()) {
            }

            PageElement page = TypeChecks.findOfType(root, PageElement.class);
            Bitmap pageBitmap = new Bitmap(page.getWidthPixels(), page.getHeightPixels());

            try {
                GraphicsContext pageGraphics = GraphicsContext.createFromBitmap(pageBitmap);

                try {
                    // Draws the page into pageBitmap up to the begin of this group, giving the
                    // backdrop under its image.
                    this.renderNode(page, pageGraphics);
                    pageGraphics.resetClip();
                    pageGraphics.setRenderHint(3);
                    pageGraphics.setAlpha(1.0F);
                    BrushTransform brushTransform = imageBrush.getTransform();
                    Matrix2 groupMatrix = MatrixConverter.toPathMatrix(group.getTransform());
                    Matrix2 brushMatrix = MatrixConverter.toPathMatrix(brushTransform);
                    float scale = 0.75F;
                    BitmapPathCanvas pathCanvas = new BitmapPathCanvas();
                    group.renderTo(pathCanvas);
                    VectorPath path = pathCanvas.getBitmap();
                    path.applyTransform(brushMatrix);
                    // The path is scaled by 0.75. Its bounds are later multiplied by 4/3, and 0.75
                    // × 4/3 = 1, so the bounds come back to the pre-scale units.
                    path.applyTransform(new Matrix2(scale, 0.0F, 0.0F, scale, 0.0F, 0.0F));
                    // The texture brush is given the brush matrix and the same 0.75 factor as the
                    // path so the texture lines up with the path outline.
                    ImageTextureBrush textureBrush = (ImageTextureBrush)PenFactory.createPen(group.getBrush());
                    textureBrush.prependTransform(brushMatrix);
                    textureBrush.translate(scale, scale);
                    float minX = 0.0F;
                    float minY = 0.0F;
                    float maxX = 0.0F;
                    float maxY = 0.0F;
                    FloatPoint[] points = path.getPoints();
                    int pointCount = path.getPointCount();
                    // An empty path leaves all four bounds at zero, which yields a zero-sized
                    // result bitmap.
                    if (pointCount > 0) {
                        minX = points[0].getX();
                        minY = points[0].getY();
                        maxX = minX;
                        maxY = minY;
                    }

                    for(int i = 0; i < pointCount; ++i) {
                        FloatPoint point = points[i];
                        if (minX > point.getX()) {
                            minX = point.getX();
                        }

                        if (minY > point.getY()) {
                            minY = point.getY();
                        }

                        if (maxX < point.getX()) {
                            maxX = point.getX();
                        }

                        if (maxY < point.getY()) {
                            maxY = point.getY();
                        }
                    }

                    // Path point bounds are multiplied by 4/3 here to express them in pixel units,
                    // matching the existing 0.75 factor on the path.
                    minX = minX * 4.0F / 3.0F;
                    maxX = maxX * 4.0F / 3.0F;
                    minY = minY * 4.0F / 3.0F;
                    maxY = maxY * 4.0F / 3.0F;
                    // Only the diagonal entries of the two matrices are used, so rotation or shear
                    // terms do not affect the compensation.
                    float scaleX = MathUtils.abs(brushMatrix.getElements()[0] * groupMatrix.getElements()[0] * scale);
                    float scaleY = MathUtils.abs(brushMatrix.getElements()[3] * groupMatrix.getElements()[3] * scale);
                    // Upscale the rendered image when the effective scale shrinks it
                    float compensateX = 1.0F;
                    if (scaleX != 0.0F) {
                        // Example: brush scale 1 and group scale 0.8 give scaleX = 0.8 × 0.75 =
                        // 0.6, so compensateX = 1 / 0.6 ≈ 1.667 and the bitmap gets about 1.667
                        // times as many pixels across; a scale of 1 or more, or exactly zero,
                        // leaves it at 1.
                        compensateX = scaleX < 1.0F ? 1.0F / scaleX : 1.0F;
                    }

                    float compensateY = 1.0F;
                    if (scaleY != 0.0F) {
                        compensateY = scaleY < 1.0F ? 1.0F / scaleY : 1.0F;
                    }

                    // Example: bounds from 10 to 70 with compensateX 2 give a width of 120 pixels.
                    int width = TypeChecks.roundToInt((maxX - minX) * compensateX);
                    int height = TypeChecks.roundToInt((maxY - minY) * compensateY * 1.0F);
                    BitmapLoader result = new BitmapLoader(width, height);

                    try {
                        GraphicsContext resultGraphics = GraphicsContext.create(result.getRasterImage());

                        try {
                            resultGraphics.setRenderHint(3);
                            resultGraphics.setAlpha(1.0F);
                            // Applies the negated bounds origin so the area from minX, minY lands
                            // at the bitmap's top left corner, before the brush, group, 0.75 and
                            // compensation transforms are added.
                            resultGraphics.scaleFloat(-minX, -minY);
                            resultGraphics.concatenate2(brushMatrix);
                            resultGraphics.concatenate2(groupMatrix);
                            resultGraphics.rotateAround(0.75F, 0.75F, 1);
                            resultGraphics.rotateAround(compensateX, compensateY, 1);
                            // The page backdrop goes down first, then the translucent texture is
                            // filled over it, so the saved pixels combine both.
                            resultGraphics.drawBitmapAt(pageBitmap, 0, 0);
                            resultGraphics.resetClip();
                            // The path and texture brush take the compensation factor last,
                            // matching the enlarged bitmap size.
                            path.applyTransform(new Matrix2(compensateX, 0.0F, 0.0F, compensateY, 0.0F, 0.0F));
                            textureBrush.translateWithOrder(compensateX, compensateY, 1);
                            resultGraphics.fillWithBrush(textureBrush, path);
                            ImageStream stream = new ImageStream();
                            try {
                                // The result is saved in the same format as the source image.
                                result.save(stream, loader.getFormat());
                                ImageBrush newBrush = new ImageBrush(StreamUtils.toByteArray(stream));
                                newBrush.setImageData(imageBrush.getImageData());
                                // Scaling the brush transform by the inverse compensation makes
                                // the larger bitmap cover the same area; with compensateX 2 the
                                // transform is halved horizontally. This changes the transform of
                                // the original brush, which is then given to the new one.
                                imageBrush.getTransform().scaleWithOrder(1.0F / compensateX, 1.0F / compensateY, 0);
                                newBrush.setTransform(imageBrush.getTransform());
                                newBrush.setWrapMode(imageBrush.getWrapMode());
                                group.setBrush(newBrush);
                            } finally {
                                stream.dispose();
                            }

                        } finally {
                            resultGraphics.dispose();
                        }
                    } finally {
                        result.dispose();
                    }
                } finally {
                    pageGraphics.dispose();
                }
            } finally {
                pageBitmap.dispose();
            }
        } finally {
            loader.dispose();
        }
    }

    private void renderPageImage(ContentGroup group) {
        // Group bounds in points; they set both the crop area and where the new brush is placed.
        RectF bounds = (new BoundsCollector()).collect((ContainerNode)group);

        ContainerNode root;
        for(root = group; root.getParent() != null; root = root.getParent()) {
        }

        PageElement page = TypeChecks.findOfType(root, PageElement.class);
        Bitmap pageBitmap = new Bitmap(page.getWidthPixels(), page.getHeightPixels());

        try {
            GraphicsContext graphics = GraphicsContext.createFromBitmap(pageBitmap);

            try {
                // A white base means the translucent fill is blended against white wherever the
                // page draws nothing.
                graphics.fillRectWithBrush(Brushes.getWhite(), new RectI(IntPoint.ZERO, pageBitmap.getSize()));
                this.currentElement = group;
                // Draws the page until this group begins, then the flag is cleared and the target
                // removed so the group itself can be drawn on top of the backdrop.
                this.renderNode(page, graphics);
                this.skipRendering = false;
                this.currentElement = null;
                this.renderNode(group, graphics);
                // Points to pixels
                Matrix2 scaling = new Matrix2();
                scaling.scale(4.0F / 3.0F, 4.0F / 3.0F);
                // Sizes are converted to pixels at 4/3 and rounded up, so the bitmap always covers
                // the whole bounds.
                FloatPoint[] sizePoints = new FloatPoint[]{bounds.getSize().toPointF()};
                scaling.transformPoints(sizePoints);
                int width = TypeChecks.roundToInt(MathUtils.ceiling((double)sizePoints[0].getX()));
                int height = TypeChecks.roundToInt(MathUtils.ceiling((double)sizePoints[0].getY()));
                // The remainder is zero or negative; example: a scaled width of 100.5 becomes 101
                // pixels, and remainderX = -0.5 / 100.5 ≈ -0.004975.
                float remainderX = (sizePoints[0].getX() - width) / sizePoints[0].getX();
                float remainderY = (sizePoints[0].getY() - height) / sizePoints[0].getY();
                Bitmap cropped = new Bitmap(width, height);

                try {
                    GraphicsContext croppedGraphics = GraphicsContext.createFromBitmap(cropped);

                    try {
                        ImageStream stream = new ImageStream();

                        try {
                            // The crop is done by shifting the context transform by the pixel
                            // location of the bounds before drawing the full page bitmap at the
                            // origin.
                            Matrix2 transform = croppedGraphics.getTransform2();
                            FloatPoint[] location = new FloatPoint[]{bounds.getLocation()};
                            scaling.transformPoints(location);
                            transform.translate(-location[0].getX(), -location[0].getY());
                            croppedGraphics.setTransform2(transform);
                            croppedGraphics.drawBitmapAt(pageBitmap, 0, 0);
                            ImageWriter.write(cropped, stream, 100);
                            ImageBrush newBrush = new ImageBrush(stream.toArray());
                            // The new brush is placed at the bounds origin in points.
                            newBrush.getTransform().translate(bounds.getX(), bounds.getY());
                            Matrix2 brushScale = new Matrix2();
                            // 0.75 × (1 + remainder) maps the rounded-up bitmap back to the exact
                            // bounds; in the example above 101 × 0.75 × 100.5 / 101 = 75.375
                            // points, the original bounds width.
                            brushScale.scale(0.75F + 0.75F * remainderX, 0.75F + 0.75F * remainderY);
                            newBrush.getTransform().append(MatrixConverter.toBrushMatrix(brushScale));
                            group.setBrush(newBrush);
                        } finally {
                            stream.dispose();
                        }

                    } finally {
                        croppedGraphics.dispose();
                    }
                } finally {
                    cropped.dispose();
                }

            } finally {
                graphics.dispose();
            }
        } finally {
            pageBitmap.dispose();
        }
    }

    public BufferSink renderFormContent(BufferSink form) {
        // Sets the form at which the page render below stops, after drawing it.
        this.rootElement = form;

        ContainerNode root;
        for(root = form; root.getParent() != null; root = root.getParent()) {
        }

        PageElement page = TypeChecks.findOfType(root, PageElement.class);
        // The form's encoded data is opened only to read its pixel size; the image and stream are
        // disposed right after.
        ImageStream dataStream = new ImageStream(form.getData());

        RectF imageBounds;
        try {
            RasterImage image = RasterImage.openStream(dataStream);

            try {
                imageBounds = new RectF(0.0F, 0.0F, image.getSize().getWidth(), image.getSize().getHeight());
            } finally {
                image.dispose();
            }
        } finally {
            dataStream.dispose();
        }

        RectF formBounds = form.getBounds();
        Bitmap pageBitmap = new Bitmap(page.getWidthPixels(), page.getHeightPixels());

        BufferSink result;
        try {
            GraphicsContext pageGraphics = GraphicsContext.createFromBitmap(pageBitmap);

            try {
                // Draws the page content up to and including this form.
                this.renderNode(page, pageGraphics);
                // The form bitmap size is derived by MathUtils.ratio from the form size and page
                // size in each dimension.
                int width = NumberUtils.toInt(MathUtils.ratio(form.getSize().getWidth(), page.getWidth()));
                int height = NumberUtils.toInt(MathUtils.ratio(form.getSize().getHeight(), page.getHeight()));
                Bitmap formBitmap = new Bitmap(width, height);

                try {
                    GraphicsContext formGraphics = GraphicsContext.createFromBitmap(formBitmap);

                    try {
                        formGraphics.setRenderHint(3);
                        formGraphics.setAlpha(1.0F);
                        // Applies the negated form location through scaleFloat so the form's area
                        // of the page bitmap falls at the bitmap origin; the page context's
                        // transform is reset before being concatenated.
                        formGraphics.scaleFloat(-formBounds.getLocation().getX(), -formBounds.getLocation().getY());
                        Matrix2 pageTransform = pageGraphics.getTransform2();
                        pageTransform.reset();
                        formGraphics.concatenate2(pageTransform);
                        formGraphics.drawBitmapAtPoint(pageBitmap, FloatPoint.ZERO);
                    } finally {
                        formGraphics.dispose();
                    }

                    // The final bitmap takes the pixel size of the form's own image, and the form
                    // crop is scaled to fill it.
                    Bitmap scaledBitmap = new Bitmap(TypeChecks.roundToInt(imageBounds.getWidth()), TypeChecks.roundToInt(imageBounds.getHeight()));

                    try {
                        GraphicsContext scaledGraphics = GraphicsContext.createFromBitmap(scaledBitmap);

                        try {
                            scaledGraphics.setRenderHint(3);
                            scaledGraphics.setAlpha(1.0F);
                            // Each axis factor is the image pixel size divided by the form bounds
                            // passed through the 96 DPI helpers.
                            scaledGraphics.scaleBy(imageBounds.getWidth() / NumberUtils.dpiScaleX(formBounds.getWidth(), 96.0), imageBounds.getHeight() / NumberUtils.dpiScaleY(formBounds.getHeight(), 96.0));
                            scaledGraphics.setPaint2(ArgbColor.getTransparent());
                            scaledGraphics.drawBitmapAtPoint(formBitmap, FloatPoint.ZERO);
                        } finally {
                            scaledGraphics.dispose();
                        }

                        ImageStream output = new ImageStream();

                        try {
                            // The bitmap is encoded in Clock's default format and rewound before
                            // its bytes are copied into the new sink.
                            scaledBitmap.saveTo(output, Clock.getDefaultFormat());
                            output.seek(0L, 0);
                            // Format, size, flags, quality and metadata come from the input form;
                            // only the pixel data is new.
                            result = new BufferSink(form.getFormat(), form.getSize(), output.toArray(), form.getFlags(), form.getQuality());
                            result.setMetadata(form.getMetadata());
                        } finally {
                            output.dispose();
                        }
                    } finally {
                        scaledBitmap.dispose();
                    }
                } finally {
                    formBitmap.dispose();
                }
            } finally {
                pageGraphics.dispose();
            }
        } finally {
            pageBitmap.dispose();
        }
        return result;
    }
}

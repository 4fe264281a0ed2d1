/*
 * Renders a metafile image as a vector page. renderPage creates a PageElement sized from the page
 * plus borders. drawPage adds a root Canvas with an optional background rectangle and a placement
 * node. The metafile records are played into a MetafileRenderer whose root is attached under that
 * node. Records come from cached content, or they are read in sequence from the data stream under
 * a lock on its sync root. computeFitTransform separately builds a matrix that maps a frame onto
 * an available width and height.
 */
package com.aspose.python.pdf.internal.imaging.internal.render3;

import com.aspose.python.pdf.internal.imaging.internal.emfrecords.ImageBlock;
import com.aspose.python.pdf.internal.emf.EmfImage;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.bounds.TransformParser;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SolidBrush;
import com.aspose.python.pdf.internal.imaging.internal.emfplayer.EmfRecordPlayer;
import com.aspose.python.pdf.internal.imaging.internal.metafile.MetafileRenderer;
import com.aspose.python.pdf.internal.imaging.internal.rendering.RendererBase;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.Canvas;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContainerNode;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContentGroup;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ElementGroup;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.PageElement;
import com.aspose.python.pdf.internal.imaging.internal.util.NumberUtils;
import com.aspose.python.pdf.internal.imaging.internal.writer.BlockRecordReader;
import com.aspose.python.pdf.internal.tiff2.EmfRasterizationOptions;
import com.aspose.python.pdf.internal.tiff2.VectorRasterizationOptions;

public class PageRenderer extends RendererBase {
    private final EmfImage source;
    /**
     * drawPage replaces this with the options' background color on every render.
     */
    private Color2 background = Color2.getTransparent();

    public PageRenderer(EmfImage sourceImage, int rasterizationOption) {
        source = sourceImage;
        mode = rasterizationOption;
    }

    private final int mode;

    public int getMode() {
        return mode;
    }

    public PageElement getCanvas() {
        return canvas;
    }

    public EmfImage getSource() {
        return source;
    }

    /**
     * Set by renderPage and read by drawPage and getCanvas, and null until the first renderPage
     * call.
     */
    private PageElement canvas;

    @Override
    public PageElement renderPage(VectorRasterizationOptions vectorRasterizationOptions, Rectangle2 vectorPage) {
        EmfRasterizationOptions options = castPage(EmfRasterizationOptions.class, vectorRasterizationOptions);

        // Page size plus two borders, converted at 96 dpi.
        float surfaceWidth = (float)NumberUtils.convertByDpi(vectorRasterizationOptions.getPageWidth() + vectorRasterizationOptions.getBorderX() * 2F, 96);
        float surfaceHeight = (float)NumberUtils.convertByDpi(vectorRasterizationOptions.getPageHeight() + vectorRasterizationOptions.getBorderY() * 2F, 96);
        canvas = new PageElement(surfaceWidth, surfaceHeight);

        drawPage(options, vectorPage);

        // renderElement runs after drawPage, with a transparent color, for every mode except 1.
        if (getMode() != 1) {
            renderElement(canvas, source, Color2.getTransparent());
        }

        return canvas;
    }

    private void drawPage(EmfRasterizationOptions options, Rectangle2 vectorPage) {
        Canvas root = new Canvas();
        canvas.add(root);
        background = new Color2(options.getBackgroundColor().toArgb());

        // Mode 0 draws a background for any non-transparent color and mode 1 for any non-empty
        // color. The rectangle spans the canvas width and height and is added to root before the
        // placement node.
        if ((getMode() == 0 && Color2.notEquals(background, Color2.getTransparent())) || (getMode() == 1 && !background.isEmpty())) {
            ContentGroup imgBackground = ContentGroup.create(new RectangleF(0, 0, canvas.getWidth(), canvas.getHeight()));
            imgBackground.setBrush(new SolidBrush(background));
            root.add((ContainerNode)imgBackground);
        }

        Canvas matrixNode = new Canvas();
        root.add(matrixNode);
        // With a header container, placement maps the header bounds onto the requested vector
        // page, using the page size, borders and 96 dpi. Without one, the node gets the identity
        // matrix.
        if (source.getContainer2() != null) {
            VectorRasterizer.applyPlacement(
                    matrixNode,
                    options.getPageWidth(),
                    options.getPageHeight(),
                    options.getBorderX(),
                    options.getBorderY(),
                    96F,
                    TransformParser.toRectangleF(source.getContainer2().getHeader().getBounds()),
                    RectangleF.to_RectangleF(vectorPage));
        } else {
            matrixNode.setMatrix(new Matrix2());
        }

        // Always plays with option 0, whatever mode this renderer holds.
        renderInto(matrixNode, source, source.getDataStreamContainer(), 0, options);
    }

    public static void renderInto(ElementGroup target, EmfImage container, OffsetStream stream, int rasterizationOption, EmfRasterizationOptions options) {
        target.add(renderImage(container, stream, rasterizationOption, options).getRoot());
    }

    /**
     * Plays every record of the container into a new MetafileRenderer and returns it. The caller
     * takes the drawn content from getRoot.
     */
    public static MetafileRenderer renderImage(EmfImage container, OffsetStream stream, int rasterizationOption, EmfRasterizationOptions options) {
        // The header is read from getContainer2, so the container must have one.
        MetafileRenderer renderer = new MetafileRenderer(container.getContainer2().getHeader());
        EmfRecordPlayer player = new EmfRecordPlayer(renderer, rasterizationOption, options, container);
        // Suppressed only when the image has options whose data recovery mode is 0. With no
        // options the player is not suppressed.
        player.setSuppressed(container.getOptions() != null && container.getOptions().getDataRecoveryMode() == 0);

        // Cached images, and images without a data stream, play the content already parsed, so the
        // stream argument is not used for them.
        if ((container.isCached() || container.getDataStreamContainer() == null)) {
            player.playRecords(container.getContent());
        } else {
            // Records are read straight from the data stream, past the header.
            synchronized (container.getDataStreamContainer().getSyncRoot()) {
                // Seeks to the container's size measured from the start of the stream (origin 0).
                stream.seek(container.getContainer2().getSize(), 0);

                BlockRecordReader reader = new BlockRecordReader(stream);
                reader.beginRun(container.getContainer2());
                while (!reader.isRunComplete()) {
                    ImageBlock nextRecord = reader.readNextRecord();
                    // Null records are skipped, and the loop ends only when the reader reports the
                    // run complete.
                    if (nextRecord != null) {
                        player.playRecord(nextRecord);
                    }
                }

                // The reader is reset before the lock is released.
                reader.reset();
            }
        }

        return renderer;
    }

    public static Matrix2 computeFitTransform(Rectangle2 frame, float availableWidth, float availableHeight) {
        RectangleF sourceFrame = TransformParser.toRectangleF(frame);
        // Scale per axis: a frame of width 100 with an available width of 200 gives 2.
        float scaleX = availableWidth / sourceFrame.getWidth();
        float scaleY = availableHeight / sourceFrame.getHeight();

        Matrix2 normalization = new Matrix2();
        // The translation is the frame's origin times the scale, negated: x 10 with scale 2 gives
        // -20.
        normalization.translate(-sourceFrame.getX() * scaleX, -sourceFrame.getY() * scaleY, 0);
        normalization.scale(scaleX, scaleY);
        return normalization;
    }
}

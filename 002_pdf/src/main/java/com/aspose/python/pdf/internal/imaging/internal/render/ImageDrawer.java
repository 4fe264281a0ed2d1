/*
 * Draws a bitmap element. resetBounds derives the element's pixel bounds from two points. enter
 * looks up the bitmap by the element's index, picks a drawing size, places it by file version and
 * draws it. Before version 500 the raw data is drawn into the transformed rectangle. From 500 on,
 * the image is first rendered with an optional mask, the color profiles and an opacity taken from
 * the loader's flags (which ClipPathHandler sets), then drawn inside a saved state node that may
 * carry a clip path. exit does nothing, since enter restores what it pushes.
 */
package com.aspose.python.pdf.internal.imaging.internal.render;

import com.aspose.python.pdf.internal.imaging.internal.cdrrender.CdrImageLoader;
import com.aspose.python.pdf.internal.imaging.internal.cdrrender.CdrRenderState;
import com.aspose.python.pdf.internal.imaging.internal.graphicsstate.GraphicsState;
import com.aspose.python.pdf.internal.imaging.internal.shading.PdfPaintConverter;
import com.aspose.python.pdf.internal.imaging.internal.shading.TextLayoutUtils;
import com.aspose.python.pdf.internal.imaging.internal.paths.PathBuilder;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContentGroup;
import com.aspose.python.pdf.internal.imaging.internal.dictionary.DictionaryObject;
import com.aspose.python.pdf.internal.imaging.internal.graphics.GeometryConverter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.elements.Bitmap;
import com.aspose.python.pdf.internal.elements.CdrPageData;
import com.aspose.python.pdf.internal.elements.Element2;
import com.aspose.python.pdf.internal.elements.ObjectBase;
import com.aspose.python.pdf.internal.drawing.EffectParams;
import com.aspose.python.pdf.internal.fileio.ImageStream;

public class ImageDrawer extends ContentVisitor {
    @Override
    public void resetBounds(ObjectBase target, CdrImageLoader cdrImageLoader) {
        // Non-GraphicsState targets keep their existing bounds, not the base class default.
        GraphicsState t = TypeChecks.asType(target, GraphicsState.class);
        if (t == null) {
            return;
        }
        PointF upperLeft = PdfPaintConverter.toPoint(t.getMatrix());
        PointF bottomRight = PdfPaintConverter.toPoint(t.getClipPath());
        // Width and height are the differences of the two points: (10, 20) and (110, 70) give a
        // 100 by 50 rectangle at (10, 20). If the second point lies left of or above the first, a
        // side is negative and enter falls back to the bitmap's own size.
        t.setBoundsInPixels(new RectangleF(upperLeft.getX(), upperLeft.getY(),  bottomRight.getX() - upperLeft.getX(),  bottomRight.getY() - upperLeft.getY()));
    }

    @Override
    public void enter(CdrImageLoader cdrImageLoader, Element2 element) {
        GraphicsState t = TypeChecks.asType(element, GraphicsState.class);
        if (t == null) {
            return;
        }
        CdrPageData cdrPageData = cdrImageLoader.getSource();
        DictionaryObject images = cdrPageData.getImages();
        // A missing index, a null entry or null data draws nothing.
        if (!images.containsKey(t.getIndex())) {
            return;
        }
        Bitmap image = (Bitmap) images.get(t.getIndex());
        if (image == null || image.getData() == null) {
            return;
        }
        //draw the image
        PointF upperLeft = new PointF(0, 0);
        SizeF size;
        RectangleF rect = t.getBoundsInPixels();
        // Non-positive bounds, such as width 100 with height -50, use the bitmap's stored width
        // and height instead.
        if ((rect.getWidth() <= 0) || (rect.getHeight() <= 0)) {
            size = new SizeF(image.getWidth(), image.getHeight());
        } else {
            size = new SizeF(rect.getWidth(), rect.getHeight());
        }
        // If the size is still empty, the data is decoded only to read its pixel dimensions. The
        // image and the stream are closed in finally blocks even if loading fails.
        if (size.isEmpty()) {
            SizeF blockSize;
            ImageStream temp = new ImageStream(image.getData());
            try {
                Image2 b = Image2.loadFromStart(temp);
                try {
                    blockSize = new SizeF(b.getWidth(), b.getHeight());
                } finally {
                    b.close();
                }
            } finally {
                temp.dispose();
            }
            size = blockSize;
        }
        // The chosen size is handed to the loader before any drawing.
        cdrImageLoader.setColorTable(size);
        // From file version 600 the image sits at the bounds' location; before that it starts at
        // (0, 0), including on the version 500 to 599 masked path.
        if (cdrImageLoader.getSource().getVersion() >= 600) {
            upperLeft = new PointF(t.getBoundsInPixels().getX(), t.getBoundsInPixels().getY());
        }
        CdrRenderState state = cdrImageLoader.getState();
        // Captured before branching; the version 500 and later path pushes it as the saved node.
        Matrix2 matrix = state.getTransform();
        RectangleF rectangleF = new RectangleF(upperLeft.getX(), upperLeft.getY(), size.getWidth(), size.getHeight());
        // Before file version 500 the raw data is drawn into the transformed rectangle, with no
        // mask, opacity or pattern clip.
        if (cdrPageData.getVersion() < 500) {
            // Copied so the multiply leaves the state's own transform unchanged.
            Matrix2 placement = state.getTransform().copy();
            placement.multiply(GeometryConverter.toMatrix(rectangleF));
            drawEncoded(state, GeometryConverter.toRectF(placement), image.getData());
        } else {
            DictionaryObject masks = cdrPageData.getMasks();
            Bitmap mask = masks.containsKey(t.getIndex())
                ? (Bitmap) masks.get(t.getIndex())
                : null;

            // The low byte of the flags is read unsigned: 0 gives opacity 1.0, 255 gives 0, and
            // 128 gives about 0.5.
            float opacity = (255 - (cdrImageLoader.getFlags() & 0xFF)) / 255.0f;
            byte[] buffer = PdfPaintConverter.renderImageData(image, mask,
                    cdrImageLoader.getSource().getColorProfiles(), opacity);
            state.pushNode(matrix);
            // A clip path is applied only when pattern points exist; it sits inside the pushed
            // node, so restoreNode drops it.
            EffectParams[] g = t.getPatterns();
            if (g != null && g.length > 0) {
                // The clip path's points and their CDR node types.
                ContentGroup path = TextLayoutUtils.convertPathToGeometry(
                        PathBuilder.buildPath(g, t.getData()));
                cdrImageLoader.getState().applyStyle(path);
            }
            // Unlike the pre-500 branch, the rectangle is passed without folding the transform
            // into it.
            drawEncoded(state, rectangleF, buffer);
            state.restoreNode();
        }
    }

    @Override
    public void exit(CdrImageLoader cdrImageLoader, Element2 element) {
    }

    /**
     * Decodes the encoded image and draws it into the rectangle as it is (SRCCOPY).
     */
    private static void drawEncoded(CdrRenderState state, RectangleF rect, byte[] data) {
        ImageStream stream = new ImageStream(data);
        try {
            Image2 image = Image2.loadFromStart(stream);
            try {
                // The cast assumes the decoded data is a raster image.
                state.drawImage(rect, (RasterImage) image, 13369376);
            } finally {
                image.close();
            }
        } finally {
            stream.dispose();
        }
    }
}

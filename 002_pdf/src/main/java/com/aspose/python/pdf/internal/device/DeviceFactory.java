package com.aspose.python.pdf.internal.device;

import com.aspose.python.pdf.internal.apsrenderer.ContentRenderer;
import com.aspose.python.pdf.internal.drawing.GraphicsRenderer;
import com.aspose.python.pdf.internal.graphics.ShapeContext;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.render2.OutputSizeOption;
import com.aspose.python.pdf.internal.renderer.BaseRenderer;
import com.aspose.python.pdf.internal.renderer.RenderHelper;
import com.aspose.python.pdf.internal.renderoptions.DeviceOptions;

/**
 * Makes the device a page is drawn on (render2.PageContext), and the matrices and paths in the form
 * that device takes. The format is the device options' format, the page renderers' render mode:
 * 0 a bitmap (drawing.GraphicsRenderer), 1 an APS node tree (apsrenderer.ContentRenderer).
 */
public final class DeviceFactory {
    private DeviceFactory() {
    }

    /**
     * A device for a page of the options' output size (option 6, in device units), whose content is
     * placed by the matrix (page space to the output).
     */
    public static GraphicsDevice createDevice(DeviceOptions options, Matrix2 matrix) {
        OutputSizeOption size = (OutputSizeOption) options.get(6);
        BaseRenderer.ContentPage page = new BaseRenderer.ContentPage(size.getWidth(), size.getHeight());
        // The output resolution (option 13) is the device's resource 13: the bitmap's resolution.
        if (options.contains(13)) {
            page.setResource(13, options.get(13));
        }
        float[] m = matrix.getElements();
        switch (options.getFormat()) {
            case 0:
                return new GraphicsRenderer(page, RenderHelper.createMatrix(m[0], m[1], m[2], m[3], m[4], m[5], 0));
            case 1:
                return new ContentRenderer(page, RenderHelper.createMatrix(m[0], m[1], m[2], m[3], m[4], m[5], 1));
            default:
                throw new ArgumentOutOfRangeException("format");
        }
    }

    /** The matrix [a b c d e f]; both formats take the same matrix. */
    public static Matrix2 createMatrix(float a, float b, float c, float d, float e, float f, int format) {
        return new Matrix2(a, b, c, d, e, f);
    }

    /** An empty path of the format's kind (PageContext builds the page box clip with it). */
    public static ShapeContext createPath(int format) {
        return RenderHelper.createShapeContext(format);
    }
}

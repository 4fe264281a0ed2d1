package com.aspose.python.pdf.internal.paint;

import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.drawing.Matrix2;
import com.aspose.python.pdf.internal.renderer.BaseRenderer;

/**
 * A shading pattern (PatternType 2) set as fill or stroke colour (scn, SCN): its Shading is painted in
 * the pattern space, which its Matrix places on the page's default space.
 */
public class ShadingPattern extends PatternSource {
    private final PdfDictionary shading;
    private final double[] matrix;

    private ShadingPattern(PdfDictionary shading, double[] matrix) {
        super((byte) 0, (byte) 0, (byte) 0);
        this.shading = shading;
        this.matrix = matrix;
    }

    /** The colour of a Pattern resource: null for a tiling pattern or a shading this paint does not draw. */
    public static ShadingPattern create(PdfDictionary pattern) {
        ContentItem type = pattern == null ? null : pattern.find("PatternType");
        ContentItem shading = pattern == null ? null : pattern.find("Shading");
        if (type == null || type.toNumber() == null || type.toNumber().toInt() != 2 || shading == null
                || shading.toDictionary() == null || !FunctionShadingPaint.isSupported(shading.toDictionary())) {
            return null;
        }
        double[] matrix = { 1, 0, 0, 1, 0, 0 };
        ContentItem m = pattern.find("Matrix");
        ContentArray array = m == null ? null : m.toArray();
        for (int i = 0; array != null && array.size() == 6 && i < 6; i++) {
            matrix[i] = array.get(i).toNumber() == null ? matrix[i] : array.get(i).toNumber().toDouble();
        }
        return new ShadingPattern(shading.toDictionary(), matrix);
    }

    /** The shading in the pattern space: the pattern Matrix, then the renderer's page space to its output. */
    @Override
    public ShadingPaint createPaint(BaseRenderer renderer, float opacity, boolean recursiveCall, Integer[] patternMask) {
        float[] p = ((Matrix2) renderer.getOutputMatrix()).getMatrix().getElements();
        double[] m = matrix;
        return new FunctionShadingPaint(shading, new double[] {
                m[0] * p[0] + m[1] * p[2], m[0] * p[1] + m[1] * p[3],
                m[2] * p[0] + m[3] * p[2], m[2] * p[1] + m[3] * p[3],
                m[4] * p[0] + m[5] * p[2] + p[4], m[4] * p[1] + m[5] * p[3] + p[5] },
                renderer.getWidth(), renderer.getHeight());
    }
}

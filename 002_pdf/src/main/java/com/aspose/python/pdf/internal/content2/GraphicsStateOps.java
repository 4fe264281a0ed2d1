package com.aspose.python.pdf.internal.content2;

/** The graphics state operators a content stream builder writes (q, Q, cm, w, J, j, M, d, ri, i, gs). */
public interface GraphicsStateOps {
    GraphicsStateOps asGraphicsStateOps();

    GraphicsStateOps saveState();

    GraphicsStateOps restoreState();

    GraphicsStateOps concatMatrix(double a, double b, double c, double d, double e, double f);

    GraphicsStateOps setLineWidth(double width);

    GraphicsStateOps setLineCap(int lineCap);

    GraphicsStateOps setLineJoin(int lineJoin);

    GraphicsStateOps setMiterLimit(double miterLimit);

    GraphicsStateOps setDash(double[] dashes, double phase);

    GraphicsStateOps setRenderingIntent(int intent);

    GraphicsStateOps setFlatness(double flatness);

    GraphicsStateOps setGraphicsState(String item);
}

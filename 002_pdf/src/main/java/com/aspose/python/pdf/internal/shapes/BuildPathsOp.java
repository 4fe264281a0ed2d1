/*
 * Draws one curve for each index of a build-paths record. It combines the start point, the two
 * control points and the end point at that index into a four-point path and appends the result to
 * the render context.
 */
package com.aspose.python.pdf.internal.shapes;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.foundation.drawing.ColorNode;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicElement;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.penrecord.Factory;
import com.aspose.python.pdf.internal.records.BuildPathsRecord;

public class BuildPathsOp extends PdfOperation {
    public BuildPathsOp(BuildPathsRecord operand) {
        super(operand);
    }

    @Override
    protected void execute() {
        BuildPathsRecord path = TypeHelper.cast(getOperand(), BuildPathsRecord.class);
        int cnt = path.getStartPoints().length;

        // The four point arrays are read in parallel, so each must hold at least as many entries
        // as the start points, or indexing fails.
        for (int i = 0; i < cnt; i++) {
            PointF[] vpath = new PointF[] {
                    path.getStartPoints()[i],
                    path.getControl1Points()[i],
                    path.getControl2Points()[i],
                    path.getEndPoints()[i]
            };

            GraphicElement curve = Factory.create(vpath);

            // In mode 2 the last brush set on the curve is a solid brush of the current stroke
            // color; every other mode uses the context fill brush.
            if (path.getMode() == 2) {
                curve.setBrush(getContext().getFillBrush());
                curve.setBrush(new ColorNode(getContext().getStrokeColor()));
            } else {
                curve.setBrush(getContext().getFillBrush());
            }

            getContext().addNode(curve);
        }
    }
}

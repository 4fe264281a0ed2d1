/*
 * Flattens a segmented curve into straight-edged shapes by walking the segments once, letting each
 * previous segment's type decide where the current point goes. It emits open polylines drawn with
 * the stroke pen, plus one polygon painted with the stroke brush. Two point lists accumulate as it
 * goes, and a tracked middle point is shared by the branches and by the final polygon. The segment
 * array must hold at least one entry, because the first segment is read unconditionally.
 */
package com.aspose.python.pdf.internal.shapes;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicElement;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.records.ConvertCurveRecord;
import com.aspose.python.pdf.internal.segments2.CurveSegment;

public class ConvertCurveOp extends PdfOperation {
    public ConvertCurveOp(ConvertCurveRecord operand) {
        super(operand);
    }

    @Override
    protected void execute() {
        ConvertCurveRecord path = TypeHelper.cast(getOperand(), ConvertCurveRecord.class);
        // Starts at the first segment's point and moves to the current point after each type 2 or
        // type 3 step; the polygon is finally closed back to it.
        PointF middlePoint = new PointF();
        // regions[0] collects the stroked polyline, regions[1] the filled polygon
        GenericList<PointF>[] regions = new GenericList[] {
                new GenericList<PointF>(),
                new GenericList<PointF>()
        };

        CurveSegment prev_seg = path.getSegments()[0];
        int prev_type = prev_seg.getType();
        regions[0].addItem(prev_seg.getPoint().deepClone());
        regions[1].addItem(prev_seg.getPoint().deepClone());
        prev_seg.getPoint().cloneTo(middlePoint);

        // Example: types 1, 1, 0 with points A, B, C add B and C to both lists without a flush, so
        // the tail emits polyline A, B, C and the polygon becomes A, B, C, A.
        for (int i = 1; i < path.getSegments().length; i++) {
            boolean add_poly = false;
            CurveSegment seg = path.getSegments()[i];
            switch (prev_type) {
                // Type 0 adds the point only to the polygon and requests a flush of the polyline
                // gathered so far.
                case 0:
                    regions[1].addItem(seg.getPoint().deepClone());
                    add_poly = true;
                    break;

                case 1:
                    regions[0].addItem(seg.getPoint().deepClone());
                    regions[1].addItem(seg.getPoint().deepClone());
                    break;

                case 2:
                    regions[1].addItem(middlePoint.deepClone());
                    regions[1].addItem(seg.getPoint().deepClone());
                    seg.getPoint().cloneTo(middlePoint);
                    add_poly = true;
                    break;

                // Type 3 bridges through the middle point in both lists before the polygon also
                // takes the new point.
                case 3:
                    regions[0].addItem(middlePoint.deepClone());
                    regions[1].addItem(middlePoint.deepClone());
                    regions[1].addItem(seg.getPoint().deepClone());
                    seg.getPoint().cloneTo(middlePoint);
                    add_poly = true;
                    break;

                default:
                    break;
            }
            prev_type = seg.getType();

            // A flush needs at least two points; afterwards the polyline restarts at the current
            // point so the next run stays connected to this one.
            if (add_poly && regions[0].size() > 1) {
                PointF[] polyline = (PointF[]) SystemArray.unwrap(SystemArray.newArray(TypeHelper.typeOf(PointF.class), regions[0].size()));
                regions[0].copyTo(polyline);
                GraphicElement curve = GraphicElement.create(polyline, false);
                curve.setPen(getContext().getStrokePen());
                getContext().addNode(curve);

                regions[0].clear();
                regions[0].addItem(seg.getPoint().deepClone());
            }
        }

        // A trailing type 0 or 3 emits whatever points remain with the creation flag set to true,
        // unlike mid-walk flushes, even when only one point is left.
        if (prev_type == 0 || prev_type == 3) {
            PointF[] polyline = (PointF[]) SystemArray.unwrap(SystemArray.newArray(TypeHelper.typeOf(PointF.class), regions[0].size()));
            regions[0].copyTo(polyline);
            GraphicElement curve = GraphicElement.create(polyline, true);
            curve.setPen(getContext().getStrokePen());
            getContext().addNode(curve);
        }

        regions[1].addItem(middlePoint.deepClone());
        PointF[] polyline = (PointF[]) SystemArray.unwrap(SystemArray.newArray(TypeHelper.typeOf(PointF.class), regions[1].size()));
        regions[1].copyTo(polyline);
        GraphicElement poly = GraphicElement.create(polyline, true);
        poly.setBrush(getContext().getStrokeBrush());
        getContext().addNode(poly);
    }
}

/*
 * Fills a closed curve through the record's points on the recorder's drawing surface. The brush is
 * either a solid color carried in the record or a stored brush from the recorder's object table,
 * converted before use. The point list and the remaining values go straight to fillClosedCurve.
 */
package com.aspose.python.barcode.internal.commands;

import com.aspose.python.barcode.internal.emfplus.BrushConverter;
import com.aspose.python.barcode.internal.graphics.BaseBrush;
import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.SolidBrush;
import com.aspose.python.barcode.internal.emf.EmfRecorder;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.dispatch.OpcodeHandler;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.conversion.PointConverter;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.params.ValueParams;
import com.aspose.python.barcode.internal.rendering2.Payload;

public class DrawCurveOp implements OpcodeHandler {
    @Override
    public void process(RecordBase record, EmfRecorder recorder, Metafile ctx) throws BarcodeRuntimeException {
        final ValueParams cmd = (ValueParams) record;

        BaseBrush drawableB;
        // When the visible flag is set, getCount is read as an ARGB color; otherwise the same
        // value is an object index into the recorder, so one field serves two roles.
        if (cmd.isVisible()) {
            SolidBrush renBrushS = new SolidBrush(Color2.fromArgb(cmd.getCount()));
            drawableB = renBrushS;
        } else {
            Payload defBrush = (Payload) recorder.getObject(cmd.getCount());
            drawableB = BrushConverter.convertBrush(defBrush);
        }
        // The reversed flag becomes 1 or 0 for the third argument of fillClosedCurve.
        final int curvature = cmd.isReversed() ? 1 : 0;
        final FloatPoint[] srcPoint = PointConverter.convertPointList(cmd.getLabel(), cmd.isShowText(), true);

        recorder.getSurface().fillClosedCurve(drawableB, srcPoint, curvature, cmd.getRatio());
    }
}

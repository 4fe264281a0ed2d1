/*
 * Draws part of a stored image into a destination rectangle on the recorder's surface. The image
 * and an optional attribute object are fetched from the recorder's object table, and the source
 * and destination rectangles come from the record's left and right layouts. Without attributes the
 * source rectangle is passed as it is; with them it is first turned into three corner points for
 * the drawImage overload that takes points.
 */
package com.aspose.python.barcode.internal.commands;

import com.aspose.python.barcode.internal.emfplus.AttributeConverter;
import com.aspose.python.barcode.internal.emfplus.ImageConverter;
import com.aspose.python.barcode.internal.exif.ImageAttributes;
import com.aspose.python.barcode.internal.graphics.EncodedImage;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.RectF;
import com.aspose.python.barcode.internal.emf.EmfRecorder;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.dispatch.OpcodeHandler;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.conversion.ShapeConverter;
import com.aspose.python.barcode.internal.params.DividerParams;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.rendering2.Entry;
import com.aspose.python.barcode.internal.rendering2.Metrics;

public class DrawTriangleOp implements OpcodeHandler {
    @Override
    public void process(RecordBase record, EmfRecorder recorder, Metafile ctx) throws BarcodeRuntimeException {
        final DividerParams cmd = (DividerParams) record;

        // The image index keeps only the low eight bits, giving 0–255.
        final Entry defBitmap = (Entry) recorder.getObject(cmd.getLowByteValue() & 0xFF);
        final EncodedImage renBitmap = ImageConverter.convertImage(defBitmap);
        // getIndex selects the attribute entry; if nothing is stored there, the result is null and
        // the plain drawImage call is used.
        final Metrics attributeSet = (Metrics) recorder.getObject(cmd.getIndex());
        final ImageAttributes convAttrs = attributeSet != null ? AttributeConverter.convertDashPattern(attributeSet) : null;

        // consume
        final int reference = cmd.getCount();
        final RectF destRect = ShapeConverter.convertToRectF(cmd.getRightLayout());
        final RectF srcRect = ShapeConverter.convertToRectF(cmd.getLeftLayout());

        if (convAttrs == null) {
            recorder.getSurface().drawImage(renBitmap, srcRect, destRect, reference);
        } else {
            // With attributes, the source rectangle is passed as three corner points: top-left,
            // top-right, bottom-left. For left 0, top 0, right 10, bottom 5 this gives (0,0),
            // (10,0), (0,5).
            FloatPoint[] pt = new FloatPoint[]{
                    new FloatPoint(srcRect.getLeft(), srcRect.getTop()),
                    new FloatPoint(srcRect.getRight(), srcRect.getTop()),
                    new FloatPoint(srcRect.getLeft(), srcRect.getBottom()),
            };

            recorder.getSurface().drawImage(renBitmap, pt, destRect, reference, convAttrs);
        }
    }
}

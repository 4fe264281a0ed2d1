/*
 * Draws a stored image onto the recorder's surface, placed by a list of points and a rectangle
 * taken from the record. The image is found in the recorder's object table by the record's low
 * byte, and an optional attribute object by getX. When that object exists it is converted and
 * passed as an extra argument to drawImage.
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
import com.aspose.python.barcode.internal.conversion.PointConverter;
import com.aspose.python.barcode.internal.conversion.ShapeConverter;
import com.aspose.python.barcode.internal.params.PositionParams;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.rendering2.Entry;
import com.aspose.python.barcode.internal.rendering2.Metrics;

public class DrawPointsOp implements OpcodeHandler {
    @Override
    public void process(RecordBase record, EmfRecorder recorder, Metafile ctx) throws BarcodeRuntimeException {
        final PositionParams cmd = (PositionParams) record;

        // Masking keeps the low eight bits, so the index is always 0–255; a value of -1 gives 255.
        final Entry defBitmap = (Entry) recorder.getObject(cmd.getLowByteValue() & 0xFF);
        final EncodedImage renBitmap = ImageConverter.convertImage(defBitmap);
        if (cmd.isReversed()) {
        }

        final Metrics attributeSet = (Metrics) recorder.getObject(cmd.getX());
        // A missing attribute entry yields null, which selects the drawImage overload without
        // attributes below.
        final ImageAttributes convAttrs = attributeSet != null ? AttributeConverter.convertDashPattern(attributeSet) : null;

        // consume
        final int reference = cmd.getY();
        final RectF destRect = ShapeConverter.convertToRectF(cmd.getLayout());
        // Unlike the curve fill, this point conversion is called with false as its last argument.
        final FloatPoint[] destPoint = PointConverter.convertPointList(cmd.getLabel(), cmd.isShowText(), false);

        if (convAttrs == null) {
            recorder.getSurface().drawImage(renBitmap, destPoint, destRect, reference);
        } else {
            recorder.getSurface().drawImage(renBitmap, destPoint, destRect, reference, convAttrs);
        }
    }
}

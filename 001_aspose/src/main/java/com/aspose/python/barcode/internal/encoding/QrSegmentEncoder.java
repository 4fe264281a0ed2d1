/*
 * Turns text into a QR bitmap by splitting it into segments for the given mode and ECI, prepending
 * a structured append header when needed, planning the symbol for the requested version and error
 * level, then preparing and rendering that plan with the default mask.
 */
package com.aspose.python.barcode.internal.encoding;

import com.aspose.barcode.generation.QREncodeMode;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.barcode.generation.QRVersion;
import com.aspose.barcode.generation.StructuredAppendInfo;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;

import java.util.List;

public class QrSegmentEncoder {
    public static ByteBitmap encode(QREncodeMode mode, int eci,
                                    QRVersion version,
                                    QRErrorLevel errorLevel,
                                    StructuredAppendInfo structuredAppend, String text){
        List<QrSegment> segments = QrSegmenter.encodeSegments(mode, eci, text);
        // A structured append header is added only when the total count exceeds 1, and it must be the first
        // segment.
        if ((structuredAppend != null) && (structuredAppend.getTotalCount() > 1)) {
            // insert header at start
            segments.add(0, new QrSegment(structuredAppend));
        }

        QrEncoderBase.QrSymbolPlan plan = new QrEncoder().encode(segments, version.getValue(), errorLevel);
        // Prepare and render each run on a new QrEncoderBase, so only the plan carries state from
        // planning through preparation to rendering.
        new QrEncoderBase().prepare(plan);
        return new QrEncoderBase().render(plan, QrMaskPattern.Default);
    }
}

/*
 * Maps each 16-bit record code to one shared handler object, so a caller can look up how to
 * process a record by its code. The static block fills the map once during class initialization,
 * and afterwards it is only read through forCode. Codes with no entry resolve to a NullHandler, so
 * forCode never returns null and an unknown record is passed over without an error. Forty-eight
 * distinct codes are registered, ranging from 16385 to 16438, and each has its own operator
 * instance.
 */
package com.aspose.python.pdf.internal.imaging.internal.handlers;

import com.aspose.python.pdf.internal.imaging.internal.operators.ByteOperandForwardOperator;
import com.aspose.python.pdf.internal.imaging.internal.operators.ClipPathOperator;
import com.aspose.python.pdf.internal.imaging.internal.operators.DecrementOperator;
import com.aspose.python.pdf.internal.imaging.internal.operators.DrawDriverStringOperator;
import com.aspose.python.pdf.internal.imaging.internal.operators.DrawEllipseOperator;
import com.aspose.python.pdf.internal.imaging.internal.operators.DrawImageOperator;
import com.aspose.python.pdf.internal.imaging.internal.operators.DrawImagePointsOperator;
import com.aspose.python.pdf.internal.imaging.internal.operators.DrawImageRecordOperator;
import com.aspose.python.pdf.internal.imaging.internal.operators.DrawLinesOperator;
import com.aspose.python.pdf.internal.imaging.internal.operators.DrawOperator;
import com.aspose.python.pdf.internal.imaging.internal.operators.DrawPathOperator;
import com.aspose.python.pdf.internal.imaging.internal.operators.DrawPathRecordOperator;
import com.aspose.python.pdf.internal.imaging.internal.operators.DrawPieOperator;
import com.aspose.python.pdf.internal.imaging.internal.operators.DrawRectsOperator;
import com.aspose.python.pdf.internal.imaging.internal.operators.DrawStringOperator;
import com.aspose.python.pdf.internal.imaging.internal.operators.EndContainerOperator;
import com.aspose.python.pdf.internal.imaging.internal.operators.FillOperator;
import com.aspose.python.pdf.internal.imaging.internal.operators.PositionOperator;
import com.aspose.python.pdf.internal.imaging.internal.operators.ResetOperator;
import com.aspose.python.pdf.internal.imaging.internal.operators.ResetOperator2;
import com.aspose.python.pdf.internal.imaging.internal.operators.ResourceOperator;
import com.aspose.python.pdf.internal.imaging.internal.operators.RestoreStateOperator;
import com.aspose.python.pdf.internal.imaging.internal.operators.SetColorOperator;
import com.aspose.python.pdf.internal.imaging.internal.operators.SetColorSpaceOperator;
import com.aspose.python.pdf.internal.imaging.internal.operators.SetCountOperator;
import com.aspose.python.pdf.internal.imaging.internal.operators.SetFlagOperator;
import com.aspose.python.pdf.internal.imaging.internal.operators.SetFlagOperator2;
import com.aspose.python.pdf.internal.imaging.internal.operators.SetFontOperator;
import com.aspose.python.pdf.internal.imaging.internal.operators.SetFontOperator2;
import com.aspose.python.pdf.internal.imaging.internal.operators.SetIndexOperator;
import com.aspose.python.pdf.internal.imaging.internal.operators.SetIntOperator;
import com.aspose.python.pdf.internal.imaging.internal.operators.SetLineCapOperator;
import com.aspose.python.pdf.internal.imaging.internal.operators.SetLineDashOperator;
import com.aspose.python.pdf.internal.imaging.internal.operators.SetLineWidthOperator;
import com.aspose.python.pdf.internal.imaging.internal.operators.SetMiterLimitOperator;
import com.aspose.python.pdf.internal.imaging.internal.operators.SetModeOperator;
import com.aspose.python.pdf.internal.imaging.internal.operators.SetPairOperator;
import com.aspose.python.pdf.internal.imaging.internal.operators.SetPatternOperator;
import com.aspose.python.pdf.internal.imaging.internal.operators.SetPointOperator;
import com.aspose.python.pdf.internal.imaging.internal.operators.SetRenderingIntentOperator;
import com.aspose.python.pdf.internal.imaging.internal.operators.SetRenderingOperator;
import com.aspose.python.pdf.internal.imaging.internal.operators.SetResourceOperator;
import com.aspose.python.pdf.internal.imaging.internal.operators.SetStateOperator;
import com.aspose.python.pdf.internal.imaging.internal.operators.SetTextMatrixOperator;
import com.aspose.python.pdf.internal.imaging.internal.operators.SetWidthOperator;
import com.aspose.python.pdf.internal.imaging.internal.operators.ShadingOperator;
import com.aspose.python.pdf.internal.imaging.internal.operators.ShowTextOperator;
import com.aspose.python.pdf.internal.imaging.internal.operators.StrokeOperator;

import java.util.HashMap;
import java.util.Map;

/**
 * Has only static members; there is no instance state.
 */
public class HandlerRegistry {
    /**
     * Keys are boxed Short values, and a lookup with a boxed Integer of the same number would
     * never match, which is why forCode takes a short and each put casts its literal. This field
     * is declared before the static block because static initializers run in textual order; moving
     * the block above this line would leave the map null while it is being filled.
     */
    private static Map<Short, Handler> handlers = new HashMap<Short, Handler>();
    /**
     * A single no-op instance, returned for every unregistered code.
     */
    private static NullHandler fallback = new NullHandler();

    public static Handler forCode(short code) {
        // The short argument autoboxes to Short to match the stored keys: forCode((short) 16402)
        // finds the DrawImageOperator entry, while forCode((short) 16386) finds nothing.
        Handler value = handlers.get(code);
        // A missing code gives null from the map, and the fallback replaces it here, so callers
        // can call handle on the result without a null check.
        return value != null ? value : fallback;
    }

    static {
        // Each literal needs the (short) cast because an int literal does not autobox to Short;
        // every value here is below 32768, so the cast leaves it unchanged. If a code were added
        // twice, the HashMap would keep only the later handler. The one instance created on each
        // line serves every record with that code.
        handlers.put((short) 16437, new PositionOperator());
        handlers.put((short) 16433, new ResetOperator());
        handlers.put((short) 16435, new SetResourceOperator());
        handlers.put((short) 16434, new ResourceOperator());
        handlers.put((short) 16436, new ShadingOperator());
        // 16385 is the lowest registered code; codes 16386 through 16391 have no entry and resolve
        // to the fallback.
        handlers.put((short) 16385, new RestoreStateOperator());
        handlers.put((short) 16393, new SetStateOperator());
        handlers.put((short) 16402, new DrawImageOperator());
        handlers.put((short) 16409, new DrawPathOperator());
        handlers.put((short) 16407, new FillOperator());
        handlers.put((short) 16408, new StrokeOperator());
        // 16438 is the highest registered code, so any code above it falls back to the no-op
        // handler.
        handlers.put((short) 16438, new DrawDriverStringOperator());
        handlers.put((short) 16399, new DrawEllipseOperator());
        handlers.put((short) 16410, new DrawImageRecordOperator());
        handlers.put((short) 16411, new DrawImagePointsOperator());
        handlers.put((short) 16397, new DrawLinesOperator());
        handlers.put((short) 16405, new DrawPathRecordOperator());
        handlers.put((short) 16401, new DrawPieOperator());
        handlers.put((short) 16395, new DrawRectsOperator());
        handlers.put((short) 16412, new DrawStringOperator());
        handlers.put((short) 16406, new ShowTextOperator());
        handlers.put((short) 16398, new SetColorOperator());
        handlers.put((short) 16404, new SetFontOperator2());
        handlers.put((short) 16400, new SetTextMatrixOperator());
        handlers.put((short) 16396, new ClipPathOperator());
        handlers.put((short) 16394, new SetColorSpaceOperator());
        handlers.put((short) 16403, new SetPatternOperator());
        // The puts are not in numeric order; lookup depends only on the key, so their order has no
        // effect.
        handlers.put((short) 16392, new ByteOperandForwardOperator());
        handlers.put((short) 16414, new SetRenderingIntentOperator());
        handlers.put((short) 16419, new SetIntOperator());
        handlers.put((short) 16420, new DecrementOperator());
        handlers.put((short) 16417, new SetIndexOperator());
        handlers.put((short) 16418, new SetModeOperator());
        handlers.put((short) 16413, new SetPointOperator());
        handlers.put((short) 16416, new SetWidthOperator());
        handlers.put((short) 16415, new SetFlagOperator());
        handlers.put((short) 16423, new DrawOperator());
        handlers.put((short) 16424, new SetCountOperator());
        handlers.put((short) 16425, new EndContainerOperator());
        handlers.put((short) 16422, new SetLineWidthOperator());
        handlers.put((short) 16421, new SetMiterLimitOperator());
        handlers.put((short) 16428, new SetFlagOperator2());
        handlers.put((short) 16427, new ResetOperator2());
        handlers.put((short) 16431, new SetLineCapOperator());
        handlers.put((short) 16430, new SetLineDashOperator());
        handlers.put((short) 16432, new SetPairOperator());
        handlers.put((short) 16426, new SetFontOperator());
        // This is the last of the 48 puts; after the block ends, the shown code never changes the
        // map again.
        handlers.put((short) 16429, new SetRenderingOperator());
    }
}

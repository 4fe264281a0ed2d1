/*
 * Maps 16-bit record opcodes to the handler that processes them. A static initializer registers
 * one handler instance per opcode when the class is first loaded, and forOpcode looks an opcode
 * up, substituting a shared do-nothing handler for anything unregistered. Callers therefore always
 * get a non-null handler and can call process on it directly. Because each opcode maps to a single
 * instance created once, every record with that opcode, in every metafile, goes through the same
 * object, so any state a handler keeps is shared between those calls.
 */
package com.aspose.python.barcode.internal.dispatch;

import com.aspose.python.barcode.internal.commands.ArrayLookupHandler;
import com.aspose.python.barcode.internal.commands.ArrayLookupSimpleHandler;
import com.aspose.python.barcode.internal.commands.ArrayLookupWithFlagHandler;
import com.aspose.python.barcode.internal.commands.BitmapPaintHandler;
import com.aspose.python.barcode.internal.commands.BooleanStateHandler;
import com.aspose.python.barcode.internal.commands.BooleanTripleHandler;
import com.aspose.python.barcode.internal.commands.ByteHandler;
import com.aspose.python.barcode.internal.commands.ByteIndexHandler;
import com.aspose.python.barcode.internal.commands.ComplexLookupHandler;
import com.aspose.python.barcode.internal.commands.ConvertDispatchHandler;
import com.aspose.python.barcode.internal.commands.ConvertedValueHandler;
import com.aspose.python.barcode.internal.commands.ConvertedWriteHandler;
import com.aspose.python.barcode.internal.commands.DecrementIndexHandler;
import com.aspose.python.barcode.internal.commands.DrawCurveOp;
import com.aspose.python.barcode.internal.commands.DrawOvalOp;
import com.aspose.python.barcode.internal.commands.DrawPointsOp;
import com.aspose.python.barcode.internal.commands.DrawRectOp;
import com.aspose.python.barcode.internal.commands.DrawRectsOp;
import com.aspose.python.barcode.internal.commands.DrawTriangleOp;
import com.aspose.python.barcode.internal.commands.FillPathOp;
import com.aspose.python.barcode.internal.commands.FlushHandler;
import com.aspose.python.barcode.internal.commands.FloatPairHandler;
import com.aspose.python.barcode.internal.commands.FontLookupHandler;
import com.aspose.python.barcode.internal.commands.HeaderHandler;
import com.aspose.python.barcode.internal.commands.ImageBrushHandler;
import com.aspose.python.barcode.internal.commands.ImageFilterHandler;
import com.aspose.python.barcode.internal.commands.ImageLayoutHandler;
import com.aspose.python.barcode.internal.commands.ImageTileHandler;
import com.aspose.python.barcode.internal.commands.IndexHandler;
import com.aspose.python.barcode.internal.commands.ModeSelectHandler;
import com.aspose.python.barcode.internal.commands.ObjectLookupHandler;
import com.aspose.python.barcode.internal.commands.PairObjectHandler;
import com.aspose.python.barcode.internal.commands.PairSetterHandler;
import com.aspose.python.barcode.internal.commands.PositionedTextOp;
import com.aspose.python.barcode.internal.commands.ResetCounterHandler;
import com.aspose.python.barcode.internal.commands.ResetStateHandler;
import com.aspose.python.barcode.internal.commands.SetBrushOp;
import com.aspose.python.barcode.internal.commands.SetFontOp;
import com.aspose.python.barcode.internal.commands.SetOptionHandler;
import com.aspose.python.barcode.internal.commands.SetStateOp;
import com.aspose.python.barcode.internal.commands.ShortValueHandler;
import com.aspose.python.barcode.internal.commands.TextDrawOp;
import com.aspose.python.barcode.internal.commands.TripleBoolHandler;
import com.aspose.python.barcode.internal.commands.TwoValueConvertHandler;
import com.aspose.python.barcode.internal.commands.WriteIndexedPairHandler;
import com.aspose.python.barcode.internal.commands.WriteSecondHandler;
import com.aspose.python.barcode.internal.commands.WriteSingleHandler;
import com.aspose.python.barcode.internal.commands.WriteValueHandler;

import java.util.HashMap;
import java.util.Map;

public class OpcodeTable {
    /**
     * Keys are boxed Short values, which is why each registration casts its literal to short:
     * without the cast the literal would box to Integer and not fit the map's key type. The map is
     * filled only in the static block and read only by forOpcode.
     */
    private static Map<Short, OpcodeHandler> handlers = new HashMap<>();
    /**
     * One instance serves every unknown opcode; since its process does nothing, reusing it costs
     * no allocation per lookup.
     */
    private static NoOpHandler fallback = new NoOpHandler();

    static {
        // Registers 48 distinct opcodes: 16385 on its own, then every value from 16392 through
        // 16438 with none skipped, in no particular order. Opcodes 16386 to 16391, and anything
        // outside these ranges, stay unregistered and fall back to the no-op handler. Registering
        // the same opcode twice would silently replace the earlier handler, because HashMap.put
        // overwrites an existing key.
        handlers.put((short) 16437, new PairSetterHandler());
        handlers.put((short) 16433, new ResetCounterHandler());
        handlers.put((short) 16435, new ObjectLookupHandler());
        handlers.put((short) 16434, new ConvertedValueHandler());
        handlers.put((short) 16436, new FontLookupHandler());
        handlers.put((short) 16385, new ResetStateHandler());
        handlers.put((short) 16393, new ConvertDispatchHandler());
        handlers.put((short) 16402, new ComplexLookupHandler());
        handlers.put((short) 16409, new ArrayLookupHandler());
        handlers.put((short) 16407, new ArrayLookupWithFlagHandler());
        handlers.put((short) 16408, new ArrayLookupSimpleHandler());
        handlers.put((short) 16438, new PositionedTextOp());
        handlers.put((short) 16399, new SetFontOp());
        handlers.put((short) 16410, new DrawTriangleOp());
        handlers.put((short) 16411, new DrawPointsOp());
        handlers.put((short) 16397, new FillPathOp());
        handlers.put((short) 16405, new SetBrushOp());
        handlers.put((short) 16401, new DrawRectOp());
        handlers.put((short) 16395, new DrawRectsOp());
        handlers.put((short) 16412, new TextDrawOp());
        handlers.put((short) 16406, new DrawCurveOp());
        handlers.put((short) 16398, new DrawOvalOp());
        handlers.put((short) 16404, new BitmapPaintHandler());
        handlers.put((short) 16400, new ImageLayoutHandler());
        handlers.put((short) 16396, new ImageTileHandler());
        handlers.put((short) 16394, new ImageBrushHandler());
        handlers.put((short) 16403, new ImageFilterHandler());
        handlers.put((short) 16392, new WriteIndexedPairHandler());
        handlers.put((short) 16414, new ModeSelectHandler());
        handlers.put((short) 16419, new ByteHandler());
        handlers.put((short) 16420, new DecrementIndexHandler());
        handlers.put((short) 16417, new IndexHandler());
        handlers.put((short) 16418, new ShortValueHandler());
        handlers.put((short) 16413, new PairObjectHandler());
        handlers.put((short) 16416, new HeaderHandler());
        handlers.put((short) 16415, new ByteIndexHandler());
        handlers.put((short) 16423, new TwoValueConvertHandler());
        handlers.put((short) 16424, new WriteValueHandler());
        handlers.put((short) 16425, new SetStateOp());
        handlers.put((short) 16422, new WriteSingleHandler());
        handlers.put((short) 16421, new WriteSecondHandler());
        handlers.put((short) 16428, new SetOptionHandler());
        handlers.put((short) 16427, new FlushHandler());
        handlers.put((short) 16431, new BooleanStateHandler());
        handlers.put((short) 16430, new BooleanTripleHandler());
        handlers.put((short) 16432, new FloatPairHandler());
        handlers.put((short) 16426, new ConvertedWriteHandler());
        handlers.put((short) 16429, new TripleBoolHandler());
    }

    // Unknown opcodes fall back to a handler that does nothing.
    public static OpcodeHandler forOpcode(short opcode) {
        // HashMap.get returns null for a missing key such as 16390, and the null check swaps in
        // the fallback, so no caller ever receives null; a registered opcode such as 16412 yields
        // the same TextDrawOp instance on every call.
        OpcodeHandler handler = handlers.get(opcode);
        return handler != null ? handler : fallback;
    }
}

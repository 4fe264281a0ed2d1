/*
 * Maps short record function codes to the operation classes that represent them, in both
 * directions. The static block fills one shared map when the class loads. createOperation looks up
 * a record's function code and creates a new instance of the registered class by reflection.
 * getTypeCode scans the same map for the entry whose class is exactly the element's runtime class.
 */
package com.aspose.python.pdf.internal.imaging.internal.render5;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.Reflection.TargetInvocationException;
import com.aspose.python.pdf.internal.imaging.internal.collections.OrderedMap;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.ExcludeClipRectOperation;
import com.aspose.python.pdf.internal.wmf.DibStretchBltOperation;
import com.aspose.python.pdf.internal.wmf.CreatePatternBrushOperation;
import com.aspose.python.pdf.internal.wmf.DibCreatePatternBrushOperation;
import com.aspose.python.pdf.internal.wmf.EscapeOperation;
import com.aspose.python.pdf.internal.wmf.CreatePenIndirectOperation;
import com.aspose.python.pdf.internal.wmf.EofOperation;
import com.aspose.python.pdf.internal.wmf.CreateRegionOperation;
import com.aspose.python.pdf.internal.wmf.DibBitBltOperation;
import com.aspose.python.pdf.internal.wmf.DeleteObjectOperation;
import com.aspose.python.pdf.internal.wmf.EllipseOperation;
import com.aspose.python.pdf.internal.wmf.MoveToOperation;
import com.aspose.python.pdf.internal.wmf.InvertRegionOperation;
import com.aspose.python.pdf.internal.wmf.ExtFloodFillOperation;
import com.aspose.python.pdf.internal.wmf.IntersectClipRectOperation;
import com.aspose.python.pdf.internal.wmf.ExtTextOutOperation;
import com.aspose.python.pdf.internal.wmf.FrameRegionOperation;
import com.aspose.python.pdf.internal.wmf.FillRegionOperation;
import com.aspose.python.pdf.internal.wmf.FloodFillOperation;
import com.aspose.python.pdf.internal.wmf.LineToOperation;
import com.aspose.python.pdf.internal.wmf.PolygonOperation;
import com.aspose.python.pdf.internal.wmf.PieOperation;
import com.aspose.python.pdf.internal.wmf.PolyPolygonOperation;
import com.aspose.python.pdf.internal.wmf.PointObject;
import com.aspose.python.pdf.internal.wmf.PolylineOperation;
import com.aspose.python.pdf.internal.wmf.PaintRegionOperation;
import com.aspose.python.pdf.internal.wmf.OffsetViewportOrgOperation;
import com.aspose.python.pdf.internal.wmf.PatBltOperation;
import com.aspose.python.pdf.internal.wmf.OffsetWindowOrgOperation;
import com.aspose.python.pdf.internal.wmf.SelectClipRegionOperation;
import com.aspose.python.pdf.internal.wmf.SaveDcOperation;
import com.aspose.python.pdf.internal.wmf.RealizePaletteOperation;
import com.aspose.python.pdf.internal.wmf.RoundRectOperation;
import com.aspose.python.pdf.internal.wmf.Record;
import com.aspose.python.pdf.internal.wmf.ScaleWindowExtOperation;
import com.aspose.python.pdf.internal.wmf.ResizePaletteOperation;
import com.aspose.python.pdf.internal.wmf.RectangleOperation;
import com.aspose.python.pdf.internal.wmf.RestoreDcOperation;
import com.aspose.python.pdf.internal.wmf.ScaleViewportExtOperation;
import com.aspose.python.pdf.internal.wmf.SetRelAbsOperation;
import com.aspose.python.pdf.internal.wmf.ImageObject;
import com.aspose.python.pdf.internal.wmf.SelectObjectOperation;
import com.aspose.python.pdf.internal.wmf.SetMapModeOperation;
import com.aspose.python.pdf.internal.wmf.DashObject;
import com.aspose.python.pdf.internal.wmf.SelectPaletteOperation;
import com.aspose.python.pdf.internal.wmf.PathObject;
import com.aspose.python.pdf.internal.wmf.SetDibToDevOperation;
import com.aspose.python.pdf.internal.wmf.SetBkColorOperation;
import com.aspose.python.pdf.internal.wmf.SetLayoutOperation;
import com.aspose.python.pdf.internal.wmf.SetBkModeOperation;
import com.aspose.python.pdf.internal.wmf.ByteArrayObject;
import com.aspose.python.pdf.internal.wmf.CurveObject;
import com.aspose.python.pdf.internal.wmf.SetViewportOrgOperation;
import com.aspose.python.pdf.internal.wmf.SetRop2Operation;
import com.aspose.python.pdf.internal.wmf.SetViewportExtOperation;
import com.aspose.python.pdf.internal.wmf.ArcObject;
import com.aspose.python.pdf.internal.wmf.SetStretchBltModeOperation;
import com.aspose.python.pdf.internal.wmf.SetWindowOrgOperation;
import com.aspose.python.pdf.internal.wmf.SetTextColorOperation;
import com.aspose.python.pdf.internal.wmf.SetTextAlignOperation;
import com.aspose.python.pdf.internal.wmf.SetTextJustificationOperation;
import com.aspose.python.pdf.internal.wmf.SetTextCharExtraOperation;
import com.aspose.python.pdf.internal.wmf.SetWindowExtOperation;
import com.aspose.python.pdf.internal.wmf.TextOutOperation;
import com.aspose.python.pdf.internal.wmf.DefaultOperation;
import com.aspose.python.pdf.internal.wmf.Marker;
import com.aspose.python.pdf.internal.wmf.CreateFontIndirectOperation;
import com.aspose.python.pdf.internal.wmf.ChordOperation;
import com.aspose.python.pdf.internal.wmf.ArcOperation;
import com.aspose.python.pdf.internal.wmf.BitBltOperation;
import com.aspose.python.pdf.internal.wmf.CreateBrushIndirectOperation;
import com.aspose.python.pdf.internal.wmf.CreatePaletteOperation;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

/**
 * Holds only static members; the private constructor keeps the class from being instantiated.
 */
public final class OperationRegistry {

    /**
     * Keys are short function codes and values are classes with a no-argument constructor that
     * createOperation can instantiate. Both directions of lookup read this one map, so a change to
     * an entry affects both createOperation and getTypeCode.
     */
    public static final OrderedMap<Class> typeCodes = new OrderedMap<Class>();

    private OperationRegistry() {
    }

    static {
        // Each key and each class appears once in this block, so no put replaces an earlier entry.
        // A code registered here comes back from getTypeCode on the object that createOperation
        // makes for it.
        typeCodes.put((short) 2610, ExtTextOutOperation.class);
        typeCodes.put((short) 524, SetWindowExtOperation.class);
        typeCodes.put((short) 523, SetWindowOrgOperation.class);
        typeCodes.put((short) 259, SetMapModeOperation.class);
        typeCodes.put((short) 258, SetBkModeOperation.class);
        typeCodes.put((short) 262, DashObject.class);
        typeCodes.put((short) 302, SetTextAlignOperation.class);
        typeCodes.put((short) 521, SetTextColorOperation.class);
        typeCodes.put((short) 260, SetRop2Operation.class);
        typeCodes.put((short) 1574, EscapeOperation.class);
        typeCodes.put((short) 762, CreatePenIndirectOperation.class);
        typeCodes.put((short) 764, CreateBrushIndirectOperation.class);
        typeCodes.put((short) 763, CreateFontIndirectOperation.class);
        typeCodes.put((short) 804, PolygonOperation.class);
        typeCodes.put((short) 1336, PolyPolygonOperation.class);
        typeCodes.put((short) 805, PolylineOperation.class);
        typeCodes.put((short) 532, MoveToOperation.class);
        typeCodes.put((short) 531, LineToOperation.class);
        typeCodes.put((short) 30, SaveDcOperation.class);
        typeCodes.put((short) 295, RestoreDcOperation.class);
        typeCodes.put((short) 1046, IntersectClipRectOperation.class);
        typeCodes.put((short) 301, SelectObjectOperation.class);
        typeCodes.put((short) 496, DeleteObjectOperation.class);
        typeCodes.put((short) 247, CreatePaletteOperation.class);
        typeCodes.put((short) 564, SelectPaletteOperation.class);
        typeCodes.put((short) 53, RealizePaletteOperation.class);
        typeCodes.put((short) 55, ByteArrayObject.class);
        typeCodes.put((short) 522, SetTextJustificationOperation.class);
        typeCodes.put((short) 513, SetBkColorOperation.class);
        typeCodes.put((short) 263, SetStretchBltModeOperation.class);
        typeCodes.put((short) 1051, RectangleOperation.class);
        typeCodes.put((short) 1048, EllipseOperation.class);
        typeCodes.put((short) 2881, DibStretchBltOperation.class);
        typeCodes.put((short) 300, SelectClipRegionOperation.class);
        typeCodes.put((short) 264, SetTextCharExtraOperation.class);
        typeCodes.put((short) 313, ResizePaletteOperation.class);
        typeCodes.put((short) 322, DibCreatePatternBrushOperation.class);
        typeCodes.put((short) 329, SetLayoutOperation.class);
        typeCodes.put((short) 529, OffsetViewportOrgOperation.class);
        typeCodes.put((short) 544, PointObject.class);
        typeCodes.put((short) 552, FillRegionOperation.class);
        typeCodes.put((short) 561, ImageObject.class);
        typeCodes.put((short) 525, SetViewportOrgOperation.class);
        typeCodes.put((short) 526, SetViewportExtOperation.class);
        typeCodes.put((short) 527, OffsetWindowOrgOperation.class);
        typeCodes.put((short) 1040, ScaleWindowExtOperation.class);
        typeCodes.put((short) 1042, ScaleViewportExtOperation.class);
        typeCodes.put((short) 1045, ExcludeClipRectOperation.class);
        typeCodes.put((short) 1049, FloodFillOperation.class);
        typeCodes.put((short) 1065, FrameRegionOperation.class);
        typeCodes.put((short) 1078, Marker.class);
        typeCodes.put((short) 1313, TextOutOperation.class);
        typeCodes.put((short) 1352, ExtFloodFillOperation.class);
        typeCodes.put((short) 1055, PathObject.class);
        typeCodes.put((short) 1564, RoundRectOperation.class);
        typeCodes.put((short) 1565, PatBltOperation.class);
        typeCodes.put((short) 2074, PieOperation.class);
        typeCodes.put((short) 2851, ArcObject.class);
        typeCodes.put((short) 298, InvertRegionOperation.class);
        typeCodes.put((short) 299, PaintRegionOperation.class);
        typeCodes.put((short) 2071, ArcOperation.class);
        typeCodes.put((short) 2096, ChordOperation.class);
        typeCodes.put((short) 2338, BitBltOperation.class);
        typeCodes.put((short) 3379, SetDibToDevOperation.class);
        typeCodes.put((short) 2368, DibBitBltOperation.class);
        typeCodes.put((short) 3907, CurveObject.class);
        typeCodes.put((short) 505, CreatePatternBrushOperation.class);
        typeCodes.put((short) 1791, CreateRegionOperation.class);
        typeCodes.put((short) 261, SetRelAbsOperation.class);
        // Code 0 is registered like any other, so a record whose function is 0 produces an
        // EofOperation, and getTypeCode returns 0 for that object rather than the -1 used for
        // unknown classes.
        typeCodes.put((short) 0, EofOperation.class);
    }

    /**
     * Each call returns a new instance; nothing is cached or shared between records. The
     * containsKey check comes before get, so an unregistered code never reaches the reflective
     * path.
     */
    public static Element2 createOperation(Record record) {
        if (typeCodes.containsKey(record.getFunction())) {
            Class type = typeCodes.get(record.getFunction());
            try {
                // Class.newInstance needs an accessible no-argument constructor on the registered
                // class. If a registered class is not an Element2, the cast fails with a
                // ClassCastException instead of one of the wrapped exceptions below.
                return (Element2) type.newInstance();
            } catch (InstantiationException e) {
                // The two checked reflection exceptions are rethrown as TargetInvocationException
                // with the same message and the original exception as its cause, so callers need
                // not declare them.
                throw new TargetInvocationException(e.getMessage(), e);
            } catch (IllegalAccessException e) {
                throw new TargetInvocationException(e.getMessage(), e);
            }
        }
        // Type codes without a registered class get a default operation.
        return new DefaultOperation();
    }

    /**
     * Reverse lookup by linear scan over the map's entries, comparing each stored class to
     * element.getClass() with reference equality. Only an exact class match counts: an instance of
     * a subclass of a registered class gets -1, just like an unregistered type. A null element
     * throws a NullPointerException when the first entry is compared.
     */
    public static short getTypeCode(Element2 element) {
        Iterator iterator = typeCodes.iterator();
        try {
            OrderedMap.Entry entry;
            do {
                // The -1 result is returned from inside the try, so the finally block still
                // disposes the iterator on this path.
                if (!iterator.hasNext()) {
                    return -1;
                }

                // The scan stops at the first matching entry. Since every class is registered
                // under one key, the result does not depend on iteration order for the entries put
                // in the static block.
                entry = (OrderedMap.Entry) iterator.next();
            } while (entry.getValue() != element.getClass());

            return entry.getKey();
        } finally {
            // The iterator is disposed only when it implements Disposable; otherwise the cleanup
            // does nothing. Running it in finally covers the found, not-found and exception paths
            // alike.
            if (TypeChecks.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }
}

/*
 * Picks the handler that will render each metafile element, going only by the element's runtime
 * type. A single static dictionary pairs 70 element classes with handler classes. The static
 * initializer fills it once, when the class is first used. resolve then reads it on every call: it
 * looks up the element's type and, on a hit, builds a new handler of the mapped class through
 * reflection. On a miss it returns a new SkipRenderer instead of failing. The dictionary is the
 * only state, and the private constructor leaves the static members as the only way in.
 */
package com.aspose.python.pdf.internal.imaging.internal.surfaces2;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.Activator;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ReflectedType;
import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.imaging.internal.renderers.ArcObjectRenderer;
import com.aspose.python.pdf.internal.imaging.internal.renderers.BackgroundModeRenderer;
import com.aspose.python.pdf.internal.imaging.internal.renderers.BitmapObjectRenderer;
import com.aspose.python.pdf.internal.imaging.internal.renderers.BrushColorRenderer;
import com.aspose.python.pdf.internal.imaging.internal.renderers.BrushObjectRenderer;
import com.aspose.python.pdf.internal.imaging.internal.renderers.BrushStyleObjectRenderer;
import com.aspose.python.pdf.internal.imaging.internal.renderers.ClipPathObjectRenderer;
import com.aspose.python.pdf.internal.imaging.internal.renderers.ClipRegionObjectRenderer;
import com.aspose.python.pdf.internal.imaging.internal.renderers.CreateObjectRenderer;
import com.aspose.python.pdf.internal.imaging.internal.renderers.ComplexImageObjectRenderer;
import com.aspose.python.pdf.internal.imaging.internal.renderers.CurveObjectRenderer;
import com.aspose.python.pdf.internal.imaging.internal.renderers.DashObjectRenderer;
import com.aspose.python.pdf.internal.imaging.internal.renderers.DefaultFontObjectRenderer;
import com.aspose.python.pdf.internal.imaging.internal.renderers.DimensionsObjectRenderer;
import com.aspose.python.pdf.internal.imaging.internal.renderers.EmptyRenderer;
import com.aspose.python.pdf.internal.imaging.internal.renderers.FillPathObjectRenderer;
import com.aspose.python.pdf.internal.imaging.internal.renderers.FontObjectRenderer;
import com.aspose.python.pdf.internal.imaging.internal.renderers.ImageObjectRenderer;
import com.aspose.python.pdf.internal.imaging.internal.renderers.ImageRenderer;
import com.aspose.python.pdf.internal.imaging.internal.renderers.MoveToObjectRenderer;
import com.aspose.python.pdf.internal.imaging.internal.renderers.OpacityRenderer;
import com.aspose.python.pdf.internal.imaging.internal.renderers.PaletteEntriesRenderer;
import com.aspose.python.pdf.internal.imaging.internal.renderers.PaletteResizeRenderer;
import com.aspose.python.pdf.internal.imaging.internal.renderers.PathDataObjectRenderer;
import com.aspose.python.pdf.internal.imaging.internal.renderers.PathObjectRenderer;
import com.aspose.python.pdf.internal.imaging.internal.renderers.PatternObjectRenderer;
import com.aspose.python.pdf.internal.imaging.internal.renderers.PenColorRenderer;
import com.aspose.python.pdf.internal.imaging.internal.renderers.PointObjectRenderer;
import com.aspose.python.pdf.internal.imaging.internal.renderers.PointRenderer;
import com.aspose.python.pdf.internal.imaging.internal.renderers.PolyPolygonRenderer;
import com.aspose.python.pdf.internal.imaging.internal.renderers.PolylineRenderer;
import com.aspose.python.pdf.internal.imaging.internal.renderers.RectObjectRenderer;
import com.aspose.python.pdf.internal.imaging.internal.renderers.RectangleRenderer;
import com.aspose.python.pdf.internal.imaging.internal.renderers.RectangleSizeRenderer;
import com.aspose.python.pdf.internal.imaging.internal.renderers.ResetRenderer;
import com.aspose.python.pdf.internal.imaging.internal.renderers.ResetStateRenderer;
import com.aspose.python.pdf.internal.imaging.internal.renderers.SetDibToDevRenderer;
import com.aspose.python.pdf.internal.imaging.internal.renderers.ShadingObjectRenderer;
import com.aspose.python.pdf.internal.imaging.internal.renderers.ShapeObjectRenderer;
import com.aspose.python.pdf.internal.imaging.internal.renderers.SkipRenderer;
import com.aspose.python.pdf.internal.imaging.internal.renderers.StretchModeObjectRenderer;
import com.aspose.python.pdf.internal.imaging.internal.renderers.StrokePathObjectRenderer;
import com.aspose.python.pdf.internal.imaging.internal.renderers.StrokeRenderer;
import com.aspose.python.pdf.internal.imaging.internal.renderers.TextAlignObjectRenderer;
import com.aspose.python.pdf.internal.imaging.internal.renderers.TextColorRenderer;
import com.aspose.python.pdf.internal.imaging.internal.renderers.TextObjectRenderer;
import com.aspose.python.pdf.internal.imaging.internal.renderers.TransformObjectRenderer;
import com.aspose.python.pdf.internal.imaging.internal.renderers.TransformRenderer;
import com.aspose.python.pdf.internal.imaging.internal.renderers.ViewportExtentObjectRenderer;
import com.aspose.python.pdf.internal.imaging.internal.renderers.ViewportOffsetObjectRenderer;
import com.aspose.python.pdf.internal.imaging.internal.renderers.ViewportOriginObjectRenderer;
import com.aspose.python.pdf.internal.imaging.internal.renderers.ViewportScaleRenderer;
import com.aspose.python.pdf.internal.imaging.internal.renderers.WindowScaleRenderer;
import com.aspose.python.pdf.internal.imaging.internal.renderers.WmfDibBitsRecord;
import com.aspose.python.pdf.internal.imaging.internal.renderers.WmfDrawRecord;
import com.aspose.python.pdf.internal.imaging.internal.renderers.WmfEscapeObjectRenderer;
import com.aspose.python.pdf.internal.imaging.internal.renderers.WmfExtFloodFillRecord;
import com.aspose.python.pdf.internal.imaging.internal.renderers.WmfFillRectRecord;
import com.aspose.python.pdf.internal.imaging.internal.renderers.WmfFloodFillRecord;
import com.aspose.python.pdf.internal.imaging.internal.renderers.WmfInvertRegionRecord;
import com.aspose.python.pdf.internal.imaging.internal.renderers.WmfLineToRecord;
import com.aspose.python.pdf.internal.imaging.internal.renderers.WmfPatBltRecord;
import com.aspose.python.pdf.internal.imaging.internal.renderers.WmfPolyPolygonRecord;
import com.aspose.python.pdf.internal.imaging.internal.renderers.WmfSetMapModeRecord;
import com.aspose.python.pdf.internal.imaging.internal.renderers.WorldTransformObjectRenderer;
import com.aspose.python.pdf.internal.wmf.ArcObject;
import com.aspose.python.pdf.internal.wmf.ArcOperation;
import com.aspose.python.pdf.internal.wmf.BitBltOperation;
import com.aspose.python.pdf.internal.wmf.ByteArrayObject;
import com.aspose.python.pdf.internal.wmf.ChordOperation;
import com.aspose.python.pdf.internal.wmf.CreateBrushIndirectOperation;
import com.aspose.python.pdf.internal.wmf.CreateFontIndirectOperation;
import com.aspose.python.pdf.internal.wmf.CreatePaletteOperation;
import com.aspose.python.pdf.internal.wmf.CreatePatternBrushOperation;
import com.aspose.python.pdf.internal.wmf.CreatePenIndirectOperation;
import com.aspose.python.pdf.internal.wmf.CreateRegionOperation;
import com.aspose.python.pdf.internal.wmf.CurveObject;
import com.aspose.python.pdf.internal.wmf.DashObject;
import com.aspose.python.pdf.internal.wmf.DeleteObjectOperation;
import com.aspose.python.pdf.internal.wmf.DibBitBltOperation;
import com.aspose.python.pdf.internal.wmf.DibCreatePatternBrushOperation;
import com.aspose.python.pdf.internal.wmf.DibStretchBltOperation;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.EllipseOperation;
import com.aspose.python.pdf.internal.wmf.EofOperation;
import com.aspose.python.pdf.internal.wmf.EscapeOperation;
import com.aspose.python.pdf.internal.wmf.ExcludeClipRectOperation;
import com.aspose.python.pdf.internal.wmf.ExtFloodFillOperation;
import com.aspose.python.pdf.internal.wmf.ExtTextOutOperation;
import com.aspose.python.pdf.internal.wmf.FillRegionOperation;
import com.aspose.python.pdf.internal.wmf.FloodFillOperation;
import com.aspose.python.pdf.internal.wmf.FrameRegionOperation;
import com.aspose.python.pdf.internal.wmf.ImageObject;
import com.aspose.python.pdf.internal.wmf.IntersectClipRectOperation;
import com.aspose.python.pdf.internal.wmf.InvertRegionOperation;
import com.aspose.python.pdf.internal.wmf.LineToOperation;
import com.aspose.python.pdf.internal.wmf.Marker;
import com.aspose.python.pdf.internal.wmf.MoveToOperation;
import com.aspose.python.pdf.internal.wmf.OffsetViewportOrgOperation;
import com.aspose.python.pdf.internal.wmf.OffsetWindowOrgOperation;
import com.aspose.python.pdf.internal.wmf.PaintRegionOperation;
import com.aspose.python.pdf.internal.wmf.PatBltOperation;
import com.aspose.python.pdf.internal.wmf.PathObject;
import com.aspose.python.pdf.internal.wmf.PieOperation;
import com.aspose.python.pdf.internal.wmf.PointObject;
import com.aspose.python.pdf.internal.wmf.PolyPolygonOperation;
import com.aspose.python.pdf.internal.wmf.PolygonOperation;
import com.aspose.python.pdf.internal.wmf.PolylineOperation;
import com.aspose.python.pdf.internal.wmf.RealizePaletteOperation;
import com.aspose.python.pdf.internal.wmf.RectangleOperation;
import com.aspose.python.pdf.internal.wmf.ResizePaletteOperation;
import com.aspose.python.pdf.internal.wmf.RestoreDcOperation;
import com.aspose.python.pdf.internal.wmf.RoundRectOperation;
import com.aspose.python.pdf.internal.wmf.SaveDcOperation;
import com.aspose.python.pdf.internal.wmf.ScaleViewportExtOperation;
import com.aspose.python.pdf.internal.wmf.ScaleWindowExtOperation;
import com.aspose.python.pdf.internal.wmf.SelectClipRegionOperation;
import com.aspose.python.pdf.internal.wmf.SelectObjectOperation;
import com.aspose.python.pdf.internal.wmf.SelectPaletteOperation;
import com.aspose.python.pdf.internal.wmf.SetBkColorOperation;
import com.aspose.python.pdf.internal.wmf.SetBkModeOperation;
import com.aspose.python.pdf.internal.wmf.SetDibToDevOperation;
import com.aspose.python.pdf.internal.wmf.SetLayoutOperation;
import com.aspose.python.pdf.internal.wmf.SetMapModeOperation;
import com.aspose.python.pdf.internal.wmf.SetRelAbsOperation;
import com.aspose.python.pdf.internal.wmf.SetRop2Operation;
import com.aspose.python.pdf.internal.wmf.SetStretchBltModeOperation;
import com.aspose.python.pdf.internal.wmf.SetTextAlignOperation;
import com.aspose.python.pdf.internal.wmf.SetTextCharExtraOperation;
import com.aspose.python.pdf.internal.wmf.SetTextColorOperation;
import com.aspose.python.pdf.internal.wmf.SetTextJustificationOperation;
import com.aspose.python.pdf.internal.wmf.SetViewportExtOperation;
import com.aspose.python.pdf.internal.wmf.SetViewportOrgOperation;
import com.aspose.python.pdf.internal.wmf.SetWindowExtOperation;
import com.aspose.python.pdf.internal.wmf.SetWindowOrgOperation;
import com.aspose.python.pdf.internal.wmf.TextOutOperation;

/**
 * Maps element types to the handler types that render them; elements without a mapping get a default handler.
 */
public final class TypeMapper {
    /**
     * Keys and values are ReflectedType tokens made by TypeChecks.typeOf from class literals: the
     * key is an element class and the value a handler class. The field is public, static and
     * mutable, so code outside this class can add entries after initialization, and resolve would
     * see them because it reads the map on every call. The static block below uses the field by
     * its simple name. Java runs static initializers in textual order and rejects such forward
     * uses, so this declaration has to stay above the block.
     */
    public static final Dictionary<ReflectedType, ReflectedType> typeMap = new Dictionary<>();

    /**
     * Returns a new handler for the given element. The handler type comes from the map when the
     * element's type is registered; otherwise a SkipRenderer (which ignores the element) is returned.
     */
    public static com.aspose.python.pdf.internal.imaging.internal.renderers.RenderRecordHandler resolve(Element2 element2) {
        // The key is the ReflectedType that ObjectHelper.getType returns for the element. An
        // element is handled only if that value matches a key added in the static block or added
        // later through the public field. resolve checks a single key and walks no base classes,
        // so a type that is not itself listed gets the fallback below.
        if (!typeMap.containsKey(com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper.getType(element2))) {
            // An unmapped element type does not raise an error. It gets a fresh
            // SkipRenderer, so adding a new element type without a line in the static
            // block falls back to the default handler without any warning.
            return new SkipRenderer();
        }
        // The element's type is looked up a second time here rather than reusing the check above.
        // The element is used only for its type and is not passed to the new handler.
        // Activator.createInstance gets an empty argument array, so every mapped handler class
        // needs a constructor with no arguments. The result is cast to RenderRecordHandler, so a
        // value class of another kind would fail here with a ClassCastException, not when it is
        // registered. Example: two RectangleOperation elements yield two separate
        // RectangleRenderer objects, so no handler carries state from one element to the next.
        return (com.aspose.python.pdf.internal.imaging.internal.renderers.RenderRecordHandler) Activator.createInstance(typeMap.get_Item(com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper.getType(element2)), new Object[0]);
    }

    /**
     * Private and empty, so the class is never instantiated; typeMap and resolve are reached only
     * through the class itself.
     */
    private TypeMapper() {
    }

    static {
        // Runs once, when the JVM initializes the class, and so before any resolve call can read
        // the map. It adds 70 entries, and no key appears twice. resolve uses only lookup by key,
        // so the order of these lines does not change which handler an element gets. As with every
        // value here, this block does not create WmfDibBitsRecord; it only records the class, and
        // resolve creates a new one per call.
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(ExtTextOutOperation.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(WmfDibBitsRecord.class));
        // The key alone decides which elements get a handler, whatever the handler's name.
        // MoveToObjectRenderer is the value for SetWindowExtOperation, while MoveToOperation,
        // further down, resolves to PointRenderer.
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(SetWindowExtOperation.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(MoveToObjectRenderer.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(SetWindowOrgOperation.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(WorldTransformObjectRenderer.class));
        // Values named Wmf...Record, such as WmfSetMapModeRecord here, go through the same
        // reflection and cast in resolve as the ...Renderer values. Each of them must therefore
        // also be a RenderRecordHandler with a constructor that takes no arguments.
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(SetMapModeOperation.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(WmfSetMapModeRecord.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(SetBkModeOperation.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(TextColorRenderer.class));
        // Keys are not limited to classes named ...Operation. DashObject is registered here, and
        // so are ByteArrayObject, PointObject, ImageObject, Marker, PathObject, ArcObject and
        // CurveObject below. Those elements therefore get a mapped handler rather than the
        // SkipRenderer fallback.
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(DashObject.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(DashObjectRenderer.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(SetTextAlignOperation.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(BrushStyleObjectRenderer.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(SetTextColorOperation.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(DefaultFontObjectRenderer.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(SetRop2Operation.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(TextAlignObjectRenderer.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(EscapeOperation.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(WmfEscapeObjectRenderer.class));
        // CreateObjectRenderer is the value for four keys: CreatePenIndirectOperation here,
        // CreateFontIndirectOperation, CreatePaletteOperation and CreatePatternBrushOperation.
        // Each call still builds its own instance, but a change to that one class affects all four
        // record kinds. CreateBrushIndirectOperation, on the next line, is the one
        // Create...IndirectOperation key paired with a different class, BrushObjectRenderer.
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(CreatePenIndirectOperation.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(CreateObjectRenderer.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(CreateBrushIndirectOperation.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(BrushObjectRenderer.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(CreateFontIndirectOperation.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(CreateObjectRenderer.class));
        // Every key is one of the WMF record types that render5.OperationRegistry creates, in the
        // same order as its table.
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(PolygonOperation.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(WmfPolyPolygonRecord.class));
        // PolygonOperation on the line above and PolyPolygonOperation here are separate keys with
        // separate handler classes. Editing one entry leaves the other element type's handler
        // unchanged.
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(PolyPolygonOperation.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(PolyPolygonRenderer.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(PolylineOperation.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(PolylineRenderer.class));
        // MoveToOperation and LineToOperation, the next line, are separate keys. A MoveTo element
        // yields a PointRenderer and a LineTo element a WmfLineToRecord, and neither lookup
        // depends on the other.
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(MoveToOperation.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(PointRenderer.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(LineToOperation.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(WmfLineToRecord.class));
        // SaveDcOperation and RestoreDcOperation, the next line, map to two different handler
        // classes. resolve builds a new handler per element, so any pairing between a save and its
        // matching restore is not kept in this map.
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(SaveDcOperation.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(ResetStateRenderer.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(RestoreDcOperation.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(BackgroundModeRenderer.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(IntersectClipRectOperation.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(RectObjectRenderer.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(SelectObjectOperation.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(BrushColorRenderer.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(DeleteObjectOperation.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(ResetRenderer.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(CreatePaletteOperation.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(CreateObjectRenderer.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(SelectPaletteOperation.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(PenColorRenderer.class));
        // RealizePaletteOperation and EofOperation, the last entry, both resolve to EmptyRenderer.
        // That is a registered handler built through Activator, and it is a different class from
        // the SkipRenderer fallback used for unmapped types.
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(RealizePaletteOperation.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(EmptyRenderer.class));
        // PaletteEntriesRenderer is the value for two keys, ByteArrayObject here and Marker
        // further down. Changing that class changes how both element types are handled.
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(ByteArrayObject.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(PaletteEntriesRenderer.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(SetTextJustificationOperation.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(DimensionsObjectRenderer.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(SetBkColorOperation.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(StrokeRenderer.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(SetStretchBltModeOperation.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(StretchModeObjectRenderer.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(RectangleOperation.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(RectangleRenderer.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(EllipseOperation.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(FontObjectRenderer.class));
        // DibStretchBltOperation, BitBltOperation and DibBitBltOperation are three separate keys
        // with three different handler classes. resolve never falls from one to another, so each
        // block-transfer element type needs its own entry to avoid the SkipRenderer fallback.
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(DibStretchBltOperation.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(ComplexImageObjectRenderer.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(SelectClipRegionOperation.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(ImageRenderer.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(SetTextCharExtraOperation.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(OpacityRenderer.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(ResizePaletteOperation.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(PaletteResizeRenderer.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(DibCreatePatternBrushOperation.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(PatternObjectRenderer.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(SetLayoutOperation.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(TransformRenderer.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(OffsetViewportOrgOperation.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(ViewportOriginObjectRenderer.class));
        // PointObject resolves to PointObjectRenderer, a different class from the PointRenderer
        // paired with MoveToOperation. Keys whose names differ only by an Object or Operation
        // suffix are unrelated entries here.
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(PointObject.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(PointObjectRenderer.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(FillRegionOperation.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(WmfFillRectRecord.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(ImageObject.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(ImageObjectRenderer.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(SetViewportOrgOperation.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(ViewportOffsetObjectRenderer.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(SetViewportExtOperation.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(ViewportExtentObjectRenderer.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(OffsetWindowOrgOperation.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(TransformObjectRenderer.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(ScaleWindowExtOperation.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(ViewportScaleRenderer.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(ScaleViewportExtOperation.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(WindowScaleRenderer.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(ExcludeClipRectOperation.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(ClipPathObjectRenderer.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(FloodFillOperation.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(WmfFloodFillRecord.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(FrameRegionOperation.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(WmfDrawRecord.class));
        // Marker shares PaletteEntriesRenderer with ByteArrayObject. Removing either line sends
        // only that element type to the SkipRenderer fallback.
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(Marker.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(PaletteEntriesRenderer.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(TextOutOperation.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(TextObjectRenderer.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(ExtFloodFillOperation.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(WmfExtFloodFillRecord.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(PathObject.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(PathObjectRenderer.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(RoundRectOperation.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(RectangleSizeRenderer.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(PatBltOperation.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(WmfPatBltRecord.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(PieOperation.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(FillPathObjectRenderer.class));
        // ArcObject here and ArcOperation, three lines down, are distinct keys. They resolve to
        // ArcObjectRenderer and StrokePathObjectRenderer respectively, and an element of one type
        // never picks up the other's handler.
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(ArcObject.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(ArcObjectRenderer.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(InvertRegionOperation.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(WmfInvertRegionRecord.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(PaintRegionOperation.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(ShapeObjectRenderer.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(ArcOperation.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(StrokePathObjectRenderer.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(ChordOperation.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(PathDataObjectRenderer.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(BitBltOperation.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(BitmapObjectRenderer.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(SetDibToDevOperation.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(SetDibToDevRenderer.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(DibBitBltOperation.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(ShadingObjectRenderer.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(CurveObject.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(CurveObjectRenderer.class));
        // The last of the four keys that share CreateObjectRenderer. CreateRegionOperation, on the
        // next line, gets ClipRegionObjectRenderer instead, so the region-creation element goes to
        // its own class.
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(CreatePatternBrushOperation.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(CreateObjectRenderer.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(CreateRegionOperation.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(ClipRegionObjectRenderer.class));
        // SetRelAbsOperation maps to SkipRenderer, the same class resolve returns for unmapped
        // types. The only difference is the path: this entry is built through Activator, and the
        // fallback with new. Removing the line would not change the handler class these elements
        // get.
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(SetRelAbsOperation.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(SkipRenderer.class));
        // Last entry. EofOperation gets an EmptyRenderer rather than the SkipRenderer fallback.
        // Once this line runs, all 70 entries are in place before resolve first reads the map.
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(EofOperation.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(EmptyRenderer.class));
    }
}

package com.aspose.python.pdf.internal.imaging.internal.surfaces2;

import com.aspose.python.pdf.internal.imaging.internal.renderers.DrawArcRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.renderers.Size2Handler;
import com.aspose.python.pdf.internal.imaging.internal.renderers.DrawImagePointsRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.renderers.SetTextRenderingHintRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.renderers.SetCompositingQualityRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.renderers.RawDataSettingsHandler;
import com.aspose.python.pdf.internal.imaging.internal.renderers.Rectangle2Handler;
import com.aspose.python.pdf.internal.imaging.internal.renderers.DrawPathRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.renderers.TranslateWorldTransformRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.renderers.MultiplyWorldTransformRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.renderers.SetPixelOffsetModeRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.renderers.DrawClosedCurveRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.renderers.DrawImageRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.renderers.SetRenderingOriginRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.renderers.FillRectsRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.renderers.GetDcRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.renderers.RestoreRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.renderers.MarkerHandler;
import com.aspose.python.pdf.internal.imaging.internal.renderers.ClearRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.renderers.ImageObjectRenderer;
import com.aspose.python.pdf.internal.imaging.internal.renderers.ByteArrayObjectRenderer;
import com.aspose.python.pdf.internal.imaging.internal.renderers.PathObjectRenderer;
import com.aspose.python.pdf.internal.imaging.internal.renderers.DashObjectRenderer;
import com.aspose.python.pdf.internal.imaging.internal.renderers.SerializableObjectRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.renderers.DrawLinesRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.renderers.SetAntiAliasModeRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.renderers.DrawRectsRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.renderers.SetCompositingModeRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.renderers.FillPolygonRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.renderers.DrawStringRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.renderers.SetWorldTransformRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.renderers.EndContainerRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.renderers.EndOfFileRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.renderers.CommentRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.renderers.ArcObjectRenderer;
import com.aspose.python.pdf.internal.imaging.internal.renderers.CurveObjectRenderer;
import com.aspose.python.pdf.internal.imaging.internal.renderers.ResetClipRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.renderers.DrawDriverStringRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.renderers.ObjectRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.renderers.ResetWorldTransformRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.renderers.StrokeFillPathRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.renderers.FillPieRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.renderers.DrawPieRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.renderers.DrawBeziersRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.renderers.MultiFormatSectionRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.renderers.DrawEllipseRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.renderers.MultiFormatEndRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.renderers.DrawCurveRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.renderers.MultiFormatStartRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.renderers.SaveRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.renderers.OffsetClipRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.renderers.SetInterpolationModeRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.renderers.SetTextContrastRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.renderers.SetTsGraphicsRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.renderers.FillEllipseRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.renderers.ScaleWorldTransformRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.renderers.SetClipRectRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.renderers.HeaderRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.renderers.BeginContainerNoParamsRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.renderers.RotateWorldTransformRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.renderers.SetPageTransformRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.renderers.SetClipPathRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.renderers.FillClosedCurveRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.renderers.SetClipRegionRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.renderers.FillPathRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.renderers.RegionProcessorHandler;
import com.aspose.python.pdf.internal.imaging.internal.renderers.FillRegionRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.renderers.PointRenderer;
import com.aspose.python.pdf.internal.imaging.internal.renderers.PointObjectRenderer;
import com.aspose.python.pdf.internal.imaging.internal.renderers.BeginContainerRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.Activator;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ReflectedType;
import com.aspose.python.pdf.internal.l58v.ScaleWorldTransformRecord;
import com.aspose.python.pdf.internal.l58v.SetInterpolationModeRecord;
import com.aspose.python.pdf.internal.l58v.MultiFormatSectionRecord;
import com.aspose.python.pdf.internal.l58v.SaveRecord;
import com.aspose.python.pdf.internal.l58v.FillEllipseRecord;
import com.aspose.python.pdf.internal.l58v.DrawEllipseRecord;
import com.aspose.python.pdf.internal.l58v.SetTsGraphicsRecord;
import com.aspose.python.pdf.internal.l58v.MultiFormatEndRecord;
import com.aspose.python.pdf.internal.l58v.MultiFormatStartRecord;
import com.aspose.python.pdf.internal.l58v.DrawCurveRecord;
import com.aspose.python.pdf.internal.l58v.SetTextContrastRecord;
import com.aspose.python.pdf.internal.l58v.PointElement;
import com.aspose.python.pdf.internal.l58v.SetClipRegionRecord;
import com.aspose.python.pdf.internal.l58v.SetClipRectRecord;
import com.aspose.python.pdf.internal.l58v.FillClosedCurveRecord;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.EmfPlusHeaderRecord;
import com.aspose.python.pdf.internal.l58v.SetPageTransformRecord;
import com.aspose.python.pdf.internal.l58v.BeginContainerNoParamsRecord;
import com.aspose.python.pdf.internal.l58v.RotateWorldTransformRecord;
import com.aspose.python.pdf.internal.l58v.FillPathRecord;
import com.aspose.python.pdf.internal.l58v.Size2;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.imaging.internal.dicom2.RegionProcessor;
import com.aspose.python.pdf.internal.l58v.DrawArcRecord;
import com.aspose.python.pdf.internal.wmf.PointObject;
import com.aspose.python.pdf.internal.l58v.FillRegionRecord;
import com.aspose.python.pdf.internal.l58v.OffsetClipRecord;
import com.aspose.python.pdf.internal.l58v.BeginContainerRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.SetClipPathRecord;
import com.aspose.python.pdf.internal.l58v.ResetWorldTransformRecord;
import com.aspose.python.pdf.internal.l58v.SetPixelOffsetModeRecord;
import com.aspose.python.pdf.internal.l58v.DrawPathRecord;
import com.aspose.python.pdf.internal.l58v.DrawImagePointsRecord;
import com.aspose.python.pdf.internal.l58v.Rectangle2;
import com.aspose.python.pdf.internal.l58v.MultiplyWorldTransformRecord;
import com.aspose.python.pdf.internal.l58v.SetCompositingQualityRecord;
import com.aspose.python.pdf.internal.l58v.SetTextRenderingHintRecord;
import com.aspose.python.pdf.internal.l58v.RawDataSettings;
import com.aspose.python.pdf.internal.l58v.TranslateWorldTransformRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.SerializableObjectRecord;
import com.aspose.python.pdf.internal.wmf.ImageObject;
import com.aspose.python.pdf.internal.l58v.DrawClosedCurveRecord;
import com.aspose.python.pdf.internal.l58v.ClearRecord;
import com.aspose.python.pdf.internal.wmf.DashObject;
import com.aspose.python.pdf.internal.l58v.DrawImageRecord;
import com.aspose.python.pdf.internal.wmf.PathObject;
import com.aspose.python.pdf.internal.l58v.GetDcRecord;
import com.aspose.python.pdf.internal.l58v.SetRenderingOriginRecord;
import com.aspose.python.pdf.internal.l58v.RestoreRecord;
import com.aspose.python.pdf.internal.l58v.FillRectsRecord;
import com.aspose.python.pdf.internal.wmf.ByteArrayObject;
import com.aspose.python.pdf.internal.wmf.CurveObject;
import com.aspose.python.pdf.internal.l58v.EndContainerRecord;
import com.aspose.python.pdf.internal.l58v.DrawLinesRecord;
import com.aspose.python.pdf.internal.l58v.SetWorldTransformRecord;
import com.aspose.python.pdf.internal.wmf.ArcObject;
import com.aspose.python.pdf.internal.l58v.SetAntiAliasModeRecord;
import com.aspose.python.pdf.internal.l58v.CommentRecord;
import com.aspose.python.pdf.internal.l58v.FillPolygonRecord;
import com.aspose.python.pdf.internal.l58v.DrawRectsRecord;
import com.aspose.python.pdf.internal.l58v.DrawStringRecord;
import com.aspose.python.pdf.internal.l58v.SetCompositingModeRecord;
import com.aspose.python.pdf.internal.l58v.EndOfFileRecord;
import com.aspose.python.pdf.internal.l58v.ResetClipRecord;
import com.aspose.python.pdf.internal.l58v.DrawPieRecord;
import com.aspose.python.pdf.internal.l58v.StrokeFillPathRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.DrawDriverStringRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.ObjectRecord;
import com.aspose.python.pdf.internal.l58v.FillPieRecord;
import com.aspose.python.pdf.internal.l58v.DrawBeziersRecord;
import com.aspose.python.pdf.internal.wmf.Marker;
import com.aspose.python.pdf.internal.collections.Dictionary;

/**
 * Maps element types to the handler types that render them; elements without a mapping get a default handler.
 */
public final class TypeMapper {
    /**
     * The map is public and mutable, so anything added or replaced after the static block changes
     * what resolve returns for every caller. It maps an element type to the handler type to create
     * for it, not to a handler instance.
     */
    public static final Dictionary<ReflectedType, ReflectedType> typeMap = new Dictionary<>();

    /**
     * Returns a new handler for the given element. The handler type comes from the map when the
     * element's type is registered; otherwise a DefaultRecordHandler is returned.
     */
    public static com.aspose.python.pdf.internal.imaging.internal.renderers.RenderRecordHandler resolve(Element2 element2) {
        // The map is keyed by the type of this element. Only types added to the map get a specific
        // handler. The element's type is looked up twice, once here and once below, so the entry
        // must not change between the two lookups.
        if (!typeMap.containsKey(com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper.getType(element2))) {
            // An unmapped element type does not raise an error. It gets a fresh
            // DefaultRecordHandler, so adding a new element type without a line in the static
            // block falls back to the default handler without any warning.
            return new com.aspose.python.pdf.internal.imaging.internal.renderers.DefaultRecordHandler();
        }
        // A new handler is built on every call and nothing is cached, so handlers can keep
        // per-element state without leaking it to the next element. The empty argument array means
        // every value type in the map needs a constructor that takes no arguments. The cast means
        // every value type must be a RenderRecordHandler. A value that breaks either rule is
        // accepted when it is registered and fails only when an element of its key type is first
        // resolved.
        return (com.aspose.python.pdf.internal.imaging.internal.renderers.RenderRecordHandler) Activator.createInstance(typeMap.get_Item(com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper.getType(element2)), new Object[0]);
    }

    /**
     * The class holds only static members, so no instances are made.
     */
    private TypeMapper() {
    }

    static {
        // The static block fills the map once when the class is first initialised, before any
        // resolve call can read it. The order of the lines does not change any lookup. Each
        // element type should appear once, since a key can hold only one handler type.
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(EmfPlusHeaderRecord.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(HeaderRecordHandler.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(EndOfFileRecord.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(EndOfFileRecordHandler.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(CommentRecord.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(CommentRecordHandler.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(ClearRecord.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(ClearRecordHandler.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(FillRectsRecord.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(FillRectsRecordHandler.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(DashObject.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(DashObjectRenderer.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(DrawRectsRecord.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(DrawRectsRecordHandler.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(FillPolygonRecord.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(FillPolygonRecordHandler.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(DrawLinesRecord.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(DrawLinesRecordHandler.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(FillEllipseRecord.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(FillEllipseRecordHandler.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(DrawEllipseRecord.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(DrawEllipseRecordHandler.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(FillPieRecord.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(FillPieRecordHandler.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(DrawPieRecord.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(DrawPieRecordHandler.class));
        // Keys are not limited to record types: value and object types such as Size2, Rectangle2,
        // DashObject and RegionProcessor are dispatched the same way. Only keys that are Element2
        // types can ever match, because resolve takes an Element2.
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(Size2.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(Size2Handler.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(DrawArcRecord.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(DrawArcRecordHandler.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(FillRegionRecord.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(FillRegionRecordHandler.class));
        // This entry's handler type is PointRenderer, not a "...Handler" class. The lookup only
        // needs it to be a RenderRecordHandler with a no-argument constructor.
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(PointElement.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(PointRenderer.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(FillPathRecord.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(FillPathRecordHandler.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(DrawPathRecord.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(DrawPathRecordHandler.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(RawDataSettings.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(RawDataSettingsHandler.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(FillClosedCurveRecord.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(FillClosedCurveRecordHandler.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(DrawClosedCurveRecord.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(DrawClosedCurveRecordHandler.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(DrawCurveRecord.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(DrawCurveRecordHandler.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(DrawBeziersRecord.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(DrawBeziersRecordHandler.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(DrawImageRecord.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(DrawImageRecordHandler.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(DrawImagePointsRecord.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(DrawImagePointsRecordHandler.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(ByteArrayObject.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(ByteArrayObjectRenderer.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(DrawStringRecord.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(DrawStringRecordHandler.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(SetRenderingOriginRecord.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(SetRenderingOriginRecordHandler.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(SetAntiAliasModeRecord.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(SetAntiAliasModeRecordHandler.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(SetTextRenderingHintRecord.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(SetTextRenderingHintRecordHandler.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(SetTextContrastRecord.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(SetTextContrastRecordHandler.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(SetInterpolationModeRecord.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(SetInterpolationModeRecordHandler.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(SetPixelOffsetModeRecord.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(SetPixelOffsetModeRecordHandler.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(SetCompositingModeRecord.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(SetCompositingModeRecordHandler.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(SetCompositingQualityRecord.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(SetCompositingQualityRecordHandler.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(SaveRecord.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(SaveRecordHandler.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(RestoreRecord.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(RestoreRecordHandler.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(BeginContainerRecord.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(BeginContainerRecordHandler.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(PointObject.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(PointObjectRenderer.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(BeginContainerNoParamsRecord.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(BeginContainerNoParamsRecordHandler.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(ImageObject.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(ImageObjectRenderer.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(EndContainerRecord.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(EndContainerRecordHandler.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(SetWorldTransformRecord.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(SetWorldTransformRecordHandler.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(ResetWorldTransformRecord.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(ResetWorldTransformRecordHandler.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(MultiplyWorldTransformRecord.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(MultiplyWorldTransformRecordHandler.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(TranslateWorldTransformRecord.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(TranslateWorldTransformRecordHandler.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(ScaleWorldTransformRecord.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(ScaleWorldTransformRecordHandler.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(RotateWorldTransformRecord.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(RotateWorldTransformRecordHandler.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(SetPageTransformRecord.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(SetPageTransformRecordHandler.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(Marker.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(MarkerHandler.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(ResetClipRecord.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(ResetClipRecordHandler.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(SetClipRectRecord.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(SetClipRectRecordHandler.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(PathObject.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(PathObjectRenderer.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(Rectangle2.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(Rectangle2Handler.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(SetClipPathRecord.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(SetClipPathRecordHandler.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(RegionProcessor.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(RegionProcessorHandler.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(ArcObject.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(ArcObjectRenderer.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(SetClipRegionRecord.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(SetClipRegionRecordHandler.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(OffsetClipRecord.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(OffsetClipRecordHandler.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(DrawDriverStringRecord.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(DrawDriverStringRecordHandler.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(StrokeFillPathRecord.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(StrokeFillPathRecordHandler.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(ObjectRecord.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(ObjectRecordHandler.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(GetDcRecord.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(GetDcRecordHandler.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(MultiFormatStartRecord.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(MultiFormatStartRecordHandler.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(CurveObject.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(CurveObjectRenderer.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(MultiFormatSectionRecord.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(MultiFormatSectionRecordHandler.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(MultiFormatEndRecord.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(MultiFormatEndRecordHandler.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(SerializableObjectRecord.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(SerializableObjectRecordHandler.class));
        typeMap.addItem(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(SetTsGraphicsRecord.class), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(SetTsGraphicsRecordHandler.class));
    }
}

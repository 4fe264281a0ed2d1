/*
 * Maps ODF element types to the exporter classes that render them, and builds a new exporter for a
 * given element on request. A static table is filled once when the class is initialized and pairs
 * each element type with an exporter type. getConverter reads the type reported for the element,
 * checks that it is a key in the table, and creates an instance of the paired exporter class by
 * reflection. Several element types can share one exporter type, but each call still gets its own
 * object. Nothing registered here can be changed after initialization.
 */
package com.aspose.python.pdf.internal.imaging.internal.factories2;

import com.aspose.python.pdf.internal.imaging.internal.drawingops.FinishOperation;
import com.aspose.python.pdf.internal.imaging.internal.drawingops.LineEndingDrawer;
import com.aspose.python.pdf.internal.imaging.internal.drawingops.NoOpLineHandler;
import com.aspose.python.pdf.internal.imaging.internal.drawingops.PolylinePointBuilder;
import com.aspose.python.pdf.internal.imaging.internal.drawingops.StartPointPositioner;
import com.aspose.python.pdf.internal.imaging.internal.drawingops.PathPaintOperation;
import com.aspose.python.pdf.internal.imaging.internal.drawingops.GraphicsStateFinisher;
import com.aspose.python.pdf.internal.imaging.internal.drawingops.ChildContentProcessor;
import com.aspose.python.pdf.internal.imaging.internal.drawingops.ClipPathApplier;
import com.aspose.python.pdf.internal.imaging.internal.drawingops.ImageDrawOperation;
import com.aspose.python.pdf.internal.imaging.internal.drawingops.DoubleArcDrawer;
import com.aspose.python.pdf.internal.imaging.internal.drawingops.PointOffsetAdjuster;
import com.aspose.python.pdf.internal.imaging.internal.drawingops.EmptyOperation;
import com.aspose.python.pdf.internal.imaging.internal.drawingops.NoOpCalloutRenderer;
import com.aspose.python.pdf.internal.imaging.internal.drawingops.GroupRenderer;
import com.aspose.python.pdf.internal.imaging.internal.drawingops.CalloutLineRenderer;
import com.aspose.python.pdf.internal.imaging.internal.drawingops.OffsetPositionRenderer;
import com.aspose.python.pdf.internal.imaging.internal.drawingops.ClearVisibilityRenderer;
import com.aspose.python.pdf.internal.imaging.internal.drawingops.ClearFlagRenderer;
import com.aspose.python.pdf.internal.imaging.internal.drawingops.ChildrenRenderer;
import com.aspose.python.pdf.internal.imaging.internal.drawingops.PathStartRenderer;
import com.aspose.python.pdf.internal.imaging.internal.drawingops.PositionRenderer;
import com.aspose.python.pdf.internal.imaging.internal.drawingops.RectangleRenderer;
import com.aspose.python.pdf.internal.imaging.internal.drawingops.LineBreakRenderer;
import com.aspose.python.pdf.internal.imaging.internal.drawingops.ImageRenderer;
import com.aspose.python.pdf.internal.imaging.internal.drawingops.StringRenderer;
import com.aspose.python.pdf.internal.imaging.internal.drawingops.ShapeRotationRenderer;
import com.aspose.python.pdf.internal.imaging.internal.drawingops.FrameRenderer;
import com.aspose.python.pdf.internal.imaging.internal.drawingops.BezierCurveBuilder;
import com.aspose.python.pdf.internal.imaging.internal.drawingops.LocationRenderer;
import com.aspose.python.pdf.internal.imaging.internal.drawingops.TextMeasureRenderer;
import com.aspose.python.pdf.internal.imaging.internal.export.OdfElementExporter;
import com.aspose.python.pdf.internal.imaging.internal.export.OdfPageExporter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.Activator;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ReflectedType;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.drawing.DrawPage;
import com.aspose.python.pdf.Measure;
import com.aspose.python.pdf.internal.drawing.DrawableObject;
import com.aspose.python.pdf.internal.drawing.ClearFlag;
import com.aspose.python.pdf.internal.drawing.ImageHolder;
import com.aspose.python.pdf.internal.drawing.ClearVisibility;
import com.aspose.python.pdf.internal.drawing.TextList;
import com.aspose.python.pdf.drawing.Line;
import com.aspose.python.pdf.internal.drawing.ListItem;
import com.aspose.python.pdf.internal.drawing.PointOffset;
import com.aspose.python.pdf.internal.drawing.OffsetPosition;
import com.aspose.python.pdf.internal.drawing.TextBox;
import com.aspose.python.pdf.internal.drawing.DrawPath;
import com.aspose.python.pdf.internal.imaging.internal.paragraph.TextContent;
import com.aspose.python.pdf.internal.drawing.TextSpan;
import com.aspose.python.pdf.internal.drawing.Polyline;
import com.aspose.python.pdf.internal.drawing.Paragraph;
import com.aspose.python.pdf.internal.drawing.BezierCurve;
import com.aspose.python.pdf.internal.imaging.internal.metrics.Polygon;
import com.aspose.python.pdf.internal.drawing.Rectangle;
import com.aspose.python.pdf.internal.drawing.TextMeasure;
import com.aspose.python.pdf.internal.drawing.Connector;
import com.aspose.python.pdf.internal.drawing.Group;
import com.aspose.python.pdf.internal.drawing.CustomShape;
import com.aspose.python.pdf.internal.drawing.FramePart;
import com.aspose.python.pdf.internal.drawing.PathPaint;
import com.aspose.python.pdf.drawing.Circle;
import com.aspose.python.pdf.drawing.Ellipse;
import com.aspose.python.pdf.internal.drawing.StateFinish;
import com.aspose.python.pdf.internal.drawing.PathFinish;
import com.aspose.python.pdf.internal.drawing.PolylinePoint;
import com.aspose.python.pdf.internal.drawing.EnhancedGeometry;
import com.aspose.python.pdf.internal.drawing.Frame;
import com.aspose.python.pdf.internal.dom.OdfElement;
import com.aspose.python.pdf.internal.collections.Dictionary;

/**
 * Has no instance state: the static table below is the only state, so every caller sees the same
 * registrations.
 */
public final class OdfConverterFactory {
    /**
     * Values are exporter types, not exporter objects, so each lookup can build a fresh exporter.
     * Only the static initializer writes entries, and nothing here removes them.
     */
    private static final Dictionary<ReflectedType, ReflectedType>
            convertersByType = new Dictionary<>();

    /**
     * Private, so the class is used only through its static method and is never instantiated.
     */
    private OdfConverterFactory() {
    }

    // Looks up the converter registered for the element's runtime type and creates a new instance of it.
    public static OdfElementExporter getConverter(OdfElement element) {
        // The key is the type reported for the element itself. No supertype is searched here, so
        // an element gets a converter only when that exact type is a key.
        if (!convertersByType.containsKey(ObjectHelper.getType(element))) {
            // A null result means no exporter is registered, so callers must check for it before
            // exporting. For example, the Equation type has an element tag and an importer in the
            // sibling factories but no entry in this table, so it ends here.
            return null;
        }

        // The type is looked up again to fetch the paired value. The empty argument array asks for
        // a constructor with no parameters, so every registered exporter type needs one. The cast
        // means the created object must be an OdfElementExporter, or a ClassCastException is
        // thrown at this point.
        return (OdfElementExporter) Activator.createInstance(convertersByType.get_Item(ObjectHelper.getType(element)),
                new Object[0]);
    }

    static {
        // Java completes this static block before getConverter can run, so every pair must be
        // added here to be seen by lookups. Each element type appears once as a key, so the order
        // of these calls has no effect on results.
        convertersByType.addItem(TypeChecks.typeOf(DrawPage.class), TypeChecks.typeOf(OdfPageExporter.class));
        convertersByType.addItem(TypeChecks.typeOf(CustomShape.class), TypeChecks.typeOf(StartPointPositioner.class));
        convertersByType.addItem(TypeChecks.typeOf(DrawPath.class), TypeChecks.typeOf(ChildrenRenderer.class));
        convertersByType.addItem(TypeChecks.typeOf(PointOffset.class), TypeChecks.typeOf(PointOffsetAdjuster.class));
        convertersByType.addItem(TypeChecks.typeOf(OffsetPosition.class), TypeChecks.typeOf(OffsetPositionRenderer.class));
        convertersByType.addItem(TypeChecks.typeOf(PolylinePoint.class), TypeChecks.typeOf(PolylinePointBuilder.class));
        convertersByType.addItem(TypeChecks.typeOf(BezierCurve.class), TypeChecks.typeOf(BezierCurveBuilder.class));
        // Ellipse and Circle (two lines below) both map to ShapeRotationRenderer, so the two
        // shapes go through the same exporter logic. They still receive separate instances, one
        // per call.
        convertersByType.addItem(TypeChecks.typeOf(Ellipse.class), TypeChecks.typeOf(ShapeRotationRenderer.class));
        convertersByType.addItem(TypeChecks.typeOf(PathPaint.class), TypeChecks.typeOf(PathPaintOperation.class));
        convertersByType.addItem(TypeChecks.typeOf(Circle.class), TypeChecks.typeOf(ShapeRotationRenderer.class));
        convertersByType.addItem(TypeChecks.typeOf(ClearFlag.class), TypeChecks.typeOf(ClearFlagRenderer.class));
        convertersByType.addItem(TypeChecks.typeOf(FramePart.class), TypeChecks.typeOf(FrameRenderer.class));
        convertersByType.addItem(TypeChecks.typeOf(PathFinish.class), TypeChecks.typeOf(FinishOperation.class));
        convertersByType.addItem(TypeChecks.typeOf(StateFinish.class), TypeChecks.typeOf(GraphicsStateFinisher.class));
        convertersByType.addItem(TypeChecks.typeOf(EnhancedGeometry.class), TypeChecks.typeOf(ChildContentProcessor.class));
        convertersByType.addItem(TypeChecks.typeOf(ClearVisibility.class), TypeChecks.typeOf(ClearVisibilityRenderer.class));
        convertersByType.addItem(TypeChecks.typeOf(Line.class), TypeChecks.typeOf(DoubleArcDrawer.class));
        convertersByType.addItem(TypeChecks.typeOf(Frame.class), TypeChecks.typeOf(ClipPathApplier.class));
        convertersByType.addItem(TypeChecks.typeOf(ImageHolder.class), TypeChecks.typeOf(ImageDrawOperation.class));
        convertersByType.addItem(TypeChecks.typeOf(TextBox.class), TypeChecks.typeOf(LocationRenderer.class));
        convertersByType.addItem(TypeChecks.typeOf(Paragraph.class), TypeChecks.typeOf(LineBreakRenderer.class));
        convertersByType.addItem(TypeChecks.typeOf(TextSpan.class), TypeChecks.typeOf(StringRenderer.class));
        convertersByType.addItem(TypeChecks.typeOf(Connector.class), TypeChecks.typeOf(LineEndingDrawer.class));
        // DrawableObject is a key like any other and matches only when an element's reported type
        // is exactly DrawableObject.
        convertersByType.addItem(TypeChecks.typeOf(DrawableObject.class), TypeChecks.typeOf(GroupRenderer.class));
        convertersByType.addItem(TypeChecks.typeOf(Rectangle.class), TypeChecks.typeOf(RectangleRenderer.class));
        convertersByType.addItem(TypeChecks.typeOf(Group.class), TypeChecks.typeOf(NoOpLineHandler.class));
        convertersByType.addItem(TypeChecks.typeOf(TextList.class), TypeChecks.typeOf(NoOpCalloutRenderer.class));
        convertersByType.addItem(TypeChecks.typeOf(ListItem.class), TypeChecks.typeOf(EmptyOperation.class));
        convertersByType.addItem(TypeChecks.typeOf(Measure.class), TypeChecks.typeOf(CalloutLineRenderer.class));
        convertersByType.addItem(TypeChecks.typeOf(TextMeasure.class), TypeChecks.typeOf(TextMeasureRenderer.class));
        convertersByType.addItem(TypeChecks.typeOf(Polygon.class), TypeChecks.typeOf(PositionRenderer.class));
        convertersByType.addItem(TypeChecks.typeOf(Polyline.class), TypeChecks.typeOf(PathStartRenderer.class));
        // To support a new element kind, add its type and exporter here. That exporter type needs
        // a public constructor with no parameters and must extend or implement OdfElementExporter,
        // as the lookup above requires.
        convertersByType.addItem(TypeChecks.typeOf(TextContent.class), TypeChecks.typeOf(ImageRenderer.class));
    }
}

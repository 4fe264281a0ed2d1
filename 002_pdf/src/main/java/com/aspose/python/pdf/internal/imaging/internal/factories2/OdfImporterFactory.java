/*
 * Chooses the importer for an ODF element by the element's type and creates a fresh instance of
 * it. A static table, filled once when the class is initialized, pairs element types with importer
 * types. getImporter returns null when the element's type is not a key. Otherwise it builds the
 * paired class with no constructor arguments and casts it to ShapeImporter. Besides drawing and
 * text element types, the table also holds a DocumentInfo2 key, so the same lookup serves that
 * type as well.
 */
package com.aspose.python.pdf.internal.imaging.internal.factories2;

import com.aspose.python.pdf.internal.imaging.internal.odf.ConnectorImporter;
import com.aspose.python.pdf.internal.imaging.internal.odf.GroupImporter;
import com.aspose.python.pdf.internal.imaging.internal.odf.FrameImporter;
import com.aspose.python.pdf.internal.imaging.internal.odf.PathImporter;
import com.aspose.python.pdf.internal.imaging.internal.odf.LineImporter;
import com.aspose.python.pdf.internal.imaging.internal.odf.ShapeImporter;
import com.aspose.python.pdf.internal.imaging.internal.odf.PageImporter;
import com.aspose.python.pdf.internal.imaging.internal.odf.TextPathImporter;
import com.aspose.python.pdf.internal.imaging.internal.odf.PictureImporter;
import com.aspose.python.pdf.internal.imaging.internal.odf.ImageImporter;
import com.aspose.python.pdf.internal.imaging.internal.odf.RoundRectImporter;
import com.aspose.python.pdf.internal.imaging.internal.odf.ConnectionImporter;
import com.aspose.python.pdf.internal.imaging.internal.odf.ShapeKindHandler;
import com.aspose.python.pdf.internal.imaging.internal.odf.ShapeValueHandler;
import com.aspose.python.pdf.internal.imaging.internal.odf.ShapeTypeHandler;
import com.aspose.python.pdf.internal.imaging.internal.odf.TextSpaceHandler;
import com.aspose.python.pdf.internal.imaging.internal.odf.LayerHandler;
import com.aspose.python.pdf.internal.imaging.internal.odf.EnhancedPathHandler;
import com.aspose.python.pdf.internal.imaging.internal.odf.NameFormulaHandler;
import com.aspose.python.pdf.internal.imaging.internal.odf.PassThroughHandler;
import com.aspose.python.pdf.internal.imaging.internal.odf.ImageHandler;
import com.aspose.python.pdf.internal.imaging.internal.odf.ArcImporter;
import com.aspose.python.pdf.internal.imaging.internal.odf.CircleImporter;
import com.aspose.python.pdf.internal.imaging.internal.odf.PathDataHandler;
import com.aspose.python.pdf.internal.imaging.internal.odf.IgnoredElementHandler;
import com.aspose.python.pdf.internal.imaging.internal.odfpackage.DocumentMetaImporter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.Activator;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ReflectedType;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphicsstate.DocumentInfo2;
import com.aspose.python.pdf.internal.drawing.DrawPage;
import com.aspose.python.pdf.Measure;
import com.aspose.python.pdf.internal.drawing.DrawableObject;
import com.aspose.python.pdf.internal.drawing.ImageHolder;
import com.aspose.python.pdf.internal.drawing.TextList;
import com.aspose.python.pdf.drawing.Line;
import com.aspose.python.pdf.internal.drawing.ListItem;
import com.aspose.python.pdf.internal.drawing.TextBox;
import com.aspose.python.pdf.internal.drawing.DrawPath;
import com.aspose.python.pdf.internal.imaging.internal.paragraph.TextContent;
import com.aspose.python.pdf.internal.drawing.TextSpan;
import com.aspose.python.pdf.internal.drawing.Polyline;
import com.aspose.python.pdf.internal.drawing.Paragraph;
import com.aspose.python.pdf.internal.imaging.internal.metrics.Polygon;
import com.aspose.python.pdf.internal.drawing.Rectangle;
import com.aspose.python.pdf.internal.drawing.TextMeasure;
import com.aspose.python.pdf.internal.drawing.Connector;
import com.aspose.python.pdf.internal.drawing.Equation;
import com.aspose.python.pdf.internal.drawing.Group;
import com.aspose.python.pdf.internal.drawing.CustomShape;
import com.aspose.python.pdf.drawing.Circle;
import com.aspose.python.pdf.drawing.Ellipse;
import com.aspose.python.pdf.internal.drawing.EnhancedGeometry;
import com.aspose.python.pdf.internal.drawing.Frame;
import com.aspose.python.pdf.internal.dom.OdfElement;
import com.aspose.python.pdf.internal.collections.Dictionary;

/**
 * Has no instance state. Every caller shares the static table, which is written only during class
 * initialization.
 */
public final class OdfImporterFactory {
    /**
     * Values are importer types rather than importer objects, so no importer instance is reused
     * between calls. Any state an importer keeps therefore belongs to one call.
     */
    private static final Dictionary<ReflectedType, ReflectedType> importersByType
            = new Dictionary<>();

    /**
     * Private, so the class is used only through getImporter.
     */
    private OdfImporterFactory() {
    }

    // Looks up the importer registered for the element's runtime type and creates a new instance of it.
    public static ShapeImporter getImporter(OdfElement element) {
        // Matching uses the element's own reported type with no search through supertypes. An
        // element gets an importer only when that exact type is registered.
        if (!importersByType.containsKey(ObjectHelper.getType(element))) {
            // Null means there is no importer for this type, and callers must check for it before
            // use. Types such as PathPaint or FramePart have converters in OdfConverterFactory but
            // no entry here.
            return null;
        }

        // The empty argument array asks for a constructor with no parameters. The cast requires
        // every registered type to be a ShapeImporter, otherwise a ClassCastException is thrown
        // here.
        return (ShapeImporter) Activator.createInstance(importersByType.get_Item(ObjectHelper.getType(element)), new Object[0]);
    }

    static {
        // Java runs this block before getImporter can execute. All keys are distinct, so the order
        // of these registrations has no effect on lookups.
        importersByType.addItem(TypeChecks.typeOf(DocumentInfo2.class),
                TypeChecks.typeOf(DocumentMetaImporter.class));
        importersByType.addItem(TypeChecks.typeOf(DrawPage.class),
                TypeChecks.typeOf(PageImporter.class));
        importersByType.addItem(TypeChecks.typeOf(CustomShape.class),
                TypeChecks.typeOf(LayerHandler.class));
        importersByType.addItem(TypeChecks.typeOf(DrawPath.class),
                TypeChecks.typeOf(TextPathImporter.class));
        importersByType.addItem(TypeChecks.typeOf(EnhancedGeometry.class),
                TypeChecks.typeOf(EnhancedPathHandler.class));
        importersByType.addItem(TypeChecks.typeOf(Line.class),
                TypeChecks.typeOf(ConnectorImporter.class));
        importersByType.addItem(TypeChecks.typeOf(Frame.class),
                TypeChecks.typeOf(PassThroughHandler.class));
        importersByType.addItem(TypeChecks.typeOf(ImageHolder.class),
                TypeChecks.typeOf(ImageHandler.class));
        importersByType.addItem(TypeChecks.typeOf(TextBox.class),
                TypeChecks.typeOf(ConnectionImporter.class));
        importersByType.addItem(TypeChecks.typeOf(Paragraph.class),
                TypeChecks.typeOf(ShapeValueHandler.class));
        importersByType.addItem(TypeChecks.typeOf(TextSpan.class),
                TypeChecks.typeOf(TextSpaceHandler.class));
        // Equation is registered here and in OdfElementFactory but not in OdfConverterFactory.
        // getConverter therefore returns null for an Equation element, even though it can be
        // created and imported.
        importersByType.addItem(TypeChecks.typeOf(Equation.class),
                TypeChecks.typeOf(NameFormulaHandler.class));
        // Unlike the converter table, where Ellipse and Circle share one exporter, they get
        // different importer types here. In fact every key in this table has its own importer
        // type.
        importersByType.addItem(TypeChecks.typeOf(Ellipse.class),
                TypeChecks.typeOf(ArcImporter.class));
        importersByType.addItem(TypeChecks.typeOf(Circle.class),
                TypeChecks.typeOf(CircleImporter.class));
        importersByType.addItem(TypeChecks.typeOf(Connector.class),
                TypeChecks.typeOf(PathDataHandler.class));
        importersByType.addItem(TypeChecks.typeOf(DrawableObject.class),
                TypeChecks.typeOf(PathImporter.class));
        importersByType.addItem(TypeChecks.typeOf(Rectangle.class),
                TypeChecks.typeOf(RoundRectImporter.class));
        importersByType.addItem(TypeChecks.typeOf(Group.class),
                TypeChecks.typeOf(IgnoredElementHandler.class));
        importersByType.addItem(TypeChecks.typeOf(TextList.class),
                TypeChecks.typeOf(FrameImporter.class));
        importersByType.addItem(TypeChecks.typeOf(ListItem.class),
                TypeChecks.typeOf(GroupImporter.class));
        importersByType.addItem(TypeChecks.typeOf(Measure.class),
                TypeChecks.typeOf(LineImporter.class));
        importersByType.addItem(TypeChecks.typeOf(TextMeasure.class),
                TypeChecks.typeOf(ShapeKindHandler.class));
        importersByType.addItem(TypeChecks.typeOf(Polygon.class),
                TypeChecks.typeOf(ImageImporter.class));
        importersByType.addItem(TypeChecks.typeOf(Polyline.class),
                TypeChecks.typeOf(PictureImporter.class));
        // To support a new element type, register it here with an importer that has a constructor
        // with no parameters and is a ShapeImporter. Add it to the converter table as well if it
        // must also be exported.
        importersByType.addItem(TypeChecks.typeOf(TextContent.class),
                TypeChecks.typeOf(ShapeTypeHandler.class));
    }
}

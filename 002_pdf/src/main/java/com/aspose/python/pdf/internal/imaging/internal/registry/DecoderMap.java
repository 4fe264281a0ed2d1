/*
 * Maps element classes to visitor classes and builds a new visitor for a given element. A static
 * initializer fills the shared decoders table once, when the class is initialized, and find then
 * reads it. find looks up the element's ReflectedType, instantiates the mapped class with no
 * constructor arguments and returns it as a ContentVisitor. An element whose type has no entry
 * gets a new NoOpRenderer, so an unknown type still yields a visitor rather than null. Every key
 * except PageNode is a type that TypeRegistry.create can build.
 */
package com.aspose.python.pdf.internal.imaging.internal.registry;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ReflectedType;
import com.aspose.python.pdf.internal.imaging.internal.render.ArrayPathProvider;
import com.aspose.python.pdf.internal.imaging.internal.render.BaseShapeProvider;
import com.aspose.python.pdf.internal.imaging.internal.render.CachedShapeRenderer;
import com.aspose.python.pdf.internal.imaging.internal.render.ClipPathHandler;
import com.aspose.python.pdf.internal.imaging.internal.render.ClipStateRenderer;
import com.aspose.python.pdf.internal.imaging.internal.render.ConditionalRenderer;
import com.aspose.python.pdf.internal.imaging.internal.render.ContentVisitor;
import com.aspose.python.pdf.internal.imaging.internal.render.ImageDrawer;
import com.aspose.python.pdf.internal.imaging.internal.render.NoOpRenderer;
import com.aspose.python.pdf.internal.imaging.internal.render.PathProvider;
import com.aspose.python.pdf.internal.imaging.internal.render.RotatedRectangle;
import com.aspose.python.pdf.internal.imaging.internal.render.ShapeProvider;
import com.aspose.python.pdf.internal.imaging.internal.render.TextBlockRenderer;
import com.aspose.python.pdf.internal.imaging.internal.render.ViewportHandler;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.graphicsstate.ClipObject;
import com.aspose.python.pdf.internal.imaging.internal.graphicsstate.GraphicsState;
import com.aspose.python.pdf.internal.elements.BoxElement;
import com.aspose.python.pdf.internal.elements.Element2;
import com.aspose.python.pdf.internal.elements.GlyphInfo;
import com.aspose.python.pdf.internal.elements.GroupNode;
import com.aspose.python.pdf.internal.elements.PageNode;
import com.aspose.python.pdf.internal.elements.PenElement;
import com.aspose.python.pdf.internal.elements.PolygonElement;
import com.aspose.python.pdf.internal.elements.PolygonOpElement;
import com.aspose.python.pdf.internal.elements.CoordElement;
import com.aspose.python.pdf.internal.elements.PointElement;
import com.aspose.python.pdf.internal.elements.PaletteElement;
import com.aspose.python.pdf.internal.elements.RegionElement;
import com.aspose.python.pdf.internal.elements.SizeRecord;
import com.aspose.python.pdf.internal.collections.Dictionary;

public final class DecoderMap
{

    private DecoderMap()
    {
    }

    /**
     * Keyed by the ReflectedType that ObjectHelper.getType reports for an element. The table is
     * public and mutable, so entries added elsewhere also change what find returns.
     */
    public static final Dictionary<ReflectedType, ReflectedType> decoders = new Dictionary<ReflectedType, ReflectedType>();

    static
    {
        decoders.addItem(TypeChecks.typeOf(PointElement.class), TypeChecks.typeOf(ViewportHandler.class));
        decoders.addItem(TypeChecks.typeOf(GroupNode.class), TypeChecks.typeOf(ClipStateRenderer.class));
        decoders.addItem(TypeChecks.typeOf(SizeRecord.class), TypeChecks.typeOf(RotatedRectangle.class));
        decoders.addItem(TypeChecks.typeOf(BoxElement.class), TypeChecks.typeOf(ShapeProvider.class));
        decoders.addItem(TypeChecks.typeOf(PageNode.class), TypeChecks.typeOf(ConditionalRenderer.class));
        decoders.addItem(TypeChecks.typeOf(PaletteElement.class), TypeChecks.typeOf(com.aspose.python.pdf.internal.imaging.internal.render.PatternFill.class));
        decoders.addItem(TypeChecks.typeOf(PolygonOpElement.class), TypeChecks.typeOf(PathProvider.class));
        decoders.addItem(TypeChecks.typeOf(RegionElement.class), TypeChecks.typeOf(ArrayPathProvider.class));
        decoders.addItem(TypeChecks.typeOf(GraphicsState.class), TypeChecks.typeOf(ImageDrawer.class));
        decoders.addItem(TypeChecks.typeOf(CoordElement.class), TypeChecks.typeOf(TextBlockRenderer.class));
        decoders.addItem(TypeChecks.typeOf(PolygonElement.class), TypeChecks.typeOf(CachedShapeRenderer.class));
        decoders.addItem(TypeChecks.typeOf(GlyphInfo.class), TypeChecks.typeOf(ClipPathHandler.class));
        decoders.addItem(TypeChecks.typeOf(PenElement.class), TypeChecks.typeOf(BaseShapeProvider.class));
        // ClipObject is mapped to NoOpRenderer explicitly. This gives the same visitor class as
        // leaving it out, but makes ClipObject a known key for containsKey.
        decoders.addItem(TypeChecks.typeOf(ClipObject.class), TypeChecks.typeOf(NoOpRenderer.class));
    }

    /**
     * Each call returns a new instance, so this method never carries visitor state from one
     * element to the next.
     */
    public static ContentVisitor find(Element2 cursor)
    {
        // containsKey is checked first, so an unmapped type takes the NoOpRenderer path instead of
        // reaching get_Item with a missing key.
        if (!decoders.containsKey(com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper.getType(cursor)))
        {
            return new NoOpRenderer();
        }

        // Activator gets an empty argument array, so every mapped class needs a parameterless
        // constructor. The cast throws ClassCastException unless the mapped class implements
        // ContentVisitor.
        return (ContentVisitor)com.aspose.python.pdf.internal.imaging.internal.arrays4.Activator.createInstance(decoders.get_Item(ObjectHelper.getType(cursor)), new Object[0]);
    }

}

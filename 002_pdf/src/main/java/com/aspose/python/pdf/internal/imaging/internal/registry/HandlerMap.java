/*
 * Maps element classes to PictOpcodeHandler classes and creates a new handler for a given element.
 * The static initializer fills the public handlers table once, at class initialization, with 27
 * pairs. find looks up the element's ReflectedType, constructs the mapped class with no arguments
 * and casts it to PictOpcodeHandler. Unlike DecoderMap.find, an unmapped type yields null, so
 * callers must check the result before use. TypeRegistry.create can build LayoutElement, ClipNode,
 * PatternElement, PolyElement, PathElement and ListElement, but none of these has an entry here,
 * so find returns null for them.
 */
package com.aspose.python.pdf.internal.imaging.internal.registry;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.Activator;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ReflectedType;
import com.aspose.python.pdf.internal.imaging.internal.pictops.BitmapHeaderHandler;
import com.aspose.python.pdf.internal.imaging.internal.pictops.BitmapSizeHandler;
import com.aspose.python.pdf.internal.imaging.internal.pictops.DibImageReader;
import com.aspose.python.pdf.internal.imaging.internal.pictops.DibRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.pictops.PaletteReader;
import com.aspose.python.pdf.internal.imaging.internal.pictops.PathHandler;
import com.aspose.python.pdf.internal.imaging.internal.pictops.PictDibHandler;
import com.aspose.python.pdf.internal.imaging.internal.pictops.PictLineHandler;
import com.aspose.python.pdf.internal.imaging.internal.pictops.PictOpcodeHandler;
import com.aspose.python.pdf.internal.imaging.internal.pictops.PictPictureHandler;
import com.aspose.python.pdf.internal.imaging.internal.pictops.PictPixmapHandler;
import com.aspose.python.pdf.internal.imaging.internal.pictops.PictPointHandler;
import com.aspose.python.pdf.internal.imaging.internal.pictops.PictPolygonHandler;
import com.aspose.python.pdf.internal.imaging.internal.pictops.PictPolyLineHandler;
import com.aspose.python.pdf.internal.imaging.internal.pictops.PictRegionHandler;
import com.aspose.python.pdf.internal.imaging.internal.pictops.PictSizeHandler;
import com.aspose.python.pdf.internal.imaging.internal.pictops.PointHandler;
import com.aspose.python.pdf.internal.imaging.internal.pictops.PolyCurveHandler;
import com.aspose.python.pdf.internal.imaging.internal.pictops.RectHandler;
import com.aspose.python.pdf.internal.imaging.internal.pictops.RectRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.pictops.SetStateHandler;
import com.aspose.python.pdf.internal.imaging.internal.pictops.ShapeRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.pictops.TextRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.pictops.TextRecordReader;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.graphicsstate.ClipObject;
import com.aspose.python.pdf.internal.imaging.internal.graphicsstate.GraphicsState;
import com.aspose.python.pdf.internal.elements.BoxElement;
import com.aspose.python.pdf.internal.elements.Bitmap;
import com.aspose.python.pdf.internal.elements.ColorElement;
import com.aspose.python.pdf.internal.elements.ContainerElement;
import com.aspose.python.pdf.internal.elements.CoordElement;
import com.aspose.python.pdf.internal.elements.DibElement;
import com.aspose.python.pdf.internal.elements.Element2;
import com.aspose.python.pdf.internal.elements.FontInfo;
import com.aspose.python.pdf.internal.elements.GenericElement;
import com.aspose.python.pdf.internal.elements.GlyphInfo;
import com.aspose.python.pdf.internal.elements.GroupNode;
import com.aspose.python.pdf.internal.elements.HeaderElement;
import com.aspose.python.pdf.internal.elements.PaletteElement;
import com.aspose.python.pdf.internal.elements.PenElement;
import com.aspose.python.pdf.internal.elements.PointElement;
import com.aspose.python.pdf.internal.elements.PolygonElement;
import com.aspose.python.pdf.internal.elements.PolygonOpElement;
import com.aspose.python.pdf.internal.elements.RadialLayout;
import com.aspose.python.pdf.internal.elements.RawDataElement;
import com.aspose.python.pdf.internal.elements.RegionElement;
import com.aspose.python.pdf.internal.elements.ShapeElement;
import com.aspose.python.pdf.internal.elements.ShapeRecord;
import com.aspose.python.pdf.internal.elements.SizeRecord;
import com.aspose.python.pdf.internal.elements.StateElement;
import com.aspose.python.pdf.internal.elements.TextElement;
import com.aspose.python.pdf.internal.elements.TextRecord;
import com.aspose.python.pdf.internal.collections.Dictionary;

public final class HandlerMap
{

    private HandlerMap()
    {
    }

    /**
     * Dispatch is by element type, not by numeric tag. Every tag that TypeRegistry maps to
     * ShapeRecord, GenericElement or GlyphInfo therefore reaches the single handler class listed
     * for that type.
     */
    public static final Dictionary<ReflectedType, ReflectedType> handlers = new Dictionary<ReflectedType, ReflectedType>();

    /**
     * Runs once, when HandlerMap is first initialized, so the table is complete before any find
     * call can read it.
     */
    static
    {
        handlers.addItem(TypeChecks.typeOf(HeaderElement.class), TypeChecks.typeOf(com.aspose.python.pdf.internal.imaging.internal.pictops.ColorRecordHandler.class));
        handlers.addItem(TypeChecks.typeOf(PointElement.class), TypeChecks.typeOf(PictPointHandler.class));
        handlers.addItem(TypeChecks.typeOf(ShapeRecord.class), TypeChecks.typeOf(ShapeRecordHandler.class));
        handlers.addItem(TypeChecks.typeOf(ColorElement.class), TypeChecks.typeOf(PictPixmapHandler.class));
        handlers.addItem(TypeChecks.typeOf(FontInfo.class), TypeChecks.typeOf(DibRecordHandler.class));
        // GenericElement is mapped to NoOpHandler, so find returns an instance for it rather than
        // null. Removing this line would turn those elements into null results.
        handlers.addItem(TypeChecks.typeOf(GenericElement.class), TypeChecks.typeOf(com.aspose.python.pdf.internal.imaging.internal.pictops.NoOpHandler.class));
        // GroupNode is a key both here and in DecoderMap.decoders. One GroupNode element can
        // therefore get a RectHandler here and a ClipStateRenderer there.
        handlers.addItem(TypeChecks.typeOf(GroupNode.class), TypeChecks.typeOf(RectHandler.class));
        handlers.addItem(TypeChecks.typeOf(GlyphInfo.class), TypeChecks.typeOf(PictPictureHandler.class));
        handlers.addItem(TypeChecks.typeOf(PolygonElement.class), TypeChecks.typeOf(PictPolyLineHandler.class));
        handlers.addItem(TypeChecks.typeOf(ShapeElement.class), TypeChecks.typeOf(PolyCurveHandler.class));
        // SizeRecord, BoxElement, PaletteElement, CoordElement, GraphicsState and PenElement are
        // the types TypeRegistry places at its shifted low tags. Since lookup is by type, both tag
        // layouts reach the same handlers.
        handlers.addItem(TypeChecks.typeOf(SizeRecord.class), TypeChecks.typeOf(BitmapSizeHandler.class));
        handlers.addItem(TypeChecks.typeOf(BoxElement.class), TypeChecks.typeOf(BitmapHeaderHandler.class));
        handlers.addItem(TypeChecks.typeOf(PaletteElement.class), TypeChecks.typeOf(PaletteReader.class));
        handlers.addItem(TypeChecks.typeOf(PolygonOpElement.class), TypeChecks.typeOf(PictPolygonHandler.class));
        handlers.addItem(TypeChecks.typeOf(RegionElement.class), TypeChecks.typeOf(PictRegionHandler.class));
        handlers.addItem(TypeChecks.typeOf(Bitmap.class), TypeChecks.typeOf(DibImageReader.class));
        handlers.addItem(TypeChecks.typeOf(GraphicsState.class), TypeChecks.typeOf(PathHandler.class));
        // TextElement and TextRecord are distinct keys with different handlers, TextRecordReader
        // and TextRecordHandler. Swapping the two lines would route each element to the other's
        // handler.
        handlers.addItem(TypeChecks.typeOf(TextElement.class), TypeChecks.typeOf(TextRecordReader.class));
        handlers.addItem(TypeChecks.typeOf(CoordElement.class), TypeChecks.typeOf(PointHandler.class));
        handlers.addItem(TypeChecks.typeOf(PenElement.class), TypeChecks.typeOf(PictSizeHandler.class));
        handlers.addItem(TypeChecks.typeOf(TextRecord.class), TypeChecks.typeOf(TextRecordHandler.class));
        handlers.addItem(TypeChecks.typeOf(StateElement.class), TypeChecks.typeOf(SetStateHandler.class));
        handlers.addItem(TypeChecks.typeOf(ContainerElement.class), TypeChecks.typeOf(RectRecordHandler.class));
        handlers.addItem(TypeChecks.typeOf(DibElement.class), TypeChecks.typeOf(PictDibHandler.class));
        handlers.addItem(TypeChecks.typeOf(RawDataElement.class), TypeChecks.typeOf(com.aspose.python.pdf.internal.imaging.internal.pictops.PictRawDataHandler.class));
        handlers.addItem(TypeChecks.typeOf(RadialLayout.class), TypeChecks.typeOf(PictLineHandler.class));
        // ClipObject gets a NoOpRecordHandler entry, which makes find return a handler object for
        // it instead of null.
        handlers.addItem(TypeChecks.typeOf(ClipObject.class), TypeChecks.typeOf(com.aspose.python.pdf.internal.imaging.internal.pictops.NoOpRecordHandler.class));
    }

    /**
     * Returns a new handler on each call, so this method shares no handler instance between
     * elements. A null result means the element's type has no entry.
     */
    public static PictOpcodeHandler find(Element2 element2)
    {
        // containsKey guards get_Item, so an unmapped type returns null before any lookup of a
        // missing key.
        if (!handlers.containsKey(com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper.getType(element2)))
            return null;

        // Activator receives an empty argument array, so every mapped class needs a parameterless
        // constructor. The cast throws ClassCastException if a mapped class is not a
        // PictOpcodeHandler.
        return (PictOpcodeHandler) Activator
                .createInstance(handlers.get_Item(com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper.getType(element2)), new Object[0]);
    }
}

/*
 * Turns a numeric record tag into a new element object of the class registered for it. The
 * handlers table belongs to each instance: the constructor fills it through populate(1700).
 * populate can be called again to rebuild the table, because it clears the table first. create
 * looks the tag up, instantiates the mapped class with no arguments and returns null for unknown
 * tags. The created element's type is what HandlerMap.find and DecoderMap.find dispatch on.
 */
package com.aspose.python.pdf.internal.imaging.internal.registry;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.Activator;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ReflectedType;
import com.aspose.python.pdf.internal.imaging.internal.dictionary.DictionaryObject;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.graphicsstate.ClipObject;
import com.aspose.python.pdf.internal.imaging.internal.graphicsstate.GraphicsState;
import com.aspose.python.pdf.internal.elements.BoxElement;
import com.aspose.python.pdf.internal.elements.Bitmap;
import com.aspose.python.pdf.internal.elements.ClipNode;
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
import com.aspose.python.pdf.internal.elements.LayoutElement;
import com.aspose.python.pdf.internal.elements.ListElement;
import com.aspose.python.pdf.internal.elements.PaletteElement;
import com.aspose.python.pdf.internal.elements.PathElement;
import com.aspose.python.pdf.internal.elements.PatternElement;
import com.aspose.python.pdf.internal.elements.PenElement;
import com.aspose.python.pdf.internal.elements.PointElement;
import com.aspose.python.pdf.internal.elements.PolyElement;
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

public class TypeRegistry
{
    /**
     * Maps int tags to element classes. Several tags share a class: three tags lead to
     * GenericElement, and two each to ShapeRecord and GlyphInfo.
     */
    private final DictionaryObject<ReflectedType> handlers = new DictionaryObject<ReflectedType>();

    public TypeRegistry()
    {
        // 1700 is at least 400, so a registry built by this constructor uses the layout with tags
        // 1 to 6 and has no tag 0.
        this.populate(1700);
    }

    public final void populate(int dibHeaderSize)
    {
        // Clearing first makes each call start from an empty table. Without it, tag 0 from a call
        // below 400 would survive a later call at 400 or above and still create a BoxElement.
        handlers.clear();
        handlers.put(1853059702, TypeChecks.typeOf(HeaderElement.class));
        handlers.put(1734763373, TypeChecks.typeOf(PointElement.class));
        handlers.put(1684826470, TypeChecks.typeOf(ShapeRecord.class));
        handlers.put(1819044198, TypeChecks.typeOf(ShapeRecord.class));
        handlers.put(1819571567, TypeChecks.typeOf(ColorElement.class));
        handlers.put(1953657441, TypeChecks.typeOf(GenericElement.class));
        handlers.put(2003989089, TypeChecks.typeOf(GenericElement.class));
        handlers.put(2020766305, TypeChecks.typeOf(GenericElement.class));
        handlers.put(2020565602, TypeChecks.typeOf(GroupNode.class));
        handlers.put(1633972076, TypeChecks.typeOf(GlyphInfo.class));
        handlers.put(1784835948, TypeChecks.typeOf(GlyphInfo.class));
        handlers.put(1952739440, TypeChecks.typeOf(PolygonElement.class));
        handlers.put(1684435572, TypeChecks.typeOf(ShapeElement.class));
        handlers.put(544238946, TypeChecks.typeOf(Bitmap.class));
        handlers.put(1818850406, TypeChecks.typeOf(ContainerElement.class));
        handlers.put(1953394534, TypeChecks.typeOf(TextRecord.class));
        handlers.put(1684959347, TypeChecks.typeOf(StateElement.class));
        handlers.put(1953264755, TypeChecks.typeOf(FontInfo.class));
        handlers.put(1836284020, TypeChecks.typeOf(TextElement.class));
        handlers.put(1952542838, TypeChecks.typeOf(RawDataElement.class));
        handlers.put(1718644066, TypeChecks.typeOf(DibElement.class));
        handlers.put(11000, TypeChecks.typeOf(RadialLayout.class));
        handlers.put(1347635524, TypeChecks.typeOf(LayoutElement.class));
        handlers.put(1936157798, TypeChecks.typeOf(ClipNode.class));
        handlers.put(1684235113, TypeChecks.typeOf(PatternElement.class));
        handlers.put(1685681267, TypeChecks.typeOf(PolyElement.class));
        handlers.put(1635017845, TypeChecks.typeOf(PathElement.class));
        handlers.put(1919183221, TypeChecks.typeOf(ListElement.class));
        handlers.put(1786017908, TypeChecks.typeOf(ClipObject.class));

        // Numbered records start at 1 from 400 on, at 0 below
        if (dibHeaderSize >= 400)
        {
            // The comparison is inclusive: populate(400) takes this branch, so tag 1 is BoxElement
            // and tag 6 is PenElement. populate(399) instead puts BoxElement at tag 0 and leaves
            // tag 6 unmapped.
            handlers.put(1, TypeChecks.typeOf(BoxElement.class));
            handlers.put(2, TypeChecks.typeOf(SizeRecord.class));
            handlers.put(3, TypeChecks.typeOf(PaletteElement.class));
            handlers.put(4, TypeChecks.typeOf(CoordElement.class));
            handlers.put(5, TypeChecks.typeOf(GraphicsState.class));
            handlers.put(6, TypeChecks.typeOf(PenElement.class));
        }
        else
        {
            // In this layout create(6) returns null, and each tag from 0 to 5 names the type that
            // the other layout puts one tag higher.
            handlers.put(0, TypeChecks.typeOf(BoxElement.class));
            handlers.put(1, TypeChecks.typeOf(SizeRecord.class));
            handlers.put(2, TypeChecks.typeOf(PaletteElement.class));
            handlers.put(3, TypeChecks.typeOf(CoordElement.class));
            handlers.put(4, TypeChecks.typeOf(GraphicsState.class));
            handlers.put(5, TypeChecks.typeOf(PenElement.class));
        }

        // Tags 37 and 20 are set after both branches, so they map to PolygonOpElement and
        // RegionElement whichever layout was chosen.
        handlers.put(37, TypeChecks.typeOf(PolygonOpElement.class));
        handlers.put(20, TypeChecks.typeOf(RegionElement.class));
    }

    /**
     * Returns null for an unmapped tag, including negative tags and the low tag that the chosen
     * layout leaves out.
     */
    public final Element2 create(int tag)
    {
        if (!handlers.containsKey(tag))
            return null;

        // Each call builds a new instance from an empty argument array, so every mapped class
        // needs a parameterless constructor. The Element2 cast also requires GraphicsState and
        // ClipObject to be Element2 types.
        return (Element2) Activator.createInstance(handlers.get(tag), new Object[0]);
    }
}

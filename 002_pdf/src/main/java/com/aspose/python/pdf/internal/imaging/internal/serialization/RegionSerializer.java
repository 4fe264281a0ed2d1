/*
 * Turns a Region into bytes and back by its list of steps rather than its geometry. On the write
 * side, serialize maps each step's class to its index in KINDS and writes that number with the
 * step's operand, passing rectangles, paths and matrices to registry serializers and nested
 * regions back to itself. On the read side, deserialize picks the operand type from the number
 * alone and hands each step to replay, which calls the matching Region operation. The order of
 * KINDS is therefore the stored format: kindOf, the triple arithmetic in deserialize and the
 * operation index in replay all depend on it, so inserting or reordering entries breaks data
 * already written.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization;

import com.aspose.python.pdf.internal.graphics.GraphicsPath;
import com.aspose.python.pdf.internal.graphics.Region;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.palette3.RegionItem;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.regions.ComplementPathItem;
import com.aspose.python.pdf.internal.imaging.internal.regions.ComplementRectangleItem;
import com.aspose.python.pdf.internal.imaging.internal.regions.ComplementRegionItem;
import com.aspose.python.pdf.internal.imaging.internal.regions.EmptyItem;
import com.aspose.python.pdf.internal.imaging.internal.regions.ExcludePathItem;
import com.aspose.python.pdf.internal.imaging.internal.regions.ExcludeRectangleItem;
import com.aspose.python.pdf.internal.imaging.internal.regions.ExcludeRegionItem;
import com.aspose.python.pdf.internal.imaging.internal.regions.InfiniteItem;
import com.aspose.python.pdf.internal.imaging.internal.regions.IntersectPathItem;
import com.aspose.python.pdf.internal.imaging.internal.regions.IntersectRectangleItem;
import com.aspose.python.pdf.internal.imaging.internal.regions.IntersectRegionItem;
import com.aspose.python.pdf.internal.imaging.internal.regions.PathItem;
import com.aspose.python.pdf.internal.imaging.internal.regions.RectangleItem;
import com.aspose.python.pdf.internal.imaging.internal.regions.RegionOperandItem;
import com.aspose.python.pdf.internal.imaging.internal.regions.TransformItem;
import com.aspose.python.pdf.internal.imaging.internal.regions.UnionPathItem;
import com.aspose.python.pdf.internal.imaging.internal.regions.UnionRectangleItem;
import com.aspose.python.pdf.internal.imaging.internal.regions.UnionRegionItem;
import com.aspose.python.pdf.internal.imaging.internal.regions.XorPathItem;
import com.aspose.python.pdf.internal.imaging.internal.regions.XorRectangleItem;
import com.aspose.python.pdf.internal.imaging.internal.regions.XorRegionItem;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.serialization7.ObjectSerializer;
import com.aspose.python.pdf.internal.imaging.internal.serialization7.SerializerRegistry;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;

/**
 * Stores a Region as its recorded steps: a count, then per step its kind and its rectangle, path,
 * region or matrix. Deserialize replays the steps on a new region, which records them again.
 */
public class RegionSerializer implements ObjectSerializer
{
    /**
     * The step kinds by their stored number: a starting shape, then the combinations (union,
     * intersect, xor, exclude, complement) with a rectangle, a path and a region, then a transform.
     */
    private static final Class<?>[] KINDS = new Class<?>[] {
        RectangleItem.class, PathItem.class, EmptyItem.class, InfiniteItem.class,
        UnionRectangleItem.class, UnionPathItem.class, UnionRegionItem.class,
        IntersectRectangleItem.class, IntersectPathItem.class, IntersectRegionItem.class,
        XorRectangleItem.class, XorPathItem.class, XorRegionItem.class,
        ExcludeRectangleItem.class, ExcludePathItem.class, ExcludeRegionItem.class,
        ComplementRectangleItem.class, ComplementPathItem.class, ComplementRegionItem.class,
        TransformItem.class
    };

    /**
     * A nested region operand is written through this same method, so it carries its own presence
     * flag, step count and steps.
     */
    @Override public final void serialize(Object obj, BinaryWriter output)
    {
        // The presence flag comes first so that a null region, top-level or nested, reads back as
        // null without a count.
        output.writeBoolean(obj != null);
        if( obj == null )
            return;

        // Steps are written in the order getItems returns them, and deserialize replays them in
        // that order, since union, xor and the others do not commute.
        RegionItem[] items = ((Region)obj).getItems();
        output.writeInt32(items.length);
        for (RegionItem item : items)
        {
            // kindOf throws on a step class missing from KINDS, so an unlisted step fails here
            // rather than being written without its operand.
            int kind = kindOf(item);
            output.writeInt32(kind);
            // EmptyItem and InfiniteItem match none of these branches, so kinds 2 and 3 are stored
            // as the number alone.
            if (item instanceof RectangleItem)
            {
                serializer(RectangleF.class).serialize(((RectangleItem)item).getRect(), output);
            }
            else if (item instanceof PathItem)
            {
                serializer(GraphicsPath.class).serialize(((PathItem)item).getPath(), output);
            }
            else if (item instanceof RegionOperandItem)
            {
                serialize(((RegionOperandItem)item).getRegion(), output);
            }
            else if (item instanceof TransformItem)
            {
                serializer(Matrix2.class).serialize(((TransformItem)item).getMatrix(), output);
            }
        }
    }

    /**
     * For each step, the number read decides both the operand to read and the operation to apply.
     * Nothing else in the stream tells a rectangle from a path.
     */
    @Override public final Object deserialize(BinaryReader input)
    {
        if( !input.readBoolean() )
            return null;

        Region region = new Region();
        int count = input.readInt32();
        for (int i = 0; i < count; i++)
        {
            int kind = input.readInt32();
            // Kinds 4 to 18 come in threes: rectangle, path, region operand of one combination.
            Object operand = null;
            // Examples: kind 10 gives (10 - 4) % 3 = 0, so a rectangle is read, and KINDS[10] is
            // XorRectangleItem. Kind 17 gives 13 % 3 = 1, so a path is read (ComplementPathItem).
            if (kind == 0 || (kind >= 4 && kind <= 18 && (kind - 4) % 3 == 0))
            {
                operand = serializer(RectangleF.class).deserialize(input);
            }
            else if (kind == 1 || (kind >= 4 && kind <= 18 && (kind - 4) % 3 == 1))
            {
                operand = serializer(GraphicsPath.class).deserialize(input);
            }
            else if (kind >= 4 && kind <= 18)
            {
                // The remaining kinds in 4 to 18 have remainder 2 and carry a whole region, read
                // by recursion in the same format serialize wrote.
                operand = deserialize(input);
            }
            else if (kind == 19)
            {
                operand = serializer(Matrix2.class).deserialize(input);
            }
            // The result is reassigned because kinds 0 and 1 hand back a new Region rather than
            // changing the one passed in.
            region = replay(region, kind, operand);
        }
        return region;
    }

    /**
     * The match is on the exact class, so a subclass of a listed step kind is not found and
     * throws.
     */
    private static int kindOf(RegionItem item)
    {
        for (int i = 0; i < KINDS.length; i++)
        {
            if (KINDS[i] == item.getClass())
            {
                return i;
            }
        }
        throw new IllegalArgumentException("Unknown region step " + item.getClass().getName() + ".");
    }

    /**
     * The serializer is looked up in the registry on each call instead of being held in a field.
     */
    private static ObjectSerializer serializer(Class<?> type)
    {
        return SerializerRegistry.getSerializer(TypeChecks.typeOf(type));
    }

    /**
     * Applies one step; the starting shapes make a new region as the region's constructors do.
     */
    private static Region replay(Region region, int kind, Object operand)
    {
        // Kinds 0 and 1 start a fresh region from the operand, dropping whatever the loop had
        // built so far. Kinds 2, 3 and 19 change the current region in place.
        switch (kind)
        {
            case 0: return new Region((RectangleF)operand);
            case 1: return new Region((GraphicsPath)operand);
            case 2: region.makeEmpty(); return region;
            case 3: region.makeInfinite(); return region;
            case 19: region.transform((Matrix2)operand); return region;
            default: break;
        }
        // Each combination owns three consecutive numbers, so integer division gives its index,
        // for example kind 13: (13 - 4) / 3 = 3, exclude. The operand's type then chooses which
        // overload to call.
        int operation = (kind - 4) / 3;
        if (operand instanceof RectangleF)
        {
            RectangleF rect = (RectangleF)operand;
            switch (operation)
            {
                case 0: region.union(rect); break;
                case 1: region.intersect(rect); break;
                case 2: region.xor(rect); break;
                case 3: region.exclude(rect); break;
                // Operation 4 covers kinds 16 to 18, the complement steps.
                default: region.complement(rect); break;
            }
        }
        else if (operand instanceof GraphicsPath)
        {
            GraphicsPath path = (GraphicsPath)operand;
            switch (operation)
            {
                case 0: region.union(path); break;
                case 1: region.intersect(path); break;
                case 2: region.xor(path); break;
                case 3: region.exclude(path); break;
                default: region.complement(path); break;
            }
        }
        else
        {
            Region other = (Region)operand;
            switch (operation)
            {
                case 0: region.union(other); break;
                case 1: region.intersect(other); break;
                case 2: region.xor(other); break;
                case 3: region.exclude(other); break;
                default: region.complement(other); break;
            }
        }
        return region;
    }
}

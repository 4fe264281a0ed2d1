/*
 * Builds objects from a tree of named elements that is fed in as push / applyOperand /
 * getConverters events. Each push opens a new innermost element and applyOperand attaches string
 * operands to it. getConverters closes that element: for a typed element, its type's reader runs
 * against this object while the element is still current, and the result goes to the parent by
 * name, or into pending for the outermost element. The typed read methods look up operands
 * (readString) or child entries (readChild) on the current element, or on the entry of an active
 * ElementScope. Composite readers open a scope on a child entry so their field reads resolve
 * inside it, and dispose that scope in finally. Each reader returns true on success and writes its
 * result into slot 0 of the array argument; on failure most of them write a zero, empty or null
 * value there.
 */
package com.aspose.python.pdf.internal.imaging.internal.formwriter;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.BooleanHasher;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.DoubleHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.FloatChecks;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.cff.CachedFont;
import com.aspose.python.pdf.internal.imaging.internal.cff.EffectFactory;
import com.aspose.python.pdf.internal.imaging.internal.cff.FontDescriptor;
import com.aspose.python.pdf.internal.imaging.internal.cff.FontFactory;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericStack;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FontStyle2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.IntPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SizeF;
import com.aspose.python.pdf.internal.imaging.internal.drawing2d.DashCap;
import com.aspose.python.pdf.internal.strokestyle.DashStyle;
import com.aspose.python.pdf.internal.imaging.internal.drawing2d.LineCap;
import com.aspose.python.pdf.internal.imaging.internal.drawing2d.LineJoin;
import com.aspose.python.pdf.internal.imaging.internal.format.FormatUtil;
import com.aspose.python.pdf.internal.imaging.internal.graphics.Alignment;
import com.aspose.python.pdf.internal.imaging.internal.graphics.Brush2;
import com.aspose.python.pdf.internal.imaging.internal.graphics.Capitals;
import com.aspose.python.pdf.internal.imaging.internal.graphics.Color2;
import com.aspose.python.pdf.internal.imaging.internal.graphics.ColorStop;
import com.aspose.python.pdf.internal.imaging.internal.graphics.Font2;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.graphics.Paint2;
import com.aspose.python.pdf.internal.imaging.internal.imageformat.ImageSource;
import com.aspose.python.pdf.internal.imaging.internal.imageformat.RenderOptions;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ActionReader;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContainerNode;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContentGroup;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ElementGroup;
import com.aspose.python.pdf.internal.imaging.internal.model.JumpType;
import com.aspose.python.pdf.internal.imaging.internal.nodes.ElementEntry;
import com.aspose.python.pdf.internal.imaging.internal.nodes.ElementScope;
import com.aspose.python.pdf.internal.imaging.internal.nodes.ElementType;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IEnumerable;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

public class ElementReader extends SerializationContext
{
    /**
     * Operand key shared by readSizeWH, readRectangle and readPen for their width values.
     */
    private static final String widthKey = "Width";
    /**
     * Open elements with the innermost on top; push adds an entry and getConverters removes one,
     * so calls must nest like brackets.
     */
    private final GenericStack<ElementEntry> stack = new GenericStack<ElementEntry>();
    /**
     * Innermost open element, kept equal to the stack top. It becomes null once the outermost
     * element closes. Operand and child lookups use it whenever no ElementScope is active.
     */
    private ElementEntry current;
    /**
     * Converted result of the most recently closed typed element that had no parent; each later
     * root result overwrites it.
     */
    private ContainerNode pending;

    /**
     * Opens a new innermost element that carries the given converter; it stays current until its
     * matching getConverters call.
     */
    public void push(String name, ElementType type, ElementConverter converter)
    {
        current = new ElementEntry(name, converter, type);
        stack.push(current);
    }

    /**
     * Same as the other push overload, but the entry is created without a converter.
     */
    public void push(String name, ElementType type)
    {
        current = new ElementEntry(name, type);
        stack.push(current);
    }

    // Closes the current element and hands its result to the enclosing one.
    public void getConverters()
    {
        // Stays null when the element being closed is the outermost one.
        ElementEntry parent = null;
        // Popping before peeking makes peek return the enclosing element rather than the one being
        // closed, while current still references the closing entry.
        stack.pop();
        if (stack.size() != 0)
        {
            parent = stack.peek();
        }

        if (current.hasType())
        {
            // The type reads through this reader while current is still the closing entry, so its
            // readFloat and readChild calls resolve against that entry's operands and child
            // entries.
            ContainerNode node = current.getType().read(this);
            if (current.hasChildren())
            {
                // Converted child nodes are appended only when the result is an ElementGroup; when
                // the cast yields null, the loop is skipped.
                ElementGroup group = (ElementGroup) TypeChecks.cast(node, ElementGroup.class);
                if (group != null)
                {
                    Iterator iterator = current.getNodes().iterator();
                    try
                    {
                        while (iterator.hasNext())
                        {
                            group.add((ContainerNode) iterator.next());
                        }
                    }
                    finally
                    {
                        // Disposes the iterator only when it implements Disposable; plain Java
                        // iterators skip this step.
                        if (TypeChecks.isInstance(iterator, Disposable.class))
                        {
                            ((Disposable) iterator).dispose();
                        }
                    }
                }

            }

            // Registers the typed result on the parent under the element name; readObject and
            // readTypedObject find it there.
            if (parent != null)
            {
                parent.addChild(current.getName(), node);
            }
            else
            {
                // With no parent, the result is kept as pending, and a later root element replaces
                // it.
                pending = node;
            }

        }
        else if (parent != null)
        {
            // An untyped element is attached as a raw entry, so the parent's converter can reach
            // it through readChild, getChildren and scoped reads. An untyped root is not kept
            // anywhere.
            parent.addChild(current);
        }
        // Current moves to the enclosing element, or to null after the root; until the next push,
        // applyOperand then drops operands.
        current = parent;
    }

    public void applyOperand(String value)
    {
        // Operands that arrive while no element is open are discarded.
        if (current != null)
        {
            current.addOperand(value);
        }
    }

    public ContainerNode getPending()
    {
        return pending;
    }

    /**
     * Parses the operand using the culture inherited from SerializationContext. A missing operand
     * writes 0 and returns false, which lets callers chain reads with && as readPointXY does.
     */
    public boolean readFloat(String name, float[] refResult)
    {
        String[] tempvar_value = new String[]{null};
        boolean result = readString(name, tempvar_value);
        String value = tempvar_value[0];
        if (result)
        {
            refResult[0] = FloatChecks.parse(value, this.culture);
            return true;
        }
        refResult[0] = 0.0F;
        return false;
    }

    /**
     * Same contract as readFloat, yielding a double and 0.0 on a missing operand.
     */
    public boolean readDouble(String name, double[] refResult)
    {
        String[] tempvar_value = new String[]{null};
        boolean result = readString(name, tempvar_value);
        String value = tempvar_value[0];
        if (result)
        {
            refResult[0] = DoubleHelper.parse(value, this.culture);
            return true;
        }
        refResult[0] = 0.0D;
        return false;
    }

    /**
     * Same contract as readFloat, yielding an int and 0 on a missing operand.
     */
    public boolean readInt(String name, int[] refResult)
    {
        String[] tempvar_value = new String[]{null};
        boolean result = readString(name, tempvar_value);
        String value = tempvar_value[0];
        if (result)
        {
            refResult[0] = IntFormatter.parse(value, this.culture);
            return true;
        }
        refResult[0] = 0;
        return false;
    }

    /**
     * Parses the operand without the culture; a missing operand writes false and returns false.
     */
    public boolean readBoolean(String name, boolean[] refResult)
    {
        String[] tempvar_value = new String[]{null};
        boolean result = readString(name, tempvar_value);
        String value = tempvar_value[0];
        if (result)
        {
            refResult[0] = BooleanHasher.parse(value);
            return true;
        }
        refResult[0] = false;
        return false;
    }

    /**
     * Unlike the other scalar readers, this leaves refResult untouched when the operand is
     * missing, so a caller's seed survives. readFont relies on this for Capitals, which stays 1
     * when absent.
     */
    public boolean readEnum(String name, Class enumType, int[] refResult)
    {
        String[] tempvar_value = new String[]{null};
        boolean result = readString(name, tempvar_value);
        String value = tempvar_value[0];
        if (result)
        {
            refResult[0] = EnumHelper.parse(enumType, value);
            return true;
        }
        return result;
    }

    public boolean readFloatArray(String name, float[][] refResult)
    {
        String[] tempvar_value = new String[]{null};
        boolean result = readString(name, tempvar_value);
        String value = tempvar_value[0];
        if (result)
        {
            // Items are split on single spaces, so "1 2.5 4" yields {1, 2.5, 4} and the array
            // length equals the item count.
            String[] items = StringHelper.split(value, ' ');
            refResult[0] = new float[items.length];
            for (int i = 0; i < items.length; i++)
            {
                refResult[0][i] = FloatChecks.parse(items[i], this.culture);
            }

            return true;
        }
        refResult[0] = null;
        return false;
    }

    public boolean readMatrix(String name, Matrix2[] refResult)
    {
        String[] tempvar_value = new String[]{null};
        boolean result = readString(name, tempvar_value);
        String value = tempvar_value[0];
        if (result)
        {
            // The first six space-separated items go to the Matrix2 constructor in order. Fewer
            // than six items raise an index exception, and any extra items are ignored.
            String[] items = StringHelper.split(value, ' ');
            refResult[0] = new Matrix2(FloatChecks.parse(items[0], this.culture), FloatChecks.parse(items[1],
                    this.culture), FloatChecks.parse(items[2], this.culture), FloatChecks.parse(items[3],
                    this.culture), FloatChecks.parse(items[4], this.culture), FloatChecks.parse(items[5], this.culture));
            return true;
        }
        refResult[0] = null;
        return false;
    }

    public boolean readColor(String name, Color2[] refResult)
    {
        String[] tempvar_value = new String[]{null};
        boolean result = readString(name, tempvar_value);
        String value = tempvar_value[0];
        if (result)
        {
            // Skips the leading marker character before parsing the color value.
            int color = FormatUtil.parseIntStrict(StringHelper.substring(value, 1));
            refResult[0] = new Color2(color);
            return true;
        }
        refResult[0] = null;
        return false;
    }

    // Reads an operand of the current element, or of the scoped element if a scope is active.
    public boolean readString(String name, String[] refResult)
    {
        // Without a scope, only the current element's own operands are consulted.
        if (ElementScope.getCurrent() == null)
        {
            if (current.getOperands().containsKey(name))
            {
                refResult[0] = current.getOperands().get_Item(name);
                return true;
            }

        }
        else
        {
            ElementEntry entry = ElementScope.getCurrent().getEntry();
            // Under a scope, an unavailable entry gives false. For an available entry, the result
            // is false exactly when findValue returns null for the name.
            if (entry.isAvailable())
            {
                String tempvar_refResult = entry.findValue(name);
                refResult[0] = tempvar_refResult;
                return refResult[0] != null;
            }

        }
        refResult[0] = null;
        return false;
    }

    /**
     * Finds the named child entry and returns its type name. A null type name becomes the empty
     * string, so a found child always gives a non-null result together with true.
     */
    public boolean readName(String name, String[] refResult)
    {
        ElementEntry[] tempvar_entry = new ElementEntry[]{null};
        boolean result = readChild(name, tempvar_entry);
        ElementEntry entry = tempvar_entry[0];
        if (result)
        {
            String tempvar_refResult = entry.getTypeName();
            if (tempvar_refResult == null)
            {
                tempvar_refResult = StringHelper.EMPTY;
            }
            refResult[0] = tempvar_refResult;
            return true;
        }
        refResult[0] = null;
        return false;
    }

    /**
     * Requires an active ElementScope, otherwise getCurrent returns null before getEntry.
     * readStringList calls it inside each child's scope.
     */
    public static String currentName()
    {
        return ElementScope.getCurrent().getEntry().getTypeName();
    }

    /**
     * Opens a scope on the child so that readPointXY's "X" and "Y" reads target that child; the
     * scope is disposed in finally even if parsing throws.
     */
    public boolean readPoint(String name, FloatPoint[] refResult)
    {
        ElementEntry[] tempvar_entry = new ElementEntry[]{null};
        boolean result = readChild(name, tempvar_entry);
        ElementEntry entry = tempvar_entry[0];
        if (result)
        {
            ElementScope scope = new ElementScope(entry);
            try
            {
                return readPointXY(refResult);
            }
            finally
            {
                scope.dispose();
            }
        }
        // On a missing child the zero point is copied into the existing refResult[0], so the
        // caller must supply a non-null instance in the slot.
        IntPoint.toPointF(IntPoint.ZERO).copyTo(refResult[0]);
        return false;
    }

    public boolean readSize(String name, SizeF[] refResult)
    {
        ElementEntry[] tempvar_entry = new ElementEntry[]{null};
        boolean result = readChild(name, tempvar_entry);
        ElementEntry entry = tempvar_entry[0];
        if (result)
        {
            ElementScope scope = new ElementScope(entry);
            try
            {
                return readSizeWH(refResult);
            }
            finally
            {
                scope.dispose();
            }
        }
        SizeF.ZERO.copyTo(refResult[0]);
        return false;
    }

    /**
     * Reads X and Y from whatever element is current or scoped, and both are required. Because &&
     * short-circuits, Y is not read when X is absent. Success replaces the slot with a new
     * FloatPoint, while failure copies zero into the object already there.
     */
    public boolean readPointXY(FloatPoint[] refResult)
    {
        float[] x = new float[]{0.0F};
        float[] y = new float[]{0.0F};
        boolean result = readFloat("X", x) && readFloat("Y", y);
        if (result)
        {
            refResult[0] = new FloatPoint(x[0], y[0]);
            return true;
        }
        FloatPoint.ZERO.copyTo(refResult[0]);
        return false;
    }

    /**
     * Same pattern as readPointXY using "Width" and "Height". On failure, SizeF.ZERO is copied
     * into the caller's existing instance.
     */
    public boolean readSizeWH(SizeF[] refResult)
    {
        float[] width = new float[]{0.0F};
        float[] height = new float[]{0.0F};
        boolean result = readFloat(widthKey, width) && readFloat("Height", height);
        if (result)
        {
            refResult[0] = new SizeF(width[0], height[0]);
            return true;
        }
        SizeF.ZERO.copyTo(refResult[0]);
        return false;
    }

    /**
     * X, Y, Width and Height are all required. A child that exists but lacks a field still
     * disposes its scope and then reaches the EMPTY copy below.
     */
    public boolean readRectangle(String name, RectangleF[] refResult)
    {
        ElementEntry[] tempvar_entry = new ElementEntry[]{null};
        boolean result = readChild(name, tempvar_entry);
        ElementEntry entry = tempvar_entry[0];
        if (result)
        {
            ElementScope scope = new ElementScope(entry);
            try
            {
                float[] x = new float[]{0.0F};
                float[] y = new float[]{0.0F};
                float[] cx = new float[]{0.0F};
                float[] cy = new float[]{0.0F};
                result = readFloat("X", x) && readFloat("Y", y) && readFloat(widthKey, cx)
                        && readFloat("Height", cy);
                if (result)
                {
                    refResult[0] = new RectangleF(x[0], y[0], cx[0], cy[0]);
                    return true;
                }
            }
            finally
            {
                scope.dispose();
            }
        }
        RectangleF.EMPTY.copyTo(refResult[0]);
        return false;
    }

    /**
     * Requires an ActiveRect child and a JumpType operand, otherwise it returns false with null in
     * the slot. After those, a Page operand takes precedence over Target. When neither is present,
     * ActionReader.create builds the action from the jump type alone.
     */
    public boolean readDestination(String name, ActionReader[] refResult)
    {
        refResult[0] = null;
        ElementEntry[] tempvar_entry = new ElementEntry[]{null};
        boolean result = readChild(name, tempvar_entry);
        ElementEntry entry = tempvar_entry[0];
        if (result)
        {
            ElementScope scope = new ElementScope(entry);
            try
            {
                RectangleF bounds = new RectangleF();
                RectangleF[] tempvar_bounds = new RectangleF[]{bounds};
                // The negation means that true here signals the rectangle is missing.
                result = !readRectangle("ActiveRect", tempvar_bounds);
                // On success readRectangle replaces the slot with a new object, so its values are
                // copied back into bounds, which the constructors below use.
                tempvar_bounds[0].copyTo(bounds);
                if (result)
                {
                    return false;
                }

                int[] jumpType = new int[]{0};
                if (!readEnum("JumpType", JumpType.class, jumpType))
                {
                    return false;
                }

                int[] page = new int[]{0};
                result = readInt("Page", page);
                if (result)
                {
                    refResult[0] = new ActionReader(bounds.getBounds(), page[0]);
                    return true;
                }

                String[] value = new String[]{null};
                result = readString("Target", value);
                if (result)
                {
                    refResult[0] = new ActionReader(bounds.getBounds(), value[0]);
                    return true;
                }

                refResult[0] = ActionReader.create(bounds.getBounds(), jumpType[0]);
                return true;
            }
            finally
            {
                scope.dispose();
            }
        }
        return false;
    }

    /**
     * All four crop values are required. The slot is nulled first, so every false return leaves
     * null, including the case where the child exists with an incomplete set of values.
     */
    public boolean readCropBox(String name, ImageSource[] refResult)
    {
        refResult[0] = null;
        ElementEntry[] tempvar_entry = new ElementEntry[]{null};
        boolean result = readChild(name, tempvar_entry);
        ElementEntry entry = tempvar_entry[0];
        if (result)
        {
            ElementScope scope = new ElementScope(entry);
            try
            {
                double[] left = new double[]{0.0D};
                double[] right = new double[]{0.0D};
                double[] top = new double[]{0.0D};
                double[] bottom = new double[]{0.0D};
                result = readDouble("CropLeft", left) && readDouble("CropRight", right)
                        && readDouble("CropTop", top) && readDouble("CropBottom", bottom);
                if (result)
                {
                    refResult[0] = new ImageSource(left[0], right[0], top[0], bottom[0]);
                    return true;
                }
            }
            finally
            {
                scope.dispose();
            }
        }
        return false;
    }

    /**
     * Reads HighColor first and LowColor second, but the RenderOptions constructor receives low
     * before high; both colors are required.
     */
    public boolean readColorPair(String name, RenderOptions[] refResult)
    {
        refResult[0] = null;
        ElementEntry[] tempvar_entry = new ElementEntry[]{null};
        boolean result = readChild(name, tempvar_entry);
        ElementEntry entry = tempvar_entry[0];
        if (result)
        {
            ElementScope scope = new ElementScope(entry);
            try
            {
                Color2[] high = new Color2[]{null};
                Color2[] low = new Color2[]{null};
                result = readColor("HighColor", high) && readColor("LowColor", low);
                if (result)
                {
                    refResult[0] = new RenderOptions(low[0], high[0]);
                    return true;
                }
            }
            finally
            {
                scope.dispose();
            }
        }
        return false;
    }

    /**
     * Raw child entries are checked first, using their container. Only when no entry has the name
     * does it look among converted nodes through readObject. Either path that finds something
     * returns true, whatever the cast yields.
     */
    public boolean readTypedObject(String name, ContentGroup[] refResult)
    {
        ElementEntry[] tempvar_entry = new ElementEntry[]{null};
        boolean result = readChild(name, tempvar_entry);
        ElementEntry entry = tempvar_entry[0];
        if (result)
        {
            refResult[0] = (ContentGroup) TypeChecks.cast(entry.getContainer(), ContentGroup.class);
            return true;
        }
        ContainerNode[] tempvar_node = new ContainerNode[]{null};
        result = readObject(name, tempvar_node);
        ContainerNode node = tempvar_node[0];
        if (result)
        {
            refResult[0] = (ContentGroup) TypeChecks.cast(node, ContentGroup.class);
            return true;
        }
        refResult[0] = null;
        return false;
    }

    /**
     * Every pen property is optional: the pen starts from Color2.DEFAULT_COLOR and each operand
     * found overrides one setting. The method returns true as soon as the child exists, even if
     * that child has no operands.
     */
    public boolean readPen(String name, Paint2[] refResult)
    {
        refResult[0] = null;
        ElementEntry[] tempvar_entry = new ElementEntry[]{null};
        boolean result = readChild(name, tempvar_entry);
        ElementEntry entry = tempvar_entry[0];
        if (result)
        {
            ElementScope scope = new ElementScope(entry);
            try
            {
                refResult[0] = new Paint2(Color2.DEFAULT_COLOR);
                int[] alignment = new int[]{3};
                if (readEnum("Alignment", Alignment.class, alignment))
                {
                    refResult[0].setAlignment(alignment[0]);
                }

                float[][] compoundArray = new float[][]{null};
                if (readFloatArray("CompoundArray", compoundArray))
                {
                    refResult[0].setCompoundArray(compoundArray[0]);
                }

                int[] dashCap = new int[]{0};
                if (readEnum("DashCap", DashCap.class, dashCap))
                {
                    refResult[0].setDashCap(dashCap[0]);
                }

                float[] dashOffset = new float[]{0.0F};
                if (readFloat("DashOffset", dashOffset))
                {
                    refResult[0].setDashOffset(dashOffset[0]);
                }

                float[][] dashPattern = new float[][]{null};
                if (readFloatArray("DashPattern", dashPattern))
                {
                    refResult[0].setDashPattern(dashPattern[0]);
                }

                int[] dashStyle = new int[]{0};
                if (readEnum("DashStyle", DashStyle.class, dashStyle))
                {
                    refResult[0].setDashStyle(dashStyle[0]);
                }

                int[] endCap = new int[]{0};
                if (readEnum("EndCap", LineCap.class, endCap))
                {
                    refResult[0].setEndCap(endCap[0]);
                }

                int[] lineJoin = new int[]{1};
                if (readEnum("LineJoin", LineJoin.class, lineJoin))
                {
                    refResult[0].setLineJoin(lineJoin[0]);
                }

                float[] miterLimit = new float[]{0.0F};
                if (readFloat("MiterLimit", miterLimit))
                {
                    refResult[0].setMiterLimit(miterLimit[0]);
                }

                int[] startCap = new int[]{0};
                if (readEnum("StartCap", LineCap.class, startCap))
                {
                    refResult[0].setStartCap(startCap[0]);
                }

                float[] width = new float[]{0.0F};
                if (readFloat(widthKey, width))
                {
                    refResult[0].setWidth(width[0]);
                }

                // The brush comes from a nested "Brush" child; readBrush opens its own scope
                // inside this one.
                Brush2[] brush = new Brush2[]{null};
                if (readBrush("Brush", brush))
                {
                    refResult[0].setBrush(brush[0]);
                }

                return true;
            }
            finally
            {
                scope.dispose();
            }
        }
        return false;
    }

    public boolean readBrush(String name, Brush2[] refResult)
    {
        ElementEntry[] tempvar_entry = new ElementEntry[]{null};
        boolean result = readChild(name, tempvar_entry);
        ElementEntry entry = tempvar_entry[0];
        if (result)
        {
            ElementScope scope = new ElementScope(entry);
            try
            {
                // The BrushReader receives this reader, so its field reads go through the same
                // scope-aware readString and readChild.
                BrushReader brushReader = new BrushReader(this);
                return brushReader.read(refResult);
            }
            finally
            {
                scope.dispose();
            }
        }
        refResult[0] = null;
        return false;
    }

    /**
     * SizePoints, Style and FamilyName are all required, even when a ResourceId supplies the font
     * data.
     */
    public boolean readFont(String name, Font2[] refResult)
    {
        ElementEntry[] tempvar_entry = new ElementEntry[]{null};
        boolean result = readChild(name, tempvar_entry);
        ElementEntry entry = tempvar_entry[0];
        if (result)
        {
            ElementScope scope = new ElementScope(entry);
            try
            {
                float[] size = new float[]{0.0F};
                int[] style = new int[]{0};
                String[] familyName = new String[]{null};
                result = readFloat("SizePoints", size) && readEnum("Style", FontStyle2.class, style)
                        && readString("FamilyName", familyName);
                if (result)
                {
                    FontDescriptor descriptor = null;
                    int[] capitals = new int[]{1};
                    // The boolean result is ignored on purpose, because readEnum leaves the
                    // default of 1 in place when Capitals is absent.
                    readEnum("Capitals", Capitals.class, capitals);
                    int[] resourceId = new int[]{0};
                    // An embedded font resource takes precedence over the family name.
                    if (readInt("ResourceId", resourceId))
                    {
                        // The id is resolved through the context's resources, and the bytes are
                        // wrapped in a CachedFont and loaded with an empty name. The family name
                        // read above is not used in this branch.
                        byte[] bytes = getResources().getBytes(resourceId[0]);
                        CachedFont font = new CachedFont(bytes);
                        FontFactory factory = new FontFactory();
                        descriptor = factory.load(font, StringHelper.EMPTY);
                        refResult[0] = new Font2(size[0], style[0], descriptor, capitals[0]);
                    }
                    else
                    {
                        // Without a resource, the font is created by family name through the
                        // shared EffectFactory instance.
                        refResult[0] = EffectFactory.getInstance().create(familyName[0], size[0], style[0],
                                capitals[0]);
                    }

                    return true;
                }
            }
            finally
            {
                scope.dispose();
            }
        }
        refResult[0] = null;
        return false;
    }

    /**
     * A child that exists but has no ResourceId operand gives false with null in the slot.
     */
    public boolean readResourceBytes(String name, byte[][] refResult)
    {
        ElementEntry[] tempvar_entry = new ElementEntry[]{null};
        boolean result = readChild(name, tempvar_entry);
        ElementEntry entry = tempvar_entry[0];
        if (result)
        {
            ElementScope scope = new ElementScope(entry);
            try
            {
                int[] resourceId = new int[]{0};
                if (readInt("ResourceId", resourceId))
                {
                    refResult[0] = getResources().getBytes(resourceId[0]);
                    return true;
                }
            }
            finally
            {
                scope.dispose();
            }
        }
        refResult[0] = null;
        return false;
    }

    /**
     * Each child entry gets its own scope so that currentName reads that child's type name. The
     * list follows the order of getChildEntries and is empty, with true returned, when the child
     * has no entries.
     */
    public boolean readStringList(String name, ObjectList<String>[] refResult)
    {
        ElementEntry[] tempvar_entry = new ElementEntry[]{null};
        boolean result = readChild(name, tempvar_entry);
        ElementEntry entry = tempvar_entry[0];
        if (result)
        {
            ElementScope scope = new ElementScope(entry);
            try
            {
                refResult[0] = new ObjectList<String>();
                ElementScope childScope;
                Iterator iterator = scope.getEntry().getChildEntries().iterator();
                try
                {
                    while (iterator.hasNext())
                    {
                        ElementEntry child = (ElementEntry) iterator.next();
                        childScope = new ElementScope(child);
                        try
                        {
                            refResult[0].addItem(currentName());
                        }
                        finally
                        {
                            childScope.dispose();
                        }
                    }
                }
                finally
                {
                    if (TypeChecks.isInstance(iterator, Disposable.class))
                    {
                        ((Disposable) iterator).dispose();
                    }
                }

            }
            finally
            {
                scope.dispose();
            }
            return true;
        }
        refResult[0] = null;
        return false;
    }

    /**
     * Every child must carry both a Name and a Value operand, and children missing either are
     * skipped silently. The map can be empty while the method still returns true.
     */
    public boolean readStringMap(String name, Dictionary<String, String>[] refResult)
    {
        ElementEntry[] tempvar_entry = new ElementEntry[]{null};
        boolean result = readChild(name, tempvar_entry);
        ElementEntry entry = tempvar_entry[0];
        if (result)
        {
            ElementScope scope = new ElementScope(entry);
            try
            {
                refResult[0] = new Dictionary<String, String>();
                ElementScope childScope;
                Iterator iterator = scope.getEntry().getChildEntries().iterator();
                try
                {
                    while (iterator.hasNext())
                    {
                        ElementEntry item = (ElementEntry) iterator.next();
                        childScope = new ElementScope(item);
                        try
                        {
                            String[] key = new String[]{null};
                            String[] value = new String[]{null};
                            result = readString("Name", key) && readString("Value", value);
                            if (result)
                            {
                                refResult[0].addItem(key[0], value[0]);
                            }

                        }
                        finally
                        {
                            childScope.dispose();
                        }
                    }
                }
                finally
                {
                    if (TypeChecks.isInstance(iterator, Disposable.class))
                    {
                        ((Disposable) iterator).dispose();
                    }
                }

            }
            finally
            {
                scope.dispose();
            }
            return true;
        }
        refResult[0] = null;
        return false;
    }

    /**
     * Collects each child's "Value" color and skips children that lack one, so the array can be
     * shorter than the child count.
     */
    public boolean readColorArray(String name, Color2[][] refResult)
    {
        ElementEntry[] tempvar_entry = new ElementEntry[]{null};
        boolean result = readChild(name, tempvar_entry);
        ElementEntry entry = tempvar_entry[0];
        if (result)
        {
            ElementScope scope = new ElementScope(entry);
            try
            {
                Color2[] arr = null;
                ObjectList<Color2> source = new ObjectList<Color2>();
                ElementScope childScope;
                Iterator iterator = scope.getEntry().getChildEntries().iterator();
                try
                {
                    while (iterator.hasNext())
                    {
                        ElementEntry item = (ElementEntry) iterator.next();
                        childScope = new ElementScope(item);
                        try
                        {
                            Color2[] value = new Color2[]{null};
                            result = readColor("Value", value);
                            if (result)
                            {
                                source.addItem(value[0]);
                            }

                        }
                        finally
                        {
                            childScope.dispose();
                        }
                    }
                }
                finally
                {
                    if (TypeChecks.isInstance(iterator, Disposable.class))
                    {
                        ((Disposable) iterator).dispose();
                    }
                }

                // Passing a zero-length array makes toArray return a correctly sized Color2 array
                // holding the collected items in order.
                arr = (Color2[]) source.toArray(new Color2[0]);
                refResult[0] = arr;
            }
            finally
            {
                scope.dispose();
            }
            return true;
        }
        refResult[0] = null;
        return false;
    }

    /**
     * Each child needs Color and Position; because of &&, Position is not read when Color is
     * missing. Stops keep the child order, and skipped children shorten the array.
     */
    public boolean readGradientStops(String name, ColorStop[][] refResult)
    {
        ElementEntry[] tempvar_entry = new ElementEntry[]{null};
        boolean result = readChild(name, tempvar_entry);
        ElementEntry entry = tempvar_entry[0];
        if (result)
        {
            ElementScope scope = new ElementScope(entry);
            try
            {
                ColorStop[] arr = null;
                ObjectList<ColorStop> source = new ObjectList<ColorStop>();
                ElementScope childScope;
                Iterator iterator = scope.getEntry().getChildEntries().iterator();
                try
                {
                    while (iterator.hasNext())
                    {
                        ElementEntry item = (ElementEntry) iterator.next();
                        childScope = new ElementScope(item);
                        try
                        {
                            float[] position = new float[]{0.0F};
                            Color2[] color = new Color2[]{null};
                            result = readColor("Color", color) && readFloat("Position", position);
                            if (result)
                            {
                                source.addItem(new ColorStop(color[0], position[0]));
                            }

                        }
                        finally
                        {
                            childScope.dispose();
                        }
                    }
                }
                finally
                {
                    if (TypeChecks.isInstance(iterator, Disposable.class))
                    {
                        ((Disposable) iterator).dispose();
                    }
                }

                arr = (ColorStop[]) source.toArray(new ColorStop[0]);
                refResult[0] = arr;
            }
            finally
            {
                scope.dispose();
            }
            return true;
        }
        refResult[0] = null;
        return false;
    }

    /**
     * Searches the raw child entries of the current or scoped entry, which getConverters attaches
     * for untyped elements. It yields null when the entry has no child entries or the name is
     * absent.
     */
    public boolean readChild(String name, ElementEntry[] refResult)
    {
        if (ElementScope.getCurrent() == null)
        {
            refResult[0] = current.hasChildEntries() ? current.getChildEntry(name) : null;
        }
        else
        {
            ElementEntry entry = ElementScope.getCurrent().getEntry();
            refResult[0] = entry.hasChildEntries() ? entry.getChildEntry(name) : null;
        }
        return refResult[0] != null;
    }

    /**
     * Searches the converted nodes that getConverters registered under element names, rather than
     * raw entries.
     */
    public boolean readObject(String name, ContainerNode[] refResult)
    {
        if (ElementScope.getCurrent() == null)
        {
            refResult[0] = current.hasChildren() ? current.getNode(name) : null;
        }
        else
        {
            ElementEntry entry = ElementScope.getCurrent().getEntry();
            refResult[0] = entry.hasChildren() ? entry.getNode(name) : null;
        }
        return refResult[0] != null;
    }

    /**
     * Returns the raw child entries with the given name, from the scoped entry when a scope is
     * active and from the current element otherwise; unlike readChild, it does not check
     * hasChildEntries first.
     */
    public IEnumerable<ElementEntry> getChildren(String name)
    {
        if (ElementScope.getCurrent() == null)
        {
            return current.getChildEntries(name);
        }
        return ElementScope.getCurrent().getEntry().getChildEntries(name);
    }
}

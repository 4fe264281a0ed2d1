/*
 * Turns a stream of begin and end element events into a tree of rendering nodes, and gives element
 * builders typed access to the attributes and child scopes gathered for each element. beginElement
 * and endElement keep a stack of AttributeScope objects. When a scope marked as an element closes,
 * its builder runs against this reader, and the node it builds is attached to the parent scope or
 * becomes the root. Every lookup first checks for an active ScopeContext and uses its scope, and
 * falls back to the current scope otherwise. Nested readers open a ScopeContext on a child scope
 * so their inner lookups land there. Fonts and glyph paths are cached per reader, and resource
 * bytes come from the inherited getResources.
 */
package com.aspose.python.pdf.internal.attributes;

import com.aspose.python.pdf.internal.foundation.drawing.Alignment;
import com.aspose.python.pdf.internal.foundation.drawing.Brush2;
import com.aspose.python.pdf.internal.foundation.drawing.CapitalsMode;
import com.aspose.python.pdf.internal.foundation.drawing.ColorStop;
import com.aspose.python.pdf.internal.foundation.drawing.DrColor;
import com.aspose.python.pdf.internal.foundation.drawing.DrPen;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.foundation.drawing.TextFragment2;
import com.aspose.python.pdf.internal.foundation.rendering.ApsNode;
import com.aspose.python.pdf.internal.foundation.rendering.CompositeNode;
import com.aspose.python.pdf.internal.foundation.rendering.GlyphPath;
import com.aspose.python.pdf.internal.foundation.rendering.GlyphRun;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicElement;
import com.aspose.python.pdf.internal.foundation.rendering.JumpType;
import com.aspose.python.pdf.internal.foundation.rendering.Link;
import com.aspose.python.pdf.internal.foundation.rendering.ListBoxModel;
import com.aspose.python.pdf.internal.font3.ByteArrayDataSource;
import com.aspose.python.pdf.internal.font3.FontFace;
import com.aspose.python.pdf.internal.font3.FontFactory;
import com.aspose.python.pdf.internal.font3.FontParser;
import com.aspose.python.pdf.internal.gradient.DashCap;
import com.aspose.python.pdf.internal.strokestyle.DashStyle;
import com.aspose.python.pdf.internal.gradient.LineCap;
import com.aspose.python.pdf.internal.gradient.LineJoin;
import com.aspose.python.pdf.facades.FontStyle;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.convert.HexConverter;
import com.aspose.python.pdf.internal.graphics.ColorRange;
import com.aspose.python.pdf.internal.graphics.CropBox;
import com.aspose.python.pdf.internal.scopes.AttributeScope;
import com.aspose.python.pdf.internal.scopes.ScopeContext;
import com.aspose.python.pdf.internal.scopes.ScopeKind;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.BooleanParser;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.Double;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.ms.System.FloatFormatter;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryReader;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/// <summary>
/// Reads attributes and child scopes of APS elements.
/// </summary>

public class AttributeReader extends AttributeReaderBase implements Disposable
{
    /**
     * Scopes that have been begun but not yet ended. The top of the stack is the same object as
     * currentScope until endElement pops it.
     */
    private Stack<AttributeScope> scopes = new Stack<AttributeScope>();

    /**
     * Fragments from readFont, keyed by the hash from computeFontKey, optionally mixed with the
     * resource id. A key holds one entry at a time, so a colliding font with a different
     * description replaces the earlier entry.
     */
    private final Map<Integer, TextFragment2> fontCache = new HashMap<Integer, TextFragment2>();

    /**
     * Full font description stored under each fontCache key, so that keys that coincide for
     * different fonts are not shared.
     */
    private final Map<Integer, String> fontCacheDescriptions = new HashMap<Integer, String>();

    /**
     * Glyph paths already read from resources, keyed by path id. resolveObjectReferences hands the
     * same instance to every run that names that id, and dispose does not clear this map.
     */
    private Map<Integer, GlyphPath> objectCache = new HashMap<Integer, GlyphPath>();

    /**
     * Scope that lookups use when no ScopeContext is active. It is null before the first
     * beginElement and after the outermost endElement.
     */
    private AttributeScope currentScope;

    /**
     * Node built for the outermost element scope. It stays null until that scope ends.
     */
    private ApsNode rootNode;

    /// <summary>
    /// Begins new scope with optional attributes.
    /// </summary>
    /// <param name="name">Scope name.</param>
    /// <param name="elementType">Type of the scope.</param>
    /// <param name="attributes">Attributes for the scope.</param>
    public void beginElement(String name, ScopeKind elementType, ElementAttributes attributes)
    {
        // The new scope becomes the lookup target for reads made without a ScopeContext, until
        // endElement or another begin replaces it.
        currentScope = new AttributeScope(name, attributes, elementType);
        scopes.push(currentScope);
    }

    /**
     * Same as beginElement, but the scope carries no attribute map. Attribute reads against it go
     * through its own hasAttributes and getAttribute paths.
     */
    public void beginElementWithoutContext(String name, ScopeKind elementType)
    {
        currentScope = new AttributeScope(name, elementType);
        scopes.push(currentScope);
    }

    /// <summary>
    /// Ends current scope.
    /// </summary>
    public void endElement()
    {
        AttributeScope parent = null;
        // Pops before peeking so that parent is the enclosing scope. An endElement without a
        // matching begin throws EmptyStackException from Stack.pop.
        scopes.pop();
        if (scopes.size() != 0)
        {
            parent = scopes.peek();
        }

        // Call builder for elements. Copy child nodes.
        if (currentScope.isElement())
        {
            // The builder runs while currentScope still points at the closing scope, so its reads
            // without a context resolve against this element's attributes and child scopes.
            ApsNode node = currentScope.getBuilder().build(this);
            if(currentScope.hasNodes())
            {
                // Children are attached only when the built node is a CompositeNode. Otherwise the
                // collected child nodes are not added to it.
                CompositeNode composite = ((CompositeNode)TypeHelper.cast(node, CompositeNode.class));
                if (composite != null)
                {
                    for (ApsNode child : currentScope.getNodes())
                    {
                        composite.addChild(child);
                    }
                }
            }

            // copy scope with internal data to parent
            if (parent != null)
            {
                // The node is registered under the scope's name so that the parent's builder can
                // later find it through tryGetNode or readNodeOfType.
                parent.addChild(currentScope.getName(), node);
            }
            else
            {
                // Only an element with no enclosing scope reaches here. A later top-level element
                // overwrites rootNode.
                rootNode = node;
            }
        }
        else
        {
            // if scope isn't element, just append its content to parent
            if (parent != null)
            {
                // The scope is nested as a child scope, so the parent's builder reads it through
                // tryGetScope. A non-element scope at top level is dropped.
                parent.addChild(currentScope);
            }
        }
        // Restores the enclosing scope as the lookup target. It is null once the outermost scope
        // has closed.
        currentScope = parent;
    }

    /// <summary>
    /// Appends string to current scope content.
    /// </summary>
    /// <param name="text">Source text.</param>
    public void appendText(String text)
    {
        // Text that arrives when no scope is open is ignored.
        if (currentScope != null)
        {
            currentScope.appendText(text);
        }
    }

    /// <summary>
    /// Returns root node for complete APS set.
    /// </summary>
    public ApsNode getRootNode()
    {
        return rootNode;
    }

    /**
     * Parses the attribute with the inherited numberFormat. A missing attribute yields 0 and
     * false, so callers can tell absence apart from a real 0.
     */
    public boolean readFloat(String name, float[] value)
    {
        String[] obj= new String[] { null };
        boolean found = tryGetAttribute(name, obj);
        String s = obj[0];
        if (found)
        {
            value[0] = FloatFormatter.parse(s, numberFormat);
            return true;
        }
        value[0] = 0;
        return false;
    }

    /**
     * Same contract as readFloat, for double precision: absent gives 0 and false.
     */
    public boolean readDouble(String name, double[] value)
    {
        String[] obj= new String[] { null };
        boolean found = tryGetAttribute(name, obj);
        String s = obj[0];
        if (found)
        {
            value[0] = Double.parse(s, numberFormat);
            return true;
        }
        value[0] = 0;
        return false;
    }

    /**
     * Same contract as readFloat, for 32-bit integers: absent gives 0 and false.
     */
    public boolean readInt(String name, int[] value)
    {
        String[] obj= new String[] { null };
        boolean found = tryGetAttribute(name, obj);
        String s = obj[0];
        if (found)
        {
            value[0] = Int32.parse(s, numberFormat);
            return true;
        }
        value[0] = 0;
        return false;
    }

    /**
     * A missing attribute gives false in both the out value and the return value. Check the return
     * value to tell absence apart from an explicit false.
     */
    public boolean readBoolean(String name, boolean[] value)
    {
        String[] obj= new String[] { null };
        boolean found = tryGetAttribute(name, obj);
        String s = obj[0];
        if (found)
        {
            value[0] = BooleanParser.parse(s);
            return true;
        }
        value[0] = false;
        return false;
    }

    /**
     * Unlike the other readers, a missing attribute leaves value[0] untouched. Callers seed the
     * array with their default; readFont, for example, seeds Capitals with 1.
     */
    public boolean readEnum(String name, int[] value, Class<? extends Object> enumType)
    {
        String[] obj= new String[] { null };
        boolean found = tryGetAttribute(name, obj);
        String s = obj[0];
        if (found)
        {
            try
            {
                // A member name is tried first. If that throws, the text is taken as a plain
                // integer, so "2" works even when no member has that name. Text that is neither a
                // name nor a number makes Integer.parseInt throw.
                value[0] = (int)EnumBase.parse(enumType, s );
            }
            catch (Exception e)
            {
                // If string is Int32 value (not name), just parse it.
                value[0] = Integer.parseInt(s);
            }

            return true;
        }
        return false;
    }

    public boolean readFloatArray(String name, float[][] values)
    {
        String[] obj= new String[] { null };
        boolean found = tryGetAttribute(name, obj);
        String s = obj[0];
        if (found)
        {
            // Each space-separated token becomes one element in order, so "1 2 3" gives a
            // three-element array.
            String[] strings = StringHelper.split(s, ' ');
            values[0] = new float[strings.length];
            for (int i = 0; i < strings.length; i++)
            {
                values[0][i] = FloatFormatter.parse(strings[i], numberFormat);
            }
            return true;
        }
        values[0] = null;
        return false;
    }

    public boolean readMatrix(String name, Matrix2[] value)
    {
        String[] obj= new String[] { null };
        boolean found = tryGetAttribute(name, obj);
        String s = obj[0];
        if (found)
        {
            // Needs at least six tokens, taken as the six matrix elements in order. Fewer tokens
            // throw ArrayIndexOutOfBoundsException, and extra tokens are ignored.
            String[] arr = StringHelper.split(s, ' ');
            value[0] = new Matrix2(FloatFormatter.parse(arr[0], numberFormat),
                    FloatFormatter.parse(arr[1], numberFormat),
                    FloatFormatter.parse(arr[2], numberFormat),
                    FloatFormatter.parse(arr[3], numberFormat),
                    FloatFormatter.parse(arr[4], numberFormat),
                    FloatFormatter.parse(arr[5], numberFormat));
            return true;
        }
        value[0] = null;
        return false;
    }

    public boolean readColor(String name, DrColor[] value)
    {
        String[] obj= new String[] { null };
        boolean found = tryGetAttribute(name, obj);
        String s = obj[0];
        if (found)
        {
            // Skip the leading character and parse the rest as hexadecimal ARGB.
            int argb = HexConverter.toInt32(StringHelper.substring(s, 1));
            // The parsed 32-bit value is passed straight to DrColor as ARGB, with the alpha byte
            // highest.
            value[0] = new DrColor(argb);

            return true;
        }
        value[0] = null;
        return false;
    }

    public boolean tryGetAttribute(String name, String[] value)
    {
        // Without a context, containsKey decides, so an attribute stored with a null value still
        // counts as found.
        if (ScopeContext.current() == null)
        {
            if (currentScope.getAttributes().containsKey(name))
            {
                value[0] = currentScope.getAttributes().get(name);
                return true;
            }
            value[0] = null;
            return false;
        }
        // With a context, a null from getAttribute means absent. A scope without attributes finds
        // nothing.
        AttributeScope parent = ScopeContext.current().getScope();
        if (parent.hasAttributes())
        {
            value[0] =parent.getAttribute(name);
            return value[0] != null;
        }
        value[0] =null;
        return false;
    }

    /// <summary>
    /// Reads text content of the named child scope.
    /// </summary>
    /// <returns>True if the scope exists; its text is empty if the scope has no text.</returns>
    public boolean readStringValue(String name, String[] value)
    {
        AttributeScope[] obj= new AttributeScope[] { null };
        boolean found = tryGetScope(name, obj);
        AttributeScope scope = obj[0];
        if (found)
        {
            // A scope that exists but holds no text gives an empty string, never null. This lets
            // callers tell an empty element apart from a missing one.
            value[0] = scope.getText() != null ? scope.getText() : StringHelper.EMPTY;
            return true;
        }
        value[0] = null;
        return false;
    }

    /// <summary>
    /// Returns text of the current context scope.
    /// </summary>
    public String getCurrentName()
    {
        // Requires an active ScopeContext; with none, ScopeContext.current() is null and this
        // throws NullPointerException. readNameList opens one for each child before calling it.
        return ScopeContext.current().getScope().getText();
    }

    public boolean readPoint(String name, PointF[] value)
    {
        AttributeScope[] obj= new AttributeScope[] { null };
        boolean found = tryGetScope(name, obj);
        AttributeScope scope = obj[0];
        if (found)
        {
            // Opening a context on the found scope is what makes the X and Y lookups inside
            // readPointValue resolve against that child. The finally block closes it on every
            // exit.
            Disposable context = new ScopeContext(scope);
            try
            {
                return readPointValue(value);
            }
            finally
            {
                if (context != null)
                {
                    context.dispose();
                }
            }
        }
        Point2.of(Point2.DEFAULT).reset(value[0]);
        return false;
    }

    public boolean readPointValue(PointF[] ret0)
    {
        float x = 0, y = 0;
        float local0 = 0;
        float local1 = 0;
        float[] result2 = new float[]{ 0 };
        float[] result3 = new float[]{ 0 };
        // Both coordinates are required. The && stops after a missing X, so Y is only read when X
        // exists. For X=3 and Y=4 the result is PointF(3, 4).
        boolean value = readFloat("X", result2) && readFloat("Y", result3);
        local0 = result2[0];
        local1 = result3[0];
        if(value)
        {
            ret0[0] = new PointF(local0, local1);
            return true;
        }
        else{
            PointF.DEFAULT.reset(ret0[0]);
            return false;
        }
    }

    public boolean readSize(String name, SizeF[] value)
    {
        AttributeScope[] obj= new AttributeScope[] { null };
        boolean found = tryGetScope(name, obj);
        AttributeScope scope = obj[0];
        if (found)
        {
            Disposable context = new ScopeContext(scope);
            // Closing the context in finally keeps later lookups off this child scope, even if
            // parsing throws.
            try // Contains width/height scopes
            {
                return readSizeValue(value);
            }
            finally
            {
                if (context != null)
                {
                    context.dispose();
                }
            }
        }
        SizeF.DEFAULT.reset(value[0]);
        return false;
    }

    public boolean readSizeValue(SizeF[] ret0)
    {
        float width = 0, height = 0;
        float local0 = 0;
        float local1 = 0;
        float[] result2 = new float[]{ 0 };
        float[] result3 = new float[]{ 0 };
        // Width and Height must both be present. A scope with only Width fails and leaves the
        // default in place.
        boolean value = readFloat("Width", result2) && readFloat("Height", result3);
        local0 = result2[0];
        local1 = result3[0];
        if (value)
        {
            ret0[0] = new SizeF(local0, local1);
            return true;
        }
        else
        {
            SizeF.DEFAULT.reset(ret0[0]);
            return false;
        }
    }

    public boolean readRectangle(String name, RectangleF[] value)
    {
        AttributeScope[] obj= new AttributeScope[] { null };
        boolean found = tryGetScope(name, obj);
        AttributeScope scope = obj[0];
        if (found)
        {
            Disposable context = new ScopeContext(scope);
            try
            {
                float x = 0, y = 0, width = 0, height = 0;
                float[] result0 = new float[]{ 0 };
                float[] result1 = new float[]{ 0 };
                float[] result2 = new float[]{ 0 };
                float[] result3 = new float[]{ 0 };
                float local0 = 0;
                float local1 = 0;
                float local2 = 0;
                float local3 = 0;
                // All four values are required. When any is missing, control leaves the try, the
                // context is closed, and execution falls through to the default reset and false
                // below.
                boolean result4 = readFloat("X", result0) && readFloat("Y", result1) && readFloat("Width", result2) && readFloat("Height", result3);
                local0 = result0[0];
                local1 = result1[0];
                local2 = result2[0];
                local3 = result3[0];
                if (result4)
                {
                    value[0] = new RectangleF(local0, local1, local2, local3);
                    return true;
                }
            }
            finally
            {
                if (context != null)
                {
                    context.dispose();
                }
            }
        }
        RectangleF.DEFAULT.reset(value[0]);
        return false;
    }

    public boolean readLink(String name, Link[] value)
    {
        value[0] = null;
        AttributeScope[] obj= new AttributeScope[] { null };
        boolean found = tryGetScope(name, obj);
        AttributeScope scope = obj[0];
        if (found)
        {
            Disposable context = new ScopeContext(scope);
            try
            {
                RectangleF rectf = new RectangleF();
                RectangleF[] obj2= new RectangleF[] { rectf };
                // ActiveRect is mandatory. Without it there is no link and value[0] stays null.
                boolean local0 = !readRectangle("ActiveRect", obj2);
                obj2[0].reset(rectf);
                if (local0)
                {
                    return false;
                }
                int[] result0 = new int[]{ 0 };
                int local1 = 0;
                // JumpType is required too. If it is missing, the method falls out of the try and
                // returns false.
                boolean local2 = readEnum("JumpType", result0, JumpType.class);
                local1 = result0[0];
                if (local2)
                {
                    int page = 0;
                    int[] result1 = new int[]{ 0 };
                    int local3 = 0;
                    boolean local4 = readInt("Page", result1);
                    local3 = result1[0];
                    page = local3;
                    // The target is picked in a fixed order: Page first, then the Target
                    // attribute, then the jump type alone. A scope with both Page=3 and a Target
                    // gives a page link to 3, and Target is ignored.
                    if (local4)
                    {
                        value[0] = new Link(rectf.getRectangle(), page);
                        return true;
                    }

                    String target = null;
                    String[] result2 = new String[]{ null };
                    String local5 = null;
                    boolean local6 = tryGetAttribute("Target", result2);
                    local5 = result2[0];
                    target = local5;
                    if (local6)
                    {
                        value[0] = new Link(rectf.getRectangle(), target);
                        return true;
                    }

                    // With neither Page nor Target, the link carries only the parsed jump type
                    // value.
                    value[0] = new Link(rectf.getRectangle(), Integer.valueOf(local1));
                    return true;
                }
            }
            finally
            {
                if (context != null)
                {
                    context.dispose();
                }
            }
        }
        return false;
    }

    public boolean readChoiceField(String name, ListBoxModel[] value)
    {
        value[0] =null;
        AttributeScope[] obj= new AttributeScope[] { null };
        boolean found = tryGetScope(name, obj);
        AttributeScope scope = obj[0];
        if (found)
        {
            Disposable context = new ScopeContext(scope);
            try
            {
                ListBoxModel field = null;
                PointF origin = new PointF();
                PointF[] obj2= new PointF[] { origin };
                // Every part of the field is mandatory: origin, name, items, values and
                // defaultValue. The first missing part returns false with value[0] still null.
                // These scope names start in lowercase, unlike the other readers.
                boolean result0 = !readPoint("origin", obj2);
                obj2[0].reset(origin);
                if (result0)
                {
                    return false;
                }
                String fieldName = null;
                String[] result1 = new String[]{ null };
                String local1 = null;
                boolean local2 = !tryGetAttribute("name", result1);
                local1 = result1[0];
                fieldName = local1;
                if (local2)
                {
                    return false;
                }

                GenericList<String> items = null;
                GenericList<String> obj3= new GenericList<String>();
                // readNameList appends into obj3, which is the same list object that becomes
                // items.
                boolean local3 = !readNameList("items", obj3);
                items = obj3;
                if (local3)
                {
                    return false;
                }

                GenericList<String> values = null;
                GenericList<String> obj4= new GenericList<String>();
                boolean local4 = !readNameList("values", obj4);
                values = obj4;
                if (local4)
                {
                    return false;
                }

                int selected = 0;
                int[] result6 = new int[]{ 0 };
                int local5 = 0;
                boolean local6 = !readInt("defaultValue", result6);
                local5 = result6[0];
                selected = local5;
                if (local6)
                {
                    return false;
                }

                // The origin read as floats is converted with toPoint2 before it is handed to the
                // model.
                field = new ListBoxModel(origin.toPoint2(), fieldName, items, values, selected);
                value[0] = field;
                return true;
            }
            finally
            {
                if (context != null)
                {
                    context.dispose();
                }
            }
        }
        return false;
    }

    public boolean readCropBox(String name, CropBox[] value)
    {
        value[0] = null;
        AttributeScope[] obj= new AttributeScope[] { null };
        boolean found = tryGetScope(name, obj);
        AttributeScope scope = obj[0];
        if (found)
        {
            Disposable context = new ScopeContext(scope);
            try
            {
                double left = 0, right = 0, top = 0, bottom = 0;
                double[] result0 = new double[]{ 0 };
                double[] result1 = new double[]{ 0 };
                double[] result2 = new double[]{ 0 };
                double[] result3 = new double[]{ 0 };
                double local0 = 0, local1 = 0, local2 = 0, local3 = 0;

                // All four crop edges must exist. They reach CropBox in left, right, top, bottom
                // order.
                boolean result4 = readDouble("CropLeft", result0) && readDouble("CropRight", result1) && readDouble("CropTop", result2) && readDouble("CropBottom", result3);
                local0 = result0[0];
                local1 = result1[0];
                local2 = result2[0];
                local3 = result3[0];
                if (result4)
                {
                    value[0] = new CropBox(local0, local1, local2, local3);
                    return true;
                }
            }
            finally
            {
                if (context != null)
                {
                    context.dispose();
                }
            }
        }
        return false;
    }

    public boolean readColorRange(String name, ColorRange[] value)
    {
        value[0] = null;
        AttributeScope[] obj = new AttributeScope[] { null };
        boolean found = tryGetScope(name, obj);
        AttributeScope scope = obj[0];
        if (found)
        {
            Disposable context = new ScopeContext(scope);
            try
            {
                DrColor high = null;
                DrColor low = null;

                DrColor[] result0 = new DrColor[]{ null };
                DrColor[] result1 = new DrColor[]{ null };
                DrColor local0 = null;
                DrColor local1 = null;

                // Both colours are required. The && skips LowColor when HighColor is missing.
                boolean result2 = readColor("HighColor", result0) &&
                        readColor("LowColor", result1);
                local0 = result0[0];
                local1 = result1[0];
                if (result2)
                {
                    // The constructor takes the low colour first and the high colour second, the
                    // reverse of the order they are read.
                    value[0] = new ColorRange(local1, local0);
                    return true;
                }
            }
            finally
            {
                if (context != null)
                {
                    context.dispose();
                }
            }
        }
        return false;
    }

    public boolean readNodeOfType(String name, GraphicElement[] shape)
    {
        AttributeScope[] obj= new AttributeScope[] { null };
        boolean found = tryGetScope(name, obj);
        AttributeScope scope = obj[0];
        if (found)
        {
            // A matching child scope takes priority over a built node with the same name. The
            // method returns true once either is found, even when the cast yields no
            // GraphicElement.
            shape[0] = ((GraphicElement)TypeHelper.cast(scope.getElement(), GraphicElement.class));
            return true;
        }
        ApsNode[] obj2= new ApsNode[] { null };
        boolean foundNode = tryGetNode(name, obj2);
        ApsNode node = obj2[0];
        if (foundNode)
        {
            shape[0] = ((GraphicElement)TypeHelper.cast(node, GraphicElement.class));
            return true;
        }
        shape[0] =null;
        return false;
    }

    /// <summary>
    /// Reads a pen; attributes that are absent keep the pen's defaults.
    /// </summary>
    public boolean readPen(String name, DrPen[] value)
    {
        AttributeScope scopeValue = null;
        value[0] = null;
        AttributeScope[] obj= new AttributeScope[] { scopeValue };
        boolean found = tryGetScope(name, obj);
        AttributeScope scope = obj[0];
        if (found)
        {
            Disposable context = new ScopeContext(scope);
            try
            {
                // The pen starts with an empty colour, and each attribute below is applied only if
                // present. Absent ones keep DrPen's own defaults. The method returns true whenever
                // the scope exists, even if it is empty.
                value[0] = new DrPen(DrColor.EMPTY);

                int alignment = 3;
                // The seed 3 is never used, because the setter only runs when readEnum finds the
                // attribute. The same holds for the seed 1 of LineJoin.
                int[] result0 = new int[]{ 3 };
                boolean local0 = readEnum("Alignment", result0, Alignment.class);
                alignment = result0[0];
                if (local0)
                {
                    value[0].setAlignment(alignment);
                }

                float[][] result1 = new float[][]{ null };
                boolean local1 = readFloatArray("CompoundArray", result1);
                float[] compoundArray = result1[0];
                if (local1)
                {
                    value[0].setCompoundArray(compoundArray);
                }

                int dashCap = 0;
                int[] result2 = new int[]{ 0 };
                boolean local2 = readEnum("DashCap", result2, DashCap.class);
                dashCap = result2[0];
                if (local2)
                {
                    value[0].setDashCap(dashCap);
                }

                float dashOffset = 0;
                float[] result3 = new float[]{ 0 };
                boolean local3 = readFloat("DashOffset", result3);
                dashOffset = result3[0];
                if (local3)
                {
                    value[0].setDashOffset(dashOffset);
                }

                float[][] result4 = new float[][]{ null };
                boolean local4 = readFloatArray("DashPattern", result4);
                float[] dashPattern = result4[0];
                if (local4)
                {
                    value[0].setDashPattern(dashPattern);
                }

                int dashStyle = 0;
                int[] result5 = new int[]{ 0 };
                boolean local5 = readEnum("DashStyle", result5, DashStyle.class);
                dashStyle = result5[0];
                if (local5)
                {
                    value[0].setDashStyle(dashStyle);
                }

                int endCap = 0;
                int[] result6 = new int[]{ 0 };
                boolean local6 = readEnum("EndCap", result6, LineCap.class);
                endCap = result6[0];
                if (local6)
                {
                    value[0].setEndCap(endCap);
                }

                int lineJoin = 1;
                int[] result7 = new int[]{ 1 };
                boolean local7 = readEnum("LineJoin", result7, LineJoin.class);
                lineJoin = result7[0];
                if (local7)
                {
                    value[0].setLineJoin(lineJoin);
                }

                float miterLimit = 0;
                float[] result8 = new float[]{ 0 };
                boolean local8 = readFloat("MiterLimit", result8);
                miterLimit = result8[0];
                if (local8)
                {
                    value[0].setMiterLimit(miterLimit);
                }

                int startCap = 0;
                int[] result9 = new int[]{ 0 };
                boolean local9 = readEnum("StartCap", result9, LineCap.class);
                startCap = result9[0];
                if (local9)
                {
                    value[0].setStartCap(startCap);
                }

                float width = 0;
                float[] result10 = new float[]{ 0 };
                boolean local10 = readFloat("Width", result10);
                width = result10[0];
                if (local10)
                {
                    value[0].setWidth(width);
                }

                Brush2[] result11 = new Brush2[]{ null };
                // The brush is a nested scope inside the pen scope. It is read while the pen's
                // context is open, so the lookup is relative to the pen.
                boolean local11 = readBrush("Brush", result11);
                Brush2 brush = result11[0];
                if (local11)
                {
                    value[0].setBrush(brush);
                }
                return true;
            }
            finally
            {
                if (context != null)
                {
                    context.dispose();
                }
            }
        }
        return false;
    }

    public boolean readBrush(String name, Brush2[] value)
    {
        AttributeScope[] obj= new AttributeScope[] { null };
        boolean found = tryGetScope(name, obj);
        AttributeScope scope = obj[0];
        if (found)
        {
            Disposable context = new ScopeContext(scope);
            try
            {
                // BrushReader receives this reader and performs its lookups inside the context
                // just opened on the brush scope.
                return new BrushReader(this).read(value);
            }
            finally
            {
                if (context != null)
                {
                    context.dispose();
                }
            }
        }
        value[0] = null;
        return false;
    }

    /// <summary>
    /// Reads a font fragment.
    /// </summary>
    /// <param name="value">Font fragment as a [out] parameter.</param>
    public boolean readFont(String name, TextFragment2[] value)
    {
        AttributeScope[] obj= new AttributeScope[] { null };
        boolean found = tryGetScope(name, obj);
        AttributeScope scope = obj[0];
        if (found)
        {
            Disposable context = new ScopeContext(scope);
            try
            {
                float size = 0;
                int style = 0;
                int capitals = 0;
                String family = null;

                float[] result0 = new float[]{ 0 };
                int[] result1 = new int[]{ 0 };
                String[] result2 = new String[]{ null };
                float local0 = 0;
                int local1 = 0;
                String local2 = null;

                // Size, style and family name are all required. Capitals and ResourceId are
                // optional.
                boolean result3 = readFloat("SizePoints", result0) && readEnum("Style", result1, FontStyle.class) && tryGetAttribute("FamilyName", result2);
                local0 = result0[0];
                local1 = result1[0];
                local2 = result2[0];
                if (result3)
                {
                    size = local0;
                    style = local1;
                    family = local2;
                    int[] result4 = new int[]{ 1 };
                    int local3 = 1;
                    // The return value is ignored on purpose. A missing Capitals leaves the seeded
                    // 1 in result4, so capitals defaults to 1.
                    readEnum("Capitals", result4, CapitalsMode.class);
                    local3 = result4[0];
                    capitals = local3;

                    int resourceId = 0;
                    int[] result5 = new int[]{ 0 };
                    int local4 = 0;
                    boolean result6 = readInt("ResourceId", result5);
                    local4 = result5[0];
                    resourceId = local4;
                    // Exact identity of the font, stored next to the hash key. For family "Serif",
                    // style 1, capitals 1 and size 12 with no resource id it is
                    // "Serif\n1\n1\n12.0\n". A resource id of 5 appends "5".
                    String description = family + '\n' + style + '\n' + capitals + '\n' + Float.toString(size) + '\n' + (result6 ? Integer.toString(resourceId) : StringHelper.EMPTY);
                    int key;
                    if (result6)
                    {
                        // Get font resource id, check cache and return.
                        key = computeFontKey(family, style, capitals, size) * 397 ^ resourceId;
                        // A hash match is accepted only when the stored description is equal too.
                        // Two fonts whose keys collide are therefore never confused.
                        if (fontCache.containsKey(key) && description.equals(fontCacheDescriptions.get(key)))
                        {
                            value[0] = fontCache.get(key);
                            return true;
                        }
                        // The embedded font bytes come from the resource table by id and are
                        // parsed fresh on each cache miss.
                        byte[] data = getResources().getResource(resourceId);
                        ByteArrayDataSource source = new ByteArrayDataSource(data);

                        // Parse font.
                        FontParser parser = new FontParser();
                        FontFace face = parser.parse(source, StringHelper.EMPTY);

                        // Create font fragment from parsed font face with custom size, style and capitals mode.
                        value[0] = new TextFragment2(size, style, face, capitals);
                    }
                    else
                    {
                        // Without a resource id, the key is the plain font hash. The `* 397 ^
                        // resourceId` mixing in the other branch keeps embedded fonts from sharing
                        // keys with factory fonts in most cases. The description check settles any
                        // remaining collision.
                        key = computeFontKey(family, style, capitals, size);
                        if (fontCache.containsKey(key) && description.equals(fontCacheDescriptions.get(key)))
                        {
                            value[0] = fontCache.get(key);
                            return true;
                        }

                        // Get font from font factory.
                        value[0] = FontFactory.getInstance().getFont(family, size, style, capitals);
                    }

                    // Both branches store the fragment, so later reads of the same font get this
                    // same instance back. Entries stay until dispose clears the cache.
                    fontCache.put(key, value[0]);
                    // Overwrites any entry under a colliding key, so the map keeps only the most
                    // recent font for that hash.
                    fontCacheDescriptions.put(key, description);
                    return true;
                }
            }
            finally
            {
                if (context != null)
                {
                    context.dispose();
                }
            }
        }
        // Reached when the scope is missing or one of the required font attributes is absent.
        value[0] =null;
        return false;
    }

    /**
     * Reads the bytes of the resource referenced by the named scope.
     */
    public boolean readResourceBytes(String name, byte[][] ret0)
    {
        AttributeScope[] obj= new AttributeScope[] { null };
        boolean found = tryGetScope(name, obj);
        AttributeScope scope = obj[0];
        if (found)
        {
            Disposable context = new ScopeContext(scope);
            try
            {
                int id = 0;
                int[] result0 = new int[]{ 0 };
                int local0 = 0;
                // The named scope must hold a ResourceId attribute. Without one, ret0[0] is null
                // and the method returns false.
                boolean local1 = readInt("ResourceId", result0);
                local0 = result0[0];
                id = local0;
                if (local1)
                {
                    ret0[0] = getResources().getResource(id);
                    return true;
                }
            }
            finally
            {
                if (context != null)
                {
                    context.dispose();
                }
            }
        }
        ret0[0] = null;
        return false;
    }

    /// <summary>
    /// Reads collection of names.
    /// </summary>
    /// <param name="value">Collection of names.</param>
    public boolean readNameList(String name, GenericList<String> value)
    {
        AttributeScope[] obj= new AttributeScope[] { null };
        boolean found = tryGetScope(name, obj);
        AttributeScope scope = obj[0];
        if (found)
        {
            ScopeContext context = new ScopeContext(scope);
            try
            {
                // Each child scope gives one name, its text, in child order. Names are appended to
                // the caller's list, which is not cleared first, and a child without text adds
                // whatever getText returns.
                for (AttributeScope current : context.getScope().getChildren())
                {
                    Disposable childContext = new ScopeContext(current);
                    try
                    {
                        // getCurrentName reads the text of the context just opened on this child,
                        // not of the list scope.
                        value.add(getCurrentName());
                    }
                    finally
                    {
                        if (childContext != null)
                        {
                            childContext.dispose();
                        }
                    }
                }
                return true;
            }
            finally
            {
                if (context != null)
                {
                    context.dispose();
                }
            }
        }
        value = null;
        return false;
    }

    /// <summary>
    /// Finds external object referenced from GlyphRun and resolves it.
    /// </summary>
    /// <param name="run">GlyphRun that contains object reference.</param>
    public void resolveObjectReferences(GlyphRun run)
    {
        // A run without paths has nothing to resolve.
        if (run.getPaths() == null)
        {
            return;
        }
        for (int i = 0; i < run.getPaths().length; i++)
        {
            // A cached id replaces the array slot with the shared cached instance, so every run
            // that uses that id points at one GlyphPath.
            if (objectCache.containsKey(run.getPaths()[i].getId()))
            {
                run.getPaths()[i] = objectCache.get(run.getPaths()[i].getId());
            }
            else
            {
                // The path id doubles as the resource id, and the resource bytes are read into the
                // path object already in the array.
                BinaryReader reader = new BinaryReader(new MemoryStream(getResources().getResource(run.getPaths()[i].getId())));
                try
                {
                    // The reader is disposed in finally, even if decoding throws partway.
                    run.getPaths()[i].read(reader);
                }
                finally
                {
                    if (reader != null)
                    {
                        reader.dispose();
                    }
                }
                // The id is checked again before caching, so an entry is never replaced once it
                // exists.
                if (!objectCache.containsKey(run.getPaths()[i].getId()))
                {
                    objectCache.put(run.getPaths()[i].getId(), run.getPaths()[i]);
                }
            }
        }
    }

    /// <summary>
    /// Reads collection of name-value pairs.
    /// </summary>
    /// <param name="value">Map that receives the pairs.</param>
    public boolean readNameValueMap(String name, Map<String, String> value)
    {
        AttributeScope[] obj= new AttributeScope[] { null };
        boolean found = tryGetScope(name, obj);
        AttributeScope scope = obj[0];
        if (found)
        {
            ScopeContext context = new ScopeContext(scope);
            try
            {
                // Children that lack either Name or Value are skipped without error. A repeated
                // Name overwrites the earlier value, following Map.put.
                for (AttributeScope current : context.getScope().getChildren())
                {
                    Disposable childContext = new ScopeContext(current);
                    try
                    {
                        String mapName = null;
                        String mapValue = null;

                        String[] result0 = new String[]{ null };
                        String[] result1 = new String[]{ null };
                        String local0 = null;
                        String local1 = null;

                        // Name and Value are attributes of each child scope, read while that
                        // child's context is open.
                        boolean result2 = tryGetAttribute("Name", result0) &&
                                tryGetAttribute("Value", result1);
                        local0 = result0[0];
                        local1 = result1[0];
                        if (result2)
                        {
                            mapName = local0;
                            mapValue = local1;
                            value.put(mapName, mapValue);
                        }
                    }
                    finally
                    {
                        if (childContext != null)
                        {
                            childContext.dispose();
                        }
                    }
                }
                return true;
            }
            finally
            {
                if (context != null)
                {
                    context.dispose();
                }
            }
        }
        value = null;
        return false;
    }

    public boolean readColorArray(String name, DrColor[][] value)
    {
        AttributeScope[] obj= new AttributeScope[] { null };
        boolean found = tryGetScope(name, obj);
        AttributeScope scope = obj[0];
        if (found)
        {
            ScopeContext context = new ScopeContext(scope);
            try
            {
                List<DrColor> colors = new LinkedList<DrColor>();
                // Only children carrying a Value colour are kept, in document order. A scope with
                // no children still returns true and an empty array.
                for (AttributeScope current : context.getScope().getChildren())
                {
                    Disposable childContext= new ScopeContext(current);
                    try
                    {
                        DrColor color = null;
                        DrColor[] obj2= new DrColor[] { null };
                        boolean local0 = readColor("Value", obj2);
                        color = obj2[0];
                        if (local0)
                        {
                            colors.add(color);
                        }
                    }
                    finally
                    {
                        if (childContext != null)
                        {
                            childContext.dispose();
                        }
                    }
                }
                // A scope with no usable children still produces a non-null, empty array.
                value[0] = colors.toArray(new DrColor[0]);
                return true;
            }
            finally
            {
                if (context != null)
                {
                    context.dispose();
                }
            }
        }
        value[0] = null;
        return false;
    }

    public boolean readGradientStops(String name, ColorStop[][] value)
    {
        AttributeScope[] obj= new AttributeScope[] { null };
        boolean found = tryGetScope(name, obj);
        AttributeScope scope = obj[0];
        if (found)
        {
            ScopeContext context = new ScopeContext(scope);
            try
            {
                List<ColorStop> stops = new LinkedList<ColorStop>();
                for (AttributeScope current : context.getScope().getChildren())
                {
                    Disposable childContext = new ScopeContext(current);
                    try
                    {
                        DrColor color = null;
                        float pos = 0;
                        DrColor[] result0 = new DrColor[]{ null };
                        float[] result1 = new float[]{ 0 };
                        DrColor local0 = null;
                        float local1 = 0;
                        // A stop needs both Color and Position. Incomplete children are dropped,
                        // and the remaining stops keep their order, which is not sorted by
                        // position.
                        boolean local2 = readColor("Color", result0) && readFloat("Position", result1);
                        local0 = result0[0];
                        local1 = result1[0];
                        if (local2)
                        {
                            color = local0;
                            pos = local1;
                            stops.add(new ColorStop(color, pos));
                        }
                    }
                    finally
                    {
                        if (childContext != null)
                        {
                            childContext.dispose();
                        }
                    }
                }
                value[0] = stops.toArray(new ColorStop[0]);
                return true;
            }
            finally
            {
                if (context != null)
                {
                    context.dispose();
                }
            }
        }
        value[0] = null;
        return false;
    }

    public boolean tryGetScope(String name, AttributeScope[] value)
    {
        // Without a context, currentScope must be non-null, or this throws NullPointerException.
        // getScope is only asked when the scope reports child scopes.
        if (ScopeContext.current() == null)
        {
            value[0] = currentScope.hasScopes() ? currentScope.getScope(name) : null;
        }
        else
        {
            AttributeScope scope = ScopeContext.current().getScope();
            // With a context, only the context's scope is searched. Outer scopes are not
            // consulted.
            value[0] = scope.hasScopes() ? scope.getScope(name) : null;
        }
        return value[0] != null;
    }

    public boolean tryGetNode(String name, ApsNode[] value)
    {
        if (ScopeContext.current() == null)
        {
            // Looks up nodes built by child element scopes, which endElement registered by name.
            // Lookup follows the same context-first rule as tryGetScope.
            value[0] = currentScope.hasNodes() ? currentScope.getNode(name) : null;
        }
        else
        {
            AttributeScope scope = ScopeContext.current().getScope();
            value[0] = scope.hasNodes() ? scope.getNode(name) : null;
        }
        return value[0] != null;
    }

    public Iterable<AttributeScope> getChildren(String name)
    {
        if (ScopeContext.current() == null)
        {
            // Returns the matching child scopes, for callers that need more than one scope with
            // the same name. tryGetScope, by contrast, returns only what getScope yields.
            return currentScope.getScopes(name);
        }
        return ScopeContext.current().getScope().getScopes(name);
    }

    public void dispose()
    {
        if (currentScope != null)
        {
            // Only the current scope is disposed directly. Other scopes still on the stack are
            // just dropped by clear.
            currentScope.dispose();
        }
        scopes.clear();
        // Both font maps are cleared together, so each key and its description stay in step.
        fontCache.clear();
        fontCacheDescriptions.clear();
    }

    private int computeFontKey(String family, int style, int capitals, float size)
    {
        // Hashes in the style of a product chain: each step multiplies by 397 and XORs in the next
        // part, in the order size, capitals, style, family. Because * binds tighter than ^, the
        // result is ((s*397 ^ capitals)*397 ^ style)*397 ^ family.hashCode(), where s is the value
        // FloatFormatter.format gives for the size.
        return ((FloatFormatter.format(size) * 397 ^ capitals) * 397 ^ style) * 397 ^ family.hashCode();
    }
}

/*
 * Exposes a list of SVG path segments to script code: two read-only counts, a clear action and six
 * list-editing methods. registerMembers registers each one as an anonymous delegate that forwards
 * to a private method below. Each method reads its arguments by position, casts segment arguments
 * from their host objects, and converts index arguments to long. It then calls the matching method
 * on the list and wraps any returned segment back into a script value through ObjectWrapper with
 * this binding's context.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSeg;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegList;
import com.aspose.python.pdf.internal.wrappers.ObjectWrapper;
import com.aspose.python.pdf.internal.delegates.BinaryCallback;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.script.ScriptValue;

public class SVGPathSegListBinding extends ElementBinding2<SVGPathSegList> {
    public SVGPathSegListBinding(HtmlContext htmlContext)
    {
        super(htmlContext);
    }

    @Override
    public String getInterfaceName()
    {
        return "SVGPathSegList";
    }

    @Override
    protected void registerMembers(PropertyRegistry registry)
    {
        // read-only properties have no setter
        registry.addProperty("length", 1, new PropertyGetter<SVGPathSegList, ScriptValue>() {
            @Override
            public ScriptValue get(SVGPathSegList target) {
                return SVGPathSegListBinding.this.getLength(target);
            }
        }, null);
        // numberOfItems reads a separate getter on the list from length, but both are boxed as
        // Long in the same way.
        registry.addProperty("numberOfItems", 1, new PropertyGetter<SVGPathSegList, ScriptValue>() {
            @Override
            public ScriptValue get(SVGPathSegList target) {
                return SVGPathSegListBinding.this.getNumberOfItems(target);
            }
        }, null);
        // clear is registered as an action rather than a method. Its delegate is a setter that
        // takes the argument array and returns nothing to the script.
        registry.addAction("clear", new PropertySetter<SVGPathSegList, ScriptValue[]>() {
            @Override
            public void set(SVGPathSegList target, ScriptValue[] arguments) {
                SVGPathSegListBinding.this.clear(target, arguments);
            }
        });
        // Method delegates take the raw argument array and return a ScriptValue. The private
        // methods below return Java null when the list yields nothing.
        registry.addMethod("initialize", new BinaryCallback<SVGPathSegList, ScriptValue[], ScriptValue>() {
            @Override
            public ScriptValue invoke(SVGPathSegList target, ScriptValue[] arguments) {
                return SVGPathSegListBinding.this.initialize(target, arguments);
            }
        });
        registry.addMethod("getItem", new BinaryCallback<SVGPathSegList, ScriptValue[], ScriptValue>() {
            @Override
            public ScriptValue invoke(SVGPathSegList target, ScriptValue[] arguments) {
                return SVGPathSegListBinding.this.getItem(target, arguments);
            }
        });
        registry.addMethod("insertItemBefore", new BinaryCallback<SVGPathSegList, ScriptValue[], ScriptValue>() {
            @Override
            public ScriptValue invoke(SVGPathSegList target, ScriptValue[] arguments) {
                return SVGPathSegListBinding.this.insertItemBefore(target, arguments);
            }
        });
        registry.addMethod("replaceItem", new BinaryCallback<SVGPathSegList, ScriptValue[], ScriptValue>() {
            @Override
            public ScriptValue invoke(SVGPathSegList target, ScriptValue[] arguments) {
                return SVGPathSegListBinding.this.replaceItem(target, arguments);
            }
        });
        registry.addMethod("removeItem", new BinaryCallback<SVGPathSegList, ScriptValue[], ScriptValue>() {
            @Override
            public ScriptValue invoke(SVGPathSegList target, ScriptValue[] arguments) {
                return SVGPathSegListBinding.this.removeItem(target, arguments);
            }
        });
        registry.addMethod("appendItem", new BinaryCallback<SVGPathSegList, ScriptValue[], ScriptValue>() {
            @Override
            public ScriptValue invoke(SVGPathSegList target, ScriptValue[] arguments) {
                return SVGPathSegListBinding.this.appendItem(target, arguments);
            }
        });
    }

    private ScriptValue getLength(SVGPathSegList target)
    {
        // The list's count is boxed as Long before wrapping, so scripts see an integer count.
        return wrapValue(TypeHelper.box(Long.valueOf(target.getLength())));
    }

    private ScriptValue getNumberOfItems(SVGPathSegList target)
    {
        return wrapValue(TypeHelper.box(Long.valueOf(target.getNumberOfItems())));
    }

    private void clear(SVGPathSegList target, ScriptValue[] arguments)
    {
        // Arguments are ignored, so a call with extra values still clears the whole list.
        target.clear();
    }

    private ScriptValue initialize(SVGPathSegList target, ScriptValue[] arguments)
    {
        // Casts the first argument's host object to SVGPathSeg. A call with no arguments throws
        // ArrayIndexOutOfBoundsException, and a non-segment argument throws ClassCastException,
        // both before the list is touched.
        DOMObject result = TypeHelper.asType((SVGPathSeg) target
                .initialize((SVGPathSeg) arguments[0].getHostObject()), DOMObject.class);
        // A null result becomes Java null rather than a wrapped value. Otherwise the returned
        // segment is wrapped using this binding's context.
        return result != null
                ? ObjectWrapper.wrap(result, getContext()).getValue()
                : null;
    }

    private ScriptValue getItem(SVGPathSegList target, ScriptValue[] arguments)
    {
        // The index comes from the argument's host object, not from the primitive value that the
        // float setters use, and is converted to long. A script number 2 becomes index 2L.
        DOMObject result = TypeHelper.asType((SVGPathSeg) target
                .getItem(TypeHelper.unbox(ValueConverter.changeType(arguments[0]
                        .getHostObject(), TypeHelper.typeOf(long.class)), long.class).longValue()),
                DOMObject.class);
        return result != null
                ? ObjectWrapper.wrap(result, getContext()).getValue()
                : null;
    }

    private ScriptValue insertItemBefore(SVGPathSegList target, ScriptValue[] arguments)
    {
        // The segment is the first argument and the index is the second, converted to long the
        // same way as in getItem.
        DOMObject result = TypeHelper.asType((SVGPathSeg) target
                .insertItemBefore((SVGPathSeg) arguments[0].getHostObject(),
                TypeHelper.unbox(ValueConverter.changeType(arguments[1].getHostObject(),
                        TypeHelper.typeOf(long.class)), long.class)
                .longValue()), DOMObject.class);
        return result != null
                ? ObjectWrapper.wrap(result, getContext()).getValue()
                : null;
    }

    private ScriptValue replaceItem(SVGPathSegList target, ScriptValue[] arguments)
    {
        // Same argument order as insertItemBefore: the segment first, then the index of the item
        // to replace.
        DOMObject result = TypeHelper.asType(
                (SVGPathSeg) target.replaceItem((SVGPathSeg) arguments[0]
                .getHostObject(),
                        TypeHelper.unbox(ValueConverter.changeType(arguments[1].getHostObject(),
                                TypeHelper.typeOf(long.class)), long.class)
                                .longValue()), DOMObject.class);
        return result != null
                ? ObjectWrapper.wrap(result, getContext()).getValue()
                : null;
    }

    private ScriptValue removeItem(SVGPathSegList target, ScriptValue[] arguments)
    {
        // Only one argument is read, the index, which is converted to long. The segment that the
        // list returns as removed is wrapped for the script.
        DOMObject result = TypeHelper.asType((SVGPathSeg) target.removeItem(
                TypeHelper.unbox(
                        ValueConverter.changeType(arguments[0]
                                .getHostObject(), TypeHelper.typeOf(long.class)), long.class)
        .longValue()), DOMObject.class);
        return result != null
                ? ObjectWrapper.wrap(result, getContext()).getValue()
                : null;
    }

    private ScriptValue appendItem(SVGPathSegList target, ScriptValue[] arguments)
    {
        // Takes just the segment, so no index conversion is needed. The list's return value is
        // wrapped as in the other methods.
        DOMObject result = TypeHelper.asType((SVGPathSeg) target
                .appendItem((SVGPathSeg) arguments[0].getHostObject()),
                DOMObject.class);
        return result != null
                ? ObjectWrapper.wrap(result, getContext()).getValue()
                : null;
    }
}

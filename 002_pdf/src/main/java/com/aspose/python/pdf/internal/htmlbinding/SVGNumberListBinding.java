/*
 * Lets scripts read and change an SVG number list. defineProperties registers the getters length
 * and numberOfItems, a void clear and six value-returning methods, and each anonymous callback
 * forwards to a private helper here. Helpers that take an index convert the script argument to
 * long before calling the list. Helpers that take an item cast the argument value to SVGNumber.
 * Every helper that returns an item passes it through the same DOMObject cast and ObjectWrapper
 * step.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGNumber;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGNumberList;
import com.aspose.python.pdf.internal.delegates.BinaryCallback;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.wrappers.ObjectWrapper;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.script.ScriptValue;

public class SVGNumberListBinding extends DomBinding<SVGNumberList> {
    public SVGNumberListBinding(HtmlContext context) {
        super(context);
    }

    @Override
    public String getElementName() {
        return "SVGNumberList";
    }

    @Override
    protected void defineProperties(PropertyRegistry registry) {
        // length and numberOfItems both get null for the setter; their helpers box the list's
        // count and convert it with toValue.
        registry.defineProperty("length", 1, new PropertyGetter<SVGNumberList, ScriptValue>() {
            @Override
            public ScriptValue get(SVGNumberList obj) {
                return SVGNumberListBinding.this.getLengthValue(obj);
            }
        }, null);
        registry.defineProperty("numberOfItems", 1, new PropertyGetter<SVGNumberList, ScriptValue>() {
            @Override
            public ScriptValue get(SVGNumberList obj) {
                return SVGNumberListBinding.this.getNumberOfItemsValue(obj);
            }
        }, null);
        // clear is registered through defineVoidMethod with a PropertySetter, so it yields no
        // script value; the argument array is handed on but never read.
        registry.defineVoidMethod("clear", new PropertySetter<SVGNumberList, ScriptValue[]>() {
            @Override
            public void set(SVGNumberList _this, ScriptValue[] value) {
                SVGNumberListBinding.this.clearItems(_this, value);
            }
        });
        // The remaining methods use defineMethod with a BinaryCallback that takes the target list
        // and the raw argument array and returns a ScriptValue.
        registry.defineMethod("initialize", new BinaryCallback<SVGNumberList, ScriptValue[], ScriptValue>() {
            @Override
            public ScriptValue invoke(SVGNumberList obj, ScriptValue[] args) {
                return SVGNumberListBinding.this.initializeItem(obj, args);
            }
        });
        registry.defineMethod("getItem", new BinaryCallback<SVGNumberList, ScriptValue[], ScriptValue>() {
            @Override
            public ScriptValue invoke(SVGNumberList obj, ScriptValue[] args) {
                return SVGNumberListBinding.this.getItemValue(obj, args);
            }
        });
        registry.defineMethod("insertItemBefore", new BinaryCallback<SVGNumberList, ScriptValue[], ScriptValue>() {
            @Override
            public ScriptValue invoke(SVGNumberList obj, ScriptValue[] args) {
                return SVGNumberListBinding.this.insertItemBeforeValue(obj, args);
            }
        });
        registry.defineMethod("replaceItem", new BinaryCallback<SVGNumberList, ScriptValue[], ScriptValue>() {
            @Override
            public ScriptValue invoke(SVGNumberList obj, ScriptValue[] args) {
                return SVGNumberListBinding.this.replaceItemValue(obj, args);
            }
        });
        registry.defineMethod("removeItem", new BinaryCallback<SVGNumberList, ScriptValue[], ScriptValue>() {
            @Override
            public ScriptValue invoke(SVGNumberList obj, ScriptValue[] args) {
                return SVGNumberListBinding.this.removeItemValue(obj, args);
            }
        });
        registry.defineMethod("appendItem", new BinaryCallback<SVGNumberList, ScriptValue[], ScriptValue>() {
            @Override
            public ScriptValue invoke(SVGNumberList obj, ScriptValue[] args) {
                return SVGNumberListBinding.this.appendItemValue(obj, args);
            }
        });
    }

    private ScriptValue getLengthValue(SVGNumberList obj) {
        return toValue(TypeHelper.box(obj.getLength()));
    }

    private ScriptValue getNumberOfItemsValue(SVGNumberList obj) {
        return toValue(TypeHelper.box(obj.getNumberOfItems()));
    }

    private void clearItems(SVGNumberList obj, ScriptValue[] args) {
        obj.clear();
    }

    private ScriptValue initializeItem(SVGNumberList obj, ScriptValue[] args) {
        // args[0] must hold an SVGNumber. Any other value throws ClassCastException, and an empty
        // args array throws ArrayIndexOutOfBoundsException because the length is not checked.
        DOMObject wrapper = TypeHelper
                .cast(obj.initialize((SVGNumber)args[0].getValue()), DOMObject.class);
        // Result handling shared by all six item methods: a null cast result returns null to the
        // script, and anything else is wrapped with the current HtmlContext.
        return (wrapper != null) ? ObjectWrapper.create(wrapper, getContext()).toScriptValue() : null;
    }

    private ScriptValue getItemValue(SVGNumberList obj, ScriptValue[] args) {
        // The index goes through ValueConverter.convert to the Long wrapper class and is then
        // unboxed, so getItem is called with a primitive long.
        DOMObject wrapper = TypeHelper
                .cast(obj.getItem(TypeHelper.unbox(ValueConverter.convert(args[0].getValue(), TypeHelper.wrapperClass(long.class)), long.class)), DOMObject.class);
        return (wrapper != null) ? ObjectWrapper.create(wrapper, getContext()).toScriptValue() : null;
    }

    private ScriptValue insertItemBeforeValue(SVGNumberList obj, ScriptValue[] args) {
        // Arguments come item first, then index: args[0] is cast to SVGNumber and args[1] is
        // converted to long, so at least two arguments are required.
        DOMObject wrapper = TypeHelper
                .cast(obj.insertItemBefore((SVGNumber)args[0].getValue(), TypeHelper.unbox(ValueConverter.convert(args[1].getValue(), TypeHelper.wrapperClass(long.class)), long.class)), DOMObject.class);
        return (wrapper != null) ? ObjectWrapper.create(wrapper, getContext()).toScriptValue() : null;
    }

    private ScriptValue replaceItemValue(SVGNumberList obj, ScriptValue[] args) {
        // Same argument layout as insertItemBefore: the item is in args[0] and the long index is
        // in args[1].
        DOMObject wrapper = TypeHelper
                .cast(obj.replaceItem((SVGNumber)args[0].getValue(), TypeHelper.unbox(ValueConverter.convert(args[1].getValue(), TypeHelper.wrapperClass(long.class)), long.class)), DOMObject.class);
        return (wrapper != null) ? ObjectWrapper.create(wrapper, getContext()).toScriptValue() : null;
    }

    private ScriptValue removeItemValue(SVGNumberList obj, ScriptValue[] args) {
        // Only an index is taken; the item returned by removeItem goes through the usual
        // cast-and-wrap step and gives null when the cast yields null.
        DOMObject wrapper = TypeHelper
                .cast(obj.removeItem(TypeHelper.unbox(ValueConverter.convert(args[0].getValue(), TypeHelper.wrapperClass(long.class)), long.class)), DOMObject.class);
        return (wrapper != null) ? ObjectWrapper.create(wrapper, getContext()).toScriptValue() : null;
    }

    private ScriptValue appendItemValue(SVGNumberList obj, ScriptValue[] args) {
        // Takes just the item, cast from args[0]; no index conversion is involved.
        DOMObject wrapper = TypeHelper
                .cast(obj.appendItem((SVGNumber)args[0].getValue()), DOMObject.class);
        return (wrapper != null) ? ObjectWrapper.create(wrapper, getContext()).toScriptValue() : null;
    }
}

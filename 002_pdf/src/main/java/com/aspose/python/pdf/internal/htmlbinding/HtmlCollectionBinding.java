/*
 * Gives script access to an HTMLCollection: a read-only length and two lookup methods, item by
 * index and namedItem by name. Both methods read the raw value of their first argument, convert it
 * with ValueConverter and query the collection. Each then wraps a DOMObject result through
 * ObjectWrapper with the binding's context, and returns null when asType yields null.
 * initializeObject also attaches the ScriptingService handler to each value this binding
 * initializes.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.collections.HTMLCollection;
import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.html.services.ScriptingService;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.script.ScriptValue;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.delegates.BinaryCallback;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.scriptwrappers.ObjectWrapper;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

// Script binding that exposes length, item and namedItem of an HTMLCollection.
public class HtmlCollectionBinding extends DomObjectBinding<HTMLCollection> {
    public HtmlCollectionBinding(HtmlContext context) {
        super(context);
    }

    @Override
    public String getTypeName() {
        return "HTMLCollection";
    }

    @Override
    protected void registerMembers(PropertyRegistry registry) {
        // length is registered with a null setter, and item and namedItem are registered as
        // methods instead of properties.
        registry.defineProperty("length", 1, new PropertyGetter<HTMLCollection, ScriptValue>() {
                    @Override
                    public ScriptValue get(HTMLCollection collection) {
                        return getLength(collection);
                    }
                }, null);
        registry.defineMethod("item", new BinaryCallback<HTMLCollection, ScriptValue[], ScriptValue>() {
                    @Override
                    public ScriptValue invoke(HTMLCollection collection, ScriptValue[] args) {
                        return invokeItem(collection, args);
                    }
                });
        registry.defineMethod("namedItem", new BinaryCallback<HTMLCollection, ScriptValue[], ScriptValue>() {
                    @Override
                    public ScriptValue invoke(HTMLCollection collection, ScriptValue[] args) {
                        return invokeNamedItem(collection, args);
                    }
                });
    }

    private ScriptValue getLength(HTMLCollection collection) {
        // getLength gives a primitive int, which is boxed before wrap.
        return wrap(TypeHelper.box(collection.getLength()));
    }

    /**
     * Like item, the name is converted by ValueConverter, here to String. Only
     * args[0] is read, and any later arguments are ignored.
     */
    private ScriptValue invokeNamedItem(HTMLCollection collection, ScriptValue[] args) {
        // The result of the name lookup goes through asType and the same null check as item. An
        // empty args array throws ArrayIndexOutOfBoundsException before the collection is queried.
        DOMObject namedItem = (DOMObject) TypeHelper.asType(collection.namedItem(((String) ValueConverter.changeType(
                args[0].getValue(), TypeHelper.typeOf(String.class)))), DOMObject.class);
        return namedItem != null ? ObjectWrapper.of(namedItem, getContext()).toScriptValue() : null;
    }

    private ScriptValue invokeItem(HTMLCollection collection, ScriptValue[] args) {
        // args[0] is converted to int, unboxed and read with intValue, so item needs at least one
        // argument; an empty array throws. For example, item(1) passes 1 to get_Item, and a result
        // that asType turns into null is returned to script as null.
        DOMObject item = (DOMObject) TypeHelper.asType(collection.get_Item(((Integer) TypeHelper.unbox(ValueConverter.changeType(args[0]
                        .getValue(), TypeHelper.typeOf(int.class)), int.class)).intValue()), DOMObject.class);
        return item != null ? ObjectWrapper.of(item, getContext()).toScriptValue() : null;
    }

    @Override
    protected void initializeObject(ScriptValue value) {
        super.initializeObject(value);
        // This runs after the base initialization. The handler is fetched from the context's
        // ScriptingService on each call, so a value initialized here gets whatever handler that
        // service returns at that moment.
        value.setHandler(((ScriptingService) getContext().getService(ScriptingService.class)).getHandler());
    }
}

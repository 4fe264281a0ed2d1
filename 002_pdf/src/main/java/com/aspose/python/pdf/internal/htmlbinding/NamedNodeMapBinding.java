/*
 * Exposes a NamedNodeMap to script as the type "NamedNodeMap" with a length property and seven
 * methods: item plus the get, set and remove pairs, each in a plain and an NS form. Every method
 * callback reads its arguments by position from the script argument array, calls the NamedNodeMap
 * method of the same name, and sends the returned Attr through one shared tail. That tail casts
 * the Attr to DOMObject, wraps it with ObjectWrapper in this binding's context, and returns the
 * wrapper's script value, or null when there is no object. defineValue adds the node service's
 * bound value to each script value after the base class has set it up.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.collections.NamedNodeMap;
import com.aspose.python.pdf.internal.html.dom.Attr;
import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.html.services.NodeService;
import com.aspose.python.pdf.internal.delegates.BinaryCallback;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.wrappers.ObjectWrapper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.script.ScriptValue;

public class NamedNodeMapBinding extends ElementBinding2<NamedNodeMap> {

    public NamedNodeMapBinding(HtmlContext context) {
        super(context);
    }

    @Override
    public String getName() {
        return "NamedNodeMap";
    }

    @Override
    protected void defineMembers(PropertyRegistry members) {
        // length is registered with a getter delegate and a null setter, like the properties in
        // the other bindings. The method names below use BinaryCallback so they can take arguments
        // and return a value.
        members.register("length", 1, new PropertyGetter<NamedNodeMap, ScriptValue>() {
            @Override
            public ScriptValue get(NamedNodeMap obj) {
                return length(obj);
            }
        }, null);
        members.register("item", new BinaryCallback<NamedNodeMap, ScriptValue[], ScriptValue>() {
            @Override
            public ScriptValue invoke(NamedNodeMap map, ScriptValue[] arguments) {
                return item(map, arguments);
            }
        });

        members.register("getNamedItem", new BinaryCallback<NamedNodeMap, ScriptValue[], ScriptValue>() {
            @Override
            public ScriptValue invoke(NamedNodeMap map, ScriptValue[] arguments) {
                return getNamedItem(map, arguments);
            }
        });
        members.register("getNamedItemNS", new BinaryCallback<NamedNodeMap, ScriptValue[], ScriptValue>() {
            @Override
            public ScriptValue invoke(NamedNodeMap map, ScriptValue[] arguments) {
                return getNamedItemNS(map, arguments);
            }
        });
        members.register("setNamedItem", new BinaryCallback<NamedNodeMap, ScriptValue[], ScriptValue>() {
            @Override
            public ScriptValue invoke(NamedNodeMap map, ScriptValue[] arguments) {
                return setNamedItem(map, arguments);
            }
        });
        members.register("setNamedItemNS", new BinaryCallback<NamedNodeMap, ScriptValue[], ScriptValue>() {
            @Override
            public ScriptValue invoke(NamedNodeMap map, ScriptValue[] arguments) {
                return setNamedItemNS(map, arguments);
            }
        });
        members.register("removeNamedItem", new BinaryCallback<NamedNodeMap, ScriptValue[], ScriptValue>() {
            @Override
            public ScriptValue invoke(NamedNodeMap map, ScriptValue[] arguments) {
                return removeNamedItem(map, arguments);
            }
        });
        members.register("removeNamedItemNS", new BinaryCallback<NamedNodeMap, ScriptValue[], ScriptValue>() {
            @Override
            public ScriptValue invoke(NamedNodeMap map, ScriptValue[] arguments) {
                return removeNamedItemNS(map, arguments);
            }
        });

    }

    /**
     * The length is boxed as an Integer before wrapping, so script sees an int count.
     */
    private ScriptValue length(NamedNodeMap obj) {
        return toScriptValue(TypeHelper.wrap(Integer.valueOf(obj.getLength())));
    }

    /**
     * Expects the attribute name as a String in argument 0. A lookup that finds nothing gives Java
     * null, not a wrapped script object.
     */
    private ScriptValue getNamedItem(NamedNodeMap nodeMap, ScriptValue[] arguments) {
        String name = (String) arguments[0].getValue();
        Attr returnValue = nodeMap.getNamedItem(name);
        // This cast-and-wrap tail appears in each of the seven methods. A null Attr leads to the
        // null return on the next line, so no wrapper is created for it.
        DOMObject ret = TypeHelper.cast(returnValue, DOMObject.class);
        return (ret != null) ? ObjectWrapper.wrap(ret, getContext()).getScriptValue() : null;
    }

    /**
     * The namespace URI is read from argument 0 and the local name from argument 1, so a call with
     * fewer than two arguments throws ArrayIndexOutOfBoundsException.
     */
    private ScriptValue getNamedItemNS(NamedNodeMap nodeMap, ScriptValue[] arguments) {
        String namespaceURI = (String) arguments[0].getValue();
        String localName = (String) arguments[1].getValue();
        Attr returnValue = nodeMap.getNamedItemNS(namespaceURI, localName);
        DOMObject ret = TypeHelper.cast(returnValue, DOMObject.class);
        return (ret != null) ? ObjectWrapper.wrap(ret, getContext()).getScriptValue() : null;
    }

    /**
     * Argument 0 must hold an Attr as its underlying value. Any other type throws
     * ClassCastException, and the method wraps whatever Attr setNamedItem returns.
     */
    private ScriptValue setNamedItem(NamedNodeMap nodeMap, ScriptValue[] arguments) {
        Attr attr = (Attr) arguments[0].getValue();
        Attr returnValue = nodeMap.setNamedItem(attr);
        DOMObject ret = TypeHelper.cast(returnValue, DOMObject.class);
        return (ret != null) ? ObjectWrapper.wrap(ret, getContext()).getScriptValue() : null;
    }

    /**
     * Works like setNamedItem but calls the namespace-aware setter on the map.
     */
    private ScriptValue setNamedItemNS(NamedNodeMap nodeMap, ScriptValue[] arguments) {
        Attr attr = (Attr) arguments[0].getValue();
        Attr returnValue = nodeMap.setNamedItemNS(attr);
        DOMObject ret = TypeHelper.cast(returnValue, DOMObject.class);
        return (ret != null) ? ObjectWrapper.wrap(ret, getContext()).getScriptValue() : null;
    }

    /**
     * Reads one String name and wraps the Attr that removeNamedItem returns, or returns null when
     * there is none.
     */
    private ScriptValue removeNamedItem(NamedNodeMap nodeMap, ScriptValue[] arguments) {
        String name = (String) arguments[0].getValue();
        Attr returnValue = nodeMap.removeNamedItem(name);
        DOMObject ret = TypeHelper.cast(returnValue, DOMObject.class);
        return (ret != null) ? ObjectWrapper.wrap(ret, getContext()).getScriptValue() : null;
    }

    /**
     * Uses the same two-argument order as getNamedItemNS: namespace URI first, then local name.
     */
    private ScriptValue removeNamedItemNS(NamedNodeMap nodeMap, ScriptValue[] arguments) {
        String namespaceURI = (String) arguments[0].getValue();
        String localName = (String) arguments[1].getValue();
        Attr returnValue = nodeMap.removeNamedItemNS(namespaceURI, localName);
        DOMObject ret = TypeHelper.cast(returnValue, DOMObject.class);
        return (ret != null) ? ObjectWrapper.wrap(ret, getContext()).getScriptValue() : null;
    }

    /**
     * The script value is first converted to the int type by ValueConverter and then unboxed by
     * TypeHelper.convert. This lets the index come from any value that ValueConverter can turn
     * into an int.
     */
    private ScriptValue item(NamedNodeMap nodeMap, ScriptValue[] arguments) {
        int index = TypeHelper.convert(ValueConverter.convert(arguments[0].getValue(), TypeHelper.typeOf(int
                .class)), int.class).intValue();
        Attr returnValue = nodeMap.get_Item(index);
        DOMObject ret = TypeHelper.cast(returnValue, DOMObject.class);
        return (ret != null) ? ObjectWrapper.wrap(ret, getContext()).getScriptValue() : null;
    }

    /**
     * The base class setup runs first, then the NodeService's bound value is defined on the same
     * script value, so that step comes after whatever the base class defined.
     */
    @Override
    protected void defineValue(ScriptValue scriptValue) {
        super.defineValue(scriptValue);
        scriptValue.defineValue(getContext().getService(NodeService.class).getBoundValue());
    }
}

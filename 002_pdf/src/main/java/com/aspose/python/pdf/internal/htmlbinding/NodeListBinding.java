/*
 * Exposes a node list to scripts as the "NodeList" class, with a read-only "length" property and
 * an "item" method. Both read from the wrapped NodeList on every call, so scripts always see its
 * current contents. item converts its first argument to an int index and wraps the returned node
 * in this binding's context. initialize then replaces the script value with the prototype from the
 * context's ScriptPrototypeService.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.collections.NodeList;
import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.html.services.ScriptPrototypeService;
import com.aspose.python.pdf.internal.delegates.BinaryCallback;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.wrappers.ObjectWrapper;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.script.ScriptValue;

public class NodeListBinding extends ElementBinding2<NodeList> {
    public NodeListBinding(HtmlContext context) {
        super(context);
    }

    @Override
    public String getClassName() {
        return "NodeList";
    }

    @Override
    protected void defineMembers(PropertyRegistry registry) {
        // Passing null as the setter makes "length" read-only from script.
        registry.defineProperty("length", 1, new PropertyGetter<NodeList, ScriptValue>() {
            @Override
            public ScriptValue get(NodeList list) {
                return NodeListBinding.this.getLength(list);
            }
        }, null);
        registry.defineMethod("item", new BinaryCallback<NodeList, ScriptValue[], ScriptValue>() {
            @Override
            public ScriptValue call(NodeList list, ScriptValue[] args) {
                return NodeListBinding.this.getItem(list, args);
            }
        });
    }

    private ScriptValue getLength(NodeList list) {
        return this.toScriptValue(TypeHelper.box(Integer.valueOf(list.getLength())));
    }

    /**
     * Only args[0] is used. A call with no arguments throws ArrayIndexOutOfBoundsException, and
     * any extra arguments are ignored. The argument is converted to int and unboxed before
     * indexing. For example, item(1) on a three-node list passes 1 to get_Item and wraps the node
     * it returns. A null lookup result is returned to the script as null.
     */
    private ScriptValue getItem(NodeList list, ScriptValue[] args) {
        DOMObject node = TypeHelper.as(list.get_Item(TypeHelper.unbox(ValueConverter.changeType(args[0].toObject(),
                TypeHelper.toType(int.class)), int.class).intValue()), DOMObject.class);
        return node == null ? null : ObjectWrapper.wrap(node, this.getContext()).toScriptValue();
    }

    @Override
    protected void initialize(ScriptValue value) {
        super.initialize(value);
        value.setValue(this.getContext().getService(ScriptPrototypeService.class).getPrototype());
    }
}

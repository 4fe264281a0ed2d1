/*
 * Exposes an INodeFilter to script as the type "NodeFilter" with a single method, acceptNode. The
 * callback takes the node from the script argument array, asks the filter for its short result,
 * and returns that result to script as a wrapped value.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.html.dom.traversal.INodeFilter;
import com.aspose.python.pdf.internal.delegates.BinaryCallback;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.script.ScriptValue;

public class NodeFilterBinding extends ElementBinding2<INodeFilter> {
    public NodeFilterBinding(HtmlContext context) {
        super(context);
    }

    @Override
    public String getName() {
        return "NodeFilter";
    }

    @Override
    protected void defineMembers(PropertyRegistry members) {
        members.register("acceptNode", new BinaryCallback<INodeFilter, ScriptValue[], ScriptValue>() {
            @Override
            public ScriptValue invoke(INodeFilter filter, ScriptValue[] arguments) {
                return acceptNode(filter, arguments);
            }
        });
    }

    /**
     * Argument 0 must hold a Node as its underlying value, or the cast throws ClassCastException.
     * The filter's short result is boxed as a Short, so script receives the short code unchanged.
     */
    private ScriptValue acceptNode(INodeFilter filter, ScriptValue[] arguments) {
        Node node = (Node) arguments[0].getValue();
        short ret = filter.acceptNode(node);
        return toScriptValue(TypeHelper.wrap(Short.valueOf(ret)));
    }
}

package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.ProcessingInstruction;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.script.ScriptValue;

/**
 * Provides JS binding for <see cref="ProcessingInstruction"/> object.
*/
public class ProcessingInstructionBinding extends ElementBinding2<ProcessingInstruction> {

    /**
     * Initializes a new instance of the <see cref="ProcessingInstructionBinding"/> class.
     * @param context The context.
    */
    public ProcessingInstructionBinding(HtmlContext context) {
        super(context);
    }

    /**
     * Gets the name of the type.
     * @return The name of the type.
    */
    @Override
    public String getTypeName() {
        return "ProcessingInstruction";
    }

    /**
     * Gets the name of the base type.
     * @return The name of the type.
    */
    @Override
    public String getBaseTypeName() {
        // The base is Node, not HTMLElement, even though this class extends ElementBinding2 like
        // the element bindings.
        return "Node";
    }

    /**
     * Defines the properties associated with this type.
     * @param registry The registry to use.
    */
    @Override
    protected void defineProperties(PropertyRegistry registry) {
        // 1 marks a read-only property, 3 a read-write one
        registry.defineProperty("target", 1, new PropertyGetter<ProcessingInstruction, ScriptValue>() {
            @Override
            public ScriptValue invoke(ProcessingInstruction host) {
                return getTarget(host);
            }
        }, null);
        // data is the only writable member here; target, nodeName and nodeType are registered
        // without a setter.
        registry.defineProperty("data", 3, new PropertyGetter<ProcessingInstruction, ScriptValue>() {
            @Override
            public ScriptValue invoke(ProcessingInstruction host) {
                return getData(host);
            }
        }, new PropertySetter<ProcessingInstruction, ScriptValue>() {
            @Override
            public void invoke(ProcessingInstruction host, ScriptValue value) {
                setData(host, value);
            }
        });
        registry.defineProperty("nodeName", 1, new PropertyGetter<ProcessingInstruction, ScriptValue>() {
            @Override
            public ScriptValue invoke(ProcessingInstruction host) {
                return getNodeName(host);
            }
        }, null);
        registry.defineProperty("nodeType", 1, new PropertyGetter<ProcessingInstruction, ScriptValue>() {
            @Override
            public ScriptValue invoke(ProcessingInstruction host) {
                return getNodeType(host);
            }
        }, null);
    }

    /**
     * Gets the value of the ProcessingInstruction.Target property as a ScriptValue.
     * @param host The host element.
     * @return A ScriptValue representing the ProcessingInstruction.Target property value.
    */
    private ScriptValue getTarget(ProcessingInstruction host) {
        // The (Object) cast selects the Object overload of toScriptValue.
        return toScriptValue((Object) host.getTarget());
    }

    /**
     * Gets the value of the ProcessingInstruction.Data property as a ScriptValue.
     * @param host The host element.
     * @return A ScriptValue representing the ProcessingInstruction.Data property value.
    */
    private ScriptValue getData(ProcessingInstruction host) {
        return toScriptValue((Object) host.getData());
    }

    /**
     * Sets the value of the ProcessingInstruction.Data property from a ScriptValue.
     * @param host The host element.
     * @param value The value of the property to set.
    */
    private void setData(ProcessingInstruction host, ScriptValue value) {
        // value must not be null, because asString is called on it first. The (String) cast relies
        // on changeType returning a String for String.class.
        host.setData((String) ValueConverter.changeType(value.asString(), TypeChecks.typeOf(String.class)));
    }

    /**
     * Gets the value of the ProcessingInstruction.NodeName property as a ScriptValue.
     * @param host The host element.
     * @return A ScriptValue representing the ProcessingInstruction.NodeName property value.
    */
    private ScriptValue getNodeName(ProcessingInstruction host) {
        // The (Object) cast selects the Object overload of toScriptValue, as in getTarget.
        return toScriptValue((Object) host.getNodeName());
    }

    /**
     * Gets the value of the ProcessingInstruction.NodeType property as a ScriptValue.
     * @param host The host element.
     * @return A ScriptValue representing the ProcessingInstruction.NodeType property value.
    */
    private ScriptValue getNodeType(ProcessingInstruction host) {
        // The int node type is boxed into an Integer before conversion, so it reaches
        // toScriptValue as an object, like the string getters.
        return toScriptValue(TypeChecks.box(Integer.valueOf(host.getNodeType())));
    }
}

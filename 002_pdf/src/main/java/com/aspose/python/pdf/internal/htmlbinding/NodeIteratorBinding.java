/*
 * Exposes a DOM node iterator to scripts as the "NodeIterator" class. It has five read-only
 * properties, each registered with a null setter, and three methods. Getters and methods that
 * yield DOM objects share one pattern. The iterator's result goes through TypeHelper.as to
 * DOMObject, and a null result reaches the script as null. Any other result is wrapped with
 * ObjectWrapper in this binding's HtmlContext. The iteration state is held by the INodeIterator
 * itself, so nextNode, previousNode and detach act on that shared state in the order scripts call
 * them.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.html.dom.traversal.INodeIterator;
import com.aspose.python.pdf.internal.delegates.BinaryCallback;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.wrappers.ObjectWrapper;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.script.ScriptValue;

public class NodeIteratorBinding extends ElementBinding2<INodeIterator> {
    public NodeIteratorBinding(HtmlContext context) {
        super(context);
    }

    @Override
    public String getClassName() {
        return "NodeIterator";
    }

    @Override
    protected void defineMembers(PropertyRegistry registry) {
        // None of these properties can be assigned from script, because null is passed in place of
        // a setter.
        registry.defineProperty("referenceNode", 1, new PropertyGetter<INodeIterator, ScriptValue>() {
            @Override
            public ScriptValue get(INodeIterator iterator) {
                return NodeIteratorBinding.this.getReferenceNode(iterator);
            }
        }, null);
        registry.defineProperty("pointerBeforeReferenceNode", 1, new PropertyGetter<INodeIterator, ScriptValue>() {
            @Override
            public ScriptValue get(INodeIterator iterator) {
                return NodeIteratorBinding.this.getPointerBeforeReferenceNode(iterator);
            }
        }, null);
        registry.defineProperty("root", 1, new PropertyGetter<INodeIterator, ScriptValue>() {
            @Override
            public ScriptValue get(INodeIterator iterator) {
                return NodeIteratorBinding.this.getRoot(iterator);
            }
        }, null);
        registry.defineProperty("whatToShow", 1, new PropertyGetter<INodeIterator, ScriptValue>() {
            @Override
            public ScriptValue get(INodeIterator iterator) {
                return NodeIteratorBinding.this.getWhatToShow(iterator);
            }
        }, null);
        registry.defineProperty("filter", 1, new PropertyGetter<INodeIterator, ScriptValue>() {
            @Override
            public ScriptValue get(INodeIterator iterator) {
                return NodeIteratorBinding.this.getFilter(iterator);
            }
        }, null);
        // The method callbacks receive the script call's argument array. nextNode, previousNode
        // and detach all ignore it.
        registry.defineMethod("nextNode", new BinaryCallback<INodeIterator, ScriptValue[], ScriptValue>() {
            @Override
            public ScriptValue call(INodeIterator iterator, ScriptValue[] args) {
                return NodeIteratorBinding.this.nextNode(iterator, args);
            }
        });
        registry.defineMethod("previousNode", new BinaryCallback<INodeIterator, ScriptValue[], ScriptValue>() {
            @Override
            public ScriptValue call(INodeIterator iterator, ScriptValue[] args) {
                return NodeIteratorBinding.this.previousNode(iterator, args);
            }
        });
        // The callback for detach is a PropertySetter with a void set method, so this side of the
        // binding passes no value back to the caller.
        registry.defineMethod("detach", new PropertySetter<INodeIterator, ScriptValue[]>() {
            @Override
            public void set(INodeIterator iterator, ScriptValue[] args) {
                NodeIteratorBinding.this.detach(iterator, args);
            }
        });
    }

    /**
     * If getReferenceNode yields null, or TypeHelper.as produces null, the script gets null rather
     * than a wrapper.
     */
    private ScriptValue getReferenceNode(INodeIterator iterator) {
        DOMObject node = TypeHelper.as(iterator.getReferenceNode(), DOMObject.class);
        return node == null ? null : ObjectWrapper.wrap(node, this.getContext()).toScriptValue();
    }

    /**
     * The flag is boxed to Boolean before conversion, so scripts see a boolean.
     */
    private ScriptValue getPointerBeforeReferenceNode(INodeIterator iterator) {
        return this.toScriptValue(TypeHelper.box(Boolean.valueOf(iterator.getPointerBeforeReferenceNode())));
    }

    private ScriptValue getRoot(INodeIterator iterator) {
        DOMObject node = TypeHelper.as(iterator.getRoot(), DOMObject.class);
        return node == null ? null : ObjectWrapper.wrap(node, this.getContext()).toScriptValue();
    }

    /**
     * The mask from getWhatToShow is boxed as a Long, so scripts receive the full long value.
     */
    private ScriptValue getWhatToShow(INodeIterator iterator) {
        return this.toScriptValue(TypeHelper.box(Long.valueOf(iterator.getWhatToShow())));
    }

    /**
     * The filter goes through the same DOMObject cast and wrapping as the nodes. When it yields
     * null, the script gets null.
     */
    private ScriptValue getFilter(INodeIterator iterator) {
        DOMObject node = TypeHelper.as(iterator.getFilter(), DOMObject.class);
        return node == null ? null : ObjectWrapper.wrap(node, this.getContext()).toScriptValue();
    }

    /**
     * Each call moves the iterator forward. Once the iterator returns null, scripts receive null
     * as the end marker.
     */
    private ScriptValue nextNode(INodeIterator iterator, ScriptValue[] args) {
        DOMObject node = TypeHelper.as(iterator.nextNode(), DOMObject.class);
        return node == null ? null : ObjectWrapper.wrap(node, this.getContext()).toScriptValue();
    }

    private ScriptValue previousNode(INodeIterator iterator, ScriptValue[] args) {
        DOMObject node = TypeHelper.as(iterator.previousNode(), DOMObject.class);
        return node == null ? null : ObjectWrapper.wrap(node, this.getContext()).toScriptValue();
    }

    /**
     * The argument array is ignored, and detach is forwarded straight to the iterator.
     */
    private void detach(INodeIterator iterator, ScriptValue[] args) {
        iterator.detach();
    }
}

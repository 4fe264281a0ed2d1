/*
 * Binds an SVGLengthList for script use. It registers two count properties, length and
 * numberOfItems, the action clear, and the functions initialize, getItem, insertItemBefore,
 * replaceItem, removeItem and appendItem. The action is registered through a PropertySetter whose
 * callback returns nothing, and each function through a BinaryCallback that returns a ScriptValue.
 * Item arguments are unwrapped and cast straight to SVGLength, while index arguments are converted
 * to long through ValueConverter.changeType and then TypeHelper.unbox. Items returned by the list
 * are narrowed to DOMObject and wrapped in the binding's context, or become null; counts are boxed
 * and passed to wrapValue.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGLength;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGLengthList;

public class SVGLengthListBinding extends ElementBinding2<SVGLengthList> {

    public SVGLengthListBinding(com.aspose.python.pdf.internal.html.HtmlContext context) {
        super(context);
    }

    @Override
    public String getName() {
        return "SVGLengthList";
    }

    @Override
    protected void registerMembers(com.aspose.python.pdf.internal.registry.PropertyRegistry registry) {
        // Both count properties use flag value 1 and a null final argument, so only getters are
        // supplied.
        registry.defineProperty("length", 1,
                new com.aspose.python.pdf.internal.delegates.PropertyGetter<SVGLengthList, com.aspose.python.pdf.internal.script.ScriptValue>() {
                    @Override
                    public com.aspose.python.pdf.internal.script.ScriptValue get(SVGLengthList element) {
                        return getLength(element);
                    }
                }, null);
        registry.defineProperty("numberOfItems", 1,
                new com.aspose.python.pdf.internal.delegates.PropertyGetter<SVGLengthList, com.aspose.python.pdf.internal.script.ScriptValue>() {
                    @Override
                    public com.aspose.python.pdf.internal.script.ScriptValue get(SVGLengthList element) {
                        return getNumberOfItems(element);
                    }
                }, null);
        // clear is registered as an action, not a function, so its callback returns no value,
        // unlike the six functions below.
        registry.defineAction("clear",
                new com.aspose.python.pdf.internal.delegates.PropertySetter<SVGLengthList, com.aspose.python.pdf.internal.script.ScriptValue[]>() {
                    @Override
                    public void set(SVGLengthList element, com.aspose.python.pdf.internal.script.ScriptValue[] args) {
                        clearItems(element, args);
                    }
                });
        // Each function gets the full argument array. Item-taking methods read the SVGLength at
        // args[0], and methods that also take an index read it at args[1]; removeItem and getItem
        // read their index at args[0].
        registry.defineFunction("initialize",
                new com.aspose.python.pdf.internal.delegates.BinaryCallback<SVGLengthList, com.aspose.python.pdf.internal.script.ScriptValue[], com.aspose.python.pdf.internal.script.ScriptValue>() {
                    @Override
                    public com.aspose.python.pdf.internal.script.ScriptValue invoke(SVGLengthList element, com.aspose.python.pdf.internal.script.ScriptValue[] args) {
                        return initializeItem(element, args);
                    }
                });
        registry.defineFunction("getItem",
                new com.aspose.python.pdf.internal.delegates.BinaryCallback<SVGLengthList, com.aspose.python.pdf.internal.script.ScriptValue[], com.aspose.python.pdf.internal.script.ScriptValue>() {
                    @Override
                    public com.aspose.python.pdf.internal.script.ScriptValue invoke(SVGLengthList element, com.aspose.python.pdf.internal.script.ScriptValue[] args) {
                        return getItemAt(element, args);
                    }
                });
        registry.defineFunction("insertItemBefore",
                new com.aspose.python.pdf.internal.delegates.BinaryCallback<SVGLengthList, com.aspose.python.pdf.internal.script.ScriptValue[], com.aspose.python.pdf.internal.script.ScriptValue>() {
                    @Override
                    public com.aspose.python.pdf.internal.script.ScriptValue invoke(SVGLengthList element, com.aspose.python.pdf.internal.script.ScriptValue[] args) {
                        return insertItemAt(element, args);
                    }
                });
        registry.defineFunction("replaceItem",
                new com.aspose.python.pdf.internal.delegates.BinaryCallback<SVGLengthList, com.aspose.python.pdf.internal.script.ScriptValue[], com.aspose.python.pdf.internal.script.ScriptValue>() {
                    @Override
                    public com.aspose.python.pdf.internal.script.ScriptValue invoke(SVGLengthList element, com.aspose.python.pdf.internal.script.ScriptValue[] args) {
                        return replaceItemAt(element, args);
                    }
                });
        registry.defineFunction("removeItem",
                new com.aspose.python.pdf.internal.delegates.BinaryCallback<SVGLengthList, com.aspose.python.pdf.internal.script.ScriptValue[], com.aspose.python.pdf.internal.script.ScriptValue>() {
                    @Override
                    public com.aspose.python.pdf.internal.script.ScriptValue invoke(SVGLengthList element, com.aspose.python.pdf.internal.script.ScriptValue[] args) {
                        return removeItemAt(element, args);
                    }
                });
        registry.defineFunction("appendItem",
                new com.aspose.python.pdf.internal.delegates.BinaryCallback<SVGLengthList, com.aspose.python.pdf.internal.script.ScriptValue[], com.aspose.python.pdf.internal.script.ScriptValue>() {
                    @Override
                    public com.aspose.python.pdf.internal.script.ScriptValue invoke(SVGLengthList element, com.aspose.python.pdf.internal.script.ScriptValue[] args) {
                        return appendItemTo(element, args);
                    }
                });
    }

    private com.aspose.python.pdf.internal.script.ScriptValue getLength(SVGLengthList element) {
        // The long from getLength is boxed and passed to wrapValue, because a count is not a
        // DOMObject to wrap.
        long length = ((element.getLength()));
        com.aspose.python.pdf.internal.script.ScriptValue value = wrapValue(com.aspose.python.pdf.internal.helpers.TypeHelper.box(length));
        return value;
    }

    private com.aspose.python.pdf.internal.script.ScriptValue getNumberOfItems(SVGLengthList element) {
        // numberOfItems comes from element.getNumberOfItems rather than from getLength, although
        // both reach script through the same boxing step.
        long count = ((element.getNumberOfItems()));
        com.aspose.python.pdf.internal.script.ScriptValue value = wrapValue(com.aspose.python.pdf.internal.helpers.TypeHelper.box(count));
        return value;
    }

    private void clearItems(SVGLengthList element,
                            com.aspose.python.pdf.internal.script.ScriptValue[] args) {
        // args is ignored, so clear reads no script arguments.
        element.clear();
    }

    private com.aspose.python.pdf.internal.script.ScriptValue initializeItem(SVGLengthList element,
                                                                             com.aspose.python.pdf.internal.script.ScriptValue[] args) {
        // args[0] is unwrapped and cast to SVGLength. A value of another type throws
        // ClassCastException, a null unwrapped value passes the cast as null, and an empty array
        // throws ArrayIndexOutOfBoundsException.
        DOMObject item = com.aspose.python.pdf.internal.helpers.TypeHelper.castAs(
                element.initialize((SVGLength) args[0].unwrap()),
                com.aspose.python.pdf.internal.html.dom.DOMObject.class);
        // The returned item becomes a wrapped ScriptValue, or null if castAs yields null.
        com.aspose.python.pdf.internal.script.ScriptValue value = item != null
                ? com.aspose.python.pdf.internal.wrappers.ObjectWrapper.wrap(item, getContext()).toScriptValue()
                : null;
        return value;
    }

    private com.aspose.python.pdf.internal.script.ScriptValue getItemAt(SVGLengthList element,
                                                                        com.aspose.python.pdf.internal.script.ScriptValue[] args) {
        // The index in args[0] is converted to long before getItem sees it. For example, an
        // argument whose unwrapped value converts to 3 reaches getItem as 3L.
        DOMObject item = com.aspose.python.pdf.internal.helpers.TypeHelper.castAs(
                element.getItem(
                        com.aspose.python.pdf.internal.helpers.TypeHelper.unbox(
                                com.aspose.python.pdf.internal.ms.System.ValueConverter.changeType(
                                        args[0].unwrap(),
                                        com.aspose.python.pdf.internal.helpers.TypeHelper.typeOf(long.class)),
                                long.class)),
                com.aspose.python.pdf.internal.html.dom.DOMObject.class);
        // A null from castAs makes getItem return null to the script.
        com.aspose.python.pdf.internal.script.ScriptValue value = item != null
                ? com.aspose.python.pdf.internal.wrappers.ObjectWrapper.wrap(item, getContext()).toScriptValue()
                : null;
        return value;
    }

    private com.aspose.python.pdf.internal.script.ScriptValue insertItemAt(SVGLengthList element,
                                                                           com.aspose.python.pdf.internal.script.ScriptValue[] args) {
        // insertItemBefore takes the item at args[0] and the index at args[1]. Swapping them would
        // cast the numeric argument to SVGLength and throw ClassCastException. Fewer than two
        // arguments throws ArrayIndexOutOfBoundsException.
        DOMObject item = com.aspose.python.pdf.internal.helpers.TypeHelper.castAs(
                element.insertItemBefore(
                        (SVGLength) args[0].unwrap(),
                        com.aspose.python.pdf.internal.helpers.TypeHelper.unbox(
                                com.aspose.python.pdf.internal.ms.System.ValueConverter.changeType(args[1].unwrap(), com.aspose.python.pdf.internal.helpers.TypeHelper.typeOf(long.class)),
                                long.class)),
                com.aspose.python.pdf.internal.html.dom.DOMObject.class);
        // The list's returned item is wrapped in the binding's context, or is null.
        com.aspose.python.pdf.internal.script.ScriptValue value = item != null
                ? com.aspose.python.pdf.internal.wrappers.ObjectWrapper.wrap(item, getContext()).toScriptValue()
                : null;
        return value;
    }

    private com.aspose.python.pdf.internal.script.ScriptValue replaceItemAt(SVGLengthList element,
                                                                            com.aspose.python.pdf.internal.script.ScriptValue[] args) {
        // replaceItem uses the same layout as insertItemBefore: the SVGLength first, then the
        // index converted to long.
        DOMObject item = com.aspose.python.pdf.internal.helpers.TypeHelper.castAs(
                element.replaceItem(
                        (SVGLength) args[0].unwrap(),
                        com.aspose.python.pdf.internal.helpers.TypeHelper.unbox(
                                com.aspose.python.pdf.internal.ms.System.ValueConverter.changeType(args[1].unwrap(),
                                        com.aspose.python.pdf.internal.helpers.TypeHelper.typeOf(long.class)),
                                long.class)),
                com.aspose.python.pdf.internal.html.dom.DOMObject.class);
        // The item returned by replaceItem goes through the same DOMObject narrowing and wrapping.
        com.aspose.python.pdf.internal.script.ScriptValue value = item != null
                ? com.aspose.python.pdf.internal.wrappers.ObjectWrapper.wrap(item, getContext()).toScriptValue()
                : null;
        return value;
    }

    private com.aspose.python.pdf.internal.script.ScriptValue removeItemAt(SVGLengthList element,
                                                                           com.aspose.python.pdf.internal.script.ScriptValue[] args) {
        // removeItem takes only an index, read from args[0] and converted to long like in getItem.
        DOMObject item = com.aspose.python.pdf.internal.helpers.TypeHelper.castAs(
                element.removeItem(
                        com.aspose.python.pdf.internal.helpers.TypeHelper.unbox(
                                com.aspose.python.pdf.internal.ms.System.ValueConverter.changeType(
                                        args[0].unwrap(),
                                        com.aspose.python.pdf.internal.helpers.TypeHelper.typeOf(long.class)),
                                long.class)),
                com.aspose.python.pdf.internal.html.dom.DOMObject.class);
        // The removed item returned by the list is wrapped, or null if it is not narrowed to a
        // DOMObject.
        com.aspose.python.pdf.internal.script.ScriptValue value = item != null
                ? com.aspose.python.pdf.internal.wrappers.ObjectWrapper.wrap(item, getContext()).toScriptValue()
                : null;
        return value;
    }

    private com.aspose.python.pdf.internal.script.ScriptValue appendItemTo(SVGLengthList element,
                                                                           com.aspose.python.pdf.internal.script.ScriptValue[] args) {
        // appendItem takes only an item at args[0], cast to SVGLength with no index conversion.
        DOMObject item = com.aspose.python.pdf.internal.helpers.TypeHelper.castAs(
                element.appendItem((SVGLength) args[0].unwrap()),
                com.aspose.python.pdf.internal.html.dom.DOMObject.class);
        // The appended item is returned to the script wrapped in the current context, or as null.
        com.aspose.python.pdf.internal.script.ScriptValue value = item != null
                ? com.aspose.python.pdf.internal.wrappers.ObjectWrapper.wrap(item, getContext()).toScriptValue()
                : null;
        return value;
    }

}

/*
 * Compiles and runs an instruction that writes one element, with its name and namespace taken from
 * the name and namespace attributes. compile reduces each attribute to a fixed string where it
 * can. When both are fixed, compile builds the ElementInfo once; otherwise execute evaluates the
 * NameNode values on each run and keeps the result in the cursor filter. execute opens the element
 * with startNode, pushes the child actions unless there are none, and closes it with endNode,
 * saving a state whenever a call returns false.
 */
package com.aspose.python.barcode.internal.decode2;

import com.aspose.python.barcode.internal.params.ElementBase;

import com.aspose.python.barcode.internal.diagnostics.Diagnostics;
import com.aspose.python.barcode.internal.xmlwriter.Names;
import com.aspose.python.barcode.internal.xslt.XsltError;

/**
 * Writes an element whose name and namespace come from the "name" and
 * namespace attributes, then runs the contained actions before closing it.
 */
public class ElementAction extends ElementBase {
    private static final int STATE_CLOSE = 2;

    private NameNode nameValue;
    private NameNode prefixValue;
    private ElementInfo pendingElement;
    private String localName;
    private NamespaceResolver namespaceResolver;
    private boolean emptyElement;
    private String namespacePrefix;

    /**
     * Rejects the reserved xmlns namespace URI with an XsltError. When namespaceUri is null, the
     * URI is resolved from element.prefix as setName left it; otherwise the given URI is used
     * unchanged.
     */
    private static ElementInfo createNamedElement(String localName, String namespaceUri,
                                                   NamespaceResolver resolver) {
        if ("http://www.w3.org/2000/xmlns/".equals(namespaceUri)) {
            throw XsltError.create("Elements and attributes cannot belong to the reserved namespace '{0}'.", namespaceUri);
        }

        ElementInfo element = new ElementInfo();
        element.setName(localName);

        if (namespaceUri == null) {
            element.namespaceUri = resolver.resolve(element.prefix);
        } else {
            element.namespaceUri = namespaceUri;
        }

        return element;
    }

    @Override
    public void compile(ParseContext ctx) {
        compileAttributes(ctx);
        checkRequiredValue(ctx, nameValue, "name");

        // The one-element array lets precalculateName both return the fixed text and replace the
        // node; a null node afterwards means execute uses the returned string.
        NameNode[] nameRef = {nameValue};
        localName = precalculateName(nameRef);
        nameValue = nameRef[0];

        NameNode[] prefixRef = {prefixValue};
        namespacePrefix = precalculateName(prefixRef);
        prefixValue = prefixRef[0];

        // When both parts are fixed, the element is built once here, except for the name xmlns;
        // otherwise the resolver is kept so execute can resolve prefixes on each run.
        if (nameValue == null && prefixValue == null) {
            if (!"xmlns".equals(localName)) {
                pendingElement = createNamedElement(localName, namespacePrefix, ctx.getNamespaceResolver());
            }
        } else {
            namespaceResolver = ctx.getNamespaceResolver();
        }

        if (ctx.moveToFirstChild()) {
            compileTemplate(ctx);
            ctx.moveToParent();
        }

        // With no child actions, the element is started as empty and closed without pushing
        // children.
        emptyElement = childActions == null;
    }

    @Override
    public boolean compileAttribute(ParseContext ctx) {
        String key = ctx.getInput().getAttributeName();
        String value = ctx.getInput().getAttributeValue();

        // Recognised attributes return true; any other attribute returns false, reporting that it
        // was not handled here.
        if (Names.equal(key, ctx.getAtoms().name)) {
            nameValue = NameNode.create(ctx, value);
        } else if (Names.equal(key, ctx.getAtoms().namespace)) {
            prefixValue = NameNode.create(ctx, value);
        } else if (Names.equal(key, ctx.getAtoms().useAttributeSets)) {
            addAttributeSets(ctx.getAttributeSets());
        } else {
            return false;
        }

        return true;
    }

    @Override
    public void execute(StateMachine sm, MatchCursor cursor) {
        switch (cursor.getState()) {
            case 0: {
                // The element is stored as the cursor filter, so a retry in state 2 reuses it
                // instead of evaluating the name expressions again.
                if (pendingElement != null) {
                    cursor.setFilter(pendingElement);
                } else {
                    cursor.setFilter(createNamedElement(
                            nameValue == null ? localName : nameValue.evaluate(sm, cursor),
                            prefixValue == null ? namespacePrefix : prefixValue.evaluate(sm, cursor),
                            namespaceResolver));
                }

                ElementInfo element = (ElementInfo) cursor.getFilter();

                // A refused start moves to state 2, which repeats only the start, using the stored
                // element.
                if (!sm.startNode(1, element.prefix, element.localName, element.namespaceUri, emptyElement)) {
                    cursor.setState(2);
                    break;
                }

                if (!emptyElement) {
                    sm.pushChildren(cursor);
                    // State 1 waits for the pushed children to finish and then closes the element.
                    cursor.setState(1);
                    break;
                }

                if (!sm.endNode(1)) {
                    // A refused close stays in state 1 and is retried on the next call.
                    cursor.setState(1);
                    break;
                }

                cursor.resetState();
                break;
            }
            case 1: {
                if (!sm.endNode(1)) {
                    cursor.setState(1);
                    break;
                }

                cursor.resetState();
                break;
            }
            case 2: {
                ElementInfo element = (ElementInfo) cursor.getFilter();

                if (!sm.startNode(1, element.prefix, element.localName, element.namespaceUri, emptyElement)) {
                    cursor.setState(2);
                    break;
                }

                if (!emptyElement) {
                    sm.pushChildren(cursor);
                    cursor.setState(1);
                    break;
                }

                if (!sm.endNode(1)) {
                    cursor.setState(1);
                    break;
                }

                cursor.resetState();
                break;
            }
            default: {
                Diagnostics.failWithMessage("Invalid ElementAction execution state");
            }
        }
    }
}

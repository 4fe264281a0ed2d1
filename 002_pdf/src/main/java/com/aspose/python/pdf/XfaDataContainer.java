/*
 * Builds an in-memory tree from an XML data element and looks up nodes in that tree by path. load
 * walks the element's children recursively. Elements with nested content become XfaDataContainer
 * children, while other elements and every attribute become l24h values, each linked back to this
 * container. select resolves a path against an l35l context filtered by DataFilter. When nothing
 * matches, it falls back to instances of a repeating template under the parent, cloning nodes
 * whose occur count still allows another instance.
 */
package com.aspose.python.pdf;

import java.util.Iterator;

class XfaDataContainer extends l11n {
    public XfaDataContainer(String name) {
        le(name);
        lt("dataContainer");
    }

    @Override
    public l11n l0n() {
        // Returns a new, empty container with the placeholder name "tempName"; nothing from this
        // instance is carried over.
        return new XfaDataContainer("tempName");
    }

    public void load(com.aspose.python.pdf.internal.l69v.l30y xmlDataElement) {
        Iterator iterator = xmlDataElement.l1u().iterator();
        while (iterator.hasNext()) {
            com.aspose.python.pdf.internal.l69v.l30y dataSubElement = (com.aspose.python.pdf.internal.l69v.l30y) iterator.next();
            // Skip elements in the XFDF namespace
            if ("http://ns.adobe.com/xfdf/".equals(dataSubElement.ld())) {
                continue;
            }

            // Elements with children other than a single text node (node type 3) become containers
            if (dataSubElement.l1h() && (dataSubElement.l1u().lI() != 1 || dataSubElement.l1u().lf(0).lu() != 3)) {
                XfaDataContainer dataContainer = new XfaDataContainer(dataSubElement.lt());
                // The child is added to this container before the recursive load, so the tree is
                // attached top-down, and lI(this) links the child back to this container.
                this.l1u().lI(dataContainer);
                dataContainer.lI(this);
                dataContainer.load(dataSubElement);
            } else {
                // Leaf nodes will be represented as elements of l24h type
                l24h dataValue = new l24h(dataSubElement.lt());
                this.l1u().lI(dataValue);
                dataValue.lI(this);
                dataValue.lI(dataSubElement);
            }
        }

        // Attributes are handled after all child elements, so their l24h values follow the
        // element-derived entries in l1u(). Each value is built from the attribute's lb() and then
        // given its l0l() through lb.
        for (com.aspose.python.pdf.internal.l69v.l24if xmlAttr : (Iterable<com.aspose.python.pdf.internal.l69v.l24if>) xmlDataElement.l0if()) {
            l24h dataValue = new l24h(xmlAttr.lb());
            this.l1u().lI(dataValue);
            dataValue.lI(this);
            dataValue.lb(xmlAttr.l0l());
        }
    }

    /**
     * The second pattern contains "..", which the first call's "." and ".." step produces, so the
     * two l10l.lI calls must stay in this order.
     */
    protected static String normalizePath(String path) {
        return com.aspose.python.pdf.internal.ms.System.l10l.lI(
                com.aspose.python.pdf.internal.ms.System.l10l.lI(path, ".", ".."),
                "xfa..template[0]",
                com.aspose.python.pdf.internal.ms.System.l10l.lI);
    }

    public l20l select(l35l context, String selectionPath, boolean transferToContext) {
        // An empty selectionPath, as judged by l10l.lf, means this container's own l1l() path is
        // used instead.
        String path = com.aspose.python.pdf.internal.ms.System.l10l.lf(selectionPath)
                ? this.l1l()
                : selectionPath;
        l20l result = context.lf(normalizePath(path), new DataFilter());
        // A null result and an empty one (lf() of 0) are treated alike and trigger the fallback; a
        // non-empty first result is returned untouched.
        if (result == null || result.lf() == 0) {
            // Fall back to instances of the repeating template below the parent
            l20l resultRepeatingTemplate = context.lf(
                    com.aspose.python.pdf.internal.ms.System.l10l.lI("{0}..{1}[*]",
                            new Object[]{normalizePath(this.l1p().l1l()),
                            this.l1v()}),
                    new DataFilter());
            if (resultRepeatingTemplate == null || resultRepeatingTemplate.lf() == 0) {
                // Returns null only when both lookups come back null or empty.
                return null;
            } else {
                // From here result starts empty, and it is still returned empty if every candidate
                // is skipped or has no occur count left.
                result = new l20l();
                Iterator iterator = resultRepeatingTemplate.lI().iterator();
                while (iterator.hasNext()) {
                    l11n node = (l11n) iterator.next();
                    // Nodes for which l0l() is true are left out entirely.
                    if (node.l0l()) {
                        continue;
                    }
                    l11n parent = node.l1p();
                    // l30f and l31if nodes are cloned without any occur check.
                    if (com.aspose.python.pdf.internal.l89p.lb.lf(node, l30f.class) || com.aspose.python.pdf.internal.l89p.lb.lf(node, l31if.class)) {
                        cloneInto(node, parent, result);
                    } else {
                        l11n currentNode = node;
                        // For an l27l node, the occur limit is read from its parent rather than
                        // from the node itself.
                        if (com.aspose.python.pdf.internal.l89p.lb.lf(currentNode, l27l.class))
                            currentNode = parent;

                        l30u occur =
                                com.aspose.python.pdf.internal.l89p.lb.lI(
                                        currentNode.l1u().lf("occur"), l30u.class);
                        // The condition reduces to occur.ld() being -1 or greater than 1, so 0 and
                        // 1 produce no clone. Example: an ld() of 3 is lowered to 2 and one clone
                        // is added, while -1 is never lowered.
                        if (occur != null && occur.ld() != 1 && (occur.ld() == -1 || occur.ld() > 1)) {
                            if (occur.ld() > 1) {
                                occur.lI(occur.ld() - 1);
                            }

                            // Clone the node as a new instance under the same parent
                            l11n cloned = cloneInto(node, parent, result);
                            // The clone's own occur is set to 1 so it counts as a single instance;
                            // l27l clones are left as they are, since their limit lives on the
                            // parent.
                            if (!com.aspose.python.pdf.internal.l89p.lb.lf(node, l27l.class)) {
                                com.aspose.python.pdf.internal.l89p.lb.lI(cloned.l1u().lf("occur"), l30u.class).lI(1);
                            }
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * Copies node with l0y, points the copy at currentParent, adds it to result, sets its lI(true)
     * flag and appends it to the parent's l1u() list. The copy is returned so the caller can
     * adjust it further.
     */
    protected static l11n cloneInto(l11n node, l11n currentParent, l20l result) {
        l11n cloned = (l11n) node.l0y();
        cloned.lI(currentParent);
        result.lI(cloned);
        cloned.lI(true);
        currentParent.l1u().lI(cloned);
        return cloned;
    }

    /**
     * Accepts exactly the nodes whose l0j() is true; both lookups in select use this filter.
     */
    protected static class DataFilter implements l19f.lI {
        @Override
        public boolean isAcceptable(l11n node) {
            return node.l0j();
        }
    }
}

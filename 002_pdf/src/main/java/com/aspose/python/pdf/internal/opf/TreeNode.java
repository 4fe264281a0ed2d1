/*
 * A named tree node with a parent link and an ordered child list; ArchiveEntry builds on it. The
 * two links are kept independently: setParent does not touch any child list, and adding to
 * getChildren does not set a parent. findChild looks up a direct child by name, and getPath joins
 * the names from the root down with slashes.
 */
package com.aspose.python.pdf.internal.opf;

import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

import java.util.Iterator;

public class TreeNode {
    private String name;
    private TreeNode parent;
    private GenericList<TreeNode> children;

    public TreeNode() {
        this.children = new GenericList<TreeNode>();
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        name = value;
    }

    public GenericList<TreeNode> getChildren() {
        return children;
    }

    public TreeNode getParent() {
        return parent;
    }

    public void setParent(TreeNode value) {
        parent = value;
    }

    /**
     * Scans the children linearly and returns the first one whose name matches, or null. The
     * iterator is disposed in finally, also on the early return.
     */
    public TreeNode findChild(String name) {
        Iterator iterator = children.iterator();
        try {
            while (iterator.hasNext()) {
                TreeNode child = (TreeNode) iterator.next();
                if (StringHelper.matchesMode(child.getName(), name, (short) 3)) {
                    return child;
                }
            }
            return null;
        } finally {
            if (TypeHelper.isType(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    /**
     * Prepends each ancestor's name and a slash, so c under b under root a gives "a/b/c"; the
     * root's own name is always the first segment.
     */
    public String getPath() {
        TextBuilder2 sb = new TextBuilder2(getName());
        for (TreeNode node = parent; node != null; node = node.getParent()) {
            sb.insert(0, "/").insert(0, node.getName());
        }
        return sb.toString();
    }
}

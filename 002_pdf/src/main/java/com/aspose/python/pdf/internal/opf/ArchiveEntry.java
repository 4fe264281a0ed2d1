/*
 * Models an archive's folder tree as ArchiveEntry nodes, where an entry holding a stream counts as
 * a file and one without a stream acts as a folder. resolve walks or grows the tree from an href
 * split on slashes and backslashes, and collectFiles gathers the file entries below a node
 * depth-first.
 */
package com.aspose.python.pdf.internal.opf;

import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

public class ArchiveEntry extends TreeNode {
    /**
     * The switch in resolve depends on this order: index 0 is "..", index 1 is ".", and any other
     * segment takes the default branch.
     */
    private static final NameTable dotSegments = new NameTable("..", ".");
    private Stream stream;

    /**
     * Only the parent link is set here; the entry is not added to the parent's child list, so
     * resolve adds it itself.
     */
    public ArchiveEntry(String name, ArchiveEntry parent) {
        this.stream = null;
        this.setName(name);
        this.setParent(parent);
    }

    public Stream getStream() {
        return stream;
    }

    public void setStream(Stream value) {
        stream = value;
    }

    /**
     * Visits children depth-first in list order. An entry with a stream is added and its children
     * are not visited, an entry without a stream is descended into, and non-ArchiveEntry children
     * are skipped. Example: root -> dir (no stream) -> a.html (stream) adds only a.html.
     */
    public void collectFiles(GenericList<ArchiveEntry> list) {
        Iterator iterator = this.getChildren().iterator();
        try {
            while (iterator.hasNext()) {
                ArchiveEntry entry;
                if ((entry = TypeHelper.asType((TreeNode) iterator.next(), ArchiveEntry.class)) == null) {
                    continue;
                }
                if (entry.stream != null) {
                    list.addItem(entry);
                } else {
                    if (entry.getChildren().size() <= 0) {
                        continue;
                    }
                    entry.collectFiles(list);
                }
            }
        } finally {
            if (TypeHelper.isType(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    /**
     * ".." moves to the parent and "." is ignored, while any other segment finds a child or
     * creates one, so resolving an unknown path grows the tree. Example: from root,
     * "OEBPS/../img/a.png" creates OEBPS, returns to root, then creates img and a.png and returns
     * a.png.
     */
    public ArchiveEntry resolve(String href) {
        String[] parts = StringHelper.split(href, new char[] { '\\', '/' }, (short) 1);
        if (parts.length == 0) {
            return null;
        }
        TreeNode current = this;
        // If ".." climbs above the root, current becomes null, the loop stops and null is
        // returned.
        for (int i = 0; i < parts.length && current != null; ++i) {
            switch (dotSegments.indexOf(parts[i])) {
                case 0: {
                    current = current.getParent();
                    continue;
                }
                case 1: {
                    continue;
                }
                default: {
                    TreeNode child = current.findChild(parts[i]);
                    if (child == null) {
                        child = new ArchiveEntry(parts[i], (ArchiveEntry) current);
                        current.getChildren().addItem(child);
                    }
                    current = child;
                    continue;
                }
            }
        }
        return (ArchiveEntry) current;
    }
}

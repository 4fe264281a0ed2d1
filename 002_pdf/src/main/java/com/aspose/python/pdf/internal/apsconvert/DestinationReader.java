package com.aspose.python.pdf.internal.apsconvert;

import com.aspose.python.pdf.internal.cache.SimpleDictionary;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.itemindex.DestinationNode;
import com.aspose.python.pdf.internal.nametrees.NameTreeEntry;

import java.io.File;

/** Reads the entries of a name tree, such as the named destinations of a document. */
public final class DestinationReader {
    private DestinationReader() {
    }

    /**
     * Adds the entries of the tree under the node to the map (key text to value), kids before
     * later keys as the tree orders them, and returns the map.
     */
    public static SimpleDictionary read(DestinationNode node, SimpleDictionary map) {
        read(node, map, 0);
        return map;
    }

    private static void read(DestinationNode node, SimpleDictionary map, int depth) {
        if (depth > 32) {
            return;
        }
        NameTreeEntry[] names = node.getNames();
        if (names != null) {
            for (NameTreeEntry entry : names) {
                ContentItem key = entry.getKey();
                String text = key == null ? null : key.isString() ? key.toPdfString().getText()
                        : key.isName() ? key.toName().getName() : null;
                if (text != null && entry.getValue() != null) {
                    map.setItem(text, entry.getValue());
                }
            }
        }
        DestinationNode[] kids = node.getKids();
        if (kids != null) {
            for (DestinationNode kid : kids) {
                read(kid, map, depth + 1);
            }
        }
    }

    /** The full path of the file name, as the files are opened by it. */
    public static String resolvePath(String fileName) {
        return new File(fileName).getAbsolutePath();
    }
}

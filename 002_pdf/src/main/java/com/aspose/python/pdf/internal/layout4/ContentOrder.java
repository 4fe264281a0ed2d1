/*
 * Rebuilds the order of content elements. reorderItems flattens a content stream into leaf
 * fragments and zeroes the range of unordered leaves. It then expands non-leaf fragments one level
 * and, from the highest order down to the lowest odd one, reverses every run of fragments whose
 * order reaches the current key. The reordered fragments are flagged, turned back into elements
 * and regrouped by ElementGrouper before being stored on the stream. reorderContent is separate:
 * it collects segments from a content source and runs the unmarked ones in collection order.
 */
package com.aspose.python.pdf.internal.layout4;

import com.aspose.python.pdf.internal.iterators.GenericIterator;
import com.aspose.python.pdf.internal.iterators.ItemIterator;
import com.aspose.python.pdf.internal.model.Element;
import com.aspose.python.pdf.internal.document.ContentStream;
import com.aspose.python.pdf.internal.pagemaster.ContentSource;
import com.aspose.python.pdf.internal.hashtable.ElementList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.DefaultResolution;

public class ContentOrder {
    private ContentOrder() {
    }

    /**
     * Collects the segments of a {@link ContentSource} and runs the ones that are not marked.
     *
     * @param source content source
     */
    public static void reorderContent(ContentSource source) {
        // The source fills a fresh ElementList and returns the list that is filtered next; every
        // entry is treated as a Segment.
        ElementList collected = source.collect(new ElementList());
        GenericList<Segment> deferred = collectUnmarked(collected);
        runDeferred(deferred);
    }

    /**
     * Reorders the fragments of the content stream by their order levels and writes them back as grouped elements.
     *
     * @param content content stream
     */
    public static void reorderItems(ContentStream content) {
        GenericList<Element> roots = content.getElements();

        // collect leaf fragments
        GenericList<Fragment> leaves = new GenericList<>();
        // Each root appends its fragments to the accumulator, and the list each call returns
        // becomes the accumulator for the next root, so leaves keep root order.
        leaves = collectLeaves(roots, leaves);

        // reset the range of unordered leaves to zeros
        for (int i = 0; i < leaves.size(); i++) {
            Fragment leaf = leaves.get_Item(i);
            // Only leaves with order -1 are touched: their range array is zeroed in place and set
            // back, and a null range is left alone.
            if (leaf.isLeaf() && leaf.getOrder() == -1) {
                int[] range = leaf.getRange();
                if (range != null) {
                    for (int j = 0; j < range.length; j++) range[j] = 0;
                    leaf.setRange(range);
                }
            }
        }

        // replace non-leaf fragments by their children
        leaves = expandGroups(leaves);

        // compute range min/max across leaves
        int[] range = computeRange(leaves, null);

        // With no fragments the range keeps its sentinel values, so rangeTo is Integer.MIN_VALUE
        // and no reversal happens.
        int rangeFrom = range[0];
        int rangeTo = range[1];
        if (rangeTo > 0) {
            // The lowest key is the smallest odd value at or above rangeFrom, so 2 gives 3 and 1
            // stays 1. If the range is 0..2 and the orders are 0,1,1,2,0, key 2 reverses only the
            // order-2 fragment. Key 1 then reverses the run of three, giving a,d,c,b,e.
            int startKey = (rangeFrom & 1) == 0 ? rangeFrom + 1 : rangeFrom;
            int key = rangeTo;
            while (key >= startKey) {
                leaves = extractAbove(leaves, key);
                key--;
            }
        }
        // Every fragment is flagged once all reversal passes are done.
        applyFlag(leaves, true);

        // write back as elements and normalize into groups
        GenericList<Element> elements = convertToElements(copyList(leaves));
        // ElementGrouper rebuilds group and container structure around the flat list, so the
        // stream receives grouped elements.
        elements = normalize(elements);
        content.setElements(elements);
    }

    private static void runDeferred(GenericList<Segment> segments) {
        GenericIterator it = new ItemIterator<>(segments);
        while (it.hasNext()) {
            Segment s = (Segment) it.next();
            s.run();
        }
    }

    private static GenericList<Fragment> collectLeaves(GenericList<Element> elements, GenericList<Fragment> acc) {
        GenericIterator it = new ItemIterator<>(elements);
        while (it.hasNext()) {
            Element e = (Element) it.next();
            GenericList<Fragment> r = e.collectFragments(acc);
            acc = r;
        }
        return acc;
    }

    // keeps leaves and replaces every other fragment by its children
    private static GenericList<Fragment> expandGroups(GenericList<Fragment> elements) {
        GenericList<Fragment> expanded = new GenericList<>();
        GenericIterator it = new ItemIterator<>(elements);
        while (it.hasNext()) {
            Fragment item = (Fragment) it.next();
            if (item.isLeaf()) {
                expanded.addItem(item);
            } else {
                // Only direct children are added; a child that is itself not a leaf is not
                // expanded further.
                expanded.addRange(item.getChildren());
            }
        }
        if (!expanded.equals(elements)) elements = expanded;
        return elements;
    }

    private static int[] computeRange(GenericList<Fragment> elements, int[] range) {
        // The MAX/MIN start lets the first fragment set both bounds, while an array passed in by
        // the caller is extended instead.
        if (range == null) range = new int[]{Integer.MAX_VALUE, Integer.MIN_VALUE};
        GenericIterator it = new ItemIterator<>(elements);
        while (it.hasNext()) {
            ((Fragment) it.next()).updateBounds(range);
        }
        return range;
    }

    // keeps fragments with order < key in place and reverses each run with order >= key
    private static GenericList<Fragment> extractAbove(GenericList<Fragment> elements, int key) {
        GenericList<Fragment> result = new GenericList<>();
        int n = elements.size();
        int i = 0;
        while (i < n) {
            Fragment e = elements.get_Item(i);
            // Fragments below the key are copied through in place, and each maximal run at or
            // above it is handed to reverseRange.
            if (e.getOrder() < key) {
                result.addItem(e);
                i++;
            } else {
                int start = i;
                while (i < n && elements.get_Item(i).getOrder() >= key) i++;
                if (start < i) {
                    result.addRange(reverseRange(elements, start, i));
                }
            }
        }
        if (!result.equals(elements)) return result;
        return elements;
    }

    private static GenericList<Fragment> reverseRange(GenericList<Fragment> elements, int start, int end) {
        int n = end - start;
        GenericList<Fragment> temp = new GenericList<>(n);
        if (n > 0) {
            for (int i = 0; i < n; i++) {
                // Walks the run backwards, so start 1 and end 4 read indices 3, 2, 1. Each
                // fragment is also told to reverse, so a fragment inside nested runs is reversed
                // once per key that reaches it.
                int index = start + (n - i - 1);
                Fragment e = elements.get_Item(index);
                e.reverse();
                temp.addItem(e);
            }
        }
        return temp;
    }

    private static void applyFlag(GenericList<Fragment> elements, boolean flag) {
        GenericIterator it = new ItemIterator<>(elements);
        while (it.hasNext()) {
            ((Fragment) it.next()).setFlag(flag);
        }
    }

    private static GenericList<Fragment> copyList(GenericList<Fragment> elements) {
        GenericList<Fragment> adjusted = elements;
        return adjusted;
    }

    private static GenericList<Element> convertToElements(GenericList<Fragment> leaves) {
        return leaves.convertAll(new DefaultResolution<Fragment, Element>() {
            @Override
            public Element convert(Fragment p) {
                Fragment item = p;
                return item.toElement();
            }
        });
    }

    private static GenericList<Element> normalize(GenericList<Element> elements) {
        return new ElementGrouper(elements).group();
    }

    // keeps the segments that are not marked
    private static GenericList<Segment> collectUnmarked(ElementList collected) {
        GenericList<Segment> segments = new GenericList<>();
        for (Segment s : (Iterable<Segment>) collected) {
            // Filtering keeps collection order, which runDeferred then follows when running each
            // segment.
            if (!s.isMarked()) segments.addItem(s);
        }
        return segments;
    }
}

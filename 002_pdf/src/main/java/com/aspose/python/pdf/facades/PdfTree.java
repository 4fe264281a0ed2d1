/*
 * Reads and extends a PDF number or name tree made of PdfDictionary nodes, starting at the root
 * given to the constructor. traverse recurses through Kids arrays down to leaves and hands each
 * key/value pair in a Nums or Names array to an IPdfTreeEnumerator, passing syncRoot through
 * untouched. insert walks the tree the same way but picks one kid per level from its Limits array.
 * It adds the key and reference at their sorted place in the leaf, and widens that kid's Limits
 * when the key falls outside them. Keys move between PDF items and Java objects through
 * getElementValue and toElement, and compareKeys orders them.
 */
package com.aspose.python.pdf.facades;

import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.dashing.PdfString;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

class PdfTree {
    /**
     * Both traversal and insertion start from this node, and toElement passes it, cast to
     * PdfCatalog, when building string keys.
     */
    private PdfDictionary root;

    /**
     * Keys arrive as whatever getElementValue returns (a number, a String or null). The overload
     * called depends on whether the value is an indirect reference or an array.
     */
    public interface IPdfTreeEnumerator {
        void onNextPdfTreeElement(Object key, PdfObjectRef value, Object syncRoot);
        void onNextPdfTreeElement(Object key, ContentArray value, Object syncRoot);
    }

    public PdfTree(PdfDictionary _root) {
        root = _root;
    }

    public void traverse(IPdfTreeEnumerator enumerator, Object syncRoot) {
        traverseNode(root, enumerator, syncRoot);
    }

    /**
     * Only the first of Kids, Nums and Names that holds an array is used, so a node with both Kids
     * and Nums visits only its kids. Kids that are not dictionaries are skipped.
     */
    private void traverseNode(PdfDictionary node, IPdfTreeEnumerator enumerator, Object syncRoot) {
        if (node.containsKey("Kids") && node.get("Kids").toArray() != null) {
            for (ContentItem item : node.get("Kids").toArray()) {
                if (item.toDictionary() != null) {
                    traverseNode(item.toDictionary(), enumerator, syncRoot);
                }
            }
        } else if (node.containsKey("Nums") && node.get("Nums").toArray() != null) {
            traverseEntries(node.get("Nums").toArray(), enumerator, syncRoot);
        } else if (node.containsKey("Names") && node.get("Names").toArray() != null) {
            traverseEntries(node.get("Names").toArray(), enumerator, syncRoot);
        }
    }

    private void traverseEntries(ContentArray array, IPdfTreeEnumerator enumerator, Object syncRoot) {
        // Entries are stored as key/value pairs
        for (int i = 0; i < array.size();) {
            ContentItem key = array.get(i);
            ContentItem value = null;
            if (++i < array.size()) {
                value = array.get(i);
            }
            ++i;

            if (value != null) {
                if (value.toObjectRef() != null) {
                    enumerator.onNextPdfTreeElement(getElementValue(key), value.toObjectRef(), syncRoot);
                } else if (value.toArray() != null) {
                    enumerator.onNextPdfTreeElement(getElementValue(key), value.toArray(), syncRoot);
                }
            }
        }
    }

    public void insert(Object key, PdfObjectRef value) {
        insertIntoNode(root, key, value);
    }

    /**
     * Numbers and Strings compare by value. Mixed types, nulls or other types return 0, so they
     * count as equal keys.
     */
    private int compareKeys(Object first, Object second) {
        if (first instanceof Number && second instanceof Number) {
            // Numbers compare as doubles, so an Integer 3 and a Double 3.0 count as the same key.
            return Double.compare(((Number)first).doubleValue(), ((Number)second).doubleValue());
        } else if (first instanceof String && second instanceof String) {
            return StringHelper.compare((String)first, (String)second);
        } else {
            return 0;
        }
    }

    /**
     * This uses the same dispatch order as traverseNode. A node with none of the three arrays
     * ignores the insert.
     */
    private void insertIntoNode(PdfDictionary node, Object key, PdfObjectRef value) {
        if (node.containsKey("Kids") && node.get("Kids").toArray() != null) {
            insertIntoKids(node.get("Kids").toArray(), key, value);
        } else if (node.containsKey("Nums") && node.get("Nums").toArray() != null) {
            insertIntoEntries(node.get("Nums").toArray(), key, value);
        } else if (node.containsKey("Names") && node.get("Names").toArray() != null) {
            insertIntoEntries(node.get("Names").toArray(), key, value);
        }
    }

    /**
     * Names come back through toString, so they compare as strings against PdfString keys. Any
     * other item gives null, which compareKeys treats as equal to every key.
     */
    private Object getElementValue(ContentItem item) {
        if (item.toNumber() != null) {
            return item.toNumber().getValue();
        } else if (item.toPdfString() != null) {
            return item.toPdfString().getText();
        } else if (item.toName() != null) {
            return item.toName().toString();
        } else {
            return null;
        }
    }

    /**
     * Only Integer and String keys are converted. Any other type gives null.
     */
    private ContentItem toElement(Object value) {
        if (value instanceof Integer) {
            return new PdfNumber((int)value);
        } else if (value instanceof String) {
            return new PdfString(TypeHelper.castAs(root, PdfCatalog.class), (String)value);
        } else {
            return null;
        }
    }

    private void insertIntoEntries(ContentArray array, Object key, PdfObjectRef value) {
        // Find insertion position for the key
        int i = 0;
        // The scan stops at the first stored key larger than the new one, and equal keys keep it
        // going, so a duplicate lands after them. For example, [1,a,5,b] with key 3: 3 vs 1 is
        // positive so i=2, then 3 vs 5 is negative so it stops, giving [1,a,3,r,5,b].
        while (i < array.size()) {
            int comparison = compareKeys(key, getElementValue(array.get(i)));
            if (comparison < 0) {
                break;
            } else {
                i += 2; // jump to the next entry
            }
        }

        ContentItem item = toElement(key);
        // This also covers an empty array, where the pair is simply appended.
        if (i >= array.size()) {
            array.add(item);
            array.add(value);
        } else {
            array.insert(i, item);
            ++i;
            array.insert(i, value);
        }
    }

    private void insertIntoKids(ContentArray kids, Object key, PdfObjectRef value) {
        // The key goes into the first kid with a Limits array whose upper limit is not below it,
        // or else into the last kid that has one. Kids without Limits are skipped, and if none
        // has one, nothing is inserted.
        for (int i = 0; i < kids.size(); ++i) {
            ContentItem item = kids.get(i);
            PdfDictionary dictionary = item.toDictionary();
            if (dictionary != null && dictionary.containsKey("Limits") && dictionary.get("Limits").toArray() != null) {
                ContentArray limits = dictionary.get("Limits").toArray();
                // This runs before both limits are read, because it leaves exactly two entries, so
                // get(0) and get(1) exist.
                updateLimits(dictionary, limits);

                Object lowerBound = getElementValue(limits.get(0));
                Object upperBound = getElementValue(limits.get(1));

                int lowerBoundComparison = compareKeys(key, lowerBound);
                int upperBoundComparison = compareKeys(key, upperBound);

                // A key within [lower, upper] goes into this kid and its limits stay unchanged.
                if (lowerBoundComparison >= 0 && upperBoundComparison <= 0) {
                    insertIntoNode(dictionary, key, value);
                    return;
                } else if (lowerBoundComparison < 0) {
                    // A key below this kid's range still goes here, and the lower limit is
                    // replaced. For example, limits [10,20] with key 5 become [5,20].
                    insertIntoNode(dictionary, key, value);
                    limits.set(0, toElement(key));
                    return;
                } else if (hasLimitsAfter(kids, i)) {
                    // The key is above this range and a later kid has Limits, so that kid is tried
                    // instead.
                    continue;
                } else {
                    // The last kid with Limits takes any key above its range, and its upper limit
                    // becomes that key.
                    insertIntoNode(dictionary, key, value);
                    limits.set(1, toElement(key));
                    return;
                }
            }
        }
    }

    /**
     * Returns true if any kid after index is a dictionary with a Limits array.
     */
    private boolean hasLimitsAfter(ContentArray kids, int index) {
        for (int j = index + 1; j < kids.size(); ++j) {
            PdfDictionary d = kids.get(j).toDictionary();
            if (d != null && d.containsKey("Limits") && d.get("Limits").toArray() != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * A Limits array of exactly two entries is kept as is. Any other array is rebuilt
     * from the subtree's first and last keys.
     */
    private void updateLimits(PdfDictionary node, ContentArray limits) {
        if (limits.size() == 2) {
            return;
        } else {
            while (limits.size() > 0) {
                limits.removeAt(0);
            }
        }

        // For an empty subtree, both limits become the number 0.
        ContentItem newLeftBound = findEdgeEntry(node, false);
        if (newLeftBound == null) {
            ContentItem defaultValue = toElement(0);
            limits.addItems(new ContentItem[]{ defaultValue, defaultValue });
            return;
        } else {
            ContentItem newRightBound = findEdgeEntry(node, true);
            if (newRightBound == null) {
                // If the last key cannot be found, the first key fills both slots.
                limits.addItems(new ContentItem[]{ newLeftBound , newLeftBound });
                return;
            } else {
                limits.add(newLeftBound);
                limits.add(newRightBound);
                return;
            }
        }
    }

    /**
     * Descends through the first or last kid until a Nums or Names array is reached. An empty
     * array or a non-dictionary kid gives null.
     */
    private ContentItem findEdgeEntry(PdfDictionary dictionary, boolean getTheLast) {
        // Nums is checked when present, otherwise Names. Kids is examined only when the chosen key
        // does not hold an array.
        String entries = dictionary.containsKey("Nums") ? "Nums" : "Names";
        if (dictionary.containsKey(entries) && dictionary.get(entries).toArray() != null) {
            ContentArray array = dictionary.get(entries).toArray();
            if (array.size() == 0) {
                return null;
            }

            // Keys sit at even indices, so the last one is at size-2. For example,
            // [k0,v0,k1,v1,k2,v2] gives index 4.
            int index = getTheLast ? array.size() - 2 : 0;
            return array.get(index);
        } else if (dictionary.containsKey("Kids") && dictionary.get("Kids").toArray() != null) {
            ContentArray array = dictionary.get("Kids").toArray();
            if (array.size() == 0) {
                return null;
            }

            // In Kids the last child is at size-1, and the search recurses into it or into the
            // first child.
            int index = getTheLast ? array.size() - 1 : 0;
            PdfDictionary subdictionary = array.get(index).toDictionary();
            if (subdictionary == null) {
                return null;
            }
            return findEdgeEntry(subdictionary, getTheLast);
        } else {
            return null;
        }
    }
}

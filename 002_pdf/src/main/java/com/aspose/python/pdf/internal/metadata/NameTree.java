/*
 * Flattens PDF number trees and name trees into dictionaries keyed by integer or by string. Each
 * leaf value is converted through a caller-supplied ValueResolver. An entry point accepts either
 * an object reference, which is wrapped in a tree node and walked through getKids and getEntries,
 * or an inline dictionary, which is walked through nested Kids arrays down to Nums or Names pair
 * arrays. The number and name paths mirror each other and differ only in how keys are turned into
 * dictionary keys. Values are resolved eagerly, in tree order, while the dictionary is filled.
 */
package com.aspose.python.pdf.internal.metadata;

import com.aspose.python.pdf.internal.async.AsyncRunner;
import com.aspose.python.pdf.internal.async.AsyncWorkItem;
import com.aspose.python.pdf.internal.cache.SimpleDictionary;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.MarkedContentRef;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.dashing.StringConverter;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.itemindex.DestinationNode;
import com.aspose.python.pdf.internal.itemindex.NameTreeNode;
import com.aspose.python.pdf.internal.itemindex.NumberTreeNode;
import com.aspose.python.pdf.internal.itemindex.TreeEntry;
import com.aspose.python.pdf.internal.ms.System.AsyncCallback;
import com.aspose.python.pdf.internal.ms.System.Delegate;
import com.aspose.python.pdf.internal.ms.System.ValueHolder;

public class NameTree<T> {

    /**
     * Checks a reference first, then Kids, then Nums. A dictionary holding both Kids and Nums is
     * read only through Kids. Any other input, including null, gives an empty dictionary.
     */
    public static <T> SimpleDictionary<Integer, T> readNumberTree(ContentItem numsTree, ValueResolver<T> resolver) {
        SimpleDictionary<Integer, T> result = new SimpleDictionary<>();
        PdfObjectRef numsRef = TypeHelper.tryCast(numsTree, PdfObjectRef.class);
        PdfDictionary numsDict = TypeHelper.tryCast(numsTree, PdfDictionary.class);
        if (numsRef != null) {
            addNumberNode(result, new NumberTreeNode(numsRef), resolver);
        } else if (numsDict != null && numsDict.getValue("Kids") != null) {
            addNumberKids(result, numsDict.getValue("Kids").asArray(), resolver);
        } else if (numsDict != null && numsDict.getValue("Nums") != null) {
            addNumberPairs(result, numsDict.getValue("Nums").asArray(), resolver);
        }

        return result;
    }

    /**
     * Prefers kids over entries and entries over the raw dictionary, returning after the first one
     * found. A node is therefore never read twice.
     */
    private static <T> void addNumberNode(SimpleDictionary<Integer, T> target, DestinationNode node, ValueResolver<T> resolver) {
        if (node == null) {
            return;
        }

        DestinationNode[] kids;
        if (node.getKids() != null) {
            kids = node.getKids();
            for (DestinationNode kid : kids) {
                addNumberNode(target, kid, resolver);
            }

            return;
        }

        if (node.getEntries() != null) {
            TreeEntry[] records = node.getEntries();

            for (TreeEntry record : records) {
                target.addItem(record.getKey().asNumber().intValue(), resolver.resolveValue(record.getValue()));
            }

            return;
        }

        // Used only when the node exposes neither kids nor entries. The walk then continues on the
        // dictionary's Kids array through the inline path.
        PdfDictionary dict = node.getDictionary();
        ContentArray kidsArray = dict != null && dict.getValue("Kids") != null ? dict.getValue("Kids").asArray() : null;
        if (kidsArray != null) {
            addNumberKids(target, kidsArray, resolver);
        }
    }

    private static <T> void addNumberKids(SimpleDictionary<Integer, T> target, ContentArray kids, ValueResolver<T> resolver) {
        if (kids == null) {
            return;
        }

        // Kids that are not dictionaries are skipped, so one bad kid does not stop the rest of the
        // tree. For each kid, Nums is taken before Kids.
        for (ContentItem item : kids) {
            PdfDictionary kidDict = item.asDictionary();
            if (kidDict == null) {
                // kids item is not dictionary something wrong
                continue;
            }

            if (kidDict.getValue("Nums") != null) {
                addNumberPairs(target, kidDict.getValue("Nums").asArray(), resolver);
                continue;
            }

            if (kidDict.getValue("Kids") != null) {
                addNumberKids(target, kidDict.getValue("Kids").asArray(), resolver);
            }
        }
    }

    private static <T> void addNumberPairs(SimpleDictionary<Integer, T> target, ContentArray nums, ValueResolver<T> resolver) {
        // An odd-length array is dropped entirely rather than paired partially. For example, a
        // count of 5 adds nothing, while a count of 4 adds pairs (0,1) and (2,3).
        if (nums == null || nums.getCount() % 2 == 1) {
            return;
        }

        for (int i = 0; i < nums.getCount() - 1; i += 2) {
            MarkedContentRef key = nums.get(i).asNumber();
            ContentItem value = nums.get(i + 1);
            // Skips a pair when its key is not a number or its value slot is null, and keeps
            // reading the remaining pairs.
            if (key == null || value == null) {
                continue;
            }

            target.addItem(key.asNumber().intValue(), resolver.resolveValue(value));
        }
    }

    /**
     * Same resolution order as readNumberTree: a reference first, then Kids, then Names. Keys are
     * strings converted through StringConverter.
     */
    public static <T> SimpleDictionary<String, T> readNameTree(ContentItem namesTree, ValueResolver<T> resolver) {
        SimpleDictionary<String, T> result = new SimpleDictionary<>();
        PdfObjectRef namesRef = TypeHelper.tryCast(namesTree, PdfObjectRef.class);
        PdfDictionary namesDict = TypeHelper.tryCast(namesTree, PdfDictionary.class);
        if (namesRef != null) {
            addNameNode(result, new NameTreeNode(namesRef), resolver);
        } else if (namesDict != null && namesDict.getValue("Kids") != null) {
            addNameKids(result, namesDict.getValue("Kids").asArray(), resolver);
        } else if (namesDict != null && namesDict.getValue("Names") != null) {
            addNamePairs(result, namesDict.getValue("Names").asArray(), resolver);
        }

        return result;
    }

    /**
     * Mirrors addNumberNode, with StringConverter producing the string key for each entry.
     */
    private static <T> void addNameNode(SimpleDictionary<String, T> target, DestinationNode node, ValueResolver<T> resolver) {
        if (node == null) {
            return;
        }

        DestinationNode[] kids;
        if (node.getKids() != null) {
            kids = node.getKids();
            for (DestinationNode kid : kids) {
                addNameNode(target, kid, resolver);
            }

            return;
        }

        if (node.getEntries() != null) {
            TreeEntry[] records = node.getEntries();

            for (TreeEntry record : records) {
                target.addItem(StringConverter.getString(record.getKey()), resolver.resolveValue(record.getValue()));
            }

            return;
        }

        PdfDictionary dict = node.getDictionary();
        ContentArray kidsArray = dict != null && dict.getValue("Kids") != null ? dict.getValue("Kids").asArray() : null;
        if (kidsArray != null) {
            addNameKids(target, kidsArray, resolver);
        }
    }

    private static <T> void addNameKids(SimpleDictionary<String, T> target, ContentArray kids, ValueResolver<T> resolver) {
        if (kids == null) {
            return;
        }

        for (ContentItem item : kids) {
            PdfDictionary kidDict = item.asDictionary();
            if (kidDict == null) {
                // kids item is not dictionary something wrong
                continue;
            }

            if (kidDict.getValue("Names") != null) {
                addNamePairs(target, kidDict.getValue("Names").asArray(), resolver);
                continue;
            }

            if (kidDict.getValue("Kids") != null) {
                addNameKids(target, kidDict.getValue("Kids").asArray(), resolver);
            }
        }
    }

    /**
     * Keys that StringConverter turns into null are skipped. Odd-length arrays are ignored, as on
     * the number path.
     */
    private static <T> void addNamePairs(SimpleDictionary<String, T> target, ContentArray nums, ValueResolver<T> resolver) {
        if (nums == null || nums.getCount() % 2 == 1) {
            return;
        }

        for (int i = 0; i < nums.getCount() - 1; i += 2) {
            String keyString = StringConverter.getString(nums.get(i));
            ContentItem value = nums.get(i + 1);
            if (keyString == null || value == null) {
                continue;
            }

            target.addItem(keyString, resolver.resolveValue(value));
        }
    }


    /**
     * Conversion callback for tree leaves. Subclasses implement resolveValue, and the tree readers
     * call it once per pair, synchronously.
     */
    public static abstract class ValueResolver<T> extends Delegate {

        public abstract T resolveValue(ContentItem value);

        // Runs resolveValue asynchronously; the result is fetched with endResolveValue.
        public final ValueHolder beginResolveValue(ContentItem value, AsyncCallback callback, Object state) {
            return AsyncRunner.begin(new AsyncWorkItem(this, callback, state) {
                @Override
                public void invoke() {
                    ValueResolver.this.pushResult(ValueResolver.this.resolveValue(value));
                }
            });
        }

        /**
         * Waits on the handle through AsyncRunner.end, then returns the value that the work item
         * pushed onto this same resolver. It must therefore be paired with a beginResolveValue
         * call on the same instance.
         */
        public final T endResolveValue(ValueHolder ar) {
            AsyncRunner.end(this, ar);
            return (T) peekResult();
        }
    }

}

/*
 * Assigns and rewrites object indices for a sequence of metafile records. assignIndex gives each
 * ReadOnlyElement an id. It reuses the smallest id freed by an earlier DeleteObjectOperation, and
 * otherwise takes a new id from a counter. assignIndices runs this over a whole list with a fresh
 * free list, while remapSegments handles one element per call and keeps the counter and free list
 * in a Context between calls. getIndexCount and getArrayIndexCount size a table from the largest
 * id found, and remapIndices rewrites record index fields through a caller-supplied map.
 */
package com.aspose.python.pdf.internal.imaging.internal.path;

import com.aspose.python.pdf.internal.emf.ContentList;
import com.aspose.python.pdf.internal.emf.ShallowCloneable;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.ReadOnlyElement;
import com.aspose.python.pdf.internal.wmf.DeleteObjectOperation;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.CreateBrushBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.CreateDibPatternBrushBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.ExtCreateFontBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.CreatePaletteBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.CreatePenBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.DeleteObjectBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.ExtCreatePenBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.ImageBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.SelectObjectBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.SetPaletteEntriesBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.FillRgnBlock;
import com.aspose.python.pdf.internal.imaging.internal.buffers.ByteBuffer2;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

import java.util.Iterator;
import java.util.List;

public final class PathHelper {
    private PathHelper() {
    }

    /**
     * Handles one element against the shared Context, using context.nodes as the free list and
     * storing the updated counter back into context.nextIndex. Calling it for each element in
     * order gives the same ids as assignIndices over the whole list. The object must be an
     * Element2 or the cast throws.
     */
    public static void remapSegments(ShallowCloneable object, Context context) {
        context.nextIndex = assignIndex((Element2) object, context.nextIndex,
                context.nodes);
    }

    /**
     * Each call starts at id 0 with an empty free list, so the ids depend only on this list's
     * order. The returned counter is dropped because the result lives in the ids set on the
     * elements.
     */
    public static void assignIndices(List<?> objects) {
        ByteBuffer2 freeIndices = new ByteBuffer2();
        int nextIndex = 0;
        Iterator<?> iterator = objects.iterator();
        while (iterator.hasNext()) {
            nextIndex = assignIndex((Element2) (ShallowCloneable) iterator.next(), nextIndex, freeIndices);
        }
    }

    /**
     * Returns one more than the largest id among ReadOnlyElement items, and ignores other items,
     * so ids 0 and 3 give 4. The maximum starts at 0, so an empty list, or one with only negative
     * ids, gives 1.
     */
    public static int getIndexCount(List objects) {
        int maxIndex = 0;
        Iterator iterator = objects.iterator();
        while (iterator.hasNext()) {
            ReadOnlyElement indexed = TypeChecks.tryCast(iterator.next(),
                    ReadOnlyElement.class);
            if (indexed != null && indexed.getId() > maxIndex) {
                maxIndex = indexed.getId();
            }
        }
        return maxIndex + 1;
    }

    /**
     * Same count as getIndexCount but over an array, using instanceof, so a null item is skipped.
     */
    public static <T> int getArrayIndexCount(T[] items) {
        int maxIndex = 0;
        for (T item : items) {
            if (item instanceof ReadOnlyElement) {
                ReadOnlyElement indexed = (ReadOnlyElement) item;
                if (indexed.getId() > maxIndex) {
                    maxIndex = indexed.getId();
                }
            }
        }
        return maxIndex + 1;
    }

    // Rewrites the object indices referenced by the records through the given map.
    public static void remapIndices(ContentList records, int[] indexMap) {
        // Each record is cast to ImageBlock, and its record type picks the block class and the
        // index field to rewrite. For FillRgnBlock that field is the brush index. Types with no
        // case fall out of the switch untouched.
        for (Iterator<Object> iterator = records.iterator(); iterator.hasNext(); ) {
            ImageBlock record = (ImageBlock) iterator.next();
            switch (record.getRecordType()) {
                case 37: {
                    SelectObjectBlock indexBlock = TypeChecks.tryCast(record,
                            SelectObjectBlock.class);
                    indexBlock.setIndex(remapIndex(indexMap, indexBlock.getIndex()));
                    continue;
                }
                case 71: {
                    FillRgnBlock size = TypeChecks.tryCast(record, FillRgnBlock.class);
                    size.setBrushIndex(remapIndex(indexMap, size.getBrushIndex()));
                    continue;
                }
                case 82: {
                    ExtCreateFontBlock fontRecord = TypeChecks.tryCast(record, ExtCreateFontBlock.class);
                    fontRecord.setIndex(remapIndex(indexMap, fontRecord.getIndex()));
                    continue;
                }
                case 49: {
                    CreatePaletteBlock paletteRecord = TypeChecks.tryCast(record,
                            CreatePaletteBlock.class);
                    paletteRecord.setIndex(remapIndex(indexMap, paletteRecord.getIndex()));
                    continue;
                }
                case 50: {
                    SetPaletteEntriesBlock entriesRecord = TypeChecks.tryCast(record,
                            SetPaletteEntriesBlock.class);
                    entriesRecord.setIndex(remapIndex(indexMap, entriesRecord.getIndex()));
                    continue;
                }
                case 95: {
                    ExtCreatePenBlock extPenRecord = TypeChecks.tryCast(record,
                            ExtCreatePenBlock.class);
                    extPenRecord.setIndex(remapIndex(indexMap, extPenRecord.getIndex()));
                    continue;
                }
                case 38: {
                    CreatePenBlock penRecord = TypeChecks.tryCast(record,
                            CreatePenBlock.class);
                    penRecord.setIndex(remapIndex(indexMap, penRecord.getIndex()));
                    continue;
                }
                case 39: {
                    CreateBrushBlock brushRecord = TypeChecks.tryCast(record, CreateBrushBlock.class);
                    brushRecord.setIndex(remapIndex(indexMap, brushRecord.getIndex()));
                    continue;
                }
                case 40: {
                    DeleteObjectBlock deleteRecord = TypeChecks.tryCast(record, DeleteObjectBlock.class);
                    deleteRecord.setIndex(remapIndex(indexMap, deleteRecord.getIndex()));
                    continue;
                }
                case 94: {
                    CreateDibPatternBrushBlock patternRecord = TypeChecks.tryCast(record,
                            CreateDibPatternBrushBlock.class);
                    patternRecord.setIndex(remapIndex(indexMap, patternRecord.getIndex()));
                    continue;
                }
            }
        }
    }

    /**
     * Negative indices, and those at or beyond indexMap.length, pass through unchanged; the others
     * become the mapped value plus one. With indexMap {4, 0}, index 0 gives 5, index 1 gives 1 and
     * index 2 stays 2.
     */
    private static int remapIndex(int[] indexMap, int index) {
        if (index < 0 || index >= indexMap.length) {
            return index;
        }
        return indexMap[index] + 1;
    }

    // Reuses the smallest released index if there is one, otherwise takes the next new index.
    private static int assignIndex(Element2 element, int nextIndex, ByteBuffer2 freeIndices) {
        // An element that is neither a ReadOnlyElement nor a DeleteObjectOperation changes
        // nothing, and the counter is returned as given.
        ReadOnlyElement indexed = TypeChecks.tryCast(element, ReadOnlyElement.class);
        if (indexed != null) {
            int[] smallest = {-1};
            int count = freeIndices.size();
            for (int i = 0; i < count; i++) {
                int value = freeIndices.get(i);
                if (value < smallest[0] || smallest[0] == -1) {
                    smallest[0] = value;
                }
            }
            freeIndices.remove(smallest[0]);
            int assigned;
            // A value of -1 left after the scan means no id was free. Example: with free ids {5,
            // 2} the element gets 2 and nextIndex is returned unchanged; with none free and
            // nextIndex 7 it gets 7 and 8 is returned.
            if (smallest[0] == -1) {
                assigned = nextIndex;
                nextIndex++;
            } else {
                assigned = smallest[0];
            }
            smallest[0] = assigned;
            indexed.setId(smallest[0]);
        } else {
            DeleteObjectOperation released = TypeChecks.tryCast(element, DeleteObjectOperation.class);
            if (released != null) {
                // The freed id becomes available only to elements processed after this one.
                freeIndices.add(released.getValue());
            }
        }
        return nextIndex;
    }

    /**
     * nodes holds the freed ids and nextIndex the next new id, starting at 0. Each independent
     * sequence needs its own Context, or ids freed in one would be handed out in another.
     */
    public static class Context {
        ByteBuffer2 nodes;
        int nextIndex = 0;

        public Context() {
            nodes = new ByteBuffer2();
        }
    }
}

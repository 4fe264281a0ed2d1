package com.aspose.python.pdf.internal.imaging.internal.path;

import com.aspose.python.pdf.internal.emf.ContentList;
import com.aspose.python.pdf.internal.emf.ShallowCloneable;
import com.aspose.python.pdf.internal.emfobjects.Element2;
import com.aspose.python.pdf.internal.emfobjects.IndexedObject;
import com.aspose.python.pdf.internal.emfobjects.ReleasedObject;
import com.aspose.python.pdf.internal.emfrecords.CreateBrushRecord;
import com.aspose.python.pdf.internal.emfrecords.CreateDibPatternBrushRecord;
import com.aspose.python.pdf.internal.emfrecords.CreateFontRecord;
import com.aspose.python.pdf.internal.emfrecords.CreatePaletteRecord;
import com.aspose.python.pdf.internal.emfrecords.CreatePenRecord;
import com.aspose.python.pdf.internal.imaging.internal.wmf3.DeleteObjectRecord;
import com.aspose.python.pdf.internal.emfrecords.ExtCreatePenRecord;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.ImageBlock;
import com.aspose.python.pdf.internal.emfrecords.IndexBlock;
import com.aspose.python.pdf.internal.emfrecords.SetPaletteEntriesRecord;
import com.aspose.python.pdf.internal.emfrecords.Size2;
import com.aspose.python.pdf.internal.imaging.internal.buffers.ByteBuffer2;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

import java.util.Iterator;
import java.util.List;

/**
 * Static helpers that assign, count and remap the object-table indices carried by records.
 */
public final class PathHelper {
    private PathHelper() {
    }

    /**
     * Assigns one object's index while keeping the counter and free list in the context, so
     * successive calls number objects as one sequence.
     */
    public static void remapSegments(ShallowCloneable object, Context context) {
        context.nextIndex = assignIndex((Element2) object, context.nextIndex,
                context.nodes);
    }

    /**
     * Numbers the objects from 0 in list order, reusing released indices. The free list lives only
     * for this call. Every element must be an Element2.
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
     * Returns the highest index plus one, so indices 0, 3 and 2 give 4. An empty list, or one
     * without indexed objects, gives 1. Negative indices never raise the count.
     */
    public static int getIndexCount(List objects) {
        int maxIndex = 0;
        Iterator iterator = objects.iterator();
        while (iterator.hasNext()) {
            IndexedObject indexed = TypeChecks.castOrNull(iterator.next(),
                    IndexedObject.class);
            if (indexed != null && indexed.getIndex() > maxIndex) {
                maxIndex = indexed.getIndex();
            }
        }
        return maxIndex + 1;
    }

    /**
     * The same count as getIndexCount, taken over an array.
     */
    public static <T> int getArrayIndexCount(T[] items) {
        int maxIndex = 0;
        for (T item : items) {
            if (item instanceof IndexedObject) {
                IndexedObject indexed = (IndexedObject) item;
                if (indexed.getIndex() > maxIndex) {
                    maxIndex = indexed.getIndex();
                }
            }
        }
        return maxIndex + 1;
    }

    // Rewrites the object indices referenced by the records through the given map.
    public static void remapIndices(ContentList records, int[] indexMap) {
        for (Iterator<ImageBlock> iterator = ((Iterable<ImageBlock>) records).iterator(); iterator.hasNext(); ) {
            ImageBlock record = iterator.next();
            // A record whose type number matches a case must be of the class named in that case,
            // because the setter is called on the cast result. Records of other types are left
            // unchanged.
            switch (record.getRecordType()) {
                case 37: {
                    IndexBlock indexBlock = TypeChecks.castOrNull(record,
                            IndexBlock.class);
                    indexBlock.setObjectIndex(remapIndex(indexMap, indexBlock.getObjectIndex()));
                    continue;
                }
                case 71: {
                    Size2 size = TypeChecks.castOrNull(record, Size2.class);
                    size.setObjectIndex(remapIndex(indexMap, size.getObjectIndex()));
                    continue;
                }
                case 82: {
                    CreateFontRecord fontRecord = TypeChecks.castOrNull(record, CreateFontRecord.class);
                    fontRecord.setObjectIndex(remapIndex(indexMap, fontRecord.getObjectIndex()));
                    continue;
                }
                case 49: {
                    CreatePaletteRecord paletteRecord = TypeChecks.castOrNull(record,
                            CreatePaletteRecord.class);
                    paletteRecord.setObjectIndex(remapIndex(indexMap, paletteRecord.getObjectIndex()));
                    continue;
                }
                case 50: {
                    SetPaletteEntriesRecord entriesRecord = TypeChecks.castOrNull(record,
                            SetPaletteEntriesRecord.class);
                    entriesRecord.setObjectIndex(remapIndex(indexMap, entriesRecord.getObjectIndex()));
                    continue;
                }
                case 95: {
                    ExtCreatePenRecord extPenRecord = TypeChecks.castOrNull(record,
                            ExtCreatePenRecord.class);
                    extPenRecord.setObjectIndex(remapIndex(indexMap, extPenRecord.getObjectIndex()));
                    continue;
                }
                case 38: {
                    CreatePenRecord penRecord = TypeChecks.castOrNull(record,
                            CreatePenRecord.class);
                    penRecord.setObjectIndex(remapIndex(indexMap, penRecord.getObjectIndex()));
                    continue;
                }
                case 39: {
                    CreateBrushRecord brushRecord = TypeChecks.castOrNull(record, CreateBrushRecord.class);
                    brushRecord.setObjectIndex(remapIndex(indexMap, brushRecord.getObjectIndex()));
                    continue;
                }
                case 40: {
                    DeleteObjectRecord deleteRecord = TypeChecks.castOrNull(record, DeleteObjectRecord.class);
                    deleteRecord.setObjectIndex(remapIndex(indexMap, deleteRecord.getObjectIndex()));
                    continue;
                }
                case 94: {
                    CreateDibPatternBrushRecord patternRecord = TypeChecks.castOrNull(record,
                            CreateDibPatternBrushRecord.class);
                    patternRecord.setObjectIndex(remapIndex(indexMap, patternRecord.getObjectIndex()));
                    continue;
                }
            }
        }
    }

    /**
     * Indices outside the map pass through unchanged, and mapped ones are shifted up by one. With
     * indexMap {4, 0}, index 0 becomes 5, index 1 becomes 1 and index 2 stays 2.
     */
    private static int remapIndex(int[] indexMap, int index) {
        if (index < 0 || index >= indexMap.length) {
            return index;
        }
        return indexMap[index] + 1;
    }

    // Reuses the smallest released index if there is one, otherwise takes the next new index.
    private static int assignIndex(Element2 element, int nextIndex, ByteBuffer2 freeIndices) {
        // Only indexed objects take an index and only released objects free one. Any other element
        // leaves the counter and the free list untouched.
        IndexedObject indexed = TypeChecks.castOrNull(element, IndexedObject.class);
        if (indexed != null) {
            // -1 marks that no released index is available.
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
            // The counter grows only when nothing can be reused. After 0, 1 and 2 are assigned and
            // 1 is released, the next object gets 1 and the one after gets 3.
            if (smallest[0] == -1) {
                assigned = nextIndex;
                nextIndex++;
            } else {
                assigned = smallest[0];
            }
            smallest[0] = assigned;
            indexed.setIndex(smallest[0]);
        } else {
            ReleasedObject released = TypeChecks.castOrNull(element, ReleasedObject.class);
            if (released != null) {
                freeIndices.add(released.getIndex());
            }
        }
        return nextIndex;
    }

    /**
     * Carries the free list and the next index between remapSegments calls. A new context starts
     * at 0 with nothing released.
     */
    public static class Context {
        ByteBuffer2 nodes;
        int nextIndex = 0;

        public Context() {
            nodes = new ByteBuffer2();
        }
    }
}

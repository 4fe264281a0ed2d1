/*
 * Recomputes the positions of every row layer referenced by a list of layout candidates. Left,
 * central and right rows are gathered and duplicates removed. RefineTask then replaces each
 * remaining layer's positions, in parallel, with a histogram of its bounding box in the bitmap.
 * The layers are changed in place and nothing is returned.
 */
package com.aspose.python.barcode.internal.micropdf;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.collections2.GenericList;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.geometry2.Binarizer;
import com.aspose.python.barcode.internal.layout.ScanLine;
import com.aspose.python.barcode.internal.parallel.ItemTask;
import com.aspose.python.barcode.internal.parallel.ParallelRunner;
import com.aspose.python.barcode.internal.parallel.WorkItem;
import com.aspose.python.barcode.internal.timing.BoolCheck;

import java.util.ArrayList;
import java.util.List;

public class LayerRefiner {

    /**
     Refining layers on candidates

     @param candidates
     List of candidates

     @param bitmap
     Bitmap

     */
    public static void refineLayers(List<com.aspose.python.barcode.internal.layout.Candidate> candidates, ByteBitmap bitmap, BoolCheck context)
    {

        context.test(true);

        List<ScanLine> layers = new ArrayList<ScanLine>();

        // Null rows are skipped. The same ScanLine can belong to several candidates, so this list
        // may hold duplicates.
        for (int row = 0; row < candidates.size(); row++)
        {
            com.aspose.python.barcode.internal.layout.Candidate item = candidates.get(row);

            if (null != item.leftRow)
            {
                layers.add(item.leftRow);
            }

            if (null != item.centralRow)
            {
                layers.add(item.centralRow);
            }

            if (null != item.rightRow)
            {
                layers.add(item.rightRow);
            }
        }


        refineCandidates(layers, bitmap, context);
    }



    public static void refineCandidates(List<ScanLine> layers, ByteBitmap bitmap, BoolCheck context)
    {
        context.test(true);


        // Deduplicating first keeps two workers from refining the same layer at once.
        List<ScanLine> unique = uniqueLayers(layers);

        // Adjust layers parallelly
        context.test(true);
        new RefineTask(unique, bitmap, context).start();
    }

    protected static void refineLayer(ScanLine layer, ByteBitmap bitmap, BoolCheck context)
    {
        context.test(true);

        // Layers without a bounding box keep their current positions.
        if (null == layer.boundingBox)
        {
            return;
        }

        // Granularity is three per spec count, with a floor of 20: count 4 gives 20, and count 10
        // gives 30.
        int granularity = MathHelper.max(20, layer.spec.count * 3);

        layer.positions = Binarizer.quadHistogram(bitmap, layer.boundingBox, granularity);
    }

    /**
     * Layers equal under ScanLine equality collapse to one entry; the result follows whatever
     * order the dictionary's values come in.
     */
    protected static List<ScanLine> uniqueLayers(List<ScanLine> layers)
    {
        HashDictionary<ScanLine, ScanLine> dictionary = new HashDictionary<ScanLine, ScanLine>();

        for (int i = 0; i < layers.size(); i++)
        {
            dictionary.set(layers.get(i), layers.get(i));
        }

        return new GenericList2<ScanLine>(dictionary.getValues());
    }





    /**
     * Splits the layers across workers by stride: the worker with index i out of c workers takes
     * layers i, i+c, i+2c and so on.
     */
    protected static class RefineTask implements ItemTask {
        protected List<ScanLine> layers;
        protected ByteBitmap table;
        protected BoolCheck context;

        RefineTask(List<ScanLine> layers, ByteBitmap table, BoolCheck context)
        {
            this.layers = layers;
            this.table = table;
            this.context = context;
        }


        void start()
        {
            ParallelRunner.defaultRunner.runWithLimit(layers.size(), this);
        }


        @Override
        public void execute(WorkItem item)
        {
            for (int t = item.index; t < layers.size(); t += item.count)
            {
                // A true result from context.test(false) ends this worker's remaining layers;
                // layers already refined keep their new positions.
                if (context.test(false))
                {
                    return;
                }

                refineLayer(layers.get(t), table, context);
            }
        }
    }
}

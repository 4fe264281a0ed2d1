/*
 * Decodes every region in parallel and merges the results. ScanTask.collect splits the region
 * indices among work items; each item calls the subclass's scanRow and applyFilter for each of its
 * regions and appends its batch to a shared list under the work item lock. The combined list then
 * goes through ResultFilters with an ItemMerger, which merges overlapping non-inverted results and
 * adds inverted ones that are new. The time check from getImage is polled throughout, and
 * getImage, getOptions and getDecoder must be set before collect runs.
 */
package com.aspose.python.barcode.internal.postprocess;

import com.aspose.python.barcode.internal.decoderesult.DecodeResult;
import com.aspose.python.barcode.internal.decoderesult.ResultFilters;
import com.aspose.python.barcode.internal.decoderesult.ResultProcessor;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.decoding3.PageInfo;
import com.aspose.python.barcode.internal.parallel.ParallelRunner;
import com.aspose.python.barcode.internal.parallel.ItemTask;
import com.aspose.python.barcode.internal.parallel.WorkItem;
import com.aspose.python.barcode.internal.arrays.StringHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class ResultMerger extends DecodeContext
{
    protected abstract java.util.List<DecodeResult> scanRow(int index);

    /**
     * Copies the items into a new list before handing it to the PageInfo for this region index, so
     * shiftResults never receives the scanner's own list.
     */
    protected final java.util.List<DecodeResult> applyFilter(java.util.List<DecodeResult> items, int rowIndex)
    {
        PageInfo current = getOptions().getPageInfo(rowIndex);
        List<DecodeResult> refined=new ArrayList<DecodeResult>();
        refined.addAll(items);
        current.shiftResults(refined);
        return refined;
    }

    /**
     * Subclasses may override this; the default uses ItemMerger as the refine step and passes
     * getImage as the check.
     */
    protected java.util.List<DecodeResult> filterResults(java.util.List<DecodeResult> input)
    {
        return ResultFilters.filter(input, new ItemMerger(this), getImage());
    }

    /**
     Scans all pages in parallel and collects the merged results.
     */
    public static class ScanTask implements ItemTask
    {
        protected ResultMerger owner;
        
        public List<DecodeResult> results = new ArrayList<DecodeResult>();

        public ScanTask(ResultMerger owner)
        {
        	this.owner = owner;
        }

        public java.util.List<DecodeResult> collect()
        {
            owner.getImage().test(true);
            // The list is replaced on every call, so results from an earlier collect are not mixed
            // in.
            results = new ArrayList<DecodeResult>();

            int total = owner.getOptions().getRegionCount();

            // With no regions, the empty list is returned before the parallel runner or the
            // filtering runs.
            if (owner.getOptions().getRegionCount() <= 0)
            {
                return results;
            }

            ParallelRunner.defaultRunner.runWithLimit(total, this);
            owner.getImage().test(true);

            results = owner.filterResults(results);

            owner.getImage().test(true);
            return results;
        }

        @Override
        public void execute(WorkItem workItem)
        {
            List<DecodeResult> collected = new ArrayList<DecodeResult>();

            int total = owner.getOptions().getRegionCount();

            // Work items take strided indices: with count 3, item 1 scans regions 1, 4, 7 and so
            // on. The loop stops early once test(false) reports true.
            for (int p = workItem.index; p < total && !owner.getImage().test(false); p += workItem.count)
            {
                List<DecodeResult> current = owner.scanRow(p);
                collected.addAll(owner.applyFilter(current, p));
            }

            // If the check has turned true, this batch is discarded instead of being added to
            // results.
            if (owner.getImage().test(false))
            {
                return;
            }

            // Appends to the list shared by all workers happen under workItem.lock.
            synchronized (workItem.lock)
            {
                results.addAll(collected);
            }
        }
    }

    public static class ItemMerger implements ResultProcessor
    {
        protected ResultMerger owner;

        public ItemMerger(ResultMerger owner)
        {
        	this.owner = owner;
        }

        /**
         * Weight is area times quality, with quality floored at 0.5: area 100 scores 50 with
         * quality 0.2 and 80 with quality 0.8.
         */
        protected double weight(DecodeResult result)
        {
            double area = GeometryUtil.area(result.location);
            double q = result.quality;

            if (q < 0.5)
            {
            	q = 0.5f;
            }

            return area * q;
        }

        protected final DecodeResult best(java.util.List<DecodeResult> items)
        {
            DecodeResult result = null;

            // Returns null for an empty list. The strict comparison keeps the earliest item among
            // equal weights, so pickBetter favours lhs on a tie.
            if (0 < items.size())
            {
                result = items.get(0);
                double value = weight(result);

                for (int i = 0; i < items.size(); i += 1)
                {
                	DecodeResult current = items.get(i);
                    double item = weight(current);

                    if (value < item)
                    {
                        result = current;
                        value = item;
                    }
                }
            }

            return result;
        }

        protected final DecodeResult pickBetter(DecodeResult lhs, DecodeResult rhs)
        {
            List<DecodeResult> candidates=new ArrayList<DecodeResult>();
            candidates.add(lhs);
            candidates.add(rhs);
            return best(candidates);
        }

        /**
         * Duplicates are matched by type and text only, whatever their location.
         */
        protected final boolean containsDuplicate(DecodeResult item, java.util.List<DecodeResult> list)
        {
            owner.getImage().test(true);

            for (int i = 0; i < list.size(); i += 1)
            {
            	DecodeResult e = list.get(i);

                if (e.type == item.type && StringHelper.equalsString(item.text, e.text))
                {
                    return true;
                }
            }

            return false;
        }

        protected java.util.List<DecodeResult> mergeOverlaps(java.util.List<DecodeResult> results)
        {
        	List<DecodeResult> result=new ArrayList<DecodeResult>();
        	result.addAll(results);

            for (int i = 0; i < result.size(); i += 1)
            {
                owner.getImage().test(true);

                // j advances only when nothing is removed, because removing j shifts the next item
                // into that slot. The winner replaces slot i and is then compared with the rest:
                // for A, B, C where A overlaps B, the better of A and B stays at i and is then
                // tested against C.
                for (int j = i + 1; j < result.size(); )
                {
                	DecodeResult eLeft = result.get(i);
                	DecodeResult eRight = result.get(j);
                    if (GeometryUtil.overlaps(eLeft.location, eRight.location, 1.5) && eLeft != eRight)
                    {
                    	result.set(i, pickBetter(eLeft, eRight));
                        result.remove(j);
                    }
                    else
                    {
                        j += 1;
                    }
                }
            }

            return result;
        }

        @Override
        public final java.util.List<DecodeResult> process(java.util.List<DecodeResult> results)
        {
        	List<DecodeResult> result=new ArrayList<DecodeResult>();
            owner.getImage().test(true);

            // Lists of zero or one item are returned as a new copy with no merging.
            if (results.size() <= 1)
            {
                result.addAll(results);
                return result;
            }

            List<DecodeResult> direct = new ArrayList<DecodeResult>();
            List<DecodeResult> inverted = new ArrayList<DecodeResult>();

            for (int i = 0; i < results.size(); i += 1)
            {
            	DecodeResult item = results.get(i);

                if (item.inverted)
                {
                    inverted.add(item);
                }
                else
                {
                    direct.add(item);
                }
            }

            // Only non-inverted results are merged by overlap; inverted ones are never merged with
            // each other.
            result.addAll(mergeOverlaps(direct));

            // inverted results are added only when enabled and not already found
            if (owner.getDecoder().recognitionSettings.getExtraOption())
            {
                for (int i = 0; i < inverted.size(); i += 1)
                {
                	DecodeResult e = inverted.get(i);

                    // result already includes the inverted items added so far, so an inverted
                    // result repeating an earlier one's type and text is also dropped.
                    if (!containsDuplicate(e, result))
                    {
                        result.add(e);
                    }
                }
            }

            return result;
        }
    }
}

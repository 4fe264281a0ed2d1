package com.aspose.python.barcode.internal.decoding3;

import com.aspose.python.barcode.internal.filter2.FilterType;
import com.aspose.python.barcode.internal.parallel.ItemTask;
import com.aspose.python.barcode.internal.parallel.ParallelRunner;
import com.aspose.python.barcode.internal.parallel.WorkItem;
import com.aspose.python.barcode.internal.timing.BoolCheck;

import java.util.List;

/// Plans decoding of filter types; color filters are processed in a separate group before the others.
public class FilterPlanner
{
	/// Allows planning decoding of the provided List<FilterType>  using different types of acceleration (such as parallel scheduling).
	public static void decode(Decoder decoder, BoolCheck token, List<FilterType> types)
	{
		// A true result from the token ends planning before any list is built; the same check is
		// repeated between stages so cancellation skips the remaining groups.
		if (token.test(false))
		{
			return;
		}

		List<FilterType> targetList = FilterPlanner.distinct(types);
		List<FilterType> colorList = new java.util.ArrayList<FilterType>();
		List<FilterType> defaultList = new java.util.ArrayList<FilterType>();
		// Work on a copy so that moveAll can remove entries without changing the distinct list.
		for (FilterType e:targetList)	{defaultList.add(e);}

		// Only the types present in the input move, and colorList follows this array's order, not
		// the input order: input [ARGBImage, Gray] gives colorList [Gray, ARGBImage].
		FilterType[] items = new FilterType[] { FilterType.Gray, FilterType.ARGBImage, FilterType.ColorQuantization };
		moveAll(defaultList, colorList, items);

		if (token.test(false))
		{
			return;
		}

		// The color group is started before the default group.
		FilterWorker worker = new FilterWorker(decoder, token, colorList);
		worker.execute();

		if (token.test(false))
		{
			return;
		}

		FilterWorker iterator = new FilterWorker(decoder, token, defaultList);

		iterator.execute();
	}

	/// Moves each of the given items from the source list to the target list.
	protected static void moveAll(List<FilterType> sourceList, List<FilterType> targetList, FilterType[] items)
	{
		for (int i = 0; i < items.length; i++)
		{
			FilterType item = items[i];
			FilterPlanner.moveItem(sourceList, targetList, item);
		}
	}

	/// Removes the item from the source list if present and adds it to the target list unless already there.
	protected static void moveItem(List<FilterType> sourceList, List<FilterType> targetList, FilterType item)
	{
		// Inputs here are already distinct, so removing the first occurrence removes the only one.
		if (0 <= sourceList.indexOf(item))
		{
			sourceList.remove(item);
			if (targetList.indexOf(item) < 0)
			{
				targetList.add(item);
			}
		}
	}

	/// Returns a new list with the distinct types in their original order.
	protected static List<FilterType> distinct(List<FilterType> types)
	{
		List<FilterType> newList = new java.util.ArrayList<FilterType>();
		for (int i = 0; i < types.size(); i++)
		{
			// A linear search keeps the first occurrence of each type; the cost grows with the
			// square of the list size.
			if (newList.indexOf(types.get(i)) < 0)
			{
				newList.add(types.get(i));
			}
		}
		return newList;
	}
	/**
	 * Runs a list of filters across parallel work items, each filter over every region of the
	 * decoder.
	 */
	protected static class FilterWorker implements ItemTask
	{
		/// The items.
		protected List<FilterType> items;
		
		/// The decoder.
		protected Decoder decoder;
		
		/// The token.
		protected BoolCheck token;
	
		/// Initializes a new instance of the FilterWorker class.
		public FilterWorker(Decoder decoder, BoolCheck token, List<FilterType> items)
		{
			this.items = items;
			this.decoder = decoder;
			this.token = token;
		}
		
		/// Executes this job.
		public final void execute()
		{
			int pages = items.size();

			if (pages <= 0)
			{
				return;
			}

			// The number of filters is passed as the limit on work items.
			ParallelRunner.defaultRunner.runWithLimit(pages, this);
		}
		
		/// Executes a piece of the job in parallel.
		@Override
		public void execute(WorkItem item)
		{
			int count = this.decoder.getRegionCount();

			// Each work item takes every count-th filter starting at its index, e.g. index 1 and
			// count 3 give 1, 4, 7. The token is checked before each filter and each region.
			for (int k = item.index; k < this.items.size() && !this.token.test(false); k += item.count)
			{
				FilterType filter = this.items.get(k);

				for (int i = 0; i < count && !this.token.test(false); i++)
				{
					this.decoder.decode(i, filter, 0, false);
				}
			}
		}
	}
}

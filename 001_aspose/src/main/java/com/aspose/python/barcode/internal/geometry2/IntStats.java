/*
 * Computes order statistics and the mode of integer lists. Each method first builds a value-count
 * histogram with countValues, then sorts it by value (mode leaves it unsorted) and walks the
 * cumulative counts. The input list is only read, never changed. Median, percentile and mode need
 * a non-empty list.
 */
package com.aspose.python.barcode.internal.geometry2;

import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.tuples.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

	public class IntStats{

		/*
        ! Repeat values for how many they are counted.
        */

		public static List<Integer> expandSorted(List<Integer> values)
		{
			// Rebuilding the list from the sorted histogram gives an ascending copy of the values,
			// so [3,1,3] gives [1,3,3]; an empty list gives an empty result.
			List<Pair<Integer, Integer>> hist = countValues(values);

			Collections.sort(hist, new ByKeyComparator());

			List<Integer> result = new ArrayList<Integer>(values.size());

			for (int i = 0; i < hist.size(); i++)
			{
				Pair<Integer, Integer> entry = hist.get(i);
				for (int j = 0; j < entry.second; j++)
				{
					result.add(entry.first);
				}
			}
			return result;
		}
		
		public static int median(List<Integer> values)
		{
			List<Pair<Integer, Integer>> hist = countValues(values);

			Collections.sort(hist, new ByKeyComparator());

			// The lower median is returned. For [1,2,3,4], the index is 1 and the cumulative
			// count 2 is the first to exceed it, returning 2.
			int middle_index = (values.size() - 1) / 2;
			int counter = 0;

			for (int i = 0; i < hist.size(); i++)
			{
				Pair<Integer, Integer> entry = hist.get(i);
				counter += entry.second;
				if (middle_index < counter)
					return entry.first;
			}
			// Reached only for an empty list, because the final cumulative count equals the list
			// size; then get(0) on the empty histogram throws.
			return hist.get(0).first;
		}
		
	 public static int percentile(List<Integer> values, double percent)
		{
			List<Pair<Integer, Integer>> hist = countValues(values);

			Collections.sort(hist, new ByKeyComparator());

			// The percent share of the size is rounded half up and clamped to [0, size]. For
			// [10,20,30,40] and 0.5 it is 2, which the cumulative count first reaches at 20, so 20
			// is returned; 0.0 gives the smallest value and 1.0 the largest.
			int middle_index = (int)(values.size() * percent + 0.5);  // Round
			middle_index = Math.min(values.size(), Math.max(0, middle_index));

			int counter = 0;

			for (int i = 0; i < hist.size(); i++)
			{
				Pair<Integer, Integer> entry = hist.get(i);
				counter += entry.second;
				if (middle_index <= counter)
					return entry.first;
			}
			// As in median, reached only for an empty list, where get(0) throws.
			return hist.get(0).first;
		}
		
	 public static int mode(List<Integer> values)
		{
			List<Pair<Integer, Integer>> hist = countValues(values); 
			// The histogram keeps first-seen order and the test below is strict, so ties go to the
			// earliest value: [3,5,5,3] returns 3.
			Pair<Integer, Integer> max_value = hist.get(0);
			
			for (int i = 0; i < hist.size(); i++)
			{
			 	Pair<Integer, Integer> entry = hist.get(i);
				if (max_value.second < entry.second)
					max_value = entry;
			}
			return max_value.first;
		}
		
		protected static List<Pair<Integer, Integer>> countValues(List<Integer> values)
		{
			// hist keeps pairs in first-seen order while hash maps each value to the same Pair
			// object, so incrementing the pair found through hash updates the entry in hist.
			List<Pair<Integer, Integer>> hist = new ArrayList<Pair<Integer, Integer>>();
			HashDictionary<Integer, Pair<Integer, Integer>> hash = new HashDictionary<Integer, Pair<Integer, Integer>>();

			for (int i = 0; i < values.size(); i++)
			{
				int value = values.get(i);
				
				// The one-element array acts as the out parameter for tryGetValue.
				Pair<Integer, Integer>[] found = new Pair[] { null };
				boolean isNew = !hash.tryGetValue(value, found);
				
				Pair<Integer, Integer> counter = found[0];
				if (isNew)
				{
					counter = new Pair<Integer, Integer>(value, 0);
					hist.add(counter);
					hash.add(value, counter);
				}
				Pair<Integer, Integer> current = counter;
				(current.second) = current.second + 1;
			}
			return hist;
		}
		
		protected static class ByKeyComparator implements Comparator
		{
			
			public int compareKeys(Pair<Integer, Integer> left, Pair<Integer, Integer> right)
			{
				Integer leftKey = left.first;
				
				Integer rightKey = right.first;
				
				return (leftKey).compareTo(rightKey);
			}
			@Override
		    public int compare(Object x, Object y) {
				// Because the comparator is raw, both arguments must be Pairs with Integer keys;
				// they are ordered ascending by key.
				return compareKeys((Pair<Integer, Integer>)x ,(Pair<Integer, Integer>)y);
			}
		}
	}

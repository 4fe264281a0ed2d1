/*
 * Turns a flat list of scan results into decoded candidates in two parallel stages. A copy of the
 * input, optionally sorted, is split into coarse groups by groupSimple. GroupWorker then refines
 * each coarse group with groupWithFilter, and LayoutWorker turns each refined group into a
 * DecodeResult with createResult, dropping nulls. Both workers follow one pattern: the strategy is
 * copied in the constructor and again per worker under workItem.lock. Each worker strides over the
 * items and appends its local output to the shared results list under that lock.
 */
package com.aspose.python.barcode.internal.scan;

import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.parallel.ItemTask;
import com.aspose.python.barcode.internal.parallel.ParallelRunner;
import com.aspose.python.barcode.internal.parallel.WorkItem;

import java.util.ArrayList;
import java.util.List;

public class CandidateBuilder {
	public static List<DecodeResult> buildCandidates(List<ScanResult> results, GroupingStrategy
			strategy, ByteBitmap image, boolean sortInput, boolean sortResults) {
		// Sorting is applied to this copy, not to the caller's list.
		List<ScanResult> sorted = new ArrayList<ScanResult>();
		sorted.addAll(results);
		if(sortInput) {
			sorted = ScanSorter.sortBothGroups(sorted);
		}

		// Grouping finishes before layout starts, because LayoutWorker takes the complete list of
		// refined groups.
		List<List<ScanResult>> groups = new CandidateBuilder.GroupWorker(sorted, strategy).collectGroups();
		List<DecodeResult> candidates = new CandidateBuilder.LayoutWorker(groups, strategy, image)
				.collectLayouts();
		// Without sortResults, the order follows whichever worker finishes first.
		if(sortResults) {
			candidates = PerspectiveUtils.sortByCorners(candidates);
		}

		return candidates;
	}

	protected static class LayoutWorker implements ItemTask {

		protected List<List<ScanResult>> groups;
		protected GroupingStrategy strategy;
		protected ByteBitmap image;
		protected List<DecodeResult> results = new ArrayList<DecodeResult>();
		public LayoutWorker(List<List<ScanResult>> groups, GroupingStrategy strategy, ByteBitmap
				image) {
			super();
			this.strategy = strategy.copy();
			this.groups = groups;
			this.image = image;
		}

		public List<DecodeResult> collectLayouts() {
			// With no groups, the empty results list is returned and no workers are started.
			if(this.groups.size() <= 0) {
				return this.results;
			}

			this.strategy.getBinarizer().test(true);
			ParallelRunner.defaultRunner.runWithLimit(this.groups.size(), this);
			this.strategy.getBinarizer().test(true);
			return this.results;
		}

		@Override
		public void execute(WorkItem workItem) {
			GroupingStrategy strategy;
			Object lock = workItem.lock;
			synchronized(lock) {
				strategy = this.strategy.copy();
			}

			List<DecodeResult> layouts = new ArrayList<DecodeResult>();
			// Worker index 1 of count 4 handles groups 1, 5, 9 and so on, so each group goes to
			// exactly one worker.
			for(int i = workItem.index; i < this.groups.size(); i += workItem.count) {
				if(strategy.getBinarizer().test(false)) {
					// Returning here skips the merge below, so the layouts this worker has
					// gathered so far are dropped.
					return;
				}

				DecodeResult result = strategy.createResult(this.groups.get(i), this.image);
				// A null from createResult means the group gave no candidate.
				if(null != result) {
					layouts.add(result);
				}
			}

			lock = workItem.lock;
			synchronized(lock) {
				this.results.addAll(layouts);
			}
		}
	}

	protected static class GroupWorker implements ItemTask {

		protected GroupingStrategy strategy;
		protected List<List<ScanResult>> groups;
		protected List<List<ScanResult>> results;
		public GroupWorker(List<ScanResult> results, GroupingStrategy strategy) {
			super();
			this.groups = new ArrayList<List<ScanResult>>();
			this.results = new ArrayList<List<ScanResult>>();
			this.strategy = strategy.copy();
			// The empty list assigned above is replaced by the coarse groups from groupSimple,
			// computed on the copied strategy.
			this.groups = this.strategy.groupSimple(results);
		}

		public List<List<ScanResult>> collectGroups() {
			if(this.groups.size() <= 0) {
				return this.results;
			}

			this.strategy.getBinarizer().test(true);
			ParallelRunner.defaultRunner.runWithLimit(this.groups.size(), this);
			this.strategy.getBinarizer().test(true);
			return this.results;
		}

		@Override
		public void execute(WorkItem workItem) {
			GroupingStrategy strategy;
			Object lock = workItem.lock;
			synchronized(lock) {
				strategy = this.strategy.copy();
			}

			List<List<ScanResult>> refined = new ArrayList<List<ScanResult>>();
			for(int i = workItem.index; i < this.groups.size(); i += workItem.count) {
				if(strategy.getBinarizer().test(false)) {
					return;
				}

				// One coarse group may yield any number of refined groups, and all of them are
				// appended flat.
				refined.addAll(strategy.groupWithFilter(this.groups.get(i)));
			}

			lock = workItem.lock;
			synchronized(lock) {
				this.results.addAll(refined);
			}
		}
	}

}

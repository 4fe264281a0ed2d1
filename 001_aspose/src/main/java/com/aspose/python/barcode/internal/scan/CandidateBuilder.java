package com.aspose.python.barcode.internal.scan;

import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.parallel.ItemTask;
import com.aspose.python.barcode.internal.parallel.ParallelRunner;
import com.aspose.python.barcode.internal.parallel.WorkItem;

import java.util.ArrayList;
import java.util.List;

public class CandidateBuilder {
	public static List<DecodeResult> buildCandidates(List<ScanResult> arg4, GroupingStrategy
			arg5, ByteBitmap arg6, boolean arg7, boolean arg8) {
		// The sort is applied to a copy, so the caller's list is never passed to it.
		List<ScanResult> lv = new ArrayList<ScanResult>();
		lv.addAll(arg4);
		if(arg7) {
			lv = ScanSorter.sortBothGroups(lv);
		}

		// Two parallel stages: the groups are collected first and then laid out one by one.
		List<List<ScanResult>> lv1 = new CandidateBuilder.GroupWorker(lv, arg5).collectGroups();
		List<DecodeResult> lv2 = new CandidateBuilder.LayoutWorker(lv1, arg5, arg6)
				.collectLayouts();
		// Without arg8, the order follows whichever worker finishes first.
		if(arg8) {
			lv2 = PerspectiveUtils.sortByCorners(lv2);
		}

		return lv2;
	}

	protected static class LayoutWorker implements ItemTask {

		protected List<List<ScanResult>> groups;
		protected GroupingStrategy strategy;
		protected ByteBitmap image;
		protected List<DecodeResult> results = new ArrayList<DecodeResult>();
		public LayoutWorker(List<List<ScanResult>> arg1, GroupingStrategy arg2, ByteBitmap
				arg3) {
			super();
			this.strategy = arg2.copy();
			this.groups = arg1;
			this.image = arg3;
		}

		public List<DecodeResult> collectLayouts() {
			if(this.groups.size() <= 0) {
				return this.results;
			}

			this.strategy.getBinarizer().test(true);
			ParallelRunner.defaultRunner.runWithLimit(this.groups.size(), this);
			this.strategy.getBinarizer().test(true);
			return this.results;
		}

		@Override
		public void execute(WorkItem arg4) {
			GroupingStrategy lv;
			Object v0 = arg4.lock;
			synchronized(v0) {
				lv = this.strategy.copy();
			}

			List<DecodeResult> lv1 = new ArrayList<DecodeResult>();
			for(int v1 = arg4.index; v1 < this.groups.size(); v1 += arg4.count) {
				if(lv.getBinarizer().test(false)) {
					return;
				}

				DecodeResult lv2 = lv.createResult(this.groups.get(v1), this.image);
				// Groups for which createResult returns null are dropped.
				if(null != lv2) {
					lv1.add(lv2);
				}
			}

			v0 = arg4.lock;
			synchronized(v0) {
				this.results.addAll(lv1);
			}
		}
	}

	protected static class GroupWorker implements ItemTask {

		protected GroupingStrategy strategy;
		protected List<List<ScanResult>> groups;
		protected List<List<ScanResult>> results;
		public GroupWorker(List<ScanResult> arg1, GroupingStrategy arg2) {
			super();
			this.groups = new ArrayList<List<ScanResult>>();
			this.results = new ArrayList<List<ScanResult>>();
			this.strategy = arg2.copy();
			// groupSimple runs eagerly on the strategy copy. execute then refines each of these
			// groups in parallel.
			this.groups = this.strategy.groupSimple(arg1);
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
		public void execute(WorkItem arg4) {
			GroupingStrategy lv;
			Object v0 = arg4.lock;
			synchronized(v0) {
				lv = this.strategy.copy();
			}

			List<List<ScanResult>> lv1 = new ArrayList<List<ScanResult>>();
			for(int v1 = arg4.index; v1 < this.groups.size(); v1 += arg4.count) {
				// When test(false) returns true, this worker's gathered groups are discarded.
				if(lv.getBinarizer().test(false)) {
					return;
				}

				lv1.addAll(lv.groupWithFilter(this.groups.get(v1)));
			}

			v0 = arg4.lock;
			synchronized(v0) {
				this.results.addAll(lv1);
			}
		}
	}

}

/*
 * Finds every zero-valued pixel of a bitmap that ContourTracer.hasMarkedNeighbour accepts, sets it
 * to 1 and returns its coordinates in raster order. collect has the parallel runner call execute
 * once per work item, each handling one contiguous chunk of the pixel array. Each chunk fills its
 * own list and adds it, with its start index, to the shared buckets. The buckets are then sorted
 * and concatenated. The bitmap is changed in place.
 */
package com.aspose.python.barcode.internal.geometry2;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.geometry.MutablePoint;
import com.aspose.python.barcode.internal.parallel.ItemTask;
import com.aspose.python.barcode.internal.parallel.ParallelRunner;
import com.aspose.python.barcode.internal.parallel.WorkItem;
import com.aspose.python.barcode.internal.timing.BoolCheck;
import com.aspose.python.barcode.internal.tuples.Pair;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class PointCollector implements ItemTask {
	private ByteBitmap image;

	private boolean diagonal;

	private BoolCheck progress;

	public List<Pair<Integer, List<MutablePoint>>> buckets;

	public List<MutablePoint> points;

	public PointCollector(ByteBitmap image, boolean is8Neighborhood, BoolCheck checker) {
		this.image = image;
		diagonal = is8Neighborhood;
		progress = checker;
	}

	public List<MutablePoint> collect() {
		points = new ArrayList<MutablePoint>();
		buckets = new ArrayList<Pair<Integer, List<MutablePoint>>>();
		progress.test(true);
		// One thread per 50,000 pixels, with at least one, so 120,000 pixels give 2.
		int threadCount = Math.max(image.data.length / 50000, 1);
		ParallelRunner.defaultRunner.runWithLimit(threadCount, this);
		progress.test(true);
		// Buckets arrive in any order; restore the order of their start indices.
		buckets.sort(new Comparator() {
			public int compareKeys(Pair<Integer, List<MutablePoint>> a1, Pair<Integer, List<MutablePoint>> a2) {
				return MathHelper.signum(a1.first - a2.first);
			}

			@Override
			public int compare(Object first, Object second) {
				return compareKeys((Pair<Integer, List<MutablePoint>>) first,
						(Pair<Integer, List<MutablePoint>>) second);
			}
		});
		for (int i = 0; i < buckets.size(); i++) {
			points.addAll(buckets.get(i).second);
		}
		return points;
	}

	@Override
	public void execute(WorkItem arg) {
		// When the check reports true the chunk is skipped and adds no bucket, so its points are
		// missing from the result.
		if (progress.test(false)) {
			return;
		}
		List<MutablePoint> chunkBuffer = new ArrayList<MutablePoint>();
		byte[] imgData = image.data;
		// The chunk size is rounded up so that count chunks cover the array: 10 pixels in 3 chunks
		// give size 4 and the ranges 0-4, 4-8 and 8-10.
		int chunkSize = image.data.length / arg.count;
		if (image.data.length % arg.count != 0) {
			chunkSize++;
		}
		int idxStart = arg.index * chunkSize;
		int idxEnd = Math.min(idxStart + chunkSize, image.data.length);
		for (int imgIdx = idxStart; imgIdx < idxEnd; imgIdx++) {
			int posY = imgIdx / image.width;
			int posX = imgIdx - posY * image.width;
			if (imgData[imgIdx] == 0 && ContourTracer.hasMarkedNeighbour(image, posX, posY, diagonal)) {
				imgData[imgIdx] = 1;
				chunkBuffer.add(new MutablePoint((short) posX, (short) posY));
			}
		}
		// buckets is a plain list shared by all chunks, so additions to it are serialised on the
		// lock.
		synchronized (arg.lock) {
			buckets.add(new Pair<Integer, List<MutablePoint>>(idxStart, chunkBuffer));
		}
	}
}

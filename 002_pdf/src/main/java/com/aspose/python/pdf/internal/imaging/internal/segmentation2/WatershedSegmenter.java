/*
 * Segments the image by watershed flooding of a gradient map and turns the flooded regions into
 * marker-based labels. A graph of pixel nodes with 8-connected neighbours is built and sorted by
 * membership value, then swept in 50 equal gradient steps between the smallest and largest
 * gradient seen by getPixelWeight. At each step enqueueLevel admits the nodes at or below the
 * level, propagateLabels grows existing regions into them breadth-first, and flood gives new
 * region ids to the nodes still left. Regions touching a marker point take that marker's index,
 * and the other regions are given to the closest marker group by processUnmarked.
 */
package com.aspose.python.pdf.internal.imaging.internal.segmentation2;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.arrays.ArrayLike;
import com.aspose.python.pdf.internal.imaging.internal.arrays.ArrayWrapper;
import com.aspose.python.pdf.internal.imaging.internal.dictionary.PairList;
import com.aspose.python.pdf.internal.imaging.internal.dictionary.IntDictionary;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ColorPacker;
import com.aspose.python.pdf.internal.imaging.internal.palette3.BufferUtils;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IEnumerable;
import com.aspose.python.pdf.internal.progress.ProgressMonitor;
import com.aspose.python.pdf.internal.segmentation.SegmentationResult;
import com.aspose.python.pdf.internal.segmentation.SegmentationSettings;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.events.ProgressEvent;
import com.aspose.python.pdf.internal.imaging.internal.functional.Functions;
import com.aspose.python.pdf.internal.imaging.internal.arrays.ArrayBase;
import com.aspose.python.pdf.internal.imaging.internal.query.CollectionSearcher;
import com.aspose.python.pdf.internal.imaging.internal.segmentation.SegmentationBase;
import com.aspose.python.pdf.internal.imaging.internal.colors.ColorUtils;
import com.aspose.python.pdf.internal.imaging.internal.sorting.ArraySorter;
import com.aspose.python.pdf.internal.imaging.internal.queues.ItemQueue;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;

public class WatershedSegmenter extends SegmentationBase
{
	/**
	 * Running minimum and maximum of the values returned by getPixelWeight; segment derives its
	 * level step from them.
	 */
	private double minGradient = Double.MAX_VALUE;

	private double maxGradient = -Double.MAX_VALUE;

	@Override
	public void saveState(BinaryWriter writer)
	{
		// The segmenter keeps no restorable state, so persisting it is rejected.
		throw new NotSupportedException("State persistence is not supported for Watershed segmentation method.");
	}

	public WatershedSegmenter(RasterImage image, SegmentationSettings settings)
	{
		super(image, settings, true);
	}

	@Override
	public void segment(ProgressMonitor monitor, boolean useState)
	{
		// Two progress units are reserved: one reported here and one after the labels are written.
		monitor.incrementProgressMaxValue(2);
		monitor.indicateProgress(ProgressEvent.RelativeProgress);
		SegmentationResult options = getOptions();
		double numSteps = 50.0d;
		// The gradient range is cut into 50 levels, for example gradients 0 to 100 give a step of
		// 2.
		double stepValue = (maxGradient - minGradient) / numSteps;
		// A flat image gives a zero step; infinity makes the sweep run exactly once at minGradient
		// and then stop.
		if (stepValue == 0) stepValue = Double.POSITIVE_INFINITY;
		// The graph comes back sorted by ascending membership, so each level only needs to read
		// forward from a saved index.
		ArrayLike<PixelNode> pixelGraph = buildPixelGraph();
        PixelQueue bfs = new PixelQueue();
        ObjectList<PixelNode> unmarked = new ObjectList<PixelNode>();
		int levelIndex = 0;
		int minIntensity = 0;

		// Single-element arrays act as out-parameters that the helper methods write back.
		int[] outCount = {0};

        PairList<Point2> markerPoints = collectMarkers(options, outCount);

        int markerCount = outCount[0];
		IntDictionary indices = new IntDictionary();
		// Next scan position for flood and the last region id it handed out; both persist across
		// levels so ids stay distinct.
		int[] indexReferences = {0};
		int[] references = {0};

		// Each pass first grows existing regions, then floods the still-unlabelled nodes of the
		// same level into new regions.
		for (double i = minGradient; i <= maxGradient; i += stepValue)
		{
			int[] tempVar = new int[] {levelIndex};
			// levelIndex is where enqueueLevel resumes on the next level.
			enqueueLevel(i, pixelGraph, bfs, tempVar);
			levelIndex = tempVar[0];

			// Nodes that inherited a region id during propagation may sit on a marker point, which
			// links that region to the marker.
			Iterator iterator = propagateLabels(bfs).iterator();
			try
			{
				while (iterator.hasNext())
				{
					assignMarker((PixelNode) iterator.next(), markerPoints, indices);
				}
			}
			finally
			{
				if (TypeChecks.isInstance(iterator, Disposable.class))
				{
					((Disposable) iterator).dispose();
				}
			}

			// Newly flooded regions are checked against marker points the same way.
			Iterator floodIterator = flood(i, pixelGraph, unmarked, bfs, indexReferences, references).iterator();
			try
			{
				while (floodIterator.hasNext())
				{
					assignMarker((PixelNode) floodIterator.next(), markerPoints, indices);
				}
			}
			finally
			{
				if (TypeChecks.isInstance(floodIterator, Disposable.class))
				{
					((Disposable) floodIterator).dispose();
				}
			}
		}

		// Replaces the region-to-marker map with one that also covers regions no marker touched.
		indices = processUnmarked(unmarked, markerCount, indices);

		allocateLabels(markerCount);
		int graphSize = pixelGraph.getLength();
		for (int i = 0; i < graphSize; i++)
		{
			PixelNode node = pixelGraph.get(i);
			// A node keeps the marker index of its region; nodes whose region has no mapping get
			// 0.
			if (indices.containsKey(node.getLabel()))
			{
				setLabel(node.getColumn(), node.getRow(), indices.get(node.getLabel()));
			}
			else
			{
				setLabel(node.getColumn(), node.getRow(), 0);
			}
		}

        monitor.indicateProgress(ProgressEvent.RelativeProgress);

		BufferUtils.release(pixelGraph);
	}

	/// <summary>
	/// Returns weight of given pixel.
	/// </summary>
	/// <param name="column">Pixel's X coordinate.</param>
	/// <param name="row">Pixel's Y coordinate.</param>
	/// <returns>Membership function value of given pixel.</returns>
	@Override
	protected double getPixelWeight(int column, int row)
	{
		// calculate lowest and maximum gradient from boundary.
		double gray = ColorUtils.toGray(getPixel(column, row));
		// This local shadows the field of the same name; the field is reached through
		// this.maxGradient below.
		double maxGradient = 0;
		double tGradient = 0;
		if (column > 0)
		{
			// Each existing 4-neighbour contributes its absolute gray difference; edge pixels
			// simply skip the missing sides. For example gray 100 with neighbours 90, 130 and 100
			// gives 30.
			tGradient = MathUtils.abs(gray - ColorUtils.toGray(getPixel(column - 1, row)));
			if (tGradient > maxGradient)
			{
				maxGradient = tGradient;
			}
		}
		if (column < getImage().getWidth() - 1)
		{
			tGradient = MathUtils.abs(gray - ColorUtils.toGray(getPixel(column + 1, row)));
			if (tGradient > maxGradient)
			{
				maxGradient = tGradient;
			}
		}
		if (row > 0)
		{
			tGradient = MathUtils.abs(gray - ColorUtils.toGray(getPixel(column, row - 1)));
			if (tGradient > maxGradient)
			{
				maxGradient = tGradient;
			}
		}
		if (row < getImage().getHeight() - 1)
		{
			tGradient = MathUtils.abs(gray - ColorUtils.toGray(getPixel(column, row + 1)));
			if (tGradient > maxGradient)
			{
				maxGradient = tGradient;
			}
		}

		// The weight is also folded into the running range that segment uses for its levels.
		if (minGradient > maxGradient)
		{
			minGradient = maxGradient;
		}
		if (this.maxGradient < maxGradient)
		{
			this.maxGradient = maxGradient;
		}

		return maxGradient;
	}

	/**
	 * Links a region id to a marker the first time one of the region's pixels lies on that
	 * marker's points; later hits for the same id are ignored.
	 */
	private static void assignMarker(PixelNode node, PairList<Point2> markerPoints, IntDictionary indices)
	{
		Point2 newPixel = new Point2(node.getColumn(), node.getRow());
		if (markerPoints.containsKey(newPixel) && !indices.containsKey(node.getLabel()))
		{
			indices.add(node.getLabel(), markerPoints.get(newPixel));
		}
	}

	private ArrayLike<PixelNode> buildPixelGraph()
	{
		// build nodes
		ArrayLike<PixelNode> graph = createArray(PixelNode.class, getImage().getWidth() * getImage().getHeight());
		// Nodes are stored row-major, so pixel (j, i) sits at index i * width + j until the sort
		// reorders them.
		int index = 0;
		int width = getImage().getWidth();
		int height = getImage().getHeight();
		for (int i = 0; i < height; i++)
		{
			for (int j = 0; j < width; j++)
			{
				PixelNode node = new PixelNode(j, i);
				graph.set(index++, node);
			}
		}

		for (int i = 0; i < height; i++)
		{
			// pos is the start of the current row, minSec the row below and secPos the row above.
			int pos = i * width;
			int minSec = pos + width;
			int secPos = pos - width;
			for (int j = 0; j < width; j++)
			{
				// Neighbours are added right, upper-right, lower-right, left, upper-left,
				// lower-left, up, down, with bounds checks at the image edges; propagateLabels
				// relies on this order when a node sees several labelled neighbours.
				PixelNode node = graph.get(j + pos);
				// define neighbours
				if (j + 1 < width)
				{
					node.addNeighbor(graph.get(j + pos + 1));
					if (i - 1 >= 0)
					{
						node.addNeighbor(graph.get(j + secPos + 1));
					}
					if (i + 1 < height)
					{
						node.addNeighbor(graph.get(j + minSec + 1));
					}
				}

				if (j - 1 >= 0)
				{
					node.addNeighbor(graph.get(j + pos - 1));
					if (i - 1 >= 0)
					{
						node.addNeighbor(graph.get(j + secPos - 1));
					}
					if (i + 1 < height)
					{
						node.addNeighbor(graph.get(j + minSec - 1));
					}
				}

				if (i - 1 >= 0)
				{
					node.addNeighbor(graph.get(j + secPos));
				}

				if (i + 1 < height)
				{
					node.addNeighbor(graph.get(j + minSec));
				}
			}
		}

		// Ascending membership order lets enqueueLevel and flood stop at the first node above the
		// current level.
		sortByGradient(graph, new GradientComparator(this));
		return graph;
	}

	private static void sortByGradient(ArrayLike<PixelNode> seq, Comparator<PixelNode> comparer)
	{
		int len = seq.getLength();
		PixelNode[] seqValues = new PixelNode[len];
		// Values are copied out, sorted in a plain array and copied back, directly for
		// array-backed storage and through the base array otherwise.
		if (seq.isArrayBacked())
		{
			System.arraycopy(seq.getBackingArray(), 0, seqValues, 0, len);
			ArraySorter.sort(seqValues, comparer);
			Arrays.sort(seqValues, comparer);
			System.arraycopy(seqValues, 0, seq.getBackingArray(), 0, len);
		}
		else
		{
			ArrayWrapper<PixelNode> arrayWrapper = new ArrayWrapper<PixelNode>(seqValues);
			ArrayBase arrayBase = seq.getBase();
			arrayBase.copyTo(arrayWrapper);
			ArraySorter.sort(seqValues, comparer);
			Arrays.sort(seqValues, comparer);
			arrayBase.copyFrom(0L, arrayWrapper, 0L, seqValues.length);
		}
	}

	/**
	 * Visits sorted nodes from i[0] while their membership is at most td. Each such node whose
	 * label is at most BACKGROUND becomes UNLABELED, and it is queued with depth 1 when any
	 * neighbour already holds a label of 0 or more. i[0] is written only when a node above td
	 * stops the scan.
	 */
	private void enqueueLevel(double td, ArrayLike<PixelNode> p3, PixelQueue bfs, int[] i)
	{
		int length = p3.getLength();
		nextNode:
		for (int t = i[0]; t < length; t++)
		{
			// test each pixel in pixel graph
			PixelNode node = p3.get(t);
			if (getMembershipAt(node.getColumn(), node.getRow()) > td)
			{
				// current gradient is too high
				i[0] = t;
				break;
			}

			// set sentinel flag for all unlabeled pixels in given gradient
			if (node.getLabel() <= PixelNode.BACKGROUND)
			{
				// UNLABELED marks nodes admitted to the current or an earlier level; flood only
				// spreads through nodes with this mark.
				node.setLabel(PixelNode.UNLABELED);
			}

			Iterator iterator = node.getNeighbors().iterator();
			try
			{
				while (iterator.hasNext())
				{
					// One labelled neighbour is enough; the labelled continue skips the remaining
					// neighbours and moves on to the next node.
					if (((PixelNode) iterator.next()).getLabel() >= 0)
					{
						// if pixel has neighbour pixels with label assigned then enqueue it
						node.setDepth(1);

						bfs.enqueue(node);
						continue nextNode;
					}
				}
			}
			finally
			{
				if (TypeChecks.isInstance(iterator, Disposable.class))
				{
					((Disposable) iterator).dispose();
				}
			}
		}
	}

	/**
	 * Breadth-first growth in which a sentinel node separates depth rounds. The returned list
	 * holds the nodes that took a positive region id from a neighbour.
	 */
	private static ObjectList<PixelNode> propagateLabels(PixelQueue bfs)
	{
		ObjectList<PixelNode> unmarked = new ObjectList<PixelNode>();
		// Start watershed by setting first depth equal to 1
		int depth = 1;
		// add sentinel
		bfs.pushSentinel();
		for (;;)
		{
			PixelNode node = bfs.dequeue();
			// A sentinel at the head closes one depth round; if nothing follows it, propagation is
			// over, otherwise a new sentinel marks the end of the next round.
			if (node.getLabel() == PixelNode.SENTINEL)
			{
				if (bfs.empty())
				{
					// this iteration has finished
					return unmarked;
				}
				// increment depth for next iteration
				bfs.pushSentinel();
				depth++;

				// dequeue next node
				node = bfs.dequeue();
			}

			// enqueue all adjacent nodes
			Iterator iterator = node.getNeighbors().iterator();
			try
			{
				while (iterator.hasNext())
				{
					PixelNode current = (PixelNode) iterator.next();
					// Only neighbours already reached at this depth or shallower, and holding a
					// real label, can give their label to the node.
					if (current.getDepth() <= depth && current.getLabel() >= PixelNode.BACKGROUND)
					{
						if (current.getLabel() > PixelNode.BACKGROUND)
						{
							// The first positive neighbour in neighbour order wins; a BACKGROUND
							// neighbour seen earlier fixes the node at BACKGROUND first.
							if (node.getLabel() == PixelNode.UNLABELED)
							{
								// assign label to new node
								node.setLabel(current.getLabel());

								// add new node to the list of labelled pixels
								unmarked.addItem(node);
							}
						}
						else if (node.getLabel() == PixelNode.UNLABELED)
						{
							node.setLabel(PixelNode.BACKGROUND);
						}
					}
					else
					{
						// A neighbour is queued for the next round only if it is unlabelled and
						// has depth 0, that is, not yet queued.
						if (current.getLabel() != PixelNode.UNLABELED || current.getDepth() != PixelNode.BACKGROUND)
						{
							continue;
						}
						// queue neighbor
						current.setDepth(depth + 1);

						bfs.enqueue(current);
					}
				}
			}
			finally
			{
				if (TypeChecks.isInstance(iterator, Disposable.class))
				{
					((Disposable) iterator).dispose();
				}
			}
		}
	}


	/**
	 * Scans sorted nodes from indexRef[0] up to the gradient level and resets their depth. Each
	 * node still UNLABELED seeds a new region id from tag, which spreads breadth-first through
	 * connected UNLABELED nodes. Every node given an id is returned, and only the seed is added to
	 * unmarked.
	 */
	private ObjectList<PixelNode> flood(double gradient, ArrayLike<PixelNode> graph, ObjectList<PixelNode> unmarked, PixelQueue bfs, int[] indexRef, int[] tag)
	{
        ObjectList<PixelNode> local = new ObjectList<PixelNode>();
		int length = graph.getLength();
		int ind = indexRef[0];
		while (ind < length)
		{
			PixelNode node = graph.get(ind);
			// As in enqueueLevel, indexRef[0] is written only when a node above the level ends the
			// scan.
			if (getMembershipAt(node.getColumn(), node.getRow()) > gradient)
			{
				indexRef[0] = ind;
				break;
			}
			else
			{
				node.setDepth(PixelNode.BACKGROUND);
                if (node.getLabel() == PixelNode.UNLABELED)
				{
					// increment unmarked-region id
					tag[0]++;
					// With tag starting at 0 the first region gets id 1, keeping region ids above
					// BACKGROUND.
					node.setLabel(tag[0]);
                    local.addItem(node);
					bfs.enqueue(node);
					// One seed per region is enough for processUnmarked, since every node of the
					// region carries the same id.
					unmarked.addItem(node);
					while (!bfs.empty())
					{
						// get node from queue and enqueue all adjacent nodes
						Iterator iterator = bfs.dequeue().getNeighbors().iterator();
						try
						{
							while (iterator.hasNext())
							{
								PixelNode current = (PixelNode) iterator.next();
								// Nodes with any other label already belong to a region or lie
								// above the processed levels.
								if (current.getLabel() != PixelNode.UNLABELED)
								{
									continue;
								}
								current.setLabel(tag[0]);
                                local.addItem(current);
								bfs.enqueue(current);
							}
						}
						finally
						{
							if (TypeChecks.isInstance(iterator, Disposable.class))
							{
								((Disposable) iterator).dispose();
							}
						}
					}
				}
				ind++;
			}
		}
        return local;
	}

	/**
	 * Builds a point-to-marker-index map and writes the number of markers used into
	 * markerCount[0]; null markers give an empty map and a count of 0.
	 */
	private static PairList<Point2> collectMarkers(SegmentationResult result, int[] markerCount)
	{
		PairList<Point2> markerPoints = new PairList<>();
		Point2[][] markers = result.getMarkers();
        if (markers == null)
        {
			markerCount[0] = 0;
        	return markerPoints;
		}
        // For example a label count of 3 with 2 marker arrays uses 2 markers.
        markerCount[0] = MathUtils.min(result.getLabelCount(), markers.length);
        for (int i = 0; i < markerCount[0]; i++)
        {
			Point2[] points = markers[i];
			if (points != null)
			{
				for (Point2 point : points)
				{
	                // A point listed under several markers keeps the first, lowest marker index.
	                if (!markerPoints.containsKey(point))
					{
						markerPoints.add(point, i);
					}
				}
			}
		}

		return markerPoints;
	}

	/**
	 * Sorts region seeds into groups for the markers their ids already map to, then assigns every
	 * other seed to the marker group with the smallest pixelDistance. The result maps every region
	 * id found this way to its marker index.
	 */
	private IntDictionary processUnmarked(ObjectList<PixelNode> unmarked, int markerCount, IntDictionary indices)
	{
		// Without markers no region is mapped, so segment writes 0 for every pixel.
		if (markerCount == 0) return new IntDictionary();
		ObjectList<PixelNode>[] markerUnmarked = new ObjectList[markerCount];
		ObjectList<PixelNode>[] flooded = new ObjectList[markerCount];

		for (int i = 0; i < flooded.length; i++)
		{
			markerUnmarked[i] = new ObjectList<PixelNode>();
            flooded[i] = new ObjectList<PixelNode>();
        }

        ObjectList<PixelNode> unmark = new ObjectList<PixelNode>();
        Iterator nodeIterator = unmarked.iterator();
        try
        {
            while (nodeIterator.hasNext())
            {
                PixelNode node = (PixelNode) nodeIterator.next();
                if (indices.containsKey(node.getLabel()))
                {
                    markerUnmarked[indices.get(node.getLabel())].addItem(node);
                }
                else
                {
                    unmark.addItem(node);
                }
            }
        }
        finally
        {
            if (TypeChecks.isInstance(nodeIterator, Disposable.class))
            {
                ((Disposable) nodeIterator).dispose();
            }
        }

        nodeIterator = unmark.iterator();
        try
        {
            while (nodeIterator.hasNext())
            {
                PixelNode node = (PixelNode) nodeIterator.next();
                // Groups are compared with a strict greater-than, so ties go to the lower marker
                // index, and index 0 is kept when no group is closer than Double.MAX_VALUE.
                double minDistance = Double.MAX_VALUE;
                int markerIndex = 0;
                for (int i = 0; i < markerUnmarked.length; i++)
                {
                    double distance = minDistanceToSet(markerUnmarked[i], node);
                    if (minDistance > distance)
                    {
                        minDistance = distance;
                        markerIndex = i;
                    }
                }

                flooded[markerIndex].addItem(node);
            }
        }
        finally
        {
            if (TypeChecks.isInstance(nodeIterator, Disposable.class))
            {
                ((Disposable) nodeIterator).dispose();
            }
        }

		// Both assigned and already-mapped seeds are entered, keyed by their region id.
		IntDictionary result = new IntDictionary();
		for (int i = 0; i < markerUnmarked.length; i++)
		{
			Iterator iterator = flooded[i].iterator();
			while (iterator.hasNext())
			{
				PixelNode pixelNode = (PixelNode)iterator.next();
				result.add(pixelNode.getLabel(), i);
			}

			iterator = markerUnmarked[i].iterator();
			while (iterator.hasNext())
			{
				PixelNode pixelNode = (PixelNode)iterator.next();
                result.add(pixelNode.getLabel(), i);
			}
		}

		return result;
	}

	/**
	 * Smallest pixelDistance from target to any node of the set.
	 */
	private double minDistanceToSet(IEnumerable<PixelNode> set, final PixelNode target)
	{
		return CollectionSearcher.search(PixelNode.class, set).minBy(new Functions.Func1<PixelNode, Double>()
		{
			@Override
			public Double invoke(PixelNode p1)
			{
				return pixelDistance(target, p1);
			}
		});
	}

	/**
	 * Adds spatial Euclidean distance to RGB Euclidean distance. For example an offset of (3, 4)
	 * between pixels of identical colour gives 5.
	 */
	private double pixelDistance(PixelNode p1, PixelNode p2)
	{
		int dx = p1.getColumn() - p2.getColumn();
		int dy = p1.getRow() - p2.getRow();
		double spatialSim = Math.sqrt((double) (dx * dx) + dy * dy);
		int lv1 = getPixel(p1.getColumn(), p1.getRow());
		int lv2 = getPixel(p2.getColumn(), p2.getRow());
		int lDR = ColorPacker.red(lv1) - ColorPacker.red(lv2);
		int lDG = ColorPacker.green(lv1) - ColorPacker.green(lv2);
		int lDB = ColorPacker.blue(lv1) - ColorPacker.blue(lv2);
		double levelSim = Math.sqrt((double) (lDR * lDR) + lDG * lDG + lDB * lDB);
		return levelSim + spatialSim;
	}

	/**
	 * Queue used for breadth-first traversal; it also carries the depth-round sentinels.
	 */
	private static class PixelQueue extends ItemQueue<PixelNode>
	{
		final public boolean empty()
		{
			return size() == 0;
		}

		/**
		 * The no-argument PixelNode carries the SENTINEL label, which propagateLabels checks for.
		 */
		final void pushSentinel()
		{
			enqueue(new PixelNode());
		}
	}

	/**
	 * Orders nodes by ascending membership value read from the owning segmenter.
	 */
	private static class GradientComparator implements Comparator
	{
		private final WatershedSegmenter owner;

		GradientComparator(WatershedSegmenter owner)
		{
			this.owner = owner;
		}

		final public int compareGradient(PixelNode p1, PixelNode p2)
		{
			return Double.compare(owner.getMembershipAt(p1.getColumn(), p1.getRow()), owner.getMembershipAt(p2.getColumn(), p2.getRow()));
		}

		@Override
		public int compare(Object o1, Object o2)
		{
			return compareGradient((PixelNode)o1, (PixelNode)o2);
		}
	}
}

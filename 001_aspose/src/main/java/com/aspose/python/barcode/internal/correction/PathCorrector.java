/*
 * Searches a tree of symbol sequences for the sequence whose encoding best matches the input
 * buffer, one block at a time. Each node holds a symbol index and a depth, and its path from the
 * root is joined by reconstructPath, encoded by the SymbolEncoder and compared with the buffer
 * prefix of the same length. correct picks the cheapest child with selectBest, which creates
 * children on demand through expandNode, and keeps moving down while the match score stays at or
 * above a threshold. A low score makes it climb back and try the next sibling from findSibling, or
 * lower the threshold. trim should run first so the buffer length is a whole number of blocks.
 */
package com.aspose.python.barcode.internal.correction;

import com.aspose.python.barcode.internal.encoding.SymbolEncoder;
import com.aspose.python.barcode.internal.collections3.CodewordLength;
import com.aspose.python.barcode.internal.collections2.GenericList;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.structures.TreeNode;
import com.aspose.python.barcode.internal.geometry2.CodewordMatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PathCorrector implements CorrectionStrategy
{
	private SymbolEncoder layout;
	/**
	 * Node whose path correct encoded last; expandNode checks it to choose between incremental and
	 * full encoding.
	 */
	private TreeNode<SearchNode> bestNode;
	/**
	 * Counts encodings across all calls on this instance and is never reset; correct stops once
	 * the count passes expectedSize.
	 */
	private int iterations = 0;

	public PathCorrector(SymbolEncoder layout)
	{
		this.layout = layout;
		this.bestNode = null;
	}

	@Override
	public void trim(List<Byte> buffer)
	{
		if (buffer == null)
		  return;

		int newBufferLength = buffer.size();

		// Example: size 10 with block length 4 gives 8, so the last 2 bytes are removed. A block
		// length of zero makes % throw ArithmeticException.
		while ((newBufferLength % layout.getBlockLength()) != 0) {
			newBufferLength--;
		}

		int trimCount = buffer.size() - newBufferLength;

		CodewordLength.removeRange((List<Byte>)buffer, newBufferLength, trimCount);
	}

	@Override
	public List<Byte> correct(List<Byte> buffer, int expectedSize)
	{
		List<Byte> finalInterpolated;
		int cost;
		// Score threshold: raised by getScoreStep on the first acceptance of a node, and lowered
		// by the same step when no alternative remains.
		int bestCost = 0;
		// The list is reversed in place, so tree index 0 refers to the last symbol in the order
		// getSymbols returned.
		List<List<Byte>> set = layout.getSymbols();
		Collections.reverse(set);

		List<Byte> bestInterpolated;

		// The root carries no symbol, and reconstructPath yields an empty list for it.
		TreeNode<SearchNode> root = new TreeNode<SearchNode>();
		root.setValue(new SearchNode());
		root.getValue().setDepth(0);
		root.getValue().setIndex(0);
		TreeNode<SearchNode> bestPath = null;
		TreeNode<SearchNode> pendingSibling = null;
		TreeNode<SearchNode> current = root;

		search:
		for
		(; iterations <= expectedSize;)
		{
			List<Byte> fragment = new ArrayList<Byte>();

			// The fragment is the buffer prefix covering one block more than current's depth. Once
			// trim has made the size a multiple of the block length, the depth check further down
			// guarantees this prefix exists.
			for (int fragmentIndex = 0; fragmentIndex < (current.getValue().getDepth() + 1) * layout.getBlockLength(); fragmentIndex++)
				fragment.add(buffer.get(fragmentIndex));

			// A sibling found while backtracking is tried before selecting a new child
			if (pendingSibling == null)
			  bestPath = selectBest(current, set, fragment);
			else
			{
			  bestPath = pendingSibling;
			  pendingSibling = null;
			}

			finalInterpolated = reconstructPath(set, bestPath);
			bestInterpolated = layout.encode(finalInterpolated);

			iterations++;

			bestNode = bestPath;

			// The path and its encoding go to the layout here, before children of bestNode are
			// expanded through the encodeIncremental branch.
			layout.cacheEncoding(finalInterpolated, bestInterpolated);
			cost = CodewordMatcher.matchScore((List<Byte>)bestInterpolated, (List<Byte>)fragment, layout.getTolerance());
			bestPath.getValue().setScore(cost);

			// A score below the threshold rejects bestPath. The search climbs from current while
			// the parent's score is still at or above the threshold. At each level it looks for a
			// sibling of the node just left that ranks after it by cost, then index. If one
			// exists, findSibling chooses it and the outer loop restarts from that level.
			if (cost < bestCost)
			{
				while ((current.getParent() != null && current.getParent().getValue().getScore() >= bestCost) != false)
				{
					TreeNode<SearchNode> previous = current;
					current = current.getParent();

					boolean isCostless = true;
					for (TreeNode<SearchNode> sibling : (GenericList<TreeNode<SearchNode>>)current.getChildren())
					{
						if (!(sibling.getValue().getCost() >= previous.getValue().getCost() && (sibling.getValue().getCost() != previous.getValue().getCost() || sibling.getValue().getIndex() > previous.getValue().getIndex())))
						  continue;

						isCostless = false;
						break;
					}

					if (isCostless == false)
					{
						pendingSibling = findSibling(current, previous, set, fragment);
						continue search;
					}
				}

				// No alternative turned up on the way up, so the threshold drops one step and
				// selection repeats from where the climb stopped.
				bestCost -= layout.getScoreStep();
				continue;
			}

			current = bestPath;

			// While the buffer extends past the matched depth, the search keeps descending. The
			// threshold rises only the first time a node is accepted, so revisits after
			// backtracking do not raise it again.
			if (buffer.size() > current.getValue().getDepth() * layout.getBlockLength())
			{
				if (!bestPath.getValue().isVisited())
				{
				    bestPath.getValue().setVisited(true);
				    bestCost += layout.getScoreStep();
				}

				continue;
			}

			// The accepted path covers the whole buffer, and its joined symbols are the result.
			return reconstructPath(set, current);
		}

		// Null means the iteration budget set by expectedSize ran out.
		return null;
	}

	/**
	 * Returns the child of root with the lowest cost. Indices are scanned in order with a strict
	 * comparison, so ties go to the lowest index.
	 */
	private TreeNode<SearchNode> selectBest(TreeNode<SearchNode> root, List<List<Byte>> set, List<Byte> fragment)
	{
		float bestScore = 0.0f;
		TreeNode<SearchNode> best = null;

		for (int index = 0; index < set.size(); index++)
		{
			TreeNode<SearchNode> current = null;

			// Children are created in index order, so a missing child always has an index equal to
			// the current child count.
			if (index == root.getChildren().size())
			{
				current = expandNode(root, set, fragment, index);
			}
			else
			  current = root.getChildren().getAt(index);

			if (index == 0 || current.getValue().getCost() < bestScore)
			{
				bestScore = current.getValue().getCost();
				best = current;
			}
		}

		return best;
	}

	/**
	 * Appends a child for symbol index one level below root and records how far its encoded path
	 * is from the fragment.
	 */
	private TreeNode<SearchNode> expandNode(TreeNode<SearchNode> root, List<List<Byte>> set, List<Byte> fragment, int index)
	{
		TreeNode<SearchNode> current = root.addChild(new SearchNode());
		current.getValue().setDepth(root.getValue().getDepth() + 1);
		current.getValue().setIndex(index);

		List<Byte> correctionPath = reconstructPath(set, current);
		List<Byte> candidate;

		// Children of the node just encoded in correct use encodeIncremental. Any other expansion
		// does a full encode and clears bestNode, so later siblings under another parent also take
		// the full path.
		if (bestNode != null && root == bestNode)
		{
			candidate = layout.encodeIncremental(correctionPath);
			iterations++;
		}
		else
		{
			correctionPath = layout.encode(correctionPath);
			candidate = correctionPath;
			iterations++;

			bestNode = null;
		}

		// The distance is taken over the candidate's length.
		int cost = CodewordMatcher.distance((List<Byte>)fragment, (List<Byte>)candidate, (int)candidate.size());
		current.getValue().setCost(cost);

		return current;
	}

	/**
	 * Among current's children, returns the lowest-cost one ranked after previous: a higher cost,
	 * or an equal cost with a larger index. Ties keep the first one found, which has the lowest
	 * index.
	 */
	private TreeNode<SearchNode> findSibling(TreeNode<SearchNode> current, TreeNode<SearchNode> previous, List<List<Byte>> set, List<Byte> fragment)
	{
        float bestScore = 0.0f;
		TreeNode<SearchNode> bestSibling = null;

        boolean first = true;

		for (int i = 0; i < set.size(); i++)
		{
			TreeNode<SearchNode> currentSibling = null;

			if (i == current.getChildren().size())
			  currentSibling = expandNode(current, set, fragment, i);
			else
			  currentSibling = current.getChildren().getAt(i);
    
			if ((currentSibling.getValue().getCost() != previous.getValue().getCost() || currentSibling.getValue().getIndex() >= previous.getValue().getIndex()) && currentSibling.getValue().getCost() >= previous.getValue().getCost() && currentSibling != previous)
			{
				if (first)
				{
					bestScore = currentSibling.getValue().getCost();
					bestSibling = currentSibling;
				}

				if (currentSibling.getValue().getCost() < bestScore)
				{
				    bestScore = currentSibling.getValue().getCost();
					bestSibling = currentSibling;
				}

				first = false;
			}
		}

		return bestSibling;
	}

	/**
	 * Concatenates the symbols on the path from the root's child down to node, appending node's
	 * symbol and then inserting each ancestor's at the front. Example: root, then index 2, then
	 * index 0 gives set[2] followed by set[0].
	 */
	private List<Byte> reconstructPath(List<List<Byte>> set, TreeNode<SearchNode> node)
	{
		GenericList2<Byte> buffer = new GenericList2<Byte>();

		if (node == null || node.getParent() == null)
		  return new ArrayList<Byte>(buffer);

		buffer.setCapacity(layout.getBlockLength() * node.getValue().getIndex());
		buffer.addRange(GenericList2.wrap(set.get(node.getValue().getIndex())));

		while (node.getParent().getParent() != null) {
			node = node.getParent();

			buffer.insertRange(0, GenericList2.wrap(set.get(node.getValue().getIndex())));
		}

		return new ArrayList<Byte>(buffer);
	}
}

/*
 * Binary max-heap priority queue: dequeue returns the item with the largest priority, and in
 * stable mode equal priorities leave in insertion order. Nodes live in a 1-based array where slot
 * i has children 2i and 2i+1, and each node records its own slot, so it can be moved without
 * searching. When removable is set, nodesByItem maps each item to its nodes, which lets remove
 * find a node by item. enqueue appends and sifts up; dequeue and remove fill the vacated slot with
 * the last node and restore order from there.
 */
package com.aspose.python.barcode.internal.structures;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;


import java.util.Arrays;

public class PriorityQueue<TItem>
{
    private static final int DEFAULT_CAPACITY = 10;

    /**
     * Slot 0 is never assigned; slots 1 through count hold nodes, and slots above count are null.
     */
    private Object[] heap;
    /**
     * The same item may be enqueued several times, so each key maps to a list of nodes; this map
     * is only maintained when removable is true.
     */
    private HashDictionary<TItem, GenericList2<HeapNode>> nodesByItem;
    private int count = 0;
    /**
     * Stamp given to each node on enqueue; clear does not reset it, so on ties later entries still
     * sort after earlier ones.
     */
    private long insertionCounter = 0;
    private boolean removable;
    private boolean stable;
	
    public PriorityQueue(int capacity, boolean removable, boolean stable)
    {
    	// One extra slot because index 0 is skipped, so getCapacity reports exactly capacity.
    	this.heap = new Object[capacity + 1];
        this.nodesByItem = new HashDictionary<TItem, GenericList2<HeapNode>>();
        this.insertionCounter = 0;
        this.removable = removable;
        this.stable = stable;
    }	
	
    public PriorityQueue(boolean removable, boolean stable)
    {
    	this(DEFAULT_CAPACITY, removable, stable);
    }
	
    public TItem dequeue()
    {
        TItem item;
		// The root slot holds the highest-ranked node; on an empty queue it is null, and the
		// getItem calls below fail with a NullPointerException.
		HeapNode node = (HeapNode)heap[1];

		if (removable)
        {            
			GenericList2<HeapNode>[] out = new GenericList2[1];
            
			// A dequeued item absent from the map means the map and the heap disagree, and that is
			// reported as an InvalidOperationException.
			boolean notContained = !nodesByItem.tryGetValue(node.getItem(), out);
			GenericList2<HeapNode> nodes = out[0];
			                    
			if (notContained)
				throw new InvalidOperationException("Dequeued node not in the cache.");

            nodes.contains2(node);
                
            // The item's key is dropped only when its node list is empty.
            if (nodes.size() == 0)
                nodesByItem.removeKey(node.getItem());
        }

        // With a single node there is nothing to move into the root, so the slot is just cleared.
        if (count == 1)
        {
            heap[1] = null;
            count = 0;
            item = node.getItem();            
        }
        else
        {
            // The last leaf replaces the root and count drops by one before siftDown, so
            // siftDown's checks against count already exclude the vacated slot.
            HeapNode lastNode = (HeapNode)heap[count];
            heap[1] = lastNode;
            lastNode.setIndex(1);
            heap[count] = null;
            count--;
            this.siftDown(lastNode);
            item = node.getItem();
        }
        return item;        
    }
	
    public void enqueue(TItem item, double priority)
    {
        // The array grows before the insert: capacity c becomes 2c + 1, so for example 10 grows to
        // 21 when the eleventh item arrives.
        if (getCount() == getCapacity())
            this.resize(getCapacity() * 2 + 1);

        HeapNode node = new HeapNode(item, priority);
                
        if (removable)
        {
            GenericList2<HeapNode>[] out = new GenericList2[1];

            boolean notContained = !nodesByItem.tryGetValue(item, out);
            GenericList2<HeapNode> nodes = out[0];
            
            if (notContained)
            {
                // The first enqueue of an item creates its node list.
                nodes = new GenericList2<HeapNode>();
                nodesByItem.set(item, nodes);
            }
            nodes.add3(node);
        }

        // The node goes into the first free slot, and its index and sequence must be set before
        // siftUp reads them.
        count++;
        heap[count] = node;
        node.setIndex(count);
        node.setSequence(insertionCounter++);
        siftUp(node);        
    }
	
    public int getCount()
    {
        return count;
    }		
	
    public int getCapacity()
    {
        return heap.length - 1;
    }
	
    public void clear()
    {
        // Only slots 1 through count can hold nodes, so clearing that range empties the heap while
        // the array keeps its capacity.
        Arrays.fill(heap, 1, 1 + count, null);
        nodesByItem = new HashDictionary<TItem, GenericList2<HeapNode>>();
        count = 0;        
    }

    public void resize(int newSize)
    {
        Object[] newHeap = new Object[newSize + 1];
        // Slots 0 through min(newSize, count) are copied into the new array of newSize + 1 slots.
        int itemCount = MathHelper.min(newSize, count);

		System.arraycopy(heap , 0, newHeap, 0, itemCount + 1);

        heap = newHeap;
    }
	
    public TItem peek()
    {
        // Returns the root item without changing the heap; on an empty queue heap[1] is null and
        // the call fails.
        HeapNode node = (HeapNode)heap[1];
        return node.getItem();
    }
	
    public void remove(TItem item)
    {
		if (!removable)
			throw new InvalidOperationException("Cannot call Remove() without enableRemoving option");

        GenericList2<HeapNode>[] out = new GenericList2[1];

        boolean notContained = !nodesByItem.tryGetValue(item, out);            
		GenericList2<HeapNode> nodes = out[0];

        if (notContained)
			throw new InvalidOperationException(StringHelper.concat(new Object[]{"Cannot call Remove() on a node which is not enqueued: ",
                StringHelper.toSafeString(item)}));
                
        // The first node recorded for the item is the one removed, which for a repeated item need
        // not be the one nearest the root.
        HeapNode node = nodes.getAt(0);

        
        if (nodes.size() == 1)
            nodesByItem.removeKey(item);

        nodes.contains2(node);
        
        // The last node fills the removed node's slot; because it came from another branch of the
        // tree, it may belong above or below that slot.
        HeapNode lastNode = (HeapNode)heap[count];

        heap[node.getIndex()] = lastNode;
        lastNode.setIndex(node.getIndex());
        
        heap[count] = null;
        count--;

        restoreHeap(lastNode);
		
    }
	
    private void restoreHeap(HeapNode heapNode)
    {        
        // parentIndex 0 means the node is at the root, so only siftDown can apply; otherwise the
        // node goes up if it beats its parent and down if not.
        int parentIndex = heapNode.getIndex() >> 1;

        if (parentIndex > 0 && hasHigherPriority(heapNode, (HeapNode)heap[parentIndex]))
            siftUp(heapNode);
        else
            siftDown(heapNode);
    }

    /**
     * Moves the node toward the root while its parent ranks lower, shifting each such parent down
     * one level and writing the node once into its final slot. For example, 9 entering slot 5
     * under 3 at slot 2 and 7 at slot 1 moves 3 to slot 5 and 7 to slot 2, then puts 9 in slot 1.
     */
    private void siftUp(HeapNode node)
    {
        if (node.getIndex() <= 1)
            return;
        int parentIndex = node.getIndex() >> 1;
        HeapNode parentNode = (HeapNode)heap[parentIndex];

        if (hasLowerPriority(parentNode, node))
        {
            heap[node.getIndex()] = parentNode;
            parentNode.setIndex(node.getIndex());
            node.setIndex(parentIndex);
            while (parentIndex > 1)
            {               
                parentIndex >>= 1;
                parentNode = (HeapNode)heap[parentIndex];

                if (hasLowerPriority(parentNode, node))
                {
                    heap[node.getIndex()] = parentNode;
                    parentNode.setIndex(node.getIndex());
                    node.setIndex(parentIndex);                    
                    continue;
                }
                break;
            }
            // Written once here, after the loop has left node.getIndex() at the last slot a parent
            // was moved out of.
            heap[node.getIndex()] = node;                        
        }
    }

    /**
     * Moves the node toward the leaves while a child outranks it, promoting the better of the two
     * children into the current hole and placing the node once at the end. The branches differ
     * only in which child was found better at the first level and in whether a right child exists,
     * which is checked against count.
     */
    private void siftDown(HeapNode node)
    {
        int nodeIndex = node.getIndex();
        int childLeftIndex = 2 * nodeIndex;

        // Without a left child there is no child at all, since the right child's index is larger.
        if (childLeftIndex > count)
            return;

        int childRightIndex = childLeftIndex + 1;
        HeapNode childLeft = (HeapNode)heap[childLeftIndex];

        if (hasHigherPriority(childLeft, node))
        {
            // Only a left child exists, at slot count, so it trades places with the node and no
            // deeper level can exist.
            if (childRightIndex > count)
            {
                node.setIndex(childLeftIndex);
                childLeft.setIndex(nodeIndex);
                heap[nodeIndex] = childLeft;
                heap[childLeftIndex] = node;
                return;
            }

            HeapNode childRight = (HeapNode)heap[childRightIndex];
            int swapIndex;

            // On equal rank the right child is promoted, because hasHigherPriority is strict.
            if (hasHigherPriority(childLeft, childRight))
            {
                childLeft.setIndex(nodeIndex);
                heap[nodeIndex] = childLeft;
                swapIndex = childLeftIndex;
            }
            else
            {
                childRight.setIndex(nodeIndex);
                heap[nodeIndex] = childRight;
                swapIndex = childRightIndex;
            }

            // swapIndex is now the hole left by the promoted child; each pass compares that hole's
            // children against the node being sifted.
            while (true)
            {
                childLeftIndex = 2 * swapIndex;

                if (childLeftIndex > count)
                {
                    node.setIndex(swapIndex);
                    heap[swapIndex] = node;
                    return;
                }

                childRightIndex = childLeftIndex + 1;
                childLeft = (HeapNode)heap[childLeftIndex];
                if (hasHigherPriority(childLeft, node))
                {
                    if (childRightIndex > count)
                    {
                        node.setIndex(childLeftIndex);
                        childLeft.setIndex(swapIndex);                       
                        heap[swapIndex] = childLeft;
                        heap[childLeftIndex] = node;
                        return;
                    }

                    childRight = (HeapNode)heap[childRightIndex];

                    if (hasHigherPriority(childLeft, childRight))
                    {
                        childLeft.setIndex(swapIndex);
                        heap[swapIndex] = childLeft;
                        swapIndex = childLeftIndex;
                    }
                    else
                    {
                        childRight.setIndex(swapIndex);
                        heap[swapIndex] = childRight;
                        swapIndex = childRightIndex;
                    }
                }
                else
                {
                    // The left child does not outrank the node, so only a right child, if present,
                    // can still move up.
                    if (childRightIndex > count)
                    {
                        node.setIndex(swapIndex);
                        heap[swapIndex] = node;                       
                        return;
                    }

                    childRight = (HeapNode)heap[childRightIndex];

                    if (hasHigherPriority(childRight, node))
                    {
                        childRight.setIndex(swapIndex);
                        heap[swapIndex] = childRight;
                        swapIndex = childRightIndex;
                    }
                    else
                    {
                        node.setIndex(swapIndex);
                        heap[swapIndex] = node;
                        return;
                    }
                }
            }

        }

        else
        {
            // The left child does not outrank the node, so only the right child is checked;
            // without one, the node stays where it is.
            if (childRightIndex > count)
                return;

            HeapNode childRight = (HeapNode)heap[childRightIndex];

            if (hasHigherPriority(childRight, node))
            {
                childRight.setIndex(nodeIndex);
                heap[nodeIndex] = childRight;
                int swapIndex = childRightIndex;

                while (true)
                {
                    childLeftIndex = 2 * swapIndex;

                    if (childLeftIndex > count)
                    {
                        node.setIndex(swapIndex);
                        heap[swapIndex] = node;
                        return;
                    }

                    childRightIndex = childLeftIndex + 1;
                    childLeft = (HeapNode)heap[childLeftIndex];
                    if (hasHigherPriority(childLeft, node))
                    {
                        if (childRightIndex > count)
                        {
                            node.setIndex(childLeftIndex);
                            childLeft.setIndex(swapIndex);
                            heap[swapIndex] = childLeft;
                            heap[childLeftIndex] = node;
                            return;
                        }

                        childRight = (HeapNode)heap[childRightIndex];

                        if (hasHigherPriority(childLeft, childRight))
                        {
                            childLeft.setIndex(swapIndex);
                            heap[swapIndex] = childLeft;
                            swapIndex = childLeftIndex;
                        }
                        else
                        {
                            childRight.setIndex(swapIndex);
                            heap[swapIndex] = childRight;
                            swapIndex = childRightIndex;
                        }

                    }

                    else
                    {
                        if (childRightIndex > count)
                        {
                            node.setIndex(swapIndex);
                            heap[swapIndex] = node;                            
                            return;
                        }

                        childRight = (HeapNode)heap[childRightIndex];

                        if (hasHigherPriority(childRight, node))
                        {
                            childRight.setIndex(swapIndex);
                            heap[swapIndex] = childRight;
                            swapIndex = childRightIndex;
                        }
                        else
                        {
                            node.setIndex(swapIndex);
                            heap[swapIndex] = node;
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * In stable mode ties go to the smaller sequence, that is, the earlier enqueue; for example,
     * two nodes of priority 5 with sequences 3 and 8 make the first outrank the second.
     */
    private boolean hasHigherPriority(HeapNode higher, HeapNode lower)
    {
        if (stable)
        {
            return ((higher.getPriority() > lower.getPriority()) ||
                ((higher.getPriority() == lower.getPriority()) && (higher.getSequence() < lower.getSequence())));
        }
        return (higher.getPriority() > lower.getPriority());
    }

    /**
     * Same test as hasHigherPriority with the arguments swapped, used by siftUp: true when lower
     * should sit below higher, including equal priority where higher was enqueued earlier.
     */
    private boolean hasLowerPriority(HeapNode lower, HeapNode higher)
    {
        if (stable)
        {
            return ((lower.getPriority() < higher.getPriority()) ||
                ((higher.getPriority() == lower.getPriority()) && (higher.getSequence() < lower.getSequence())));
        }
        return (lower.getPriority() < higher.getPriority());
    }

	
    /**
     * Heap entry pairing an item with its priority; index must always equal the node's current
     * slot in heap, which each move in siftUp and siftDown keeps up to date, and sequence is the
     * enqueue stamp used for stable ties.
     */
    private class HeapNode
    {
        private TItem item;
        public TItem getItem()
        {
            return item;
        }
        private void setItem(TItem value)
        {
            item = value;
        }
        private double priority;
        public double getPriority()
        {
            return priority;
        }
        protected void setPriority(double value)
        {
            priority = value;
        }
        private int index;
        public int getIndex()
        {
            return index;
        }
        void setIndex(int value)
        {
            index = value;
        }
        private long sequence;
        public long getSequence()
        {
            return sequence;
        }
        void setSequence(long value)
        {
            sequence = value;
        }
        public HeapNode(TItem item, double priority)
        {
            setItem(item);
            setPriority(priority);
        }
    }
}

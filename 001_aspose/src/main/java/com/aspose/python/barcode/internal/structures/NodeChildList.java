package com.aspose.python.barcode.internal.structures;

import com.aspose.python.barcode.internal.diagnostics.Diagnostics;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;
import com.aspose.python.barcode.internal.lists.SynchronizedList;

import java.util.Iterator;

// Child collection of a TreeNode<T>; insertion and removal keep each child's
// parent set to the node that owns the collection.
class NodeChildList<T> extends SynchronizedList
{
	// The owner is the node that contains this collection.
	private TreeNode<T> owner = null;

	public TreeNode<T> getOwner()
	{
		return owner;
	}

	public NodeChildList(TreeNode<T> nodeOwner)
	{
		super();
		// Store the parent instance.
		if (nodeOwner == null)
		{
			throw new ArgumentNullException("owner");
		}

		owner = nodeOwner;
	}

	// Helper methods that keep the parentage of nodes consistent.

	private void attachItem(TreeNode<T> item)
	{
		if (item == null)
		{
			throw new ArgumentNullException("item");
		}

		// Set the new parent of the node.
		item.setParent(getOwner());
	}

	private void detachItem(TreeNode<T> item)
	{
		if (item == null)
		{
			throw new ArgumentNullException("item");
		}

		// A node listed here must have this list's owner as its parent, or the parent bookkeeping
		// is out of step.
		Diagnostics.assertTrueWithMessage(item.getParent() == getOwner(), "item.Parent == Owner");

		// The detached node no longer belongs to a tree.
		item.setParent(null);
	}

	private void validateItem(TreeNode<T> item)
	{
		if (item == null)
		{
			throw new ArgumentNullException("item");
		}

		if (item.getParent() != null)
		{
			// Only nodes without a parent can be inserted into a tree.
			throw new InvalidOperationException("item.Parent != null");
		}
	}


	/**
	 * Validation runs first, so a rejected node leaves the list unchanged. The parent is set only
	 * after the insert succeeds.
	 */
	public void insertItem(int index, TreeNode<T> item)
	{
		// Before performing the inherited insertion operation,
		// ensure that the inserted items have the proper parentage.
		validateItem(item);

		super.insert(index, item);

		attachItem(item);
	}
	 

	/**
	 * The new node is validated before the old one is detached, so a rejected replacement leaves
	 * the old child attached.
	 */
	protected void replaceItem(int index, TreeNode<T> item)
	{
		validateItem(item);

		detachItem((TreeNode) this.getAt(index));
		super.setItem(index, item);

		attachItem(item);
	}
	 

	protected void removeAt2(int index)
	{
		detachItem((TreeNode) this.getAt(index));
		super.removeAt(index);
	}
	 

	/**
	 * Every child is detached before the list is emptied, so no removed node still points at the
	 * owner.
	 */
	protected void resolveSyncRoot()
	{
		Iterator iterator = getInner().iterator();
		while (iterator.hasNext())
		{
			detachItem((TreeNode) iterator.next());
		}

		super.clear();
	}

	/**
	 * These overrides route the base class's writes through the parent bookkeeping, so inserts and
	 * replacements made through the base API also keep parents set.
	 */
	@Override
	protected void setItem(int index, Object item)
	{
		replaceItem(index, (TreeNode) item);
	}

	@Override
	public void insert(int index, Object item)
	{
		insertItem(index, (TreeNode) item);
	}
}

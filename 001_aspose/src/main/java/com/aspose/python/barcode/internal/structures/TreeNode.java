package com.aspose.python.barcode.internal.structures;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.collections2.GenericList;

/**
 * Tree node whose children list keeps the parent of every child set to this node.
 */
public class TreeNode<T>
{
	private GenericList<TreeNode<T>> children = null;
	private T value;
	private TreeNode<T> parent;

	/**
	 * The children list is created before any value is set, so every node has one.
	 */
	public TreeNode()
	{
		children = new NodeChildList<T>(this);
	}

	public TreeNode(T value)
	{
		this();
		setValue(value);
	}

	// Get a pointer to this node's parent.
	public TreeNode<T> getParent()
	{
		return parent;
	}
	void setParent(TreeNode<T> value)
	{
		parent = value;
	}

	// Get a collection of this node's children.
	public GenericList<TreeNode<T>> getChildren()
	{
		return children;
	}

	// Property for getting and setting the node's value.
	public T getValue()
	{
		return value;
	}
	public void setValue(T value)
	{
		this.value = value;
	}

	 // Creates a new TreeNode with the specified data, and adds it to this node's Children collection.

	public TreeNode<T> addChild(T value)
	{
		// A new node has no parent yet, so the children list accepts it and sets its parent.
		TreeNode<T> node = new TreeNode<T>(value);
		this.getChildren().add3(node);
		return node;
	}

	// Overriding object.ToString() to provide a text representation of this node.
	@Override
	public String toString()
	{
		return StringHelper.format("<Node> ({0})", new Object[]{getValue()});
	}
}

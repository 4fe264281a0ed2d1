package com.aspose.python.pdf;

import java.util.Iterator;

/// <summary>
/// Base class contains operators collection.
/// </summary>
public abstract class BaseOperatorCollection implements Iterable<Operator> {

	/// <summary>
	/// Gets operator with given index.
	/// </summary>
	/// <param name="index">Operator index.</param>
	/// <returns>Operator on given position.</returns>
	public abstract Operator get_Item(int index);

	/// <summary>
	/// Sets operator with given index.
	/// </summary>
	/// <param name="index">Operator index.</param>
	/// <param name="value">Operator to set.</param>
	public abstract void set_Item(int index, Operator value);

	/// <summary>
	/// Returns enumerator object.
	/// </summary>
	/// <returns>IEnumerator object</returns>
	@Override
	public abstract Iterator<Operator> iterator();

	/// <summary>
	/// Convert collection to list.
	/// </summary>
	/// <returns>Operator list.</returns>
	public abstract com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<Operator> toList();

	abstract void copyTo(Operator[] array, int arrayIndex);

	/// <summary>
	/// Returns count of operators in collection.
	/// </summary>
	/// <value>Count of operators in collection</value>
	public abstract int size();

	/// <summary>
	/// Returns empty flag of collection.
	/// </summary>
	/// <value>Empty flag</value>
	public boolean isEmpty()
	{
		// Built on size(), so subclasses only implement the count. A zero or negative count reads
		// as empty.
		return size() <= 0;
	}

	/// <summary>
	/// Returns <c>true</c> if collection is read-only; otherwise <c>false</c>.
	/// </summary>
	public abstract boolean isReadOnly();

	/// <summary>
	/// Gets fast text extraction mode.
	/// </summary>
	public abstract boolean isFastTextExtractionMode();

	abstract void setFastTextExtractionMode(boolean value);

	/// <summary>
	/// Suspends automatic collection update on each insert/remove operation.
	/// Implementation depends on derived classes.
	/// </summary>
	public abstract void suppressUpdate();

	public abstract void resumeUpdate();

	/// <summary>
	/// Inserts operator with given index into collection.
	/// </summary>
	/// <param name="index">Index to insert.</param>
	/// <param name="item">Operator to add.</param>
	public abstract void insert(int index, Operator item);

	/// <summary>
	/// Add operator into collection.
	/// </summary>
	/// <param name="item">Operator to add.</param>
	public abstract void add(Operator item);

	/// <summary>
	/// Removes operator from collection.
	/// </summary>
	/// <param name="item">Operator to remove.</param>
	/// <returns><c>true</c> if successfully removed, otherwise <c>false</c>.</returns>
	public abstract boolean remove(Operator item);

	/// <summary>
	/// Determines whether collection contains operator.
	/// </summary>
	/// <param name="item">Operator instance.</param>
	/// <returns><c>true</c> if operator exists in collection, otherwise <c>false</c>.</returns>
	public abstract boolean contains(Operator item);

	/// <summary>
	/// Removes all operators from collection.
	/// </summary>
	public abstract void clear();

	public abstract Operator getUnrestricted(int index);

	/// <summary>
	/// Forcing operators update implementation.
	/// </summary>
	public abstract void updateData();

	public abstract void deleteUnrestricted(int index);

	public abstract void cancelUpdate();

	abstract com.aspose.python.pdf.internal.dashing.PdfCatalog getInternalCollection();
}

/*
 * Keeps an ordered list of type-to-ObjectHandler pairs alongside a LengthParser selector.
 * createDefault installs an ObjectDispatcher as the selector and leaves the list empty, and
 * addSurrogate appends to that list.
 */
package com.aspose.python.pdf.internal.imaging.internal.options;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.surrogates.LengthParser;
import com.aspose.python.pdf.internal.imaging.internal.surrogates.ObjectHandler;
import com.aspose.python.pdf.internal.imaging.internal.serialization5.ObjectDispatcher;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList2;
import com.aspose.python.pdf.internal.collections.ObjectList;

/// <summary>
/// Serialization surrogate registry
/// </summary>
public class SurrogateRegistry
{

	private final GenericList2<KeyValuePair<Class, ObjectHandler>> surrogateEntries = new ObjectList<>();

	private LengthParser _selector;

	public final LengthParser getSelector()
	{
		return this._selector;
	}
	public final void setSelector(LengthParser value)
	{
		_selector = value;
	}

	/**
	 * Returns the live list, so changes made through it affect the registry itself.
	 */
	public final GenericList2<KeyValuePair<Class, ObjectHandler>> getSurrogateEntries()
	{
		return surrogateEntries;
	}

	/// <summary>
	/// Adds surrogate to registry
	/// </summary>
	/// <typeparam name="T">Surrogate's type</typeparam>
	/// <param name="serializationSurrogate">Surrogate instance</param>
	public final <T> void addSurrogate(Class type, ObjectHandler serializationSurrogate)
	{
		// Only the handler is checked for null; the type is stored as given.
		if (serializationSurrogate == null)
		{
			throw new ArgumentNullException("serializationSurrogate", "serialization surrogate is null.");
		}

		// Entries are appended, so adding the same type twice keeps both pairs in insertion order.
		this.surrogateEntries.addItem(new KeyValuePair<>(type, serializationSurrogate));
	}

	/// <summary>
	/// Creates the default surrogate registry
	/// </summary>
	/// <returns>SurrogateRegistry.</returns>
	public static SurrogateRegistry createDefault()
	{
		SurrogateRegistry registry = new SurrogateRegistry();
		// A default registry differs from a freshly constructed one only by having this selector
		// set.
		registry.setSelector(new ObjectDispatcher());
		return registry;
	}
}

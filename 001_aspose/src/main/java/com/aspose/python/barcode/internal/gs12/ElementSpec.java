/*
 * Describes an Application Identifier's data as an ordered array of component specs. It also holds
 * two totals, a minimum length and a maximum length, which are computed once at construction. The
 * single-component constructors wrap their arguments in one non-variable ComponentSpec, so that
 * component's min and max become the element's own. The element-level variable flag is set
 * separately from the components' flags. concatElementsFrom emits a group separator after an
 * element only when this flag is false.
 */
package com.aspose.python.barcode.internal.gs12;

/// <summary> 
/// Defines a Application Identifier element.
/// </summary>
final class ElementSpec
{
	public ElementSpec(Gs1CharacterSet dataType, int minLength, int maxLength)
	{
		this(dataType, minLength, maxLength, Gs1Validation.NONE);
	}

	public ElementSpec(Gs1CharacterSet dataType, int minLength, int maxLength, Gs1Validation validation)
	{
		this(new ComponentSpec[] { new ComponentSpec(dataType, minLength, maxLength, validation, false) });
	}

	public ElementSpec(Gs1CharacterSet dataType, int minLength, int maxLength, CheckPosition mode)
	{
		this(new ComponentSpec[] { new ComponentSpec(dataType, minLength, maxLength, Gs1Validation.NONE, mode, false) });
	}

	public ElementSpec(Gs1CharacterSet dataType, int minLength, int maxLength, Gs1Validation validation, CheckPosition mode)
	{
		this(new ComponentSpec[] { new ComponentSpec(dataType, minLength, maxLength, validation, mode, false) });
	}

	public ElementSpec(ComponentSpec ... components)
	{
		this(false, components);
	}

	/**
	 * Components must be stored before the totals are computed. A null array makes the sums throw
	 * NullPointerException, and an empty array gives both totals 0.
	 */
	public ElementSpec(boolean isVariable, ComponentSpec ... components)
	{
		setComponents(components);
		setMinLength(sumFixedMinLength(components));
		setMaxLength(sumMaxLength(components));
		setVariable(isVariable);
	}

	/// <summary>
	/// Gets the components.
	/// </summary>
	private ComponentSpec[] components;

	public final ComponentSpec[] getComponents()
	{
		return components;
	}
	private void setComponents(ComponentSpec[] value)
	{
        components = value;
	}

	/// <summary>
	/// Gets the minimum length.
	/// </summary>
	private int minLength;

	public final int getMinLength()
	{
		return minLength;
	}
	private void setMinLength(int value)
	{
		minLength = value;
	}

	/// <summary>
	/// Gets the maximum length.
	/// </summary>
	private int maxLength;

	public final int getMaxLength()
	{
		return maxLength;
	}
	private void setMaxLength(int value)
	{
		maxLength = value;
	}

	private boolean variable;

	public final boolean isVariable()
	{
		return variable;
	}
	private void setVariable(boolean value)
	{
		variable = value;
	}

	/**
	 * Variable components add nothing to the minimum. For example, a fixed component (min 2, max
	 * 2) and a variable component (min 1, max 20) give 2 here, while sumMaxLength gives 22.
	 */
	private static int sumFixedMinLength(ComponentSpec[] components)
	{
		int total = 0;
		for (ComponentSpec s : components)
		{
			if (!s.isVariable())
			{
				total += s.getMinLength();
			}
		}
		return total;
	}

	private static int sumMaxLength(ComponentSpec[] components)
	{
		int total = 0;
		for (ComponentSpec s : components)
		{
			total += s.getMaxLength();
		}
		return total;
	}
}

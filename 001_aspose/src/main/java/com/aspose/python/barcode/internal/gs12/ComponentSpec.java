package com.aspose.python.barcode.internal.gs12;

/// <summary>
/// Defines a component specification for a GS1 element.
/// </summary>
final class ComponentSpec
{
	/// <summary> Initializes a new instance of the ComponentSpec class. 
	/// 
	/// </summary>
	/// <param name="dataType">the data type
	/// </param>
	/// <param name="minLength">the minimum length
	/// </param>
	/// <param name="maxLength">the maximum length
	/// </param>
	/// <param name="variable">whether the component is variable length
	/// </param>
	public ComponentSpec(Gs1CharacterSet dataType, int minLength, int maxLength, boolean variable)
	{
		this(dataType, minLength, maxLength, Gs1Validation.NONE, CheckPosition.NONE, variable);
	}

	/// <summary> Initializes a new instance of the ComponentSpec class. 
	/// 
	/// </summary>
	/// <param name="dataType">the data type
	/// </param>
	/// <param name="minLength">the minimum length
	/// </param>
	/// <param name="maxLength">the maximum length
	/// </param>
	/// <param name="validation">the validation type
	/// </param>
	/// <param name="variable">whether the component is variable length
	/// </param>
	public ComponentSpec(Gs1CharacterSet dataType, int minLength, int maxLength, Gs1Validation validation, boolean variable)
	{
		this(dataType, minLength, maxLength, validation, CheckPosition.NONE, variable);
	}

	/// <summary> Initializes a new instance of the ComponentSpec class. 
	/// 
	/// </summary>
	/// <param name="dataType">the data type
	/// </param>
	/// <param name="minLength">the minimum length
	/// </param>
	/// <param name="maxLength">the maximum length
	/// </param>
	/// <param name="validation">the validation type
	/// </param>
	/// <param name="mode">the check position
	/// </param>
	/// <param name="variable">whether the component is variable length
	/// </param>
	public ComponentSpec(Gs1CharacterSet dataType, int minLength, int maxLength, Gs1Validation validation, CheckPosition mode, boolean variable)
	{
		setDataType(dataType);
		setMinLength(minLength);
		setMaxLength(maxLength);
		setValidation(validation);
		setMode(mode);
		setVariable(variable);
	}

	/// <summary>
	/// Gets the data type.
	/// </summary>
	private Gs1CharacterSet dataType = Gs1CharacterSet.NUMERIC;

	public final Gs1CharacterSet getDataType()
	{
		return dataType;
	}
	private void setDataType(Gs1CharacterSet value)
	{
		dataType = value;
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

	/// <summary>
	/// Gets the validation.
	/// </summary>
	private Gs1Validation validation = Gs1Validation.NONE;

	public final Gs1Validation getValidation()
	{
		return validation;
	}
	private void setValidation(Gs1Validation value)
	{
		validation = value;
	}

	/// <summary>
	/// Gets the check position.
	/// </summary>
	private CheckPosition mode = CheckPosition.NONE;

	public final CheckPosition getMode()
	{
		return mode;
	}
	private void setMode(CheckPosition value)
	{
		mode = value;
	}

	/// <summary>
	/// Gets a value indicating whether this component is variable length.
	/// </summary>
	private boolean variable;

	public final boolean isVariable()
	{
		return variable;
	}
	private void setVariable(boolean value)
	{
		variable = value;
	}
}

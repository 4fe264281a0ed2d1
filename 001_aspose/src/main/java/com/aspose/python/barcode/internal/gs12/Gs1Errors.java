package com.aspose.python.barcode.internal.gs12;

import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.gs1.ValidationErrorCode;
import com.aspose.python.barcode.internal.gs1.ValidationIssue;
import com.aspose.python.barcode.internal.gs1.ValidationIssueFactory;

final class Gs1Errors
{
	/// <summary> Returns a new invalid "time" error. 
	/// 
	/// </summary>
	/// <param name="path">the path to the element
	/// </param>
	/// <returns>a new invalid "time" error
	/// </returns>
	public static ValidationIssue invalidTimeError(String path)
	{
		return createError(ValidationErrorCode.INVALID_TIME, path, StringHelper.concatAll(new String[]
		{
			"", 
			path, 
			" contains an invalid time."
		}));
	}

	/// <summary> Returns a new invalid "code list value" error. 
	/// 
	/// </summary>
	/// <param name="path">the path to the element
	/// </param>
	/// <returns>a new invalid "code list value" error
	/// </returns>
	public static ValidationIssue invalidCodeListError(String path)
	{
		return createError(ValidationErrorCode.INVALID_CODE_LIST_VALUE, path, StringHelper.concatAll(new String[]
		{
			"", 
			path, 
			" contains a value outside its permitted code list."
		}));
	}

	/// <summary> Returns a new invalid "character" error. 
	/// 
	/// </summary>
	/// <param name="path">the path to the element
	/// </param>
	/// <param name="ch">the invalid character
	/// </param>
	/// <param name="what">a description of what was expected
	/// </param>
	/// <returns>the invalid "character" error
	/// </returns>
	public static ValidationIssue invalidCharacterError(String path, char ch, String what)
	{
		return createError(ValidationErrorCode.INVALID_CHARACTER, path, StringHelper.concatAll(new String[]
		{
			"Character ", 
			describeChar(ch), 
			" is not permitted in AI ", 
			path, 
			". Expected ", 
			what, 
			"."
		}));
	}

	/// <summary> Creates a new GS1 error. 
	/// 
	/// </summary>
	/// <param name="errorCode">the error code
	/// </param>
	/// <param name="path">the path to the element
	/// </param>
	/// <param name="message">the message being displayed
	/// </param>
	/// <returns>the new GS1 error
	/// </returns>
	public static ValidationIssue createError(ValidationErrorCode errorCode, String path, String message)
	{
        return ValidationIssueFactory.createIssue(errorCode, path, message);
	}

	/// <summary> Returns a short description of the specified character. 
	/// 
	/// </summary>
	/// <param name="ch">the character to describe
	/// </param>
	/// <returns>a short description
	/// </returns>
	private static String describeChar(char ch)
	{
		// Printable ASCII characters
		if (ch >= 0x20 && ch <= 0x7E)
			return StringHelper.concatObjects(new Object[] { "'", Character.valueOf(ch), "'" });
		return StringHelper.concatAll(new String[]
		{
			"", 
			DigitFormat.format(ch, "")
		});
	}

	private Gs1Errors()
	{
	}
}

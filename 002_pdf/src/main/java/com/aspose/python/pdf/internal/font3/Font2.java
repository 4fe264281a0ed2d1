package com.aspose.python.pdf.internal.font3;

/**
 * The names a font face is known by.
 */
public interface Font2 {
	String getFullName();

	/**
	 * Gets the name of the face's data: the file path, or a generated name.
	 */
	String getDisplayName();
}

package com.aspose.python.pdf.internal.font3;

/**
 * A source of font faces registered with FontRegistry.
 */
public interface FontSource2 {
	String[] getFamilyNames();

	FontFace findFace(String familyName, int faceIndex);

	void dispose();
}

/*
 * Offers three named alignment constants, Center, Left and Right, each of whose toString returns
 * the name passed at construction.
 */
package com.aspose.python.pdf.facades;

@Deprecated
public final class AlignmentType {
	private String name;
    public static final AlignmentType Center = new AlignmentType("Center");
    public static final AlignmentType Left   = new AlignmentType("Left");
    public static final AlignmentType Right  = new AlignmentType("Right");

	// constructor
	public AlignmentType(String name) {
		this.name = name;
	}

    @Override
    public String toString() {
        return name;
    }
}

/*
 * Two integer codes, 0 for model space and 1 for paper space, registered with EnumBase under the
 * field names when the class loads; the private constructor blocks instances.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxfconst;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class TabSpace extends EnumBase {
	/**
	 * Model space
	 */
	public static final int ModelSpace = 0;
	/**
	 * Paper space layout
	 */
	public static final int PaperSpace = 1;

	static {
		EnumBase.register(new Descriptor());
	}

	private TabSpace() {
	}

	private static final class Descriptor extends EnumBase.EnumBuilder {
		public Descriptor() {
			super(TabSpace.class, Integer.class);
			addConstant("ModelSpace", 0L);
			addConstant("PaperSpace", 1L);
		}
	}
}

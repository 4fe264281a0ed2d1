/*
 * Defines the integer identifiers 0 to 5 for component kinds and, when the class is initialized,
 * registers each one with its name through EnumBase.
 */
package com.aspose.python.pdf.internal.imaging.internal.rendering;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Specifies component kinds.
 */
public final class ComponentKind extends EnumBase {
	/**
	 * Registered names are written separately from the field names (LOADERS is registered as
	 * "Loaders"), so a new kind needs both a field and an addConstant call.
	 */
	private static final class ComponentKindRegistrar extends EnumBase.EnumBuilder {
		public ComponentKindRegistrar() {
			super(ComponentKind.class,Integer.class);

		this.addConstant("Loaders", ((long) LOADERS));
		this.addConstant("Exporters", ((long) EXPORTERS));
		this.addConstant("Writers", ((long) WRITERS));
		this.addConstant("CadEntityExporters", ((long) CAD_ENTITY_EXPORTERS));
		this.addConstant("ImageSizeEstimators", ((long) IMAGE_SIZE_ESTIMATORS));
		this.addConstant("Renderers", ((long) RENDERERS));
	}
	}

	static {
		EnumBase.register(new ComponentKindRegistrar());

}
	/**
	 * No instances are created; the type exists only for its constants and their registration.
	 */
	private ComponentKind() {
	}
	/**
	 * Specifies Loaders.
	 */
    public static final int LOADERS = 0;

	/**
	 * Specifies Exporters.
	 */
	public static final int EXPORTERS = 1;

    /**
     * Specifies Writers.
     */
    public static final int WRITERS = 2;

	/**
	 * Specifies CAD entity exporters.
	 */
	public static final int CAD_ENTITY_EXPORTERS = 3;

	/**
	 * Specifies size estimators
	 */
	public static final int IMAGE_SIZE_ESTIMATORS = 4;

	/**
	 * Specifies Renderers.
	 */
	public static final int RENDERERS = 5;
}

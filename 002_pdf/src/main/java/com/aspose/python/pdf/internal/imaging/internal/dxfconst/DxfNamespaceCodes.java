/*
 * Gives each object kind a fixed int code and, through the nested descriptor, registers the same
 * name and value pairs with EnumBase once the class is initialized. The codes rise from 0 to 94
 * with gaps. Several entity classes set their code with a literal number, not with these fields,
 * so a constant cannot be renumbered without also changing the class that sets that number. Every
 * constant appears twice, once as a field and once as an addConstant call, and the two lists must
 * give the same name and value.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxfconst;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Type names of the non-graphical objects of a drawing (the OBJECTS section), and the names of the
 * nested blocks of a table style. The reader parses a name to its code and the object registry
 * makes the object for the code; the writer writes the name for an object's code.
 * Each value is the code that the object's class sets and the writer dispatches on; the name is the
 * one the writer's subclass marker for that code belongs to. Codes whose name the writer does not
 * fix (2, 5, 7 to 9, 17, 19, 24, 30, 44, 65, 67 to 70, 76, 78, 82, 95) have no constant yet: the
 * writer writes their number as the name, and the reader skips them.
 */
public final class DxfNamespaceCodes extends EnumBase
{
	public static final int NONE = 0;
	public static final int ACSH_HISTORY_CLASS = 1;
	/**
	 * A gap before a constant, here code 2, can be filled later only by adding both a field here
	 * and a matching addConstant line in the descriptor.
	 */
	public static final int ACAD_PROXY_OBJECT = 3;
	public static final int ACDBNAVISWORKSMODELDEF = 4;
	/**
	 * BlockRepresentationData passes 6 to setEntityType as a literal, so this value and that
	 * constructor have to change together.
	 */
	public static final int ACDB_BLOCKREPRESENTATION_DATA = 6;
	public static final int ACDB_DYNAMICBLOCKPURGEPREVENTER_VERSION = 10;
	public static final int ACAD_EVALUATION_GRAPH = 11;
	public static final int BLOCKVISIBILITYGRIP = 12;
	public static final int BLOCKALIGNMENTGRIP = 13;
	public static final int BLOCKFLIPACTION = 14;
	public static final int BLOCKXYGRIP = 15;
	public static final int BLOCKVISIBILITYPARAMETER = 16;
	public static final int BLOCKFLIPGRIP = 18;
	public static final int BLOCKLINEARGRIP = 20;
	public static final int BLOCKROTATEACTION = 21;
	public static final int BLOCKROTATIONGRIP = 22;
	public static final int BLOCKPOINTPARAMETER = 23;
	public static final int ACDBASSOCPERSSUBENTMANAGER = 25;
	public static final int ACDBPERSSUBENTMANAGER = 26;
	public static final int ACDBDICTIONARYWDFLT = 27;
	/**
	 * AssocAction sets this code with the literal 28 in its constructor.
	 */
	public static final int ACDBASSOCACTION = 28;
	public static final int ACDBPLACEHOLDER = 29;
	public static final int BLOCKSCALEACTION = 31;
	public static final int BLOCKSTRETCHACTION = 32;
	public static final int BLOCKARRAYACTION = 33;
	public static final int BLOCKLOOKUPACTION = 34;
	public static final int BLOCKMOVEACTION = 35;
	public static final int BLOCKLOOKUPGRIP = 36;
	public static final int BLOCKBASEPOINTPARAMETER = 37;
	public static final int DATATABLE = 38;
	public static final int DBCOLOR = 39;
	public static final int PDFDEFINITION = 40;
	public static final int DWFDEFINITION = 41;
	public static final int DGNDEFINITION = 42;
	public static final int DICTIONARY = 43;
	/**
	 * DataObject sets its type to 45, and its 280 and 1 tags sit under the DictionaryVariables
	 * subclass.
	 */
	public static final int DICTIONARYVAR = 45;
	public static final int DIMASSOC = 46;
	public static final int FIELD = 47;
	public static final int FIELDLIST = 48;
	public static final int GEODATA = 49;
	public static final int GROUP = 50;
	public static final int IDBUFFER = 51;
	public static final int IMAGEDEF = 52;
	public static final int IMAGEDEF_REACTOR = 53;
	public static final int LAYER_INDEX = 54;
	public static final int LAYER_FILTER = 55;
	public static final int PLOTSETTINGS = 56;
	public static final int LIGHTLIST = 57;
	public static final int MATERIAL = 58;
	public static final int MLINESTYLE = 59;
	public static final int OBJECT_PTR = 60;
	public static final int LAYOUT = 61;
	public static final int RASTERVARIABLES = 62;
	public static final int RENDERENVIRONMENT = 63;
	public static final int RENDERGLOBAL = 64;
	public static final int IBL_BACKGROUND = 66;
	public static final int SPATIAL_INDEX = 71;
	public static final int SPATIAL_FILTER = 72;
	public static final int SORTENTSTABLE = 73;
	public static final int SKYLIGHT_BACKGROUND = 74;
	public static final int TABLESTYLE = 75;
	public static final int VISUALSTYLE = 77;
	public static final int VBA_PROJECT = 79;
	public static final int WIPEOUTVARIABLES = 80;
	public static final int SUNSTUDY = 81;
	public static final int TABLEGEOMETRY = 83;
	public static final int SUN = 84;
	/**
	 * DimensionEntity sets 85, so it is handled by this code as an XRECORD whatever its class name
	 * says.
	 */
	public static final int XRECORD = 85;
	/**
	 * CellStyleMap sets 86 in its constructor.
	 */
	public static final int CELLSTYLEMAP = 86;
	public static final int TABLEFORMAT = 87;
	public static final int CONTENTFORMAT = 88;
	public static final int MARGIN = 89;
	public static final int GRIDFORMAT = 90;
	/**
	 * BlockContent sets 91, though its class name differs from this constant's name.
	 */
	public static final int CELLMARGIN = 91;
	public static final int CELLSTYLE = 92;
	public static final int MLEADERSTYLE = 93;
	public static final int SCALE = 94;

	static {
		// Runs once, when the class is initialized. Reading one of the int fields above does not
		// initialize the class, because they are compile-time constants that the compiler copies
		// into the caller. The registration therefore happens only when other code touches the
		// class itself.
		EnumBase.register(new Descriptor());
	}

	/**
	 * No instances are made; the class only holds constants and their registration.
	 */
	private DxfNamespaceCodes() {
	}

	/**
	 * Builds the name and value table that EnumBase keeps for this class.
	 */
	private static final class Descriptor extends EnumBase.EnumBuilder {
		public Descriptor() {
			// Integer.class gives the type of the values, while addConstant takes a long, so each
			// value below carries an L suffix and must still fit in an int.
			super(DxfNamespaceCodes.class, Integer.class);
			// Each call repeats one field above with the same name and value, in the same
			// ascending order; a field without a call here is missing from the registered table.
			addConstant("NONE", 0L);
			addConstant("ACSH_HISTORY_CLASS", 1L);
			addConstant("ACAD_PROXY_OBJECT", 3L);
			addConstant("ACDBNAVISWORKSMODELDEF", 4L);
			addConstant("ACDB_BLOCKREPRESENTATION_DATA", 6L);
			addConstant("ACDB_DYNAMICBLOCKPURGEPREVENTER_VERSION", 10L);
			addConstant("ACAD_EVALUATION_GRAPH", 11L);
			addConstant("BLOCKVISIBILITYGRIP", 12L);
			addConstant("BLOCKALIGNMENTGRIP", 13L);
			addConstant("BLOCKFLIPACTION", 14L);
			addConstant("BLOCKXYGRIP", 15L);
			addConstant("BLOCKVISIBILITYPARAMETER", 16L);
			addConstant("BLOCKFLIPGRIP", 18L);
			addConstant("BLOCKLINEARGRIP", 20L);
			addConstant("BLOCKROTATEACTION", 21L);
			addConstant("BLOCKROTATIONGRIP", 22L);
			addConstant("BLOCKPOINTPARAMETER", 23L);
			addConstant("ACDBASSOCPERSSUBENTMANAGER", 25L);
			addConstant("ACDBPERSSUBENTMANAGER", 26L);
			addConstant("ACDBDICTIONARYWDFLT", 27L);
			addConstant("ACDBASSOCACTION", 28L);
			addConstant("ACDBPLACEHOLDER", 29L);
			addConstant("BLOCKSCALEACTION", 31L);
			addConstant("BLOCKSTRETCHACTION", 32L);
			addConstant("BLOCKARRAYACTION", 33L);
			addConstant("BLOCKLOOKUPACTION", 34L);
			addConstant("BLOCKMOVEACTION", 35L);
			addConstant("BLOCKLOOKUPGRIP", 36L);
			addConstant("BLOCKBASEPOINTPARAMETER", 37L);
			addConstant("DATATABLE", 38L);
			addConstant("DBCOLOR", 39L);
			addConstant("PDFDEFINITION", 40L);
			addConstant("DWFDEFINITION", 41L);
			addConstant("DGNDEFINITION", 42L);
			addConstant("DICTIONARY", 43L);
			addConstant("DICTIONARYVAR", 45L);
			addConstant("DIMASSOC", 46L);
			addConstant("FIELD", 47L);
			addConstant("FIELDLIST", 48L);
			addConstant("GEODATA", 49L);
			addConstant("GROUP", 50L);
			addConstant("IDBUFFER", 51L);
			addConstant("IMAGEDEF", 52L);
			addConstant("IMAGEDEF_REACTOR", 53L);
			addConstant("LAYER_INDEX", 54L);
			addConstant("LAYER_FILTER", 55L);
			addConstant("PLOTSETTINGS", 56L);
			addConstant("LIGHTLIST", 57L);
			addConstant("MATERIAL", 58L);
			addConstant("MLINESTYLE", 59L);
			addConstant("OBJECT_PTR", 60L);
			addConstant("LAYOUT", 61L);
			addConstant("RASTERVARIABLES", 62L);
			addConstant("RENDERENVIRONMENT", 63L);
			addConstant("RENDERGLOBAL", 64L);
			addConstant("IBL_BACKGROUND", 66L);
			addConstant("SPATIAL_INDEX", 71L);
			addConstant("SPATIAL_FILTER", 72L);
			addConstant("SORTENTSTABLE", 73L);
			addConstant("SKYLIGHT_BACKGROUND", 74L);
			addConstant("TABLESTYLE", 75L);
			addConstant("VISUALSTYLE", 77L);
			addConstant("VBA_PROJECT", 79L);
			addConstant("WIPEOUTVARIABLES", 80L);
			addConstant("SUNSTUDY", 81L);
			addConstant("TABLEGEOMETRY", 83L);
			addConstant("SUN", 84L);
			addConstant("XRECORD", 85L);
			addConstant("CELLSTYLEMAP", 86L);
			addConstant("TABLEFORMAT", 87L);
			addConstant("CONTENTFORMAT", 88L);
			addConstant("MARGIN", 89L);
			addConstant("GRIDFORMAT", 90L);
			addConstant("CELLMARGIN", 91L);
			addConstant("CELLSTYLE", 92L);
			addConstant("MLEADERSTYLE", 93L);
			// SCALE at 94 is the highest code registered.
			addConstant("SCALE", 94L);
		}
	}
}

package com.aspose.python.pdf.internal.imaging.internal.dxf;
import com.aspose.python.pdf.internal.imaging.internal.dictionary.DictionaryObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfconst.DxfNamespaceCodes;
import com.aspose.python.pdf.internal.imaging.internal.helpers.Operators;
import com.aspose.python.pdf.internal.imaging.internal.io.IDataWriter;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;
import com.aspose.python.pdf.internal.imaging.internal.objects.CellStyle;
import com.aspose.python.pdf.internal.imaging.internal.objects.CellStyleMap;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgEntityListObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgMaterialBase;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.ModelDocViewStyle;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.NavisworksModelDef;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.RasterVariables;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.StateHolder;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.WipeoutVariables;
import com.aspose.python.pdf.internal.imaging.internal.properties.DoubleProperty;
import com.aspose.python.pdf.internal.imaging.internal.properties.EntityItem;
import com.aspose.python.pdf.internal.imaging.internal.properties.IntTag;
import com.aspose.python.pdf.internal.imaging.internal.lighting.IblBackground;
import com.aspose.python.pdf.internal.imaging.internal.render.MentalRayRenderSettings;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.collections.MapEntry;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.lang.Disposable;
import com.aspose.python.pdf.internal.lang.EnumNameHelper;
import com.aspose.python.pdf.internal.fileio.ByteStream;

import java.util.Iterator;

// Writes CAD objects as DXF group-code/value pairs.
public class DwgObjectWriter implements IDataWriter {
    private final ByteStream output;
    private final Layout2 document;

	/**
	 * Writes the settings in a fixed sequence. This sequence is the output order, not the numeric
	 * order of the getters, and the trailing property always comes last.
	 */
	private void writeImageBasedLighting(MentalRayRenderSettings value, OffsetStream stream) {
		writeProperty(stream, value.getSetting11());
		writeProperty(stream, value.getSetting12());
		writeProperty(stream, value.getSetting13());

		writeProperty(stream, value.getSetting16());
		writeProperty(stream, value.getSetting15());
		writeProperty(stream, value.getSetting17());
		writeProperty(stream, value.getSetting19());
		writeProperty(stream, value.getSetting18());
		writeProperty(stream, value.getSetting14());

		// Code 100 is a subclass marker. The settings above it are written before it and the ones
		// below after it, so moving a line across it moves that setting to the other subclass.
		writeStringValue(stream, "100", "AcDbMentalRayRenderSettings");

		writeProperty(stream, value.getSetting20());
		writeProperty(stream, value.getSetting21());
		writeProperty(stream, value.getSetting22());
		writeProperty(stream, value.getSetting23());
		writeProperty(stream, value.getSetting24());
		writeProperty(stream, value.getSetting25());
		writeProperty(stream, value.getSetting26());
		writeProperty(stream, value.getSetting27());
		writeProperty(stream, value.getSetting28());
		writeProperty(stream, value.getSetting29());
		writeProperty(stream, value.getSetting30());
		writeProperty(stream, value.getSetting31());
		writeProperty(stream, value.getSetting33());
		writeProperty(stream, value.getSetting32());
		writeProperty(stream, value.getSetting34());
		writeProperty(stream, value.getSetting35());
		writeProperty(stream, value.getSetting36());
		writeProperty(stream, value.getSetting37());
		writeProperty(stream, value.getSetting38());
		writeProperty(stream, value.getSetting39());
		writeProperty(stream, value.getSetting45());
		writeProperty(stream, value.getSetting46());
		writeProperty(stream, value.getSetting47());
		writeProperty(stream, value.getSetting48());
		writeProperty(stream, value.getSetting49());
		writeProperty(stream, value.getSetting50());
		writeProperty(stream, value.getSetting51());
		writeProperty(stream, value.getSetting52());
		writeProperty(stream, value.getSetting53());
		writeProperty(stream, value.getSetting54());
		writeProperty(stream, value.getSetting55());
		writeProperty(stream, value.getSetting56());
		writeProperty(stream, value.getSetting57());
		writeProperty(stream, value.getSetting58());
		writeProperty(stream, value.getSetting59());
		writeProperty(stream, value.getSetting60());
		writeProperty(stream, value.getSetting61());
		writeProperty(stream, value.getSetting62());
		writeProperty(stream, value.getSetting63());
		writeProperty(stream, value.getSetting64());
		writeProperty(stream, value.getSetting65());
		writeProperty(stream, value.getSetting66());
		writeProperty(stream, value.getSetting67());
		writeProperty(stream, value.getSetting68());
		writeProperty(stream, value.getTrailingProperty());
	}

	/**
	 * Writes the six settings in getter order, then the trailing property.
	 */
	private void writeIblBackground(IblBackground value, OffsetStream stream) {
		writeProperty(stream, value.getSetting11());
		writeProperty(stream, value.getSetting12());
		writeProperty(stream, value.getSetting13());
		writeProperty(stream, value.getSetting14());
		writeProperty(stream, value.getSetting15());
		writeProperty(stream, value.getSetting16());
		writeProperty(stream, value.getTrailingProperty());
	}

	/**
	 * Writes the settings, the two corners and the trailing property in this order.
	 */
	private void writeNavisworksModelDef(NavisworksModelDef value, OffsetStream stream) {
		writeProperty(stream, value.getSetting11());
		writeProperty(stream, value.getSetting12());
		// Each corner is written as three separate X, Y and Z properties, first corner before
		// second.
		writeProperty(stream, value.getFirstCorner().getX());
		writeProperty(stream, value.getFirstCorner().getY());
		writeProperty(stream, value.getFirstCorner().getZ());
		writeProperty(stream, value.getSecondCorner().getX());
		writeProperty(stream, value.getSecondCorner().getY());
		writeProperty(stream, value.getSecondCorner().getZ());
		writeProperty(stream, value.getSetting13());
		writeProperty(stream, value.getTrailingProperty());
	}

	/**
	 * Writes a cell style map. Each style is emitted as nested BEGIN/END blocks whose openings and
	 * closings must balance.
	 */
	private void writeScaleStyles(CellStyleMap value, String listName, OffsetStream stream) {

		// The map-level code 90 is always written first, ahead of every cell style.
		writeStringValue(stream, IntFormatter.format(90), formatValue(value.propertiesBySubclass.get_Item("AcDbCellStyleMap").findByCode(90)));
		// With no cell styles, only the code 90 value of the AcDbCellStyleMap subclass is written.
		if (value.getCellStyles().size() > 0) {
			Iterator iterator = value.getCellStyles().iterator();
			try {
				while (iterator.hasNext()) {
					CellStyle item = (CellStyle) iterator.next();
					writeStringValue(stream, IntFormatter.format(300), EnumNameHelper.getName(DxfNamespaceCodes.class, 92L));
					// With no format, the whole format block is skipped, but the style's own
					// BEGIN/END block below is still written.
					if (item.getFormat() != null) {
						// Opens the format block with code 1 "<name>_BEGIN". The matching code 309
						// "<name>_END" is written only after the inner format, value group and
						// line formats, so the blocks nested inside must stay between these two
						// writes.
						writeStringValue(stream, IntFormatter.format(1), StringHelper.format("{0}_{1}", new Object[] { EnumNameHelper.getName(DxfNamespaceCodes.class, 87L), "BEGIN" }));
						writeNonEmptyString(stream, IntFormatter.format(90), formatValue(item.getFormat().propertiesBySubclass.get_Item("").findByCode(90)), 0, 3, 6);
						writeEntitiesByCodes(stream, item.getFormat().propertiesBySubclass, "", true, SystemArray.asList(SystemArray.box(new int[] { 170, 91, 92, 62, 93 })));
						// The inner format block is nested inside the format block and closes with
						// its own 309 before the 171 slice is written.
						if (item.getFormat().getInnerFormat() != null) {
							writeStringValue(stream, IntFormatter.format(300), EnumNameHelper.getName(DxfNamespaceCodes.class, 88L));
							writeStringValue(stream, IntFormatter.format(1), StringHelper.format("{0}_{1}", new Object[] { EnumNameHelper.getName(DxfNamespaceCodes.class, 88L), "BEGIN" }));
							writeNonEmptyString(stream, IntFormatter.format(90), formatValue(item.getFormat().getInnerFormat().propertiesBySubclass.get_Item("").findByCode(90)), 0, 3, 6);
							writeEntitiesByCodes(stream, item.getFormat().getInnerFormat().propertiesBySubclass, "", true, SystemArray.asList(SystemArray.box(new int[] { 90, 91, 92, 93, 300, 40, 140, 94, 62, 340, 144 })));
							writeStringValue(stream, IntFormatter.format(309), StringHelper.format("{0}_{1}", new Object[] { EnumNameHelper.getName(DxfNamespaceCodes.class, 88L), "END" }));
						}
						// writeEntitiesByCodes is called once per slice of codes so that code 171
						// comes after the inner format block and before the value group. Merging
						// the slices into one call would change where these codes appear in the
						// output.
						writeEntitiesByCodes(stream, item.getFormat().propertiesBySubclass, "", true, SystemArray.asList(SystemArray.box(new int[] { 171 })));
						// The value group is written only when present. Between its BEGIN and END,
						// entries keep their own codes.
						if (item.getFormat().getValueGroup() != null) {
							writeStringValue(stream, IntFormatter.format(301), EnumNameHelper.getName(DxfNamespaceCodes.class, 89L));
							writeStringValue(stream, IntFormatter.format(1), StringHelper.format("{0}_{1}", new Object[] { EnumNameHelper.getName(DxfNamespaceCodes.class, 91L), "BEGIN" }));
							Iterator iterator1 = item.getFormat().getValueGroup().getValues().iterator();
							try {
								while (iterator1.hasNext()) {
									TypedValue xData = (TypedValue) iterator1.next();
									// Each entry goes out with its own code and its value
									// unchanged, without formatValue.
									writeStringValue(stream, IntFormatter.format(xData.getCode()), xData.getValue());
								}
							} finally {
								// Only iterators that implement Disposable are disposed. The
								// finally block makes this run even when a write throws partway
								// through.
								if (Operators.is(iterator1, Disposable.class)) {
									((Disposable) iterator1).dispose();
								}
							}

							writeStringValue(stream, IntFormatter.format(309), StringHelper.format("{0}_{1}", new Object[] { EnumNameHelper.getName(DxfNamespaceCodes.class, 91L), "END" }));
						}
						// Code 94 is placed after the value group and before the line formats, for
						// the same reason as the 171 slice.
						writeEntitiesByCodes(stream, item.getFormat().propertiesBySubclass, "", true, SystemArray.asList(SystemArray.box(new int[] { 94 })));
						// A fresh tag is made for each cell style, so the flag numbering restarts
						// at 1 for every style rather than carrying on from the previous one.
						IntTag linetype = new IntTag();
						linetype.setValue(1);
						ObjectList linetypes = item.getFormat().getLineFormats();
						for (int k = 0; k < linetypes.size(); k++) {
							// Code 95 carries the flag of the current line format. The first four
							// lines get 1, 2, 4 and 8.
							writeStringValue(stream, IntFormatter.format(95), formatValue(linetype));
							DwgEntityListObject ltpatternLine = (DwgEntityListObject) linetypes.get_Item(k);
							writeStringValue(stream, IntFormatter.format(302), EnumNameHelper.getName(DxfNamespaceCodes.class, 90L));
							writeStringValue(stream, IntFormatter.format(1), StringHelper.format("{0}_{1}", new Object[] { EnumNameHelper.getName(DxfNamespaceCodes.class, 90L), "BEGIN" }));
							writeNonEmptyString(stream, IntFormatter.format(90), formatValue(ltpatternLine.propertiesBySubclass.get_Item("").findByCode(90)), 0, 3, 6);
							writeEntitiesByCodes(stream, ltpatternLine.propertiesBySubclass, "", true, SystemArray.asList(SystemArray.box(new int[] { 91, 62, 92, 340, 93, 40 })));
							writeStringValue(stream, IntFormatter.format(309), StringHelper.format("{0}_{1}", new Object[] { EnumNameHelper.getName(DxfNamespaceCodes.class, 90L), "END" }));
							// each following line gets the next bit flag
							linetype.setValue(linetype.getValue() * 2);
						}
						writeStringValue(stream, IntFormatter.format(309), StringHelper.format("{0}_{1}", new Object[] { EnumNameHelper.getName(DxfNamespaceCodes.class, 87L), "END" }));
					}
					writeStringValue(stream, IntFormatter.format(1), StringHelper.format("{0}_{1}", new Object[] { EnumNameHelper.getName(DxfNamespaceCodes.class, 92L), "BEGIN" }));
					// Unlike the nested blocks, code 90 here goes through writeStringValue, so it
					// is written even when the value is empty.
					writeStringValue(stream, IntFormatter.format(90), formatValue(item.propertiesBySubclass.get_Item("").findByCode(90)));
					writeEntitiesByCodes(stream, item.propertiesBySubclass, "", true, SystemArray.asList(SystemArray.box(new int[] { 91, 300 })));
					writeStringValue(stream, IntFormatter.format(309), StringHelper.format("{0}_{1}", new Object[] { EnumNameHelper.getName(DxfNamespaceCodes.class, 92L), "END" }));
				}
			} finally {
				if (Operators.is(iterator, Disposable.class)) {
					((Disposable) iterator).dispose();
				}
			}
		}
	}

	/**
	 * Writes one subclass of a material and then its trailing property. The trailing property is
	 * written even when the subclass has no entries.
	 */
	private void writeMaterialBase(DwgMaterialBase item, String listName, OffsetStream stream) {
		// listName selects which subclass to write. Iteration order of that subclass is the output
		// order.
		Iterator iterator = item.propertiesBySubclass.get_Item(listName).iterator();
		try {
			while (iterator.hasNext()) {
				writeProperty(stream, (EntityItem) ((MapEntry) iterator.next()).getValue());
			}
		} finally {
			if (Operators.is(iterator, Disposable.class)) {
				((Disposable) iterator).dispose();
			}
		}

		writeProperty(stream, item.getTrailingProperty());
	}

	/**
	 * Writes every keyed property in the map's iteration order, then the trailing property.
	 */
	private void writeWipeoutVariables(WipeoutVariables value, OffsetStream stream) {

		Iterator iterator = value.getProperties().iterator();
		try {
			while (iterator.hasNext()) {
				MapEntry entry = (MapEntry) iterator.next();
				// Map keys are cast to Integer and used as the group code. A key of any other type
				// fails here with a ClassCastException.
				writeStringValue(stream, IntFormatter.format((Integer) entry.getKey()), formatValue((EntityItem) entry.getValue()));
			}
		} finally {
			if (Operators.is(iterator, Disposable.class)) {
				((Disposable) iterator).dispose();
			}
		}

		writeProperty(stream, value.getTrailingProperty());
	}

	/**
	 * Writes the listName subclass entries, then the marker, then the remaining keyed properties,
	 * and finally the trailing property.
	 */
	private void writeViewStyleEntries(ModelDocViewStyle value, String listName, OffsetStream stream) {
		Iterator iterator = value.propertiesBySubclass.get_Item(listName).iterator();
		try {
			while (iterator.hasNext()) {
				writeProperty(stream, (EntityItem) ((DictionaryObject.Entry) iterator.next()).getValue());
			}
		} finally {
			if (Operators.is(iterator, Disposable.class)) {
				((Disposable) iterator).dispose();
			}
		}
		// The subclass marker separates the entries of the listName subclass from those of
		// getProperties. Entries from both sources must stay on their own side of it.
		writeStringValue(stream, "100", "AcDbSectionViewStyle");
		Iterator iterator1 = value.getProperties().iterator();
		try {
			while (iterator1.hasNext()) {
				MapEntry entry = (MapEntry) iterator1.next();
				writeStringValue(stream, IntFormatter.format((Integer) entry.getKey()), formatValue((EntityItem) entry.getValue()));
			}
		} finally {
			if (Operators.is(iterator1, Disposable.class)) {
				((Disposable) iterator1).dispose();
			}
		}
		writeProperty(stream, value.getTrailingProperty());
	}

	/**
	 * Writes four fixed-code values and then the trailing property.
	 */
	private void writeRasterVariables(RasterVariables value, OffsetStream stream) {
		// Codes are fixed here rather than taken from the properties. Code 90 is formatted as an
		// int and codes 70 to 72 as shorts.
		writeStringValue(stream, IntFormatter.format(90), formatInt(value.getSetting12()));

		writeStringValue(stream, IntFormatter.format(70), formatShort(value.getSetting13()));
		writeStringValue(stream, IntFormatter.format(71), formatShort(value.getSetting14()));
		writeStringValue(stream, IntFormatter.format(72), formatShort(value.getSetting15()));

		writeProperty(stream, value.getTrailingProperty());
	}

	/**
	 * Same pattern as writeMaterialBase, applied to any CadEntity2 subclass.
	 */
	private void writeEntryList(CadEntity2 listItem, String listName, OffsetStream stream) {
		Iterator iterator = listItem.propertiesBySubclass.get_Item(listName).iterator();
		try {
			while (iterator.hasNext()) {
				writeProperty(stream, (EntityItem) ((MapEntry) iterator.next()).getValue());
			}
		} finally {
			if (Operators.is(iterator, Disposable.class)) {
				((Disposable) iterator).dispose();
			}
		}

		writeProperty(stream, listItem.getTrailingProperty());
	}

	/**
	 * Writes a long fixed sequence of settings with five value lists inserted at set positions.
	 * The order of every line here is the output order.
	 */
	private void writeStateHolder(StateHolder entity, OffsetStream stream) {
		writeProperty(stream, entity.getSetting11());
		writeProperty(stream, entity.getSetting12());
		writeProperty(stream, entity.getSetting13());
		writeProperty(stream, entity.getSetting14());
		writeProperty(stream, entity.getSetting15());
		writeProperty(stream, entity.getSetting16());
		writeProperty(stream, entity.getSetting17());
		writeProperty(stream, entity.getSetting18());
		writeProperty(stream, entity.getSetting19());
		writeProperty(stream, entity.getSetting20());
		writeProperty(stream, entity.getSetting21());
		writeProperty(stream, entity.getSetting22());
		writeProperty(stream, entity.getSetting23());
		writeProperty(stream, entity.getSetting24());
		// Each list of DoubleProperty entries is written inline at this point, with each value's
		// own code and formatted as a double. An empty list writes nothing and the next setting
		// follows directly.
		Iterator iterator = entity.getSettingList25().iterator();
		try {
			while (iterator.hasNext()) {
				DoubleProperty doubleProperty = (DoubleProperty) iterator.next();
				writeStringValue(stream, IntFormatter.format(doubleProperty.getCode()), formatDouble(doubleProperty.getValue()));
			}
		} finally {
			if (Operators.is(iterator, Disposable.class)) {
				((Disposable) iterator).dispose();
			}
		}
		writeProperty(stream, entity.getSetting26());
		writeProperty(stream, entity.getSetting27());
		writeProperty(stream, entity.getSetting28());
		writeProperty(stream, entity.getSetting29());
		writeProperty(stream, entity.getSetting30());
		writeProperty(stream, entity.getSetting31());
		writeProperty(stream, entity.getSetting32());
		writeProperty(stream, entity.getSetting33());
		writeProperty(stream, entity.getSetting34());
		writeProperty(stream, entity.getSetting35());
		Iterator iterator1 = entity.getSettingList36().iterator();
		try {
			while (iterator1.hasNext()) {
				DoubleProperty doubleProperty = (DoubleProperty) iterator1.next();
				writeStringValue(stream, IntFormatter.format(doubleProperty.getCode()), formatDouble(doubleProperty.getValue()));
			}
		} finally {
			if (Operators.is(iterator1, Disposable.class)) {
				((Disposable) iterator1).dispose();
			}
		}
		writeProperty(stream, entity.getSetting37());
		writeProperty(stream, entity.getSetting38());
		writeProperty(stream, entity.getSetting39());
		writeProperty(stream, entity.getSetting45());
		writeProperty(stream, entity.getSetting46());
		writeProperty(stream, entity.getSetting47());
		writeProperty(stream, entity.getSetting47());
		Iterator iterator2 = entity.getSettingList48().iterator();
		try {
			while (iterator2.hasNext()) {
				DoubleProperty doubleProperty = (DoubleProperty) iterator2.next();
				writeStringValue(stream, IntFormatter.format(doubleProperty.getCode()), formatDouble(doubleProperty.getValue()));
			}
		} finally {
			if (Operators.is(iterator2, Disposable.class)) {
				((Disposable) iterator2).dispose();
			}
		}
		writeProperty(stream, entity.getSetting49());
		writeProperty(stream, entity.getSetting50());
		writeProperty(stream, entity.getSetting51());
		writeProperty(stream, entity.getSetting52());
		writeProperty(stream, entity.getSetting53());
		writeProperty(stream, entity.getSetting54());
		writeProperty(stream, entity.getSetting55());
		Iterator iterator3 = entity.getSettingList56().iterator();
		try {
			while (iterator3.hasNext()) {
				DoubleProperty doubleProperty = (DoubleProperty) iterator3.next();
				writeStringValue(stream, IntFormatter.format(doubleProperty.getCode()), formatDouble(doubleProperty.getValue()));
			}
		} finally {
			if (Operators.is(iterator3, Disposable.class)) {
				((Disposable) iterator3).dispose();
			}
		}
		writeProperty(stream, entity.getSetting57());
		writeProperty(stream, entity.getSetting58());
		writeProperty(stream, entity.getSetting59());
		writeProperty(stream, entity.getSetting60());
		writeProperty(stream, entity.getSetting61());
		writeProperty(stream, entity.getSetting62());
		Iterator iterator4 = entity.getSettingList63().iterator();
		try {
			while (iterator4.hasNext()) {
				DoubleProperty doubleProperty = (DoubleProperty) iterator4.next();
				writeStringValue(stream, IntFormatter.format(doubleProperty.getCode()), formatDouble(doubleProperty.getValue()));
			}
		} finally {
			if (Operators.is(iterator4, Disposable.class)) {
				((Disposable) iterator4).dispose();
			}
		}
		writeProperty(stream, entity.getSetting64());
		writeProperty(stream, entity.getSetting65());
		writeProperty(stream, entity.getSetting66());
		writeProperty(stream, entity.getSetting67());
		writeProperty(stream, entity.getSetting68());
		writeProperty(stream, entity.getSetting69());
		Iterator iterator5 = entity.getSettingList71().iterator();
		try {
			while (iterator5.hasNext()) {
				DoubleProperty doubleProperty = (DoubleProperty) iterator5.next();
				writeStringValue(stream, IntFormatter.format(doubleProperty.getCode()), formatDouble(doubleProperty.getValue()));
			}
		} finally {
			if (Operators.is(iterator5, Disposable.class)) {
				((Disposable) iterator5).dispose();
			}
		}
		writeProperty(stream, entity.getSetting72());
		writeProperty(stream, entity.getSetting73());
		writeProperty(stream, entity.getSetting74());
		writeProperty(stream, entity.getSetting75());
		writeProperty(stream, entity.getSetting76());
		writeProperty(stream, entity.getSetting77());
		writeProperty(stream, entity.getSetting78());
		writeProperty(stream, entity.getSetting79());
		writeProperty(stream, entity.getSetting80());
		writeProperty(stream, entity.getSetting81());
		writeProperty(stream, entity.getSetting82());
		writeProperty(stream, entity.getSetting83());
		writeProperty(stream, entity.getSetting84());
		writeProperty(stream, entity.getSetting85());
		writeProperty(stream, entity.getSetting86());
		writeProperty(stream, entity.getSetting87());
		writeProperty(stream, entity.getSetting88());
		writeProperty(stream, entity.getSetting89());
		writeProperty(stream, entity.getSetting89());
		writeProperty(stream, entity.getSetting90());
		writeProperty(stream, entity.getSetting91());
		writeProperty(stream, entity.getSetting92());
		writeProperty(stream, entity.getSetting93());
		writeProperty(stream, entity.getSetting94());
		writeProperty(stream, entity.getSetting95());
		writeProperty(stream, entity.getSetting96());
		writeProperty(stream, entity.getSetting97());
		writeProperty(stream, entity.getSetting98());
		writeProperty(stream, entity.getSetting99());
		writeProperty(stream, entity.getSetting100());
		writeProperty(stream, entity.getSetting101());
		writeProperty(stream, entity.getSetting102());
		writeProperty(stream, entity.getSetting103());
		writeProperty(stream, entity.getSetting104());
		writeProperty(stream, entity.getSetting105());
		writeProperty(stream, entity.getSetting106());
		// The trailing property closes every writer in this class and is always written last.
		writeProperty(stream, entity.getTrailingProperty());
	}
}

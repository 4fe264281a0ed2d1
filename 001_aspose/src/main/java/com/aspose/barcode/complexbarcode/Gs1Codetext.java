/*
 * Holds an ordered list of GS1 application identifier and data pairs, and converts it to and from
 * a bracketed element string. Pairs enter one at a time through addComponent, which validates each
 * pair before appending it. They also enter in bulk through fromCodetext, tryParse and
 * initFromString, which take the list produced by the element string parser at CONTENT level.
 * getConstructedCodetext writes each pair as "(AI)" followed by the escaped data, and toString
 * returns the same text. The encode type starts as GS1 Code 128 and can only be changed to a type
 * accepted by isSupportedType.
 */
package com.aspose.barcode.complexbarcode;

import com.aspose.barcode.generation.EncodeTypeInfo;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.generation.Gs1ValidationLevel;
import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.gs1.KeyValue;
import com.aspose.python.barcode.internal.gs1.ValidationResult;
import com.aspose.python.barcode.internal.gs12.Gs1Validator;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;

import java.util.Iterator;

/**
 * Implements ComplexBarcodeclass.
 */
public final class Gs1Codetext implements ComplexBarcode {
	/**
	 * Insertion order is kept and the same AI may appear more than once, so lookups scan this list
	 * from the front.
	 */
	private java.util.List<KeyValue> components = new java.util.ArrayList<KeyValue>();
	/**
	 * Reported by getBarcodeType; setEncodeType is the only method that changes it.
	 */
	private EncodeTypeInfo encodeType = EncodeTypes.GS_1_CODE_128;

	/**
	 * Gets the EncodeTypeInfo.
	 *
	 * @return the EncodeTypeInfo
	 */
	public final EncodeTypeInfo getEncodeType() {
		return encodeType;
	}

	/**
	 * Sets the EncodeTypeInfo.
	 *
	 * @param value the value to set.
	 */
	public final void setEncodeType(EncodeTypeInfo value) {
		// Checked first because isSupportedType calls equals on the value.
		if (value == null) {
			throw new NullPointerException("value");
		}
		if (!isSupportedType(value)) {
			throw new IllegalArgumentException(
					"GS1Codetext supports only GS1 and GS1 DataBar encode types. + value = " + value);
		}
		// Assigned only after both checks pass, so a rejected value leaves the previous type in
		// place.
		encodeType = value;
	}

	/**
	 * Gets the number of components.
	 *
	 * @return the number of components.
	 */
	public final int getComponentCount() {
		return components.size();
	}

	/**
	 * The index must lie in 0 to getComponentCount() - 1; List.get throws
	 * IndexOutOfBoundsException otherwise.
	 */
	public final KeyValue getComponent(int index) {
		return components.get(index);
	}

	/**
	 * Returns a new array, so resizing or refilling it leaves the internal list unchanged.
	 */
	public final KeyValue[] getComponents() {
		return components.toArray(new KeyValue[0]);
	}

	/**
	 * Returns the data of the earliest matching pair, or null when no key matches. For pairs (10,
	 * A) then (10, B), it returns "A".
	 */
	public final String getFirstData(String applicationIdentifier) {
		requireApplicationIdentifier(applicationIdentifier);
		Iterator<KeyValue> iterator = components.iterator();
		try {
			while (iterator.hasNext()) {
				KeyValue component = iterator.next();
				if (StringHelper.equalsString(component.getKey(), applicationIdentifier)) {
					return component.getValue();
				}
			}
		} finally {
			// The iterator is closed in finally when it implements CloseableIterator, so this also
			// runs on the early return inside the loop.
			if (iterator instanceof CloseableIterator) {
				((CloseableIterator) iterator).close();
			}
		}
		return null;
	}

	/**
	 * Collects every match in list order, so the pairs (10, A) and (10, B) give ["A", "B"]. When
	 * nothing matches, the result is an empty array, never null.
	 */
	public final String[] getAllData(String applicationIdentifier) {
		requireApplicationIdentifier(applicationIdentifier);
		java.util.List<String> values = new java.util.ArrayList<String>();
		Iterator<KeyValue> iterator = components.iterator();
		try {
			while (iterator.hasNext()) {
				KeyValue component = iterator.next();
				if (StringHelper.equalsString(component.getKey(), applicationIdentifier)) {
					values.add(component.getValue());
				}
			}
		} finally {
			if (iterator instanceof CloseableIterator) {
				((CloseableIterator) iterator).close();
			}
		}
		return values.toArray(new String[0]);
	}

	public final void addComponent(java.lang.String applicationIdentifier, java.lang.String data) {
		// Validation runs before the add, so the list grows only once Gs1Validator.assertValid has
		// returned.
		Gs1Validator.assertValid(applicationIdentifier, data);
		components.add(new KeyValue(applicationIdentifier, data));
	}

	/**
	 * Returns a string that represents the current object.
	 *
	 * @return the constructed codetext.
	 */
	@Override
	public String toString() {
		return getConstructedCodetext();
	}

	/**
	 * Checks an element string without building an instance and returns the ValidationResult from
	 * parseElements unchanged.
	 */
	public static ValidationResult parse(java.lang.String value) {
		if (value == null) {
			throw new NullPointerException("value");
		}

		// The one-slot array acts as an out parameter through which parseElements hands back the
		// parsed list.
		java.util.List[] tempOut = { null };
		ValidationResult result = com.aspose.python.barcode.internal.gs12.Gs1ElementStringParser.parseElements(value,
				Gs1ValidationLevel.CONTENT, tempOut);
		java.util.List<KeyValue> elements = tempOut[0];
		return result;
	}

	public static Gs1Codetext fromCodetext(java.lang.String value) {
		if (value == null) {
			throw new NullPointerException("value");
		}
		// Unlike tryParse, this path uses Gs1ElementStringParser.parse, which returns the element
		// list directly instead of a ValidationResult.
		return fromComponents(
				com.aspose.python.barcode.internal.gs12.Gs1ElementStringParser.parse(value,
						Gs1ValidationLevel.CONTENT));
	}

	/**
	 * Both arrays need at least one slot. They are cleared first, so a false return always leaves
	 * result[0] null; for a null value, validationResult[0] also stays null.
	 */
	public static boolean tryParse(java.lang.String value, Gs1Codetext[] result, ValidationResult[] validationResult) {
		result[0] = null;
		validationResult[0] = null;
		if (value == null) {
			return false;
		}
		java.util.List[] tempOut = { null };
		validationResult[0] = com.aspose.python.barcode.internal.gs12.Gs1ElementStringParser.parseElements(value,
				Gs1ValidationLevel.CONTENT, tempOut);
		java.util.List<KeyValue> elements = tempOut[0];
		// An instance is built only from elements whose validation succeeded.
		if (!validationResult[0].isValid()) {
			return false;
		}
		result[0] = fromComponents(elements);
		return true;
	}

	/**
	 * Copies the element references into the new instance's own list, so later additions to either
	 * list do not affect the other. The encode type keeps its default.
	 */
	static Gs1Codetext fromComponents(java.util.List<KeyValue> elements) {
		Gs1Codetext result = new Gs1Codetext();
		result.components.addAll(elements);
		return result;
	}

	/**
	 * Accepts 15 types compared by equals: eight GS1 symbologies and seven DataBar variants.
	 */
	private static boolean isSupportedType(EncodeTypeInfo value) {
		return value.equals(EncodeTypes.GS_1_AZTEC) || value.equals(EncodeTypes.GS_1_CODABLOCK_F)
				|| value.equals(EncodeTypes.GS_1_CODE_128) || value.equals(EncodeTypes.GS_1_DATA_MATRIX)
				|| value.equals(EncodeTypes.GS_1_DOT_CODE) || value.equals(EncodeTypes.GS_1_HAN_XIN)
				|| value.equals(EncodeTypes.GS_1_MICRO_PDF_417) || value.equals(EncodeTypes.GS_1_QR)
				|| value.equals(EncodeTypes.DATABAR_EXPANDED) || value.equals(EncodeTypes.DATABAR_EXPANDED_STACKED)
				|| value.equals(EncodeTypes.DATABAR_LIMITED) || value.equals(EncodeTypes.DATABAR_OMNI_DIRECTIONAL)
				|| value.equals(EncodeTypes.DATABAR_STACKED)
				|| value.equals(EncodeTypes.DATABAR_STACKED_OMNI_DIRECTIONAL)
				|| value.equals(EncodeTypes.DATABAR_TRUNCATED);
	}

	private static void requireApplicationIdentifier(String value) {
		if (value == null) {
			throw new NullPointerException("applicationIdentifier");
		}
	}

	/**
	 * For the pairs (01, X) and (10, Y), the result is "(01)", escaped X, "(10)", escaped Y, with
	 * the escaping done by Gs1Helper.appendEscaped. An empty list gives "".
	 */
	@Override
	public final java.lang.String getConstructedCodetext() {
		MutableText builder = new MutableText();
		for (KeyValue element : components) {
			builder.append('(');
			builder.append(element.getKey());
			builder.append(')');
			com.aspose.python.barcode.internal.gs12.Gs1Helper.appendEscaped(builder, element.getValue());
		}
		return builder.toString();
	}

	@Override
	public final void initFromString(java.lang.String value) {
		if (value == null) {
			throw new NullPointerException("constructedCodetext");
		}
		// Parsing happens before clear, so input that makes the parser throw leaves the current
		// components untouched.
		java.util.List<KeyValue> parsed = com.aspose.python.barcode.internal.gs12.Gs1ElementStringParser.parse(value,
				Gs1ValidationLevel.CONTENT);
		components.clear();
		components.addAll(parsed);
	}

	@Override
	public final EncodeTypeInfo getBarcodeType() {
		return encodeType;
	}
}

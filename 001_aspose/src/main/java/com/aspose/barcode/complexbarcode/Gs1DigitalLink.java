/*
 * Models a GS1 Digital Link as a primary key string, optional secondary data and an ordered list
 * of application identifier and data pairs, turned into a URI by DigitalLinkUriBuilder. Instances
 * come from the constructors, from create and createWithSecondary, which copy a Gs1Codetext's
 * pairs, or from Gs1DigitalLinkParser through fromCodetext, tryParse and initFromString. The URI
 * is rebuilt from the current fields on every getConstructedCodetext or toString call, so changes
 * through addComponent show up immediately. The encode type starts as QR and is limited to the
 * nine types in isSupportedType; getGs1Codetext converts the pairs back into a Gs1Codetext.
 */
package com.aspose.barcode.complexbarcode;

import com.aspose.barcode.generation.EncodeTypeInfo;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.gs1.KeyValue;
import com.aspose.python.barcode.internal.gs1.ValidationResult;
import com.aspose.python.barcode.internal.gs12.Gs1DigitalLinkParser;
import com.aspose.python.barcode.internal.gs12.Gs1Validator;

import java.util.Iterator;

/**
 * Implements ComplexBarcodeclass.
 */
public final class Gs1DigitalLink implements ComplexBarcode {

	/**
	 * Ordered and may repeat an AI, like Gs1Codetext's list; it is passed as is to the URI
	 * builder.
	 */
	private java.util.List<KeyValue> components;
	private java.lang.String primaryKey;
	private java.lang.String secondaryData;
	private EncodeTypeInfo encodeType;

	/**
	 * Delegates with null secondary data, which validatePrimaryKey lets through without a lookup.
	 */
	public Gs1DigitalLink(String primaryKey) {
		this(primaryKey, null);
	}

	/**
	 * Both checks run before any field is set: primaryKey goes to validateUriStem, and
	 * secondaryData goes to validatePrimaryKey.
	 */
	public Gs1DigitalLink(String primaryKey, String secondaryData) {
		com.aspose.python.barcode.internal.gs12.DigitalLinkUriBuilder.validateUriStem(primaryKey);
		validatePrimaryKey(secondaryData);
		components = new java.util.ArrayList<KeyValue>();
		this.primaryKey = primaryKey;
		this.secondaryData = secondaryData;
		encodeType = EncodeTypes.QR;
	}

	/**
	 * Runs no validation. The pairs are copied into a new ArrayList, so later edits to the
	 * caller's list are not seen here.
	 */
	public Gs1DigitalLink(String primaryKey, String secondaryData, java.util.List<KeyValue> keyValuePairs) {
		components = new java.util.ArrayList<KeyValue>(keyValuePairs);
		this.primaryKey = primaryKey;
		this.secondaryData = secondaryData;
		encodeType = EncodeTypes.QR;
	}

	public final java.lang.String getPrimaryKey() {
		return primaryKey;
	}

	public final java.lang.String getSecondaryData() {
		return secondaryData;
	}

	public final void setEncodeType(EncodeTypeInfo value) {
		if (value == null) {
			throw new NullPointerException("value");
		}
		if (!isSupportedType(value)) {
			throw new IllegalArgumentException(
					"GS1DigitalLink supports QR, DataMatrix, Aztec, Pdf417, MicroPdf417, DotCode, HanXin, CodablockF and Code128 encode types. value = "
							+ value);
		}
		// Assigned only after the null and support checks, so a rejected type keeps the old one.
		encodeType = value;
	}

	public final int getComponentCount() {
		return components.size();
	}

	public final KeyValue getComponent(int index) {
		return components.get(index);
	}

	public final KeyValue[] getComponents() {
		return components.toArray(new KeyValue[0]);
	}

	/**
	 * Returns the first match or null. This loop uses an enhanced for with no CloseableIterator
	 * handling, unlike getAllData.
	 */
	public final java.lang.String getFirstData(java.lang.String applicationIdentifier) {
		requireApplicationIdentifier(applicationIdentifier);
		for (KeyValue component : components) {
			if (StringHelper.equalsString(component.getKey(), applicationIdentifier)) {
				return component.getValue();
			}
		}
		return null;
	}

	public final java.lang.String[] getAllData(java.lang.String applicationIdentifier) {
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

	/**
	 * Validates the pair just as Gs1Codetext.addComponent does; the primary key and secondary data
	 * are not consulted.
	 */
	public final void addComponent(java.lang.String applicationIdentifier, java.lang.String data) {
		Gs1Validator.assertValid(applicationIdentifier, data);
		components.add(new KeyValue(applicationIdentifier, data));
	}

	/**
	 * Checks a URI and returns only the ValidationResult from tryParseUri, without handing back a
	 * link.
	 */
	public static ValidationResult parse(java.lang.String value) {
		if (value == null) {
			throw new NullPointerException("value");
		}

		Gs1DigitalLink[] tempOut = { null };
		ValidationResult result = Gs1DigitalLinkParser.tryParseUri(value, tempOut);
		Gs1DigitalLink link = tempOut[0];
		return result;
	}

	public static Gs1DigitalLink fromCodetext(java.lang.String value) {
		if (value == null) {
			throw new NullPointerException("value");
		}
		// Uses parseUri, which returns the link directly rather than a ValidationResult.
		return Gs1DigitalLinkParser.parseUri(value);
	}

	/**
	 * Both slots are cleared first; tryParseUri then writes the link into result itself. The
	 * method returns true only when the result reports valid.
	 */
	public static boolean tryParse(java.lang.String value, Gs1DigitalLink[] result,
			ValidationResult[] validationResult) {
		result[0] = null;
		validationResult[0] = null;
		if (value == null) {
			return false;
		}
		validationResult[0] = Gs1DigitalLinkParser.tryParseUri(value, result);
		return validationResult[0].isValid();
	}

	/**
	 * The primary key passes through the one-argument constructor's validation. Pairs are copied
	 * from the array returned by getComponents, so the source codetext is not shared.
	 */
	public static Gs1DigitalLink create(java.lang.String primaryKey, Gs1Codetext codetext) {
		if (codetext == null) {
			throw new NullPointerException("codetext");
		}
		Gs1DigitalLink result = new Gs1DigitalLink(primaryKey);
		java.util.Collections.addAll(result.components, codetext.getComponents());
		// The built URI is not stored; getConstructedCodetext builds it again each time.
		result.buildCodetext();
		return result;
	}

	public static Gs1DigitalLink createWithSecondary(java.lang.String primaryKey, Gs1Codetext codetext,
			java.lang.String secondaryData) {
		if (codetext == null) {
			throw new NullPointerException("codetext");
		}
		Gs1DigitalLink result = new Gs1DigitalLink(primaryKey, secondaryData);
		java.util.Collections.addAll(result.components, codetext.getComponents());
		result.buildCodetext();
		return result;
	}

	/**
	 * fromComponents copies the pairs into a fresh Gs1Codetext, whose encode type is its own
	 * default, not this link's.
	 */
	public final Gs1Codetext getGs1Codetext() {
		return Gs1Codetext.fromComponents(components);
	}

	/**
	 * Called with the current components, primaryKey and secondaryData in that order, so the
	 * output always reflects the latest state.
	 */
	public final String buildCodetext() {
		return com.aspose.python.barcode.internal.gs12.DigitalLinkUriBuilder.buildDigitalLinkUri(components, primaryKey,
				secondaryData);
	}

	@Override
	public String toString() {
		return getConstructedCodetext();
	}

	@Override
	public final java.lang.String getConstructedCodetext() {
		return buildCodetext();
	}

	@Override
	public final void initFromString(java.lang.String value) {
		if (value == null) {
			throw new NullPointerException("constructedCodetext");
		}
		// The parse completes before any field changes, so a failing parse leaves this link
		// intact. encodeType is not replaced.
		Gs1DigitalLink parsed = Gs1DigitalLinkParser.parseUri(value);
		components.clear();
		components.addAll(parsed.components);
		primaryKey = parsed.primaryKey;
		secondaryData = parsed.secondaryData;
	}

	@Override
	public final EncodeTypeInfo getBarcodeType() {
		return encodeType;
	}

	/**
	 * Accepts nine plain symbologies; the GS1-prefixed types accepted by Gs1Codetext are not among
	 * them.
	 */
	private static boolean isSupportedType(EncodeTypeInfo value) {
		return value.equals(EncodeTypes.QR) || value.equals(EncodeTypes.DATA_MATRIX) || value.equals(EncodeTypes.AZTEC)
				|| value.equals(EncodeTypes.PDF_417) || value.equals(EncodeTypes.MICRO_PDF_417)
				|| value.equals(EncodeTypes.DOT_CODE) || value.equals(EncodeTypes.HAN_XIN)
				|| value.equals(EncodeTypes.CODABLOCK_F) || value.equals(EncodeTypes.CODE_128);
	}

	private static void requireApplicationIdentifier(String value) {
		if (value == null) {
			throw new NullPointerException("applicationIdentifier");
		}
	}

	/**
	 * Null passes; any other value must have rules in ApplicationIdentifiers.findRules. For "99"
	 * without rules, the message reads "AI 99 is not a GS1 Digital Link primary key.,
	 * primaryApplicationIdentifier =99".
	 */
	private static void validatePrimaryKey(String value) {
		if (value != null
				&& com.aspose.python.barcode.internal.gs12.ApplicationIdentifiers.findRules(value) == null) {
			throw new IllegalArgumentException(
					StringHelper.concatAll(new String[] { "AI ", value, " is not a GS1 Digital Link primary key." })
							+ ", primaryApplicationIdentifier =" + value);
		}
	}
}

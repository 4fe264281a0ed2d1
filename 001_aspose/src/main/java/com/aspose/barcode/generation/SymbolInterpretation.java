/*
 * Pairs a barcode value with an interpreting type that defaults to C_TABLE; toString and
 * computeHash both combine the two fields.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.barcoderecognition.CustomerInformationInterpretingType;
import com.aspose.python.barcode.internal.common.StringUtils;
import com.aspose.python.barcode.internal.types.CharFormatter;

public class SymbolInterpretation {
	private BarcodeValue content;

	public BarcodeValue getContent() {
		return content;
	}
	public void setContent(BarcodeValue content) {
		this.content = content;
	}

	private CustomerInformationInterpretingType interpretingType = CustomerInformationInterpretingType.C_TABLE;

	SymbolInterpretation(){}

	public CustomerInformationInterpretingType getInterpretingType() {
		return interpretingType;
	}
	public void setInterpretingType(CustomerInformationInterpretingType value) {
		this.interpretingType = value;
	}
	
	@Override
	public String toString()
	{
		// Renders as the content's string, a semicolon and a space, then the interpreting type.
		return StringUtils.format("{0}; {1}", new Object[]{getContent(), CharFormatter.box(getInterpretingType())});
	}

	/**
	 * Mixes both hash codes with a fixed seed and multiplier, letting int overflow wrap around.
	 * Content must be set, since a null content makes getContent().hashCode() throw
	 * NullPointerException.
	 */
	int computeHash()
	{
		int hash = -76234579;
		hash = hash * -1521134295 + getContent().hashCode();
		return hash * -1521134295 + getInterpretingType().hashCode();
	}

}

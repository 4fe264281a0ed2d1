package com.aspose.barcode.generation;

import lombok.Getter;
import lombok.Setter;

/**
 * Provides functionality to specify additional parameters of svg image.
 */
@Getter
@Setter
public class SvgSettings {

	/**
	 * Gets or sets image XmlHeader include option, default is true.
	 */
	private boolean includeXmlHeader;
	/**
	 * Gets or sets image Doctype include option, default true.
	 */
	private boolean includeDoctype;

	/**
	 * Gets or sets image ColorMode.
	 */
	private SvgColorMode colorMode;

	/**
	 * Both headers default to included and colors default to RGB.
	 */
	SvgSettings() {
		this.includeXmlHeader = true;
		this.includeDoctype = true;
		this.setColorMode(SvgColorMode.RGB);
	}

	/**
	 * Only the two header flags feed the hash.
	 */
	@Override
	public int hashCode() {
		int hash = 759319459;

		hash = hash * -1521134295 + Boolean.hashCode(includeXmlHeader);
		hash = hash * -1521134295 + Boolean.hashCode(includeDoctype);

		return hash;
	}
}

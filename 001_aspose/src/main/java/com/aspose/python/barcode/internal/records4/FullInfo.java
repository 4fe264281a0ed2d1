/*
 * Adds a TableHeader after the ExtendedInfo fields, so size() grows by 8 plus 4 per entry. Both
 * constructors leave that header at its defaults.
 */
package com.aspose.python.barcode.internal.records4;

import com.aspose.python.barcode.internal.layout4.FontSettings;

public class FullInfo extends ExtendedInfo {
	public TableHeader extra = new TableHeader();
	@Override
	public int size() { return super.size() + extra.size(); }

	public FullInfo() {
		super();
	}

	public FullInfo(FontSettings settings) {
		super(settings);
	}
}

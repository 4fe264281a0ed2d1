package com.aspose.python.barcode.internal.tiff7;

import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.exif2.ExifIfd;
import com.aspose.python.barcode.internal.jpeg3.CodecWriter;
import com.aspose.python.barcode.internal.jpeg3.JfifHeader;
import com.aspose.python.barcode.internal.xmp.XmpDocument;
import com.aspose.python.barcode.internal.xmpvalue.NodeValue;

/**
 * A mutable holder of related values, exposed through plain getters and setters.
 */
public class TiffContext {
	/**
	 * All fields start at Java defaults (0 or null) and no setter checks its argument, so any
	 * getter can return null or 0 until its setter has run.
	 */
	private int pageIndex;
	private int rowCount;
	private int columnCount;
	private CodecWriter header;
	private NodeValue primaryIfd;
	private NodeValue exifIfd;
	private JfifHeader metadata;
	private ExifIfd result;
	private XmpDocument xmpMetadata;
	private String description;
	/**
	 * Keys are Byte, so the map can hold at most 256 distinct keys.
	 */
	private HashDictionary<Byte, GenericList2<Integer>> tagMap;
	/**
	 * Returns {@code pageIndex}.
	 *
	 * @return the value of {@code pageIndex}.
	 */
	public final int getPageIndex() {
		return this.pageIndex;
	}
	/**
	 * Sets {@code pageIndex}.
	 *
	 * @param pageIndex the value to store in {@code pageIndex}.
	 */
	public final void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}
	/**
	 * Returns {@code rowCount}.
	 *
	 * @return the value of {@code rowCount}.
	 */
	public final int getRowCount() {
		return this.rowCount;
	}
	/**
	 * Sets {@code rowCount}.
	 *
	 * @param rowCount the value to store in {@code rowCount}.
	 */
	public final void setRowCount(int rowCount) {
		this.rowCount = rowCount;
	}
	/**
	 * Returns {@code columnCount}.
	 *
	 * @return the value of {@code columnCount}.
	 */
	public final int getColumnCount() {
		return this.columnCount;
	}
	/**
	 * Sets {@code columnCount}.
	 *
	 * @param columnCount the value to store in {@code columnCount}.
	 */
	public final void setColumnCount(int columnCount) {
		this.columnCount = columnCount;
	}
	/**
	 * Returns {@code header}.
	 *
	 * @return the value of {@code header}.
	 */
	public final CodecWriter getHeader() {
		return this.header;
	}
	/**
	 * Sets {@code header}.
	 *
	 * @param header the value to store in {@code header}.
	 */
	public final void setHeader(CodecWriter header) {
		this.header = header;
	}
	/**
	 * Returns {@code primaryIfd}.
	 *
	 * @return the value of {@code primaryIfd}.
	 */
	public final NodeValue getPrimaryIfd() {
		return this.primaryIfd;
	}
	/**
	 * Sets {@code primaryIfd}.
	 *
	 * @param primaryIfd the value to store in {@code primaryIfd}.
	 */
	public final void setPrimaryIfd(NodeValue primaryIfd) {
		this.primaryIfd = primaryIfd;
	}
	/**
	 * Returns {@code exifIfd}.
	 *
	 * @return the value of {@code exifIfd}.
	 */
	public final NodeValue getExifIfd() {
		return this.exifIfd;
	}
	/**
	 * Sets {@code exifIfd}.
	 *
	 * @param exifIfd the value to store in {@code exifIfd}.
	 */
	public final void setExifIfd(NodeValue exifIfd) {
		this.exifIfd = exifIfd;
	}
	/**
	 * Returns {@code metadata}.
	 *
	 * @return the value of {@code metadata}.
	 */
	public final JfifHeader getMetadata() {
		return this.metadata;
	}
	/**
	 * Sets {@code metadata}.
	 *
	 * @param metadata the value to store in {@code metadata}.
	 */
	public final void setMetadata(JfifHeader metadata) {
		this.metadata = metadata;
	}
	/**
	 * Returns {@code result}.
	 *
	 * @return the value of {@code result}.
	 */
	public final ExifIfd getResult() {
		return this.result;
	}
	/**
	 * Sets {@code result}.
	 *
	 * @param result the value to store in {@code result}.
	 */
	public final void setResult(ExifIfd result) {
		this.result = result;
	}
	/**
	 * Returns {@code xmpMetadata}.
	 *
	 * @return the value of {@code xmpMetadata}.
	 */
	public final XmpDocument getXmpMetadata() {
		return this.xmpMetadata;
	}
	/**
	 * Sets {@code xmpMetadata}.
	 *
	 * @param xmpMetadata the value to store in {@code xmpMetadata}.
	 */
	public final void setXmpMetadata(XmpDocument xmpMetadata) {
		this.xmpMetadata = xmpMetadata;
	}
	/**
	 * Returns {@code description}.
	 *
	 * @return the value of {@code description}.
	 */
	public final String getDescription() {
		return this.description;
	}
	/**
	 * Sets {@code description}.
	 *
	 * @param description the value to store in {@code description}.
	 */
	public final void setDescription(String description) {
		this.description = description;
	}
	/**
	 * Returns {@code tagMap}.
	 *
	 * @return the value of {@code tagMap}.
	 */
	public final HashDictionary<Byte, GenericList2<Integer>> getTagMap() {
		// Returns the stored map itself, not a copy, so changes made through the returned
		// reference change this context.
		return this.tagMap;
	}
	/**
	 * Sets {@code tagMap}.
	 *
	 * @param tagMap the value to store in {@code tagMap}.
	 */
	public final void setTagMap(HashDictionary<Byte, GenericList2<Integer>> tagMap) {
		// Stores the caller's reference as given, so later changes the caller makes to that map
		// are seen here too.
		this.tagMap = tagMap;
	}
}

/*
 * Each node's type code, read from getLength, picks one of three things: a leaf built from a
 * rectangle or path, an empty region, or one of five set operations on its two child nodes. Path
 * leaves go through ImageDataConverter, and rectangle leaves use the Wrapper canvas. Combining
 * nodes recurse into convertOperation for both children.
 */
package com.aspose.python.barcode.internal.emfplus;

import com.aspose.python.barcode.internal.conversion.ShapeConverter;
import com.aspose.python.barcode.internal.graphics.Region;
import com.aspose.python.barcode.internal.rendering2.BaseElement;
import com.aspose.python.barcode.internal.rendering2.Container2;
import com.aspose.python.barcode.internal.rendering2.Element2;
import com.aspose.python.barcode.internal.rendering2.PayloadBlock;
import com.aspose.python.barcode.internal.rendering2.ShapeCombination;
import com.aspose.python.barcode.internal.rendering2.Wrapper;

/**
 * Builds a Region by evaluating a tree of EMF+ region operations.
 */
public class RegionConverter
{
	/**
	 * Top-level elements are intersected into a new Region in array order; with no
	 * elements, the freshly constructed region is returned unchanged.
	 */
	public static Region convertOperations(Container2 operations)
	{
		Region region = new Region();
		Element2[] items = operations.getElements();

		for (Element2 item : items)
		{
			region.intersect(convertOperation(item));
		}
		return region;
	}

	private static Region convertOperation(Element2 operation)
	{
		int id = operation.getLength();
		BaseElement data = operation.getContent();
		// The content is cast to the class that each code expects, so a node whose content does
		// not match its code throws ClassCastException.
		switch (id)
		{
			case 1: // CombineModeIntersect
				return convertIntersect((ShapeCombination)data);
			case 2: // CombineModeUnion
				return convertUnion((ShapeCombination)data);
			case 3: // CombineModeXor
				return convertXor((ShapeCombination)data);
			case 4: // CombineModeExclude
				return convertExclude((ShapeCombination)data);
			case 5: // CombineModeComplement
				return convertComplement((ShapeCombination)data);
			case 0x10000001: // SetByPath
				PayloadBlock payloadBlock = (PayloadBlock)data;
				return new Region(ImageDataConverter.convertImageData(payloadBlock.getPayload()));
			case 0x10000002:
				// Code 0x10000002 returns an empty region.
				Region emptyRegion = new Region();
				emptyRegion.makeEmpty();
				return emptyRegion;

			case 0x10000000: // SetByRectF
				Wrapper rect = (Wrapper)data;
				return new Region(rect.getCanvas());
			// An unknown code yields a plain new Region, without the makeEmpty call used for code
			// 0x10000002.
			default:
				return new Region();
		}
	}

	private static Region convertUnion(ShapeCombination data)
	{
		// The left child is evaluated first, then changed in place by the right child's result and
		// returned, so operand order matters for exclude and complement.
		Region left = convertOperation(data.getLeft());
		left.union(convertOperation(data.getRight()));
		return left;
	}

	private static Region convertIntersect(ShapeCombination data)
	{
		Region left = convertOperation(data.getLeft());
		left.intersect(convertOperation(data.getRight()));
		return left;
	}

	private static Region convertXor(ShapeCombination data)
	{
		Region left = convertOperation(data.getLeft());
		left.xor(convertOperation(data.getRight()));
		return left;
	}

	private static Region convertExclude(ShapeCombination data)
	{
		Region left = convertOperation(data.getLeft());
		left.exclude(convertOperation(data.getRight()));
		return left;
	}

	private static Region convertComplement(ShapeCombination data)
	{
		Region left = convertOperation(data.getLeft());
		left.complement(convertOperation(data.getRight()));
		return left;
	}
}

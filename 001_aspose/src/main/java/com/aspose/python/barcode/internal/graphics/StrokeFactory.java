/*
 * Builds java.awt Stroke objects through one of two providers, chosen once when the class loads.
 * If AdvancedStroke can be instantiated, ExtendedStrokeFactory is used, otherwise
 * PlainStrokeFactory. The static createStroke overloads forward to that provider, and
 * isNativeAvailable reports which one was picked. The extended provider prefers AdvancedStroke and
 * falls back to a BasicStroke after logging any exception its constructor throws. The plain
 * provider always builds a BasicStroke.
 */
package com.aspose.python.barcode.internal.graphics;

import java.awt.BasicStroke;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;

import com.aspose.python.barcode.internal.diagnostics.Diagnostics;
import com.aspose.python.barcode.internal.graphics2.LineCap;
import com.aspose.python.barcode.internal.graphics2.LineJoin;
import com.aspose.python.barcode.internal.rendering.AdvancedStroke;

public final class StrokeFactory
{

	static interface StrokeProvider
	{
		Stroke createStroke(float lineWidth, int startCap, int endCap, int lineJoin, float miterLimit, float[] dashPattern, float dashPhase, int extraCap, AffineTransform origCTM, AffineTransform strokeCTM, int bitmapAlpha, Graphics2 graphics2);

		Stroke createStroke(float lineWidth, int startCap, int endCap, int lineJoin, float miterLimit, float[] dashPattern, float dashPhase, AffineTransform origCTM, AffineTransform strokeCTM, int bitmapAlpha);

	}

	static final class PlainStrokeFactory implements StrokeProvider
	{
		/**
		 * BasicStroke takes one cap for both ends, so only endCap is used. startCap, extraCap,
		 * both transforms, bitmapAlpha and graphics2 are ignored.
		 */
		public Stroke createStroke(float lineWidth, int startCap, int endCap, int lineJoin, float miterLimit, float[] dashPattern, float dashPhase, int extraCap, AffineTransform origCTM, AffineTransform strokeCTM, int bitmapAlpha, Graphics2 graphics2)
		{
			return new BasicStroke(lineWidth, LineCap.getMirroredCap(endCap), LineJoin.getMirroredJoin(lineJoin), miterLimit, dashPattern, dashPhase);
		}

		public Stroke createStroke(float lineWidth, int startCap, int endCap, int lineJoin, float miterLimit, float[] dashPattern, float dashPhase, AffineTransform origCTM, AffineTransform strokeCTM, int bitmapAlpha)
		{
			// Passes extraCap 0 and a null Graphics2, so both overloads build the same
			// BasicStroke.
			return createStroke(lineWidth, startCap, endCap, lineJoin, miterLimit, dashPattern, dashPhase, 0, origCTM, strokeCTM, bitmapAlpha, null);
		}
	}

	static final class ExtendedStrokeFactory implements StrokeProvider
	{
		/**
		 * The BasicStroke shortcut applies only with no extra cap, fewer than two dash entries, a
		 * bitmapAlpha of zero, null or identity transforms, and neither cap in the isSupportedMode
		 * set. It takes the miter limit as it is, as AdvancedStroke does.
		 */
		public Stroke createStroke(float lineWidth, int startCap, int endCap, int lineJoin, float miterLimit, float[] dashPattern, float dashPhase, int extraCap, AffineTransform origCTM, AffineTransform strokeCTM, int bitmapAlpha, Graphics2 graphics2)
		{
			// simple case: a plain BasicStroke
			if ((extraCap == 0) 
			&& ((dashPattern == null) || (dashPattern.length < 2)) 
			&& (bitmapAlpha == 0) 
			&& ((strokeCTM == null) || strokeCTM.isIdentity()) 
			&& ((origCTM == null) || origCTM.isIdentity()) 
			&& !StrokeFactory.isSupportedMode(startCap) 
			&& !StrokeFactory.isSupportedMode(endCap)) 
				return new BasicStroke(lineWidth, LineCap.getMirroredCap(endCap), LineJoin.getMirroredJoin(lineJoin), miterLimit, dashPattern, dashPhase);
			// Example: with startCap 0, endCap 2 and identity transforms the shortcut is skipped
			// because isSupportedMode(2) is true, so AdvancedStroke is tried. Both caps reach it
			// unchanged, while the join still goes through getMirroredJoin.
			try
			{
				return new AdvancedStroke(lineWidth, startCap, endCap, LineJoin.getMirroredJoin(lineJoin), miterLimit, dashPattern, dashPhase, extraCap, origCTM, strokeCTM, bitmapAlpha, graphics2);
			}
			catch (Exception exception)
			{
				// After the exception is logged, a BasicStroke with the same width, end cap, join,
				// miter limit and dash settings replaces it. The start cap, extra cap, transforms
				// and alpha are dropped.
				Diagnostics.logException(exception);
			}
			// This line sits outside the try, so if BasicStroke rejects the arguments, for example
			// a negative width, its IllegalArgumentException reaches the caller.
			return new BasicStroke(lineWidth, LineCap.getMirroredCap(endCap), LineJoin.getMirroredJoin(lineJoin), miterLimit, dashPattern, dashPhase);
		}

		public Stroke createStroke(float lineWidth, int startCap, int endCap, int lineJoin, float miterLimit, float[] dashPattern, float dashPhase, AffineTransform origCTM, AffineTransform strokeCTM, int bitmapAlpha)
		{
			// Unlike the twelve-argument overload, this one has no BasicStroke shortcut and always
			// tries AdvancedStroke first, even for a solid line with identity transforms.
			try
			{
				return new AdvancedStroke(lineWidth, startCap, endCap, LineJoin.getMirroredJoin(lineJoin), miterLimit, dashPattern, dashPhase, origCTM, strokeCTM, bitmapAlpha);
			}
			catch (Exception exception)
			{
				Diagnostics.logException(exception);
			}
			return new BasicStroke(lineWidth, LineCap.getMirroredCap(endCap), LineJoin.getMirroredJoin(lineJoin), miterLimit, dashPattern, dashPhase);
		}
	}
	
	private StrokeFactory() 
	{
	}

	/**
	 * True for the cap values 1, 2, 3 and 17 to 20, and a match on either end rules out the
	 * BasicStroke shortcut.
	 */
	private static boolean isSupportedMode(int capMode)
	{
		return (((capMode == 20) || (capMode == 19)) || (capMode == 18)) || ((capMode == 17) || (capMode == 3) || (capMode == 1) || (capMode == 2));
	}

	
	/**
	 * Only the static initializer below writes this field.
	 */
	static StrokeProvider strokeFactory;

	static
	{
		try
		{
			// newInstance needs a usable no-argument constructor, and any Exception it throws,
			// checked or unchecked, selects the plain provider instead.
			AdvancedStroke.class.newInstance();
			strokeFactory = new ExtendedStrokeFactory();
		}
		catch (Exception exception)
		{
		    strokeFactory = new PlainStrokeFactory();
		}
	}
	
	
	public static boolean isNativeAvailable()
	{
		// True when the extended provider was selected at class load.
		return !(strokeFactory instanceof PlainStrokeFactory);
	}

	public static Stroke createStroke(float lineWidth, int startCap, int endCap, int lineJoin, float miterLimit, float[] dashPattern, float dashPhase, int extraCap, AffineTransform origCTM, AffineTransform strokeCTM, int bitmapAlpha, Graphics2 graphics2)
	{
		return strokeFactory.createStroke(lineWidth, startCap, endCap, lineJoin, miterLimit, dashPattern, dashPhase, extraCap, origCTM, strokeCTM, bitmapAlpha, graphics2);
	}

	public static Stroke createStroke(float lineWidth, int startCap, int endCap, int lineJoin, float miterLimit, float[] dashPattern, float dashPhase, AffineTransform ctm, AffineTransform strokeCTM, int bitmapAlpha)
	{
		// ctm is passed on as the provider's origCTM argument.
		return strokeFactory.createStroke(lineWidth, startCap, endCap, lineJoin, miterLimit, dashPattern, dashPhase, ctm, strokeCTM, bitmapAlpha);
	}
}

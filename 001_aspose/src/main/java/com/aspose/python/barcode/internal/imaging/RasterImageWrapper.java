/*
 * Wraps a RasterImage2 so it can serve as an Acceptor, forwarding isEnabled, getResult, process
 * and accept straight to the image. The stream and file constructors load the image themselves and
 * own it; the image constructors own it only when asked to. Ownership decides whether disposing
 * the wrapper also disposes the image.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.pipeline.Acceptor;
import com.aspose.python.barcode.internal.pipeline.Layouter;
import com.aspose.python.barcode.internal.pipeline.Renderer;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class RasterImageWrapper extends DisposableBase implements Acceptor {

	private RasterImage2 image;

	/**
	 * When true, releaseManagedResources disposes the wrapped image as well.
	 */
	private boolean ownsImage;

	public RasterImageWrapper(ByteStream stream) {
		setImage(RasterImage.loadImage(stream), true);
	}

	public RasterImageWrapper(String fileName) {
		setImage(RasterImage.loadImage(fileName), true);
	}

	public RasterImageWrapper(RasterImage2 image) {
		// Defaults to not owning, so the caller must still dispose the image.
		this(image, false);
	}

	public RasterImageWrapper(RasterImage2 image, boolean transferOwnership) {
		setImage(image, transferOwnership);
	}

	public final RasterImage2 getImage() {
		return image;
	}

	@Override
	public final boolean isEnabled() {
		return image.isEnabled();
	}

	@Override
	public final RawDataSettings getResult() {
		return image.getResult();
	}

	@Override
	public final void process(IntRect bounds,
			RawDataSettings returnRawSettings, Renderer callback) {
		image.process(bounds.copy(), returnRawSettings, callback);
	}

	@Override
	public final void accept(IntRect bounds, Layouter callback) {
		image.accept(bounds.copy(), callback);
	}
	
	@Override
	protected void releaseManagedResources() {
		if (ownsImage) {
			image.dispose();
		}
		super.releaseManagedResources();
	}

	private void setImage(RasterImage image, boolean transferOwnership) {
		if (image == null) {
			throw new ArgumentException("image");
		}
		// The null check runs before this try, so a null image is never disposed here.
		try {
			RasterImage2 rasterImage = NumberUtil.as(image,
					RasterImage2.class);
			if (rasterImage == null) {
				throw new ArgumentException(
						"The image is not a RasterImage type.");
			}
			this.image = rasterImage;
			ownsImage = transferOwnership;
		} catch (RuntimeException ex) {
			// When ownership was transferred, a rejected image (one that is not a RasterImage2) is
			// disposed before the exception is rethrown, so a loaded image is not left open.
			if (transferOwnership) {
				image.dispose();
			}
			throw ex;
		}
	}
}

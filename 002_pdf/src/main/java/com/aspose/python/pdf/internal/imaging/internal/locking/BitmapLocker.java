package com.aspose.python.pdf.internal.imaging.internal.locking;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.Runtime.InteropServices.ExternalException;
import com.aspose.python.pdf.internal.imaging.internal.bitpacking.LockerFactoryCache;
import com.aspose.python.pdf.internal.imaging4.ImageData2;
import com.aspose.python.pdf.internal.imaging.internal.pixels4.ImageProcessor;
import com.aspose.python.pdf.internal.imaging.internal.pixels4.LockerFactory;
import com.aspose.python.pdf.internal.imaging.internal.pixelconversion.ProcessorFactory;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectI;

/**
 * Provides lock and unlock operations for a bitmap.
 */
public class BitmapLocker
{
	/**
	 * Lock for theadsafe operations.
	 */
	private final Object lockMonitor = new Object();

	/**
	 * Locked image.
	 */
	private Bitmap image;

	/**
	 * Indicates about lock status.
	 */
	private Boolean locked = false;

	/**
	 * Current locked area properties.
	 */
	private LockRegion lockRegion;

	/**
	 * Factory that instantiates image lockers and unlockers.
	 */
	private LockerFactoryCache lockFactory = new LockerFactoryCache();
	private ProcessorFactory unlockFactory = new ProcessorFactory();

	/**
	 * Initializes a new instance of the <see cref="BitmapLocker"/> class.
	 *
	 * @param image The image to lock.
	 */
	public BitmapLocker(Bitmap image)
	{
		this.image = image;
	}

	/**
	 * Locks the given area of the image and returns its data.
	 *
	 * @param rect        Locking bitmap area.
	 * @param imageFormat Pixel format of the locked data.
	 * @return The locked bitmap data.
	 */
	public ImageData2 lockBits(RectI rect, int bitsPerPixel, int imageFormat, boolean readOnly)
	{
		// Only one lock may be held at a time, and lockBits and unlockBits are serialised on this
		// monitor.
		synchronized (lockMonitor)
		{
			if (isLocked())
			{
				throw new InvalidOperationException("Bitmap is already locked");
			}

			LockRegion lockRegion = new LockRegion(rect.copyOf(), bitsPerPixel, imageFormat);

			LockerFactory lockFactory = createLockHandler(image, lockRegion);

			// If creating the locked data throws, the locker is not marked as locked and no region
			// is kept.
			ImageData2 resultImage = lockFactory.create(readOnly);

			markLocked();
			// Kept for unlockBits, because the unlock handler needs the same region and format.
			this.lockRegion = lockRegion;

			return resultImage;
		}
	}

	public void unlockBits(ImageData2 image)
	{
		// Checked before the monitor is taken, so a null argument throws even when nothing is
		// locked.
		if (image == null)
		{
			throw new ArgumentException("Parameter is not valid");
		}

		synchronized (lockMonitor)
		{
			if (!isLocked())
			{
				throw new ExternalException("Image is not locked");
			}

			// Marked unlocked only after processing succeeds, so if the write-back throws, the
			// bitmap stays locked.
			createUnlockHandler(image).process();
			markUnlocked();
		}
	}

	public boolean isLocked()
	{
		return locked;
	}

	private void markLocked()
	{
		locked = true;
	}

	private void markUnlocked()
	{
		locked = false;
	}

	private LockerFactory createLockHandler(Bitmap image, LockRegion lockRegion)
	{
		return lockFactory.resolve(image, lockRegion);
	}

	private ImageProcessor createUnlockHandler(ImageData2 resultImage)
	{
		return unlockFactory.resolve(image, lockRegion, resultImage);
	}
}

/*
 * Decides whether a PNG stream is animated and loads it into either a single raster image or an
 * animated image made of frames. isApng scans the chunks after the signature and answers true once
 * an animation control chunk turns up before the end chunk. load reads the chunks one at a time
 * through readFrame. The header chunk fills an ImageHeader, and the animation control, frame
 * control, frame data and image data payloads go to an AnimationBuilder in stream order. When the
 * end payload arrives, the builder turns what it gathered into the image, and chunks that no
 * reader recognizes are skipped.
 */
package com.aspose.python.pdf.internal.imaging.internal.decoders;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.ImageLoader;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.errors.ErrorDetail;
import com.aspose.python.pdf.internal.imaging.internal.memory.ImageCodecBase;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.imaging.internal.pngheader.ImageHeader;
import com.aspose.python.pdf.internal.imaging.internal.pngio.PngStream;
import com.aspose.python.pdf.internal.imaging.internal.pngchunks.ChunkPayload;
import com.aspose.python.pdf.internal.imaging.internal.pngchunks.ImageDataChunk;
import com.aspose.python.pdf.internal.imaging.internal.pngchunks.EndPayload;
import com.aspose.python.pdf.internal.imaging.internal.pngreaders.Chunk;
import com.aspose.python.pdf.internal.imaging.internal.pngreaders.ChunkReader;
import com.aspose.python.pdf.internal.imaging.internal.pngreaders.EndChunkReader;
import com.aspose.python.pdf.internal.imaging.internal.apngchunk.AnimationControl;
import com.aspose.python.pdf.internal.imaging.internal.apngchunk.AnimationControlReader;
import com.aspose.python.pdf.internal.imaging.internal.apngchunk.ApngChunkReader;
import com.aspose.python.pdf.internal.imaging.internal.apngchunk.ApngChunkReaderFinder;
import com.aspose.python.pdf.internal.imaging.internal.apngchunk.FrameControl;
import com.aspose.python.pdf.internal.imaging.internal.apngchunk.FrameData;
import com.aspose.python.pdf.internal.imaging.internal.apngrender.FrameRenderer;
import com.aspose.python.pdf.internal.imaging.internal.cache2.CachedPixelLoader;
import com.aspose.python.pdf.internal.imaging.internal.cache2.CachedRasterImage;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.png.PngImage;

import java.util.Iterator;

/**
 * Loads PNG streams, animated or not. Standard PNG chunks and APNG animation chunks are read in one
 * pass, and the image is built when the image end chunk is reached; a stream without an animation
 * control chunk is a plain PNG, its image data chunks the one image.
 */
public class ApngLoader extends ImageCodecBase implements ImageLoader
{
	/**
	 * Holds one frame control chunk and its data chunks, linked to the frame read just before it.
	 * buildImage walks back along this link to find the frame to draw over, and stores each built
	 * frame back on its node.
	 */
	private static class FrameNode
	{
		public final ObjectList<ImageDataChunk> frameData = new ObjectList<ImageDataChunk>();
		public final FrameControl image;
		public final FrameNode parent;

		public FrameNode(FrameControl image, FrameNode parent)
		{
			this.image = image;
			this.parent = parent;
		}

		/**
		 * Stays null until buildImage creates this frame. Later frames read it through their
		 * parent link, which works because frames are built in stream order, so a parent is always
		 * built first.
		 */
		private com.aspose.python.pdf.internal.apng.ApngFrame image2;

		public final com.aspose.python.pdf.internal.apng.ApngFrame getImage()
		{
			return image2;
		}

		public final void setImage(com.aspose.python.pdf.internal.apng.ApngFrame value)
		{
			image2 = value;
		}
	}

	/**
	 * Gathers payloads while load reads the stream and builds the result at the end chunk.
	 * addFrameData needs an earlier addFrame, because it writes into the current frame, which
	 * stays null until the first frame control chunk.
	 */
	private static class AnimationBuilder
	{
		private final ObjectList<FrameNode> frames = new ObjectList<FrameNode>();
		private final ObjectList<ImageDataChunk> defaultData = new ObjectList<ImageDataChunk>();
		/**
		 * Holds the latest frame control node. Image data chunks read after it belong to this
		 * frame, while those read before any frame go to defaultData.
		 */
		private FrameNode currentFrame;
		/**
		 * Starts at -1 so the first animation chunk must carry sequence number 0. Frame control
		 * and frame data chunks share this one counter.
		 */
		private int sequenceNumber = -1;
		private AnimationControl animationControl;

		public final void setAnimationControl(AnimationControl animationControl)
		{
			this.animationControl = animationControl;
		}

		public final void addFrame(FrameControl frameControl)
		{
			checkSequence(frameControl.getSequenceNumber());

			// The new node's parent is the previous current frame, so the chain runs backward in
			// stream order.
			currentFrame = new FrameNode(frameControl, currentFrame);
			frames.addItem(currentFrame);
		}

		public final void addFrameData(FrameData frameData)
		{
			checkSequence(frameData.getSequenceNumber());

			currentFrame.frameData.addItem(frameData);
		}

		/**
		 * Image data read before the first frame control chunk forms the default image, and image
		 * data read after one becomes part of that frame's data.
		 */
		public final void addData(ImageDataChunk imageData)
		{
			if (currentFrame != null)
			{
				currentFrame.frameData.addItem(imageData);
			}
			else
			{
				defaultData.addItem(imageData);
			}
		}

		public final RasterImage buildImage(ImageHeader imageHeader, ImageLoadOptions options, MemoryScope scope)
		{
			// Without an animation control chunk the stream is built as a plain PNG from
			// defaultData alone, and any collected frames are ignored.
			if (animationControl == null)
			{
				return PngImage.create(imageHeader, new com.aspose.python.pdf.internal.imaging.internal.png.PngImage(imageHeader, defaultData, options, scope));
			}

			// The declared frame count must equal the number of frame control chunks read. For
			// example, a declared 3 with only 2 read throws here.
			if (animationControl.getFrameCount() != frames.size())
			{
				throw new ErrorDetail(StringHelper.format("Unexpected number of frames. Expected {0}, but was {1}",
						new Object[]{Integer.valueOf(animationControl.getFrameCount()), Integer.valueOf(frames.size())}));
			}

			ObjectList<com.aspose.python.pdf.internal.apng.ApngFrame> frameImages = new ObjectList<com.aspose.python.pdf.internal.apng.ApngFrame>();
			// Every frame is cached at the full canvas size taken from the header, not at the
			// frame's own size.
			Rectangle2 bounds = new Rectangle2(0, 0, (int)imageHeader.getWidth(), (int)imageHeader.getHeight());
			Iterator iterator = frames.iterator();
			try
			{
				while (iterator.hasNext())
				{
					FrameNode animationFrame = (FrameNode)iterator.next();
					FrameNode previous = animationFrame.parent;
					// Walks back past earlier frames whose dispose op is 2 to reach the frame this
					// one is drawn over. When every earlier frame is skipped, or there is none,
					// previous ends as null.
					while (previous != null && previous.image.getDisposeOp() == 2)
					{
						previous = previous.parent;
					}

					// Stays empty unless the base frame's dispose op is 1, in which case the base
					// frame's own offset and size are passed to the renderer.
					Rectangle2 rectangle = Rectangle2.getEmpty();
					if (previous != null && previous.image.getDisposeOp() == 1)
					{
						rectangle = new Rectangle2(previous.image.getXOffset(), previous.image.getYOffset(), previous.image.getWidth(),
								previous.image.getHeight());
					}

					// The clone keeps the header's other fields. Only width and height become the
					// frame's, read as unsigned through the 0xFFFFFFFFL mask.
					ImageHeader frameImageHeader = (ImageHeader)imageHeader.clone();
					frameImageHeader.setWidth(animationFrame.image.getWidth() & 0xFFFFFFFFL);
					frameImageHeader.setHeight(animationFrame.image.getHeight() & 0xFFFFFFFFL);
					com.aspose.python.pdf.internal.imaging.internal.png.PngImage pngImage = new com.aspose.python.pdf.internal.imaging.internal.png.PngImage(frameImageHeader, animationFrame.frameData, options, scope);
					com.aspose.python.pdf.internal.apng.ApngFrame previousFrame = previous != null ? previous.getImage() : null;
					Rectangle2 rect = new Rectangle2(animationFrame.image.getXOffset(), animationFrame.image.getYOffset(),
							animationFrame.image.getWidth(), animationFrame.image.getHeight());
					// Combines the frame's own pixels, placed at its offset, with the base frame's
					// image (null for the first frame), using the frame's blend op and the header
					// background color as ARGB.
					FrameRenderer loader = new FrameRenderer(pngImage, previousFrame, rect, rectangle, animationFrame.image.getBlendOp(),
							imageHeader.getBackgroundColor().toArgb(), scope);

					// Each frame gets its own cache over the full bounds. The wrapper is told its
					// image only after ApngFrame.create, because that image is created from the
					// wrapper.
					CachedRasterImage cache = new CachedRasterImage(bounds.getWidth(), bounds.getHeight(), imageHeader.getPalette(), scope);
					CachedPixelLoader wrapper = new CachedPixelLoader(cache, loader, bounds);
					com.aspose.python.pdf.internal.apng.ApngFrame image = com.aspose.python.pdf.internal.apng.ApngFrame.create(imageHeader,
							animationFrame.image, wrapper);
					wrapper.setImage(image);

					// Stored on the node so that a later frame whose parent chain stops here
					// renders over this image.
					animationFrame.setImage(image);
					frameImages.addItem(image);
				}
			}
			finally
			{
				// Disposes the iterator only if it is Disposable, and does so even when building a
				// frame throws.
				if (TypeChecks.is(iterator, Disposable.class))
				{
					((Disposable)iterator).dispose();
				}
			}

			RasterImage defaultImage;
			// The default image comes from the image data read before any frame control chunk if
			// there was any, otherwise it is the first frame.
			if (!defaultData.isEmpty())
			{
				com.aspose.python.pdf.internal.imaging.internal.png.PngImage original = new com.aspose.python.pdf.internal.imaging.internal.png.PngImage(imageHeader, defaultData, options, scope);
				defaultImage = PngImage.create(imageHeader, original);
			}
			else
			{
				defaultImage = (RasterImage)frameImages.get_Item(0);
			}

			return com.aspose.python.pdf.internal.apng.ApngImage.fromFrames(imageHeader, animationControl, frameImages, defaultImage);
		}

		private void checkSequence(int sequenceNumber)
		{
			// Each animation chunk must be exactly one above the previous one. For example, after
			// 0 and 1 the next must be 2; a gap or a repeat throws before the counter moves.
			if (sequenceNumber != this.sequenceNumber + 1)
			{
				throw new ErrorDetail(StringHelper.format("Unexpected sequence number in frame animation chunk. Expected {0}, but was {1}",
						new Object[]{Integer.valueOf(this.sequenceNumber + 1), Integer.valueOf(sequenceNumber)}));
			}

			this.sequenceNumber++;
		}
	}

	/**
	 * Returns false if the signature check fails, if the end chunk comes first, or if the stream
	 * runs out. Returns true at the first animation control chunk. Every other chunk is skipped.
	 */
	public static boolean isApng(OffsetStream stream)
	{
		if (!PngSignatureChecker.isSignature(stream))
		{
			return false;
		}

		PngStream pngStream = new PngStream(stream.getBaseStream());
		try
		{
			while (stream.getPosition() < stream.getLength())
			{
				// Standard chunk readers are tried first, and animation chunk readers only when
				// none of them matches.
				Chunk chunk = ChunkReader.findChunkReader(pngStream);
				if (chunk instanceof EndChunkReader)
				{
					return false;
				}

				if (chunk == null)
				{
					ApngChunkReader reader = ApngChunkReaderFinder.find(pngStream);
					if (reader instanceof AnimationControlReader)
					{
						return true;
					}
				}

				// Reached for every chunk that decides nothing, whether a standard one, another
				// animation chunk, or an unknown one.
				ApngChunkReader.skipChunk(pngStream);
			}

			return false;
		}
		finally
		{
			pngStream.close();
		}
	}

	@Override
	public final Image2 load(OffsetStream stream, ImageLoadOptions options)
	{
		// Rewinds so the signature is checked from the start, wherever an earlier check left the
		// stream.
		stream.seekBegin();
		if (!PngSignatureChecker.isSignature(stream))
		{
			throw new ErrorDetail("Not a valid png image.");
		}

		PngStream pngStream = new PngStream(stream.getBaseStream());
		try
		{
			ImageHeader imageHeader = new ImageHeader();
			AnimationBuilder animationBuilder = new AnimationBuilder();

			while (stream.getPosition() < stream.getLength())
			{
				ChunkPayload payload = readFrame(pngStream, options);
				if (payload == null)
				{
					ApngChunkReader.skipChunk(pngStream);
					continue;
				}

				// The header chunk is consumed into imageHeader and needs no other handling.
				if (PngSignatureChecker.tryReadHeader(payload, imageHeader))
				{
					continue;
				}

				if (payload instanceof AnimationControl)
				{
					animationBuilder.setAnimationControl((AnimationControl)payload);
				}
				else if (payload instanceof FrameControl)
				{
					animationBuilder.addFrame((FrameControl)payload);
				}
				else if (payload instanceof FrameData)
				{
					animationBuilder.addFrameData((FrameData)payload);
				}
				else if (payload instanceof ImageDataChunk)
				{
					animationBuilder.addData((ImageDataChunk)payload);
				}
				else if (payload instanceof EndPayload)
				{
					// The image is built as soon as the end payload arrives, so chunks after it
					// are never read.
					return animationBuilder.buildImage(imageHeader, options, getMemoryScope());
				}
			}

			// A stream that runs out with no end payload yields null instead of an error.
			return null;
		}
		finally
		{
			pngStream.close();
		}
	}

	/**
	 * Tries readers in the same order as isApng. A null result means no reader recognized the
	 * chunk, and load then skips it.
	 */
	private static ChunkPayload readFrame(PngStream stream, ImageLoadOptions options)
	{
		Chunk reader = ChunkReader.findChunkReader(stream);
		if (reader != null)
		{
			return reader.readChunk(stream, options);
		}

		ApngChunkReader apngReader = ApngChunkReaderFinder.find(stream);
		if (apngReader != null)
		{
			return apngReader.readChunk(stream, options);
		}

		return null;
	}
}

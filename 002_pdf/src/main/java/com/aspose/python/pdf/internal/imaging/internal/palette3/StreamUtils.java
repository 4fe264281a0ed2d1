/*
 * Byte-stream helpers for copying data and for scanning text decoded from a stream.
 * copyStreamExact and copyStream move bytes through fixed buffers. The readUntil and readUntilAny
 * methods pull text through ChunkIterator, which reads one chunk of bytes per hasNext call and
 * decodes it on next. They then cut the text at a term and reposition the stream from the start
 * offset plus a character count. That count matches the bytes consumed only when the decoder maps
 * one byte to one character.
 */
package com.aspose.python.pdf.internal.imaging.internal.palette3;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.errors.ImageCodecException;

import java.util.Iterator;

public final class StreamUtils {
    private static final String ENCODING_NAME = "Windows-1250";
    private static final int NOT_FOUND = -1;

    /**
     * Copies the whole source, from position 0 to its length, in chunks of at most 1,048,576
     * bytes. The source is re-seeked before every chunk, and a short read throws
     * ImageCodecException before that chunk is written. Example: a 2,621,440-byte source goes over
     * as 1,048,576 + 1,048,576 + 524,288 bytes.
     */
    public static void copyStreamExact(ByteStream srcStream, OffsetStream streamContainer) {
        if (srcStream == null) {
            throw new ArgumentNullException("srcStream");
        }
        if (streamContainer == null) {
           throw new ArgumentNullException("streamContainer");
        }
        long length = srcStream.getLength();
        byte[] buffer = new byte[1048576];
        // After this, chunkSize only shrinks, to the remaining count on the last pass. A
        // zero-length source skips the loop and writes nothing.
        int chunkSize = (int)MathUtils.min(length, 1048576L);
        int srcStart = 0;
        long remaining = length;
        srcStream.setPosition(srcStart);

        long written; for(long position = srcStart; remaining > 0L; position += written) {
           chunkSize = (int)MathUtils.min(remaining, (long)chunkSize);
           srcStream.setPosition(position);
           int read;
           if ((read = srcStream.read(buffer, 0, chunkSize)) != chunkSize) {
              throw new ImageCodecException(StringHelper.format("Failed to read {0} bytes from stream. Only {1} were read", new Object[]{Integer.valueOf(chunkSize), Integer.valueOf(read)}));
           }

           streamContainer.write(buffer, 0, (int)(written = (long)read));
           remaining -= written;
        }

     }

    /**
     * Reads from the stream's current position and advances it as chunks are read.
     */
    public static Iterator<String> chunkIterator(OffsetStream source, int chunkSize, CodePageEncoding decoder) {
        return new StreamUtils.ChunkIterator(source, chunkSize, decoder);
    }

    /**
     * Each pass searches only the last two chunks' worth of accumulated text, so a term split
     * across a chunk boundary is still caught without rescanning everything. The chunk size is at
     * least the term length. Example: term "END", chunk size 64; after three full chunks the text
     * has 192 characters and the window is characters 64 to 192.
     */
    public static String readUntil(OffsetStream stream, String term, boolean storeTerm, CodePageEncoding decoder) {
        StringBuilder builder = new StringBuilder();
        int minChunkSize = 64;
        int chunkSize = MathUtils.max(minChunkSize, term.length());
        long startPosition = stream.getPosition();

        for(Iterator chunks = chunkIterator(stream, chunkSize, decoder); chunks.hasNext(); ) {
           String chunk = (String)chunks.next();
           builder.append(chunk);
           int tail = chunkSize;
           int searchStart = MathUtils.max(0, builder.length() - tail * 2);
           int index;
           // only the tail of the text read so far is searched for the term
           if ((index = StringHelper.indexOf(builder.substring(searchStart, searchStart + MathUtils.min(builder.length(), tail * 2)), term, (short)2)) >= 0) {

              // Without storeTerm the term is dropped from the result, otherwise kept. Either way,
              // text after it that was already read is discarded.
              if (!storeTerm) {
                  builder.delete(searchStart + index, builder.length());
              } else {
                  builder.delete(searchStart + index + term.length(), builder.length());
              }

              // Rewinds to just after the kept text, so a stored term is consumed and an unstored
              // term is left unread.
              stream.setPosition(startPosition + (long)builder.length());
              return builder.toString();
           }
        }

        // No term found: all text read is returned and the stream stays where reading stopped.
        return builder.toString();
    }

    public static String readUntil(OffsetStream stream, String term, boolean storeTerm) {
        // Same as the four-argument form, decoding with the "Windows-1250" code page.
        return readUntil(stream, term, storeTerm, CodePageEncoding.getEncodingByName("Windows-1250"));
    }

    /**
     * Reads in chunks no longer than the longest word and after each chunk searches the whole
     * accumulated text for each word in array order. It stops after the first chunk in which any
     * word matched. Each hit cuts the text there, so later words are found only before earlier
     * hits and the earliest hit decides the result. Unlike readUntil, the stream ends just past
     * that term whether or not it is stored. Example: words {"ab","c"}, text "xxcab", no
     * storeTerm: "ab" at 3 leaves "xxc", "c" at 2 leaves "xx", and the stream ends at start + 3.
     */
    public static String readUntilAny(OffsetStream stream, String[] term, boolean storeTerm, CodePageEncoding decoder) {
     int maxTermLength = maxWordLength(term);
       StringBuilder builder = new StringBuilder();
        // The chunk is never longer than the bytes left or the longest word; maxWordLength also
        // rejects an empty array or empty word.
        int chunkSize = (int)MathUtils.min(stream.getLength() - stream.getPosition(), (long)maxTermLength);
        long initPos = stream.getPosition();

       searchLoop:
       for(Iterator chunks = chunkIterator(stream, chunkSize, decoder); chunks.hasNext(); ) {
          builder.append((String)chunks.next());
          String text = builder.toString();
          boolean found = false;
          String[] words = term;
          int termi = words.length;
          int wordIndex = 0;

          while(true) {
             while(true) {
                if (wordIndex >= termi) {
                   // All words checked: leave if any matched, otherwise read another chunk and
                   // start again from the first word.
                   if (found) {
                      break searchLoop;
                   }
                   continue searchLoop;
                }

                String word = words[wordIndex];
                int index;
                if ((index = StringHelper.indexOf(text, word, (short)2)) < 0) {
                   ++wordIndex;
                } else {
                   found = true;
                   if (!storeTerm) {
                      builder.delete(index, builder.length());

                      // The position goes past the term even though the term is not kept, so the
                      // term is consumed.
                      stream.setPosition(initPos + (long)index + (long)word.length());
                   } else {
                      builder.delete(index + word.length(), builder.length());

                      stream.setPosition(initPos + (long)builder.length());
                   }

                   // A hit at index 0 cannot be cut shorter, so the remaining words are skipped.
                   if (index != 0) {
                      text = builder.toString();
                      ++wordIndex;
                   } else {
                      break searchLoop;
                   }
                }
             }
          }
       }

       return builder.toString();
    }

    /**
     * Returns the longest word length, e.g. 3 for {"ab","xyz"}. Throws ArgumentException for an
     * empty array or any empty word, so the words never make the chunk size zero.
     */
    private static int maxWordLength(String[] words) {
        if (words.length == 0) {
           throw new ArgumentException("Words must be specified");
        }
   
        int maxLength = -1;
        int count = words.length;
        int i = 0;
        
        while(i < count) {
           String word;
           if ((word = words[i]).length() == 0) {
              throw new ArgumentException();
           }
           
           if(word.length() > maxLength){
                maxLength = word.length();
           }
    
           ++i;
        }
   
        return maxLength;     
    }

    /**
     * True when any of the words occurs from the current position on. The position is restored in every
     * case, including when an exception is thrown.
     */
    public static boolean containsAnyWord(OffsetStream stream, String[] words, CodePageEncoding decoder) {
        long startPosition = stream.getPosition();
  
        boolean result;
        try {
            String text = readUntilAny(stream, words, false, decoder);
            long position = stream.getPosition();
  
           // With no match the stream ends at start plus the text length. A match moves it past
           // the term, which is not in the text, and since empty words are rejected the two
           // positions then differ.
           result = position != startPosition + (long)text.length();
        } finally {
            stream.setPosition(startPosition);
        }
  
        return result;
    }

    /**
     * Copies from the source's current position, 4096 bytes at a time, until a read returns 0 or
     * less; bytes land at the destination's own position.
     */
    public static void copyStream(OffsetStream srcStream, OffsetStream dstStream) {
        
        if (srcStream == null) {
            throw new ArgumentNullException("srcStream");
        }
  
        if (dstStream == null) {
           throw new ArgumentNullException("dstStream");
        }
  
        byte[] buffer = new byte[4096];
  
        int bytesRead;
  
        while((bytesRead = srcStream.read(buffer, 0, buffer.length)) > 0) {
           dstStream.write(buffer, 0, bytesRead);
        }
  
     }

    public static String readUntilAny(OffsetStream stream, String[] term, boolean storeTerm) {
        return readUntilAny(stream, term, storeTerm, CodePageEncoding.getEncodingByName("Windows-1250"));
    }

    private StreamUtils() {
    }

    /**
     * Keeps the byte count of the last read between hasNext and next, reusing one buffer of
     * chunkSize bytes.
     */
    private static final class ChunkIterator implements Iterator{
        private final OffsetStream source;
        private final int chunkSize;
        private final CodePageEncoding decoder;
        private final byte[] buffer;
        private int count;

        ChunkIterator(OffsetStream source, int chunkSize, CodePageEncoding decoder) {
            this.source = source;
            this.chunkSize = chunkSize;
            this.decoder = decoder;
            this.buffer = new byte[chunkSize];
            this.count = 0;
        }

        @Override
        public boolean hasNext() {
            // hasNext itself reads the next chunk and next only decodes it, so each hasNext must
            // be followed by exactly one next; a second hasNext reads over the undelivered chunk.
            return (this.count = this.source.read(this.buffer, 0, this.chunkSize)) > 0;
        }

        public String readChunk() {
            return this.decoder.decode(this.buffer, 0, this.count);
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

		@Override
		public Object next() {
			return this.readChunk();
		}
     }
}

/*
 * Parses a restart interval from a MarkerReader: read skips two bytes, reads one word and keeps
 * its low 16 bits as the interval.
 */
package com.aspose.python.barcode.internal.jpeg;

public class RestartInterval {
   private int interval;

   public int getRestartInterval() {
      return this.interval;
   }

   public void setRestartInterval(int interval) {
      this.interval = interval;
   }

   public static RestartInterval read(MarkerReader reader) {
      RestartInterval result = new RestartInterval();
      reader.advance(2);
      int[] wordHolder = new int[]{0};
      reader.readWord(wordHolder);
      int value = wordHolder[0];
      result.setRestartInterval(value & 65535);
      return result;
   }
}

/*
 * Filter that turns a region's color image into a grayscale bitmap with one color cluster blanked
 * to 255. computeFilter extracts the region and caches the result. quantize converts the pixels to
 * Lab and histograms one channel in thousandths over 360000 bins, skipping achromatic pixels. It
 * clusters the non-empty bins into at most five peaks by merging nodes of a circular linked list,
 * using a priority queue. Each pixel is then labelled with a peak in parallel, blob tracing picks
 * one label, and every other pixel gets a lightness-derived gray value.
 */
package com.aspose.python.barcode.internal.filter2;

import com.aspose.barcode.barcoderecognition.DecodeOptions;
import com.aspose.barcode.barcoderecognition.BarCodeReaderException;
import com.aspose.python.barcode.internal.decoding3.RegionReader;
import com.aspose.python.barcode.internal.pipeline2.EdgeResult;
import com.aspose.python.barcode.internal.pipeline2.ImageMode;
import com.aspose.python.barcode.internal.pipeline2.Result;
import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.EnumFormatter;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.bitmap.IntBitmap;
import com.aspose.python.barcode.internal.bitmap.LabBitmap;
import com.aspose.python.barcode.internal.blob.BlobExtractor;
import com.aspose.python.barcode.internal.collections2.GenericList;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.structures.PriorityQueue;
import com.aspose.python.barcode.internal.geometry.MutablePoint;
import com.aspose.python.barcode.internal.geometry.Region;
import com.aspose.python.barcode.internal.parallel.ItemTask;
import com.aspose.python.barcode.internal.parallel.ParallelRunner;
import com.aspose.python.barcode.internal.parallel.WorkItem;
import com.aspose.python.barcode.internal.timing.BoolCheck;
import com.aspose.python.barcode.internal.timing.FalseCheck;

class ColorQuantizer extends ImageFilter {
   /**
    * Bin count at 0.001 resolution, also used as the wrap-around period for distances and weighted
    * means.
    */
   private static final int HUE_RANGE = 360000;

   public ColorQuantizer(RegionReader reader, DecodeOptions options, BoolCheck check) {
      super(reader, options, check);
   }

   @Override
   protected Result computeFilter(int regionIndex, int entityType) {
      if (this.input.getRegionCount() < regionIndex) {
         throw new BarCodeReaderException(
            StringHelper.concatAll(
               new String[]{"Incorrect region value:", DigitFormat.formatInt(regionIndex)}
            )
         );
      } else {
         this.context.test(true);
         // Modes 0 and 1 produce the same quantized result, always cached under mode 1; any other
         // mode throws.
         switch (entityType) {
            case 0:
            case 1:
               IntBitmap regionBitmap = this.extractRegion(regionIndex);
               this.context.test(true);
               ByteBitmap quantized = this.quantize(regionBitmap, 5, this.context);
               EdgeResult edgeResult = new EdgeResult(quantized);
               this.putCached(regionIndex, 1, edgeResult);
               this.context.test(true);
               return edgeResult;
            default:
               throw new BarCodeReaderException(
                  StringHelper.concatAll(
                     new String[]{EnumFormatter.formatName(ImageMode.class, entityType), " entity is not supported by ColorQuantizationBitmapFilter."}
                  )
               );
         }
      }
   }

   /**
    * When no pixel is chromatic the histogram is empty, findPeaks returns null, and the bitmap is
    * converted to bytes directly. check.test(false) is called between stages.
    */
   public ByteBitmap quantize(IntBitmap bitmap, int colorCount, BoolCheck check) {
      check.test(false);
      LabBitmap lab = new LabBitmap(bitmap);
      check.test(false);
      int[] counts = this.histogram(lab);
      check.test(false);
      GenericList peaks = this.findPeaks(counts, colorCount, check);
      if (peaks == null) {
         return IntBitmap.toByteBitmap(bitmap);
      } else {
         check.test(false);
         ByteBitmap labels = new ColorQuantizer.PaletteMapTask(lab, peaks).execute();
         check.test(false);
         int skipLabel = this.findBestThreshold(labels, peaks.size(), check);
         check.test(false);
         return new ColorQuantizer.NormalizeTask(lab, labels, skipLabel).execute();
      }
   }

   // Returns the label whose blob has the largest bounding box area.
   private int findBestThreshold(ByteBitmap labels, int labelCount, BoolCheck check) {
      // Labels 254 (achromatic) and higher fail the labelCount test, so only palette labels start
      // a trace. Equal areas are decided by the larger state. The result is -1 when no pixel
      // qualifies.
      int bestArea = -1;
      int bestState = -1;
      int bestLabel = -1;
      ByteBitmap copy = new ByteBitmap(labels);

      for (int x = 0; x < copy.width; x++) {
         for (int y = 0; y < copy.height; y++) {
            byte label = copy.getValue(x, y);
            if ((label & 255) < labelCount) {
               check.test(false);
               Region bounds = BlobExtractor.computeBounds(
                  BlobExtractor.traceBlob(copy, new MutablePoint((short)x, (short)y), label, new FalseCheck()).points
               );
               int area = (bounds.minimum.getX() - bounds.size.getX()) * (bounds.padding.getY() - bounds.maximum.getY());
               int state = bounds.state;
               if (area > bestArea || area == bestArea && state > bestState) {
                  bestArea = area;
                  bestState = state;
                  bestLabel = label & 255;
               }
            }
         }
      }

      return bestLabel;
   }

   /**
    * After reduction, each surviving node absorbs successors less than 36000 bins (36.0 channel
    * units) ahead. Nodes absorbed this way are flagged merged and skipped by the outer loop.
    * Example: survivors at 10000 and 40000 are 30000 apart, so they merge. Each peak is the node's
    * position divided by 1000, and the list is sorted ascending for PaletteMapTask.
    */
   private GenericList<Double> findPeaks(int[] counts, int peakCount, BoolCheck check) {
      GenericList nodes = this.createNodes(counts);
      if (nodes == null) {
         return null;
      } else {
         check.test(false);
         this.reduceNodes(nodes, peakCount);
         GenericList2 peaks = new GenericList2();
         check.test(false);
         double minDistance = 36.0 * 1000.0;

         for (int i = 0; i < nodes.size(); i++) {
            if (!((ColorQuantizer.HueNode)nodes.getAt(i)).merged) {
               // absorb following nodes that lie closer than the minimum distance
               while (((ColorQuantizer.HueNode)nodes.getAt(i)).next != nodes.getAt(i)
                  && this.hueDistance((ColorQuantizer.HueNode)nodes.getAt(i), ((ColorQuantizer.HueNode)nodes.getAt(i)).next) < minDistance) {
                  this.mergeNode(((ColorQuantizer.HueNode)nodes.getAt(i)).next);
               }

               peaks.add3(((ColorQuantizer.HueNode)nodes.getAt(i)).position / 1000.0);
            }
         }

         peaks.sortNatural();
         return peaks;
      }
   }

   /**
    * Forward distance around the circle: from 359000 to 1000 gives -358000 + 360000, which is
    * 2000. A node compared with itself gives 0.
    */
   private double hueDistance(ColorQuantizer.HueNode from, ColorQuantizer.HueNode to) {
      double distance = to.hue - from.hue;
      if (distance < 0.0) {
         distance += HUE_RANGE;
      }

      return distance;
   }

   /**
    * Folds node into its predecessor: the weighted mean hue, the summed weight, and node's
    * position, so a merged run's position is that of its last absorbed member. Only the
    * predecessor's cost is recomputed, since only its outgoing link changed.
    */
   private void mergeNode(ColorQuantizer.HueNode node) {
      ColorQuantizer.HueNode prev = node.prev;
      ColorQuantizer.HueNode next = node.next;
      prev.hue = this.weightedHue(prev, node);
      prev.position = node.position;
      prev.weight += node.weight;
      prev.cost = this.linkCost(prev, next);
      prev.next = next;
      next.prev = prev;
      node.merged = true;
   }

   /**
    * Each iteration dequeues a node, merges its successor into it, drops the successor from the
    * queue and re-enqueues the node with its new cost. The count falls by one each time until it
    * reaches maxCount; with maxCount at or above the node count nothing merges.
    */
   private void reduceNodes(GenericList<ColorQuantizer.HueNode> nodes, int maxCount) {
      PriorityQueue queue = new PriorityQueue(true, true);

      for (int i = 0; i < nodes.size(); i++) {
         queue.enqueue(nodes.getAt(i), nodes.getAt(i).cost);
      }

      while (queue.getCount() > maxCount) {
         ColorQuantizer.HueNode cheapest = (ColorQuantizer.HueNode)queue.dequeue();
         ColorQuantizer.HueNode next = cheapest.next;
         this.mergeNode(next);
         queue.remove(next);
         queue.enqueue(cheapest, cheapest.cost);
      }
   }

   // Builds a circular list of nodes from the non-empty histogram bins.
   private GenericList<ColorQuantizer.HueNode> createNodes(int[] counts) {
      GenericList2 nodes = new GenericList2();
      ColorQuantizer.HueNode previous = null;

      for (int i = 0; i < counts.length; i++) {
         if (counts[i] != 0) {
            ColorQuantizer.HueNode node = new ColorQuantizer.HueNode();
            node.prev = previous;
            node.hue = i;
            node.position = i;
            node.weight = counts[i];
            if (previous != null) {
               double cost = this.linkCost(previous, node);
               previous.next = node;
               previous.cost = cost;
            }

            previous = node;
            nodes.add3(node);
         }
      }

      if (nodes.size() == 0) {
         return null;
      } else {
         ((ColorQuantizer.HueNode)nodes.getAt(nodes.size() - 1)).next = (ColorQuantizer.HueNode)nodes.getAt(0);
         ((ColorQuantizer.HueNode)nodes.getAt(nodes.size() - 1)).cost = this.linkCost(
            (ColorQuantizer.HueNode)nodes.getAt(nodes.size() - 1), (ColorQuantizer.HueNode)nodes.getAt(0)
         );
         ((ColorQuantizer.HueNode)nodes.getAt(0)).prev = (ColorQuantizer.HueNode)nodes.getAt(nodes.size() - 1);
         return nodes;
      }
   }

   /**
    * When second is not above first, the link wraps, so second is shifted by HUE_RANGE before
    * averaging and the mean is reduced afterwards. Hues 359000 and 1000 with equal weights give
    * 360000, which becomes 0.
    */
   private double weightedHue(ColorQuantizer.HueNode first, ColorQuantizer.HueNode second) {
      double hue;
      if (second.hue > first.hue) {
         hue = (first.hue * first.weight + second.hue * second.weight) / (first.weight + second.weight);
      } else {
         hue = (first.hue * first.weight + (second.hue + HUE_RANGE) * second.weight) / (first.weight + second.weight);
      }

      if (hue >= HUE_RANGE) {
         hue -= HUE_RANGE;
      }

      return hue;
   }

   /**
    * Cost is -(w1*w2/(w1+w2)) * d^6, computed in double so large weights cannot overflow int.
    * Weights 2 and 2 at distance 10 give -1e6.
    */
   private double linkCost(ColorQuantizer.HueNode first, ColorQuantizer.HueNode second) {
      double distance = this.hueDistance(first, second);
      double product = 1.0 * first.weight * second.weight;
      double distancePower = MathHelper.pow(distance, 6.0);
      return -product / (first.weight + second.weight) * distancePower;
   }

   // Counts the channel values in steps of 0.001, skipping achromatic pixels.
   private int[] histogram(LabBitmap lab) {
      int[] counts = new int[HUE_RANGE];

      for (int i = 0; i < lab.getBChannel().length; i++) {
         if (!lab.isAchromaticIndex(i)) {
            int bin = (int)MathHelper.floor(1000.0 * lab.getBChannel()[i]);
            counts[bin]++;
         }
      }

      return counts;
   }

   /**
    * List node for one bin run. hue is the weight-averaged bin, position the bin of the last
    * absorbed member, cost refers to the link to next, weight is a pixel count, and merged marks
    * nodes folded into a predecessor.
    */
   private static class HueNode {
      public ColorQuantizer.HueNode prev;
      public ColorQuantizer.HueNode next;
      public double hue;
      public double position;
      public double cost;
      public int weight;
      public boolean merged = false;
   }

   /**
    * Output starts at 0xFF everywhere, so pixels carrying skipValue keep 255. With skipValue -1 no
    * pixel is skipped, because masked labels range from 0 to 255.
    */
   private static class NormalizeTask implements ItemTask {
      private LabBitmap source;
      private ByteBitmap labels;
      private int skipValue;
      private ByteBitmap output;
      private static int SCALE = 100;

      public NormalizeTask(LabBitmap source, ByteBitmap labels, int skipValue) {
         this.source = source;
         this.labels = labels;
         this.skipValue = skipValue;
      }

      public ByteBitmap execute() {
         this.output = new ByteBitmap(this.source.getWidth(), this.source.getHeight(), (byte)-1);
         // About one work item per million pixels, with at least one; 2.5 million pixels give 2.
         int limit = MathHelper.max(this.source.getLChannel().length / 1000000, 1);
         ParallelRunner.defaultRunner.runWithLimit(limit, this);
         return this.output;
      }

      @Override
      public void execute(WorkItem item) {
         // Splits the pixels into ceiling-sized chunks per work item, so items write disjoint
         // ranges. With 10 pixels and 3 items the ranges are [0,4), [4,8) and [8,10). An item
         // starting past the end does nothing.
         int chunk = this.source.getLChannel().length / item.count;
         if (this.source.getLChannel().length % item.count != 0) {
            chunk++;
         }

         int start = item.index * chunk;
         int end = MathHelper.min(start + chunk, this.source.getLChannel().length);
         int length = end - start;

         for (int i = start; i < end; i++) {
            if ((this.labels.data[i] & 255) != this.skipValue) {
               // Lightness is scaled by 255/SCALE and clamped to 0..255.
               int value = this.clamp((int)MathHelper.floor(this.source.getLChannel()[i] / SCALE * 255.0F), 0, 255);
               this.output.data[i] = (byte)value;
            }
         }
      }

      private int clamp(int value, int min, int max) {
         if (value < min) {
            return min;
         } else {
            return value > max ? max : value;
         }
      }
   }

   /**
    * Labels achromatic pixels -2 (254). Every other pixel gets the index of the first peak p with
    * value at most p + 1. Values above the last peak + 1 wrap to label 0 through the modulo. With
    * peaks 50 and 200, values 30, 120 and 250 get labels 0, 1 and 0.
    */
   private static class PaletteMapTask implements ItemTask {
      private LabBitmap source;
      private GenericList<Double> peaks;
      private ByteBitmap result;

      public PaletteMapTask(LabBitmap source, GenericList<Double> peaks) {
         this.source = source;
         this.peaks = peaks;
      }

      public ByteBitmap execute() {
         this.result = new ByteBitmap(this.source.getWidth(), this.source.getHeight());
         int limit = MathHelper.max(this.source.getBChannel().length / 1000000, 1);
         ParallelRunner.defaultRunner.runWithLimit(limit, this);
         return this.result;
      }

      @Override
      public void execute(WorkItem item) {
         int chunk = this.source.getBChannel().length / item.count;
         if (this.source.getBChannel().length % item.count != 0) {
            chunk++;
         }

         int start = item.index * chunk;
         int end = MathHelper.min(start + chunk, this.source.getBChannel().length);
         int length = end - start;

         for (int i = start; i < end; i++) {
            if (this.source.isAchromaticIndex(i)) {
               this.result.data[i] = -2;
            } else {
               int peakIndex = 0;

               while (peakIndex < this.peaks.size() && this.source.getBChannel()[i] > (double)this.peaks.getAt(peakIndex) + 1.0) {
                  peakIndex++;
               }

               int label = peakIndex % this.peaks.size();
               this.result.data[i] = (byte)label;
            }
         }
      }
   }
}

package com.aspose.python.barcode.internal.patterns;

/**
 * This class holds only static constants, a shared static table and a nested loader. Nothing here
 * depends on per-instance state.
 */
public class PatternTables 
{
   /**
    * These are public static final ints with constant initializers, so the compiler copies their
    * values into any class that reads them. After changing one, recompile those classes too, or
    * they keep the old value. 0x15 is 21 in decimal.
    */
   public static final int LeftIndicator = 0x15;
   public static final int SmallLimit = 6;
   public static final int LargeLimit = 10;

   /**
    * HOLDER is created once, when PatternTables is first initialized. It is final, so every use
    * inside the class shares the same ClusterTable instance.
    */
   private static final PatternTables.ClusterTable HOLDER = new ClusterTable();

   /**
    * Both fields start out null, and this method only writes through cluster0. The caller must
    * assign cluster0 before LoadPatterns4 runs, or the first add throws a NullPointerException.
    */
   private static class PatternLoader
   {
      public PatternTable cluster0 = null;
      public PatternTable table = null;

      // Adds the cluster0 pattern entries 600 to 699.
      private void LoadPatterns4()
      {
         // Each array holds eight widths that add up to 17 in every row of this method, for
         // example 1+4+1+1+1+5+1+3 = 17 for entry 600 and 2+3+2+2+2+2+2+2 = 17 for entry 684.
         // Widths here range from 1 to 6. Keep the length of eight and the total of 17 when
         // editing or adding a row so it stays consistent with the others.
         this.cluster0.add(new PatternEntry(600, 0, new int[] {1, 4, 1, 1, 1, 5, 1, 3}));
         this.cluster0.add(new PatternEntry(601, 0, new int[] {2, 4, 1, 1, 1, 5, 2, 1}));
         this.cluster0.add(new PatternEntry(602, 0, new int[] {1, 4, 1, 1, 2, 1, 2, 5}));
         this.cluster0.add(new PatternEntry(603, 0, new int[] {2, 4, 1, 1, 2, 1, 3, 3}));
         this.cluster0.add(new PatternEntry(604, 0, new int[] {3, 4, 1, 1, 2, 1, 4, 1}));
         this.cluster0.add(new PatternEntry(605, 0, new int[] {1, 4, 1, 1, 2, 2, 2, 4}));
         this.cluster0.add(new PatternEntry(606, 0, new int[] {2, 4, 1, 1, 2, 2, 3, 2}));
         this.cluster0.add(new PatternEntry(607, 0, new int[] {1, 4, 1, 1, 2, 3, 2, 3}));
         this.cluster0.add(new PatternEntry(608, 0, new int[] {2, 4, 1, 1, 2, 3, 3, 1}));
         this.cluster0.add(new PatternEntry(609, 0, new int[] {1, 4, 1, 1, 2, 4, 2, 2}));
         this.cluster0.add(new PatternEntry(610, 0, new int[] {1, 4, 1, 1, 2, 5, 2, 1}));
         this.cluster0.add(new PatternEntry(611, 0, new int[] {1, 4, 1, 1, 3, 1, 3, 3}));
         this.cluster0.add(new PatternEntry(612, 0, new int[] {2, 4, 1, 1, 3, 1, 4, 1}));
         this.cluster0.add(new PatternEntry(613, 0, new int[] {1, 4, 1, 1, 3, 2, 3, 2}));
         this.cluster0.add(new PatternEntry(614, 0, new int[] {1, 4, 1, 1, 3, 3, 3, 1}));
         this.cluster0.add(new PatternEntry(615, 0, new int[] {1, 4, 1, 1, 4, 1, 4, 1}));
         this.cluster0.add(new PatternEntry(616, 0, new int[] {2, 3, 2, 1, 1, 1, 1, 6}));
         this.cluster0.add(new PatternEntry(617, 0, new int[] {3, 3, 2, 1, 1, 1, 2, 4}));
         this.cluster0.add(new PatternEntry(618, 0, new int[] {4, 3, 2, 1, 1, 1, 3, 2}));
         this.cluster0.add(new PatternEntry(619, 0, new int[] {2, 3, 2, 1, 1, 2, 1, 5}));
         this.cluster0.add(new PatternEntry(620, 0, new int[] {3, 3, 2, 1, 1, 2, 2, 3}));
         this.cluster0.add(new PatternEntry(621, 0, new int[] {2, 3, 2, 1, 1, 3, 1, 4}));
         this.cluster0.add(new PatternEntry(622, 0, new int[] {3, 3, 2, 1, 1, 3, 2, 2}));
         this.cluster0.add(new PatternEntry(623, 0, new int[] {2, 3, 2, 1, 1, 4, 1, 3}));
         this.cluster0.add(new PatternEntry(624, 0, new int[] {3, 3, 2, 1, 1, 4, 2, 1}));
         this.cluster0.add(new PatternEntry(625, 0, new int[] {2, 3, 2, 1, 1, 5, 1, 2}));
         this.cluster0.add(new PatternEntry(626, 0, new int[] {1, 4, 1, 2, 1, 1, 1, 6}));
         this.cluster0.add(new PatternEntry(627, 0, new int[] {2, 4, 1, 2, 1, 1, 2, 4}));
         this.cluster0.add(new PatternEntry(628, 0, new int[] {3, 4, 1, 2, 1, 1, 3, 2}));
         this.cluster0.add(new PatternEntry(629, 0, new int[] {1, 3, 2, 1, 2, 1, 1, 6}));
         this.cluster0.add(new PatternEntry(630, 0, new int[] {1, 4, 1, 2, 1, 2, 1, 5}));
         this.cluster0.add(new PatternEntry(631, 0, new int[] {3, 3, 2, 1, 2, 1, 3, 2}));
         this.cluster0.add(new PatternEntry(632, 0, new int[] {3, 4, 1, 2, 1, 2, 3, 1}));
         this.cluster0.add(new PatternEntry(633, 0, new int[] {1, 3, 2, 1, 2, 2, 1, 5}));
         this.cluster0.add(new PatternEntry(634, 0, new int[] {2, 3, 2, 1, 2, 2, 2, 3}));
         this.cluster0.add(new PatternEntry(635, 0, new int[] {3, 3, 2, 1, 2, 2, 3, 1}));
         this.cluster0.add(new PatternEntry(636, 0, new int[] {1, 3, 2, 1, 2, 3, 1, 4}));
         this.cluster0.add(new PatternEntry(637, 0, new int[] {1, 4, 1, 2, 1, 4, 1, 3}));
         this.cluster0.add(new PatternEntry(638, 0, new int[] {2, 4, 1, 2, 1, 4, 2, 1}));
         this.cluster0.add(new PatternEntry(639, 0, new int[] {1, 3, 2, 1, 2, 4, 1, 3}));
         this.cluster0.add(new PatternEntry(640, 0, new int[] {2, 3, 2, 1, 2, 4, 2, 1}));
         this.cluster0.add(new PatternEntry(641, 0, new int[] {1, 4, 1, 2, 1, 6, 1, 1}));
         this.cluster0.add(new PatternEntry(642, 0, new int[] {1, 4, 1, 2, 2, 1, 2, 4}));
         this.cluster0.add(new PatternEntry(643, 0, new int[] {2, 4, 1, 2, 2, 1, 3, 2}));
         this.cluster0.add(new PatternEntry(644, 0, new int[] {1, 3, 2, 1, 3, 1, 2, 4}));
         this.cluster0.add(new PatternEntry(645, 0, new int[] {1, 4, 1, 2, 2, 2, 2, 3}));
         this.cluster0.add(new PatternEntry(646, 0, new int[] {2, 4, 1, 2, 2, 2, 3, 1}));
         this.cluster0.add(new PatternEntry(647, 0, new int[] {1, 3, 2, 1, 3, 2, 2, 3}));
         this.cluster0.add(new PatternEntry(648, 0, new int[] {2, 3, 2, 1, 3, 2, 3, 1}));
         this.cluster0.add(new PatternEntry(649, 0, new int[] {1, 3, 2, 1, 3, 3, 2, 2}));
         this.cluster0.add(new PatternEntry(650, 0, new int[] {1, 4, 1, 2, 2, 4, 2, 1}));
         this.cluster0.add(new PatternEntry(651, 0, new int[] {1, 4, 1, 2, 3, 1, 3, 2}));
         this.cluster0.add(new PatternEntry(652, 0, new int[] {1, 3, 2, 1, 4, 1, 3, 2}));
         this.cluster0.add(new PatternEntry(653, 0, new int[] {1, 4, 1, 2, 3, 2, 3, 1}));
         this.cluster0.add(new PatternEntry(654, 0, new int[] {1, 3, 2, 1, 4, 2, 3, 1}));
         this.cluster0.add(new PatternEntry(655, 0, new int[] {3, 2, 3, 1, 1, 1, 1, 5}));
         this.cluster0.add(new PatternEntry(656, 0, new int[] {4, 2, 3, 1, 1, 1, 2, 3}));
         this.cluster0.add(new PatternEntry(657, 0, new int[] {5, 2, 3, 1, 1, 1, 3, 1}));
         this.cluster0.add(new PatternEntry(658, 0, new int[] {3, 2, 3, 1, 1, 2, 1, 4}));
         this.cluster0.add(new PatternEntry(659, 0, new int[] {4, 2, 3, 1, 1, 2, 2, 2}));
         this.cluster0.add(new PatternEntry(660, 0, new int[] {3, 2, 3, 1, 1, 3, 1, 3}));
         this.cluster0.add(new PatternEntry(661, 0, new int[] {4, 2, 3, 1, 1, 3, 2, 1}));
         this.cluster0.add(new PatternEntry(662, 0, new int[] {3, 2, 3, 1, 1, 4, 1, 2}));
         this.cluster0.add(new PatternEntry(663, 0, new int[] {3, 2, 3, 1, 1, 5, 1, 1}));
         this.cluster0.add(new PatternEntry(664, 0, new int[] {2, 3, 2, 2, 1, 1, 1, 5}));
         this.cluster0.add(new PatternEntry(665, 0, new int[] {3, 3, 2, 2, 1, 1, 2, 3}));
         this.cluster0.add(new PatternEntry(666, 0, new int[] {2, 2, 3, 1, 2, 1, 1, 5}));
         this.cluster0.add(new PatternEntry(667, 0, new int[] {2, 3, 2, 2, 1, 2, 1, 4}));
         this.cluster0.add(new PatternEntry(668, 0, new int[] {3, 3, 2, 2, 1, 2, 2, 2}));
         this.cluster0.add(new PatternEntry(669, 0, new int[] {2, 2, 3, 1, 2, 2, 1, 4}));
         this.cluster0.add(new PatternEntry(670, 0, new int[] {3, 2, 3, 1, 2, 2, 2, 2}));
         this.cluster0.add(new PatternEntry(671, 0, new int[] {3, 3, 2, 2, 1, 3, 2, 1}));
         this.cluster0.add(new PatternEntry(672, 0, new int[] {2, 2, 3, 1, 2, 3, 1, 3}));
         this.cluster0.add(new PatternEntry(673, 0, new int[] {2, 3, 2, 2, 1, 4, 1, 2}));
         this.cluster0.add(new PatternEntry(674, 0, new int[] {2, 2, 3, 1, 2, 4, 1, 2}));
         this.cluster0.add(new PatternEntry(675, 0, new int[] {2, 3, 2, 2, 1, 5, 1, 1}));
         this.cluster0.add(new PatternEntry(676, 0, new int[] {2, 2, 3, 1, 2, 5, 1, 1}));
         this.cluster0.add(new PatternEntry(677, 0, new int[] {1, 4, 1, 3, 1, 1, 1, 5}));
         this.cluster0.add(new PatternEntry(678, 0, new int[] {2, 4, 1, 3, 1, 1, 2, 3}));
         this.cluster0.add(new PatternEntry(679, 0, new int[] {1, 3, 2, 2, 2, 1, 1, 5}));
         this.cluster0.add(new PatternEntry(680, 0, new int[] {1, 4, 1, 3, 1, 2, 1, 4}));
         this.cluster0.add(new PatternEntry(681, 0, new int[] {3, 3, 2, 2, 2, 1, 3, 1}));
         this.cluster0.add(new PatternEntry(682, 0, new int[] {1, 2, 3, 1, 3, 1, 1, 5}));
         this.cluster0.add(new PatternEntry(683, 0, new int[] {1, 3, 2, 2, 2, 2, 1, 4}));
         this.cluster0.add(new PatternEntry(684, 0, new int[] {2, 3, 2, 2, 2, 2, 2, 2}));
         this.cluster0.add(new PatternEntry(685, 0, new int[] {2, 4, 1, 3, 1, 3, 2, 1}));
         this.cluster0.add(new PatternEntry(686, 0, new int[] {1, 2, 3, 1, 3, 2, 1, 4}));
         this.cluster0.add(new PatternEntry(687, 0, new int[] {2, 2, 3, 1, 3, 2, 2, 2}));
         this.cluster0.add(new PatternEntry(688, 0, new int[] {1, 4, 1, 3, 1, 4, 1, 2}));
         this.cluster0.add(new PatternEntry(689, 0, new int[] {1, 2, 3, 1, 3, 3, 1, 3}));
         this.cluster0.add(new PatternEntry(690, 0, new int[] {1, 3, 2, 2, 2, 4, 1, 2}));
         this.cluster0.add(new PatternEntry(691, 0, new int[] {1, 4, 1, 3, 1, 5, 1, 1}));
         this.cluster0.add(new PatternEntry(692, 0, new int[] {1, 3, 2, 2, 2, 5, 1, 1}));
         this.cluster0.add(new PatternEntry(693, 0, new int[] {1, 4, 1, 3, 2, 1, 2, 3}));
         this.cluster0.add(new PatternEntry(694, 0, new int[] {2, 4, 1, 3, 2, 1, 3, 1}));
         this.cluster0.add(new PatternEntry(695, 0, new int[] {1, 3, 2, 2, 3, 1, 2, 3}));
         this.cluster0.add(new PatternEntry(696, 0, new int[] {1, 4, 1, 3, 2, 2, 2, 2}));
         this.cluster0.add(new PatternEntry(697, 0, new int[] {1, 2, 3, 1, 4, 1, 2, 3}));
         this.cluster0.add(new PatternEntry(698, 0, new int[] {1, 3, 2, 2, 3, 2, 2, 2}));
         this.cluster0.add(new PatternEntry(699, 0, new int[] {1, 4, 1, 3, 2, 3, 2, 1}));
      }
   }
}

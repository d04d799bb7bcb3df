/*
 * Abstract holder of static methods that extends RangeUtils and forwards every call, unchanged, to
 * the RangeUtils method of the same name. It keeps no state, and each result is exactly what
 * RangeUtils returns for the same arguments.
 */
package ranges;

import kotlin.random.Random;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

public abstract class RandomRanges extends RangeUtils {
   public static int modInt(int value, int other) {
      return RangeUtils.modInt(value, other);
   }

   public static long modLong(long value, long other) {
      return RangeUtils.modLong(value, other);
   }

   public static int floorDivInt(int value, int other) {
      return RangeUtils.floorDivInt(value, other);
   }

   public static long floorDivLong(long value, long other) {
      return RangeUtils.floorDivLong(value, other);
   }

   public static int boundedModInt(int value, int first, int second) {
      return RangeUtils.boundedModInt(value, first, second);
   }

   public static IntProgression progressionOf(int start, int end) {
      return RangeUtils.progressionOf(start, end);
   }

   public static int nextIntInRange(IntRange range, Random random) {
      return RangeUtils.nextIntInRange(range, random);
   }

   public static IntRange intRangeOf(int start, int end) {
      return RangeUtils.intRangeOf(start, end);
   }
}

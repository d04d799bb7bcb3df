/*
 * Iterates first, first+step, … through last inclusive. The constructor marks the sequence empty
 * when step points away from last. nextInt hands out last once, clears hasMore, and throws on any
 * further call. last must equal first plus a whole number of steps, since only an exact match ends
 * the sequence; e.g. 1, 7, step 3 gives 1, 4, 7.
 */
package ranges;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntProgressionIterator extends IntIterator {
   private final int end;
   private boolean hasMore;
   private final int step;
   private int next;

   public IntProgressionIterator(int first, int last, int step) {
      this.step = step;
      this.end = last;
      boolean hasElements = true;
      if (step > 0 ? first > last : first < last) {
         hasElements = false;
      }

      this.hasMore = hasElements;
      // An empty sequence parks next at last, so an extra nextInt hits the end branch with hasMore
      // false and throws.
      this.next = !hasElements ? last : first;
   }

   @Override
   public boolean hasNext() {
      return this.hasMore;
   }

   @Override
   public int nextInt() {
      int value = this.next;
      if (value == this.end) {
         if (this.hasMore) {
            this.hasMore = false;
         } else {
            throw new NoSuchElementException();
         }
      } else {
         this.next = this.step + value;
      }

      return value;
   }
}

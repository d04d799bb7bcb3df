/*
 * Package-private class with only a public no-argument constructor and no state.
 */
package ranges;

class EmptyHolder {
   public EmptyHolder() {
   }
}

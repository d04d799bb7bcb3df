/*
 * Lists three variance kinds and keeps them in a static EnumValueList built from values().
 */
package app.functional;

import app.enums.EnumValueList;
import app.enums.EnumValueLists;

public enum Variance {
   INVARIANT,
      IN,
      OUT;
   private static final EnumValueList ENTRIES = EnumValueLists.of(values());
}

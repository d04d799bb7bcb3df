/*
 * Holds one reward as a type id and an amount; BattleOverlay remaps incoming codes 1 and 5 to the
 * static ids, and typeOneId stays 0 unless assigned.
 */
package app.ui.nlbattle;

public class TypedReward {
  public static int typeOneId;
  public static int typeFiveId = 5;
  public static int defaultTypeId = 1;
  
  private long value;
  private int type;

  public TypedReward(int type, long value) {
      this.value = value;
      this.type = type;
  }

  public long getValue() {
      return value;
  }

  public int getType() {
      return type;
  }
}

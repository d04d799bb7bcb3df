/*
 * Holds an unchangeable pair: a zero-based loyalty level and a highlight flag, which LoyaltyBadge
 * reads to pick artwork and star animation.
 */
package app.loyalty;

public class LoyaltyLevel {
  private int level;
  private boolean highlighted;
  
  public LoyaltyLevel(int level, boolean highlighted) {
    this.level = level;
    this.highlighted = highlighted;
  }
  
  public int getLevel() {
    return level;
  }
  
  public boolean isHighlighted() {
    return highlighted;
  }
}

/*
 * A Declaration that also exposes a text label through getLabel.
 */
package app.functional;

public interface Labeled extends Declaration {
    String getLabel();
}

/*
 * Combines the ChipsListBase and ChipsFormatter contracts and declares no members of its own.
 */
package app.functional;

import app.util.ChipsFormatter;

public interface TypeMarker extends ChipsListBase, ChipsFormatter {
}

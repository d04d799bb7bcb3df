/*
 * Joins the Mapper and Property contracts into one interface and adds no members.
 */
package app.functional;

public interface CombinedFunction extends Mapper, Property {
}

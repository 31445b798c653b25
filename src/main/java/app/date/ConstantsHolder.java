/*
 * Declares an empty final class with no fields or methods.
 */
package app.date;

public final class ConstantsHolder {
}

/*
 * Final class with no members, so it carries no state or behaviour.
 */
package app.date;

public final class EmptyUtils {
}

/*
 * Declares a checked exception type that has no extra fields and only the implicit default
 * constructor.
 */
package app.immersion.error;

public class ImmersionBarException extends Exception {
    private static final long serialVersionUID = 7234796519009099506L;
}

/*
 * Holds a network timeout of 300000 ms, which is five minutes, and a default string value.
 */
package app.constants;

public class NetworkConstants {
    public static final int TIMEOUT_MS = 300000;
    public static final String DEFAULT_VALUE = "1";
}

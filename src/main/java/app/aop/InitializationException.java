/*
 * Unchecked exception for initialization failures that folds its cause into the message and
 * returns that cause from getCause.
 */
package app.aop;

public class InitializationException extends RuntimeException{

    public Throwable cause;

    public InitializationException(String message, Throwable cause) {
        // A null cause leaves the message unchanged; message db with cause X becomes "Exception
        // while initializing db: X".
        super((cause == null ? message : "Exception while initializing " + message + ": " + cause));
        this.cause = cause;
    }

    @Override
    public Throwable getCause() {
        return cause;
    }

    public InitializationException() {
    }
}

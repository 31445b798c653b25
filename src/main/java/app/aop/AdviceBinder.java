/*
 * Static entry point for pairing a ProceedingJoinPoint with an ArgsInvoker; it performs no
 * binding.
 */
package app.aop;

import advice.ArgsInvoker;

public final class AdviceBinder {

    // Not supported: always throws.
    public static void bind(ProceedingJoinPoint proceedingJoinPoint, ArgsInvoker argsInvoker) {
        throw new UnsupportedOperationException();
    }
}

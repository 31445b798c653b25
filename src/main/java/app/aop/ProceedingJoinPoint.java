/*
 * Join point that runs the intercepted call, optionally with replacement arguments, and whose
 * ArgsInvoker advice can be added or removed.
 */
package app.aop;

import advice.ArgsInvoker;

//连接点
public interface ProceedingJoinPoint extends LoginResultCallback {
    Object proceed() throws Throwable;

    void removeAdvice(ArgsInvoker argsInvoker);

    Object proceedWithArgs(Object[] objArr) throws Throwable;

    void addAdvice(ArgsInvoker argsInvoker);
}

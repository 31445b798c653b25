/*
 * Each property read creates a new Exception to capture the current stack and asks
 * StackTraceFinder for the frame matching a marker class's simple name.
 */
package stack.trace

/**
 * 按标记类的类名在当前调用栈中查找对应的栈帧
 */
class StackLocator {
    val callerLocation: StackTraceElement
        get() {
            val exception = Exception() // 通过堆栈归属定位
            return StackTraceFinder.find(exception, CallerMarker::class.java.simpleName)
        }

    val exceptionLocation: StackTraceElement
        get() {
            val exception = Exception() // 通过堆栈归属定位
            return StackTraceFinder.find(exception, ExceptionMarker::class.java.simpleName)
        }
}

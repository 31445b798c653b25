package stack.trace

/**
 * 定位调用位置用的标记类
 */
class CallerMarker

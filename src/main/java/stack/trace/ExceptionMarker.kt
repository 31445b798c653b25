package stack.trace

/**
 * 定位异常位置用的标记类
 */
class ExceptionMarker

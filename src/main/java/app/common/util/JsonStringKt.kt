/*
 * Wraps a string in double quotes, escaping quote, backslash, backspace, newline, carriage return
 * and tab. Every other character is copied unchanged.
 */
package app.common.util

/**
 * 对字符串进行 JSON 转义，添加双引号
 */
internal fun String.toJsonString(): String {
    return buildString {
        append('"')
        for (char in this@toJsonString) {
            when (char) {
                '"' -> append("\\\"")
                '\\' -> append("\\\\")
                '\b' -> append("\\b")
                '\n' -> append("\\n")
                '\r' -> append("\\r")
                '\t' -> append("\\t")
                else -> append(char)
            }
        }
        append('"')
    }
}

/*
 * Shared marker symbols for null, uninitialized and done states.
 */
package app.state

import symbols.Symbol

// 状态占位符号
@JvmField
val nullState = Symbol("NULL")

@JvmField
val uninitializedState = Symbol("UNINITIALIZED")

@JvmField
val doneState = Symbol("DONE")

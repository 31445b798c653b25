/*
 * Contract for passing an action message and an integer type code.
 */
package app.editwidget

interface ActionCallback {
	fun onAction(message: String, type: Int)
}

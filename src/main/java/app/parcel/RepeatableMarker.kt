/*
 * Marker that can be applied several times to one class or property and exists only in source.
 */
package app.parcel

@Repeatable
@Target(AnnotationTarget.CLASS, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.SOURCE)
annotation class RepeatableMarker

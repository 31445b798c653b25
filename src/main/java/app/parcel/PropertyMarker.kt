/*
 * Property marker annotation that is discarded after compilation because its retention is SOURCE.
 */
package app.parcel

@Target(AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.SOURCE)
annotation class PropertyMarker

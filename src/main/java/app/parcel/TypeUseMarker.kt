/*
 * Type-use marker annotation that exists only in source, not in compiled output.
 */
package app.parcel

@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
annotation class TypeUseMarker

/*
 * Class marker annotation recorded in class files, invisible to runtime reflection.
 */
package app.parcel

@Target(AnnotationTarget.CLASS)
@Retention(value = AnnotationRetention.BINARY)
annotation class ClassMarker

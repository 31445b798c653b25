package aop

/** Marks a method for the permission-request aspect; without aspect weaving it only marks. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class PermissionRequest(vararg val value: String)

package aop

/** Marks a click handler for the double-click guard aspect; without aspect weaving it only marks. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class SingleClick

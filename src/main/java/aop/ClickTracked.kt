package aop

/** Marks a click handler for the click-tracking aspect; without aspect weaving it only marks. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class ClickTracked

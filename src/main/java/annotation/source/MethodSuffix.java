/*
 * Method annotation with one optional string element; source retention means the compiler drops
 * it, so reflection never sees it.
 */
package annotation.source;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.METHOD)
public @interface MethodSuffix {
    String ifNameSuffix() default "";
}

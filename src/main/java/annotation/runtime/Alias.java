/*
 * Runtime-retained annotation holding one string, allowed on methods, fields and types, and marked
 * with Dagger's @MapKey so that string can key a multibound map entry.
 */
package annotation.runtime;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import dagger.MapKey;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD, ElementType.TYPE})
@MapKey
public @interface Alias {
    String value();
}

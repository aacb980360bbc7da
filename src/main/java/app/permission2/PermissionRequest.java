/*
 * Method annotation carrying an int request code, kept at runtime so it can be found by
 * reflection.
 */
package app.permission2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface PermissionRequest {
    int value();
}

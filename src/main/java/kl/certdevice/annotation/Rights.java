/*
 * Marks a method with one RightsType value, kept at runtime so code can read it back through
 * reflection.
 */
package kl.certdevice.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kl.certdevice.constant.RightsType;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Rights {
    RightsType value();
}

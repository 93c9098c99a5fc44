/*
 * Runtime-retained method annotation whose value lists parameter names in call order;
 * LogKiam.LogVector reads it to label the values it receives.
 */
package com.zentafen.kiamsso_sdk.util.log;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 通过注释某个方法标明该方法的 参数名称。
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface LogField {
    String[] value();
}

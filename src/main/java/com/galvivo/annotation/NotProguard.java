/*
 * Marks a class whose names must stay as they are (read by reflection or Gson).
 */
package com.galvivo.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface NotProguard {
}

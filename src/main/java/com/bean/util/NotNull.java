/*
 * Marker annotation for parameters only; with default retention it cannot be read at runtime.
 */
package com.bean.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.PARAMETER)
public @interface NotNull {
}

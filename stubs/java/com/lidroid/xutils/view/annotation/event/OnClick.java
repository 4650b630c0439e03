// Stand-in for xUtils 2's click binding annotation (xUtils is not served by any registry here).
package com.lidroid.xutils.view.annotation.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The method, taking a View, becomes the click listener of the view with this id. */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface OnClick {
	/**
	 * A single id here; xUtils' OnClick takes an array of ids.
	 */
	int value();
}

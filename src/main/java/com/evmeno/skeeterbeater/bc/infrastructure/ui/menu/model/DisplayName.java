/*
 * Annotation with one required string element, named value.
 */
package com.evmeno.skeeterbeater.bc.infrastructure.ui.menu.model;

public @interface DisplayName {
	String value();
}

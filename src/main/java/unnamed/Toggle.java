/*
 * Annotation with one boolean element, enabled, defaulting to true.
 */
package unnamed;

public @interface Toggle {

	public abstract boolean enabled() default true;
	
}

// Stand-in for afinal's net.tsz.afinal.annotation.view.ViewInject (not served by any registry):
// marks a field that FinalActivity.initInjectedView fills with the view of the given id.
package net.tsz.afinal.annotation.view;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewInject {
	/** id of the view to look up */
	int id();

	/** name of a method of the activity taking a View, called when the view is clicked */
	String click() default "";
}

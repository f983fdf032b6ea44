// Stand-in for afinal's net.tsz.afinal.FinalActivity (not served by any registry): injects the
// views named by @ViewInject into an activity's fields by reflection.
package net.tsz.afinal;

import android.app.Activity;
import android.view.View;

import net.tsz.afinal.annotation.view.ViewInject;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class FinalActivity extends Activity {

	/**
	 * Fills every @ViewInject field of the activity's class and its superclasses with
	 * findViewById(id), and binds the named click method when one is given.
	 */
	public static void initInjectedView(Activity activity) {
		for (Class<?> c = activity.getClass(); c != null && c != Activity.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				ViewInject inject = field.getAnnotation(ViewInject.class);
				if (inject == null) {
					continue;
				}
				View view = activity.findViewById(inject.id());
				if (view == null) {
					continue;
				}
				try {
					field.setAccessible(true);
					field.set(activity, view);
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
				if (inject.click().length() > 0) {
					view.setOnClickListener(new ClickListener(activity, inject.click()));
				}
			}
		}
	}

	/** Calls handler.method(View) on click; the method may be declared in any superclass. */
	static class ClickListener implements View.OnClickListener {
		private final Object handler;
		private final String methodName;

		ClickListener(Object handler, String methodName) {
			this.handler = handler;
			this.methodName = methodName;
		}

		@Override
		public void onClick(View v) {
			for (Class<?> c = handler.getClass(); c != null; c = c.getSuperclass()) {
				try {
					Method method = c.getDeclaredMethod(methodName, View.class);
					method.setAccessible(true);
					method.invoke(handler, v);
					return;
				} catch (NoSuchMethodException e) {
					// look in the superclass
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
			throw new IllegalStateException("no method " + methodName + "(View) in " + handler.getClass().getName());
		}
	}
}

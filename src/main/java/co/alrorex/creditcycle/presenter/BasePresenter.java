/*
 * Base for presenters, holding a Context that each subclass assigns itself.
 */
package co.alrorex.creditcycle.presenter;

import android.content.Context;

public class BasePresenter {
    protected Context context;
}

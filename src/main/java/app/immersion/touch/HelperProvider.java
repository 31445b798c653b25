/*
 * A generic interface with one getter that returns a helper bounded by CheckableHelper.
 */
package app.immersion.touch;

import app.ui.checkable.CheckableHelper;

public interface HelperProvider<T extends CheckableHelper> {

    T getHelper();

}

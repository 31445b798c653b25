/*
 * Adapts a CompoundButton to the checker base by reading its checked state, and reports unchecked
 * whenever no view is held.
 */
package app.ui.checkable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

public class CompoundButtonChecker extends CompoundButtonBase {
    public CompoundButtonChecker(Context context, CompoundButton v, AttributeSet attrs) {
        super(context,v,attrs);
    }

    @Override
    public boolean isChecked2() {
        if (view != null){
            return ((CompoundButton)view).isChecked();
        }
        return false;
    }
}

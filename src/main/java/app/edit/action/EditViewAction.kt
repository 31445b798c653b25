package app.edit.action

import invoker.ArgsInvoker

import android.view.View

import app.aop.LoginResultCallback
import com.talnovex.androidacts.implement_module_widget.widget.activity.WiEditActivity

class EditViewAction(args: Array<Any>) : ArgsInvoker(args) {

    override fun invokeClass(args: Array<Any>): Any? {
        // The stored state holds the activity, the view and the callback
        state.apply {
            // Entries are read by fixed position, so fewer than three, or a different type at
            // index 0, 1 or 2, throws before the click is handled.
            WiEditActivity.handleViewClick(this[0] as WiEditActivity, (this[1] as View), this[2] as LoginResultCallback)
        }
        return null
    }
}

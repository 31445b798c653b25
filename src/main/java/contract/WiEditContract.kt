package contract

import app.widget.contract.WidgetEditContract

/** The editor's contract under the names WiEditActivity uses. */
interface WiEditContract {
    interface EditView : WidgetEditContract.View

    /** A save's outcome as the editor hears it. */
    interface SaveCallback : WidgetEditContract.Callback {
        fun onFailure()

        override fun onError() = onFailure()
    }
}

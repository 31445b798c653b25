package callback

/** The confirm button of a dialog was tapped (the reward limit's "open membership" dialog). */
interface DialogCallback {
    fun onConfirm()
}

package me.charity.core.bean

/** An item of an InnerMultipleFragmentAdapterEx: its type picks the page (fragment) it is shown in. */
interface MultipleFragmentEntity {
    fun getFragmentType(): Int
}

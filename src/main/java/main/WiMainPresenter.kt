package main

import contract.WiMainContract
import javax.inject.Inject
import mvp.BasePresenter

/**
 * The main screen's presenter. The screen itself holds no data of its own: each of its tabs loads
 * what it shows, so loading the screen asks for nothing.
 */
class WiMainPresenter @Inject constructor() : BasePresenter<WiMainContract.View>(), WiMainContract.Presenter {
    override fun loadData() {}
}

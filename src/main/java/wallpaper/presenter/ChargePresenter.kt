/*
 * Injectable presenter bound to the charge view contract that adds nothing to its base class.
 */
package wallpaper.presenter

import javax.inject.Inject
import mvp.BasePresenter
import contract.ChargeContract

class ChargePresenter @Inject constructor() :
    BasePresenter<ChargeContract.View>(),
    ChargeContract.Presenter

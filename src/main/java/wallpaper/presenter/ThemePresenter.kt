package wallpaper.presenter

import mvp.BasePresenter
import javax.inject.Inject
import contract.ThemeContract

/**
 * Declares no members of its own beyond BasePresenter.
 */
class ThemePresenter @Inject constructor() :
    BasePresenter<ThemeContract.View>(), ThemeContract.Presenter

package mine

import javax.inject.Inject
import mvp.BasePresenter
import mvp.MvpView

/** The settings and about pages' presenter: both show local values and open pages, so it asks nothing here. */
class WiSettingPresenter @Inject constructor() : BasePresenter<MvpView>()

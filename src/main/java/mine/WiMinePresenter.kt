package mine

import javax.inject.Inject
import mvp.BasePresenter
import mvp.MvpView

/** The mine tab's presenter: the tab reads the user through the export services, so it asks nothing here. */
class WiMinePresenter @Inject constructor() : BasePresenter<MvpView>()

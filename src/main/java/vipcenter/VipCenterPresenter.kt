package vipcenter

import contract.VipCenterContract
import vip.rule.VipRulePresenter

/** The VIP centre's content presenter: VipRulePresenter reporting to the VIP centre. */
typealias VipCenterPresenter = VipRulePresenter<VipCenterContract.IView>

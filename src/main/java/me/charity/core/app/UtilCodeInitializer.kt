package me.charity.core.app

import android.app.Application
import android.content.Context
import androidx.startup.Initializer
import com.blankj.utilcode.util.I1iIiiIlllI11I1_2
import com.blankj.utilcode.util.i11iIiIIii1Ii1il_2
import com.blankj.utilcode.util.iIlliIIlII_2
import com.blankj.utilcode.util.llill1IiiIliiIlI

class UtilCodeInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        initUtilCode(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

    fun initUtilCode(context: Context) {
        // Uses the application context, so nothing here holds an Activity; the cast throws if it
        // is not an Application.
        iIlliIIlII_2.ll1IIli11l(context.applicationContext as Application)
        I1iIiiIlllI11I1_2.ilIilIIi11iiI1I().i1IilI11Iii(false)
        // The lambda body runs only if and when i11iIiIIii1Ii1il_2 invokes it.
        i11iIiIIii1Ii1il_2.llill1IiiIliiIlI {
            llill1IiiIliiIlI.illiiiI1IIl1I1()
        }
    }
}

/*
 * Shows a dialog with the package name, the base URL from ApiConfig and the version name, and lets
 * the user pick a backend environment from a radio group. Picking one writes that environment's
 * base URL to AppSettings.LOCAL_URL, shows a toast and closes the dialog. Instances come only
 * through create, since the constructor is private. onCreate sets the layout and the width, then
 * wires the views.
 */
package toolbox

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import app.api.ApiConfig
import app.date.AppSettings
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ScreenUtils
import com.talnovex.androidacts.implement_module_widget.R

class EnvironmentDialog private constructor(context: Context) : Dialog(context), RadioGroup.OnCheckedChangeListener {
    fun showAppInfo() {
        val tvContent = findViewById<TextView>(R.id.content)
        tvContent.setText("应用包名：" + AppUtils.getAppPackageName() + "\n" + "后台链接：" + ApiConfig.baseUrl + "\n" + "版本号：" + AppUtils.getAppVersionName() + "\n")
    }

    fun bindViews() {
        // Only taps outside the dialog are blocked from closing it.
        setCanceledOnTouchOutside(false)
        findViewById<RadioGroup>(R.id.group).setOnCheckedChangeListener(this)
    }

    /**
     * An id that matches no branch leaves LOCAL_URL as it was, but the dialog still closes.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        if (checkedId == R.id.rb_test) {
            AppSettings.LOCAL_URL = "http://staging.example:8081/"
            Toast.makeText(context, "已切换测试包", Toast.LENGTH_LONG).show()
        } else if (checkedId == R.id.rb_sanbox) {
            AppSettings.LOCAL_URL = "http://sandbox.example"
            Toast.makeText(context, "已切换沙盒包", Toast.LENGTH_LONG).show()
        } else if (checkedId == R.id.rb_release) {
            AppSettings.LOCAL_URL = "https://prod.example/"
            Toast.makeText(context, "已切换线上包", Toast.LENGTH_LONG).show()
        }
        dismiss()
    }

    override protected fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wi_toolbox_environment_dialog)
        val lp = window?.attributes
        // The width is 90% of the screen width, so 1080 px gives 972.
        lp?.width = (ScreenUtils.getScreenWidth() * 0.9).toInt()
        // The changed attributes are written back so the new width takes effect.
        window?.setAttributes(lp)
        // Both calls use findViewById, so they must run after setContentView.
        bindViews()
        showAppInfo()
    }
    /**
     * Builder only constructs the dialog and sets nothing else on it.
     */
    class Builder(context: Context){
        val dialog = EnvironmentDialog(context)
    }
    companion object{
        fun create(context: Context): EnvironmentDialog{
            val builder = Builder(context)
            return builder.dialog
        }
    }
}

/*
 * Shows one form item as a collapsible card holding editable option rows, with its option list
 * kept in options. bindEditData replaces options with the data's propertyList. refreshOptionViews
 * then inflates one child row per entry. Each row's watcher writes edits back into options by
 * index and reports the whole list through itemHelper. Adding or deleting an option changes
 * options first and then asks the adapter to rebind this position with the "ITEM_OPTION" payload,
 * which rebuilds every row and restores the collapsed or expanded state. Until onTypeInfoBound
 * sets binding, every binding-guarded step does nothing.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.animation.ObjectAnimator
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemEditOptionBinding
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemEditOptionChildBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditDataListInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditItemProPertyInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiTypeInfo

import listener.OptionTextListener

import binding.getBinding

class WiOptionViewHolder(view: View, context: Context) :
    WiDownBaseViewHolder<WiEditDataListInfo>(view, context),
    View.OnClickListener,
    OptionTextListener {

    var binding: WiItemEditOptionBinding? = null

    /**
     * Survives rebinds, so after each rebuild the motion progress is set straight to 0 when
     * expanded or 1 when collapsed, without animating.
     */
    var expanded = true
    var options: MutableList<WiEditItemProPertyInfo> = mutableListOf()

    //-------------------------------------绑定item视图并设置点击监听
    override fun onTypeInfoBound(info: WiTypeInfo) {
        binding = itemView.getBinding(WiItemEditOptionBinding::class.java)
        binding?.expandButton?.apply {
            setOnClickListener(this@WiOptionViewHolder)
        }
        binding?.addButton?.apply {
            setOnClickListener(this@WiOptionViewHolder)
        }
    }

    /**
     * The row keeps the index it was built with, so its watcher and delete button are only right
     * until the list changes. Every add or delete therefore leads to a full rebuild through the
     * payload rebind.
     */
    fun createOptionView(name: String?, index: Int): View {
        val view = LayoutInflater.from(context).inflate(R.layout.wi_item_edit_option_child, null)
        val viewBinding = view.getBinding(WiItemEditOptionChildBinding::class.java)
        if (name.isNullOrBlank()) {
            viewBinding.editText.setText("")
        } else {
            viewBinding.editText.setText(name)
        }
        // Attached after setText, so filling in the stored value does not report a change.
        viewBinding.editText.addTextChangedListener(OptionTextWatcher(this, index))
        viewBinding.editText.setOnEditorActionListener(DoneKeyListener(viewBinding))
        viewBinding.expandButton.setOnClickListener {
            if (options.size > 1) {
                // Removes from the list and the container at the same index, so the remaining rows
                // line up with their entries until the rebuild.
                options.removeAt(index)
                binding?.optionContainer?.removeViewAt(index)
                bindingAdapter?.notifyItemChanged(
                    layoutPosition,
                    "ITEM_OPTION"
                )
            } else {
                ToastUtils.showShort("至少保留一个选项哦")
            }
            // Runs in both branches, so a refused delete still reports the unchanged list.
            itemHelper?.onOptionsChanged(options)
        }
        return view
    }

    override fun bindEditData(data: WiEditDataListInfo?, typeInfo: WiTypeInfo) {
        data ?: return
        options = mutableListOf()
        // When propertyList is null or empty, options stays a fresh empty list and the title and
        // rows keep whatever they showed before.
        data.propertyList?.takeIf { it.isNotEmpty() }?.let {
            options = it
            binding?.apply {
                titleText.text = data.name
                refreshOptionViews()
                if (expanded) {
                    motionLayout.progress = 0f
                } else {
                    motionLayout.progress = 1f
                }
            }
        }
    }

    override fun onItemClicked(v: View, typeInfo: WiTypeInfo) {
        if (v == binding?.expandButton) {
            if (expanded) {
                // Collapses by running the motion scene to its end while the button turns to -180
                // degrees over 400 ms; the else branch reverses both.
                binding?.motionLayout?.transitionToEnd()
                ObjectAnimator.ofFloat(binding?.expandButton, View.ROTATION, -180f)
                    .setDuration(400)
                    .start()
                expanded = false
            } else {
                binding?.motionLayout?.transitionToStart()
                ObjectAnimator.ofFloat(binding?.expandButton, View.ROTATION, 0f).setDuration(400)
                    .start()
                expanded = true
            }

        } else if (v == binding?.addButton) {
            // With 12 entries a toast refuses the add. With 11, a blank option is appended and the
            // rebind draws a twelfth row.
            if (options.size >= 12) {
                ToastUtils.showShort("最多添加12个选项哦")
            } else {
                val optionInfo = WiEditItemProPertyInfo()
                options.add(optionInfo)
                bindingAdapter?.notifyItemChanged(
                    layoutPosition,
                    "ITEM_OPTION"
                )
            }
        }
    }

    /**
     * position is the index captured when the row was built, so options must still hold an entry
     * at that index.
     */
    override fun onOptionTextChanged(editable: Editable?, position: Int) {
        options[position].itemValue = editable.toString()
        itemHelper?.onOptionsChanged(options)
    }

    /**
     * Hands only the finished text after each change, paired with its row index, to the listener;
     * the other two callbacks do nothing.
     */
    class OptionTextWatcher(listener: OptionTextListener, pos: Int) : TextWatcher {
        var position: Int = 0
        var callback: OptionTextListener? = null

        init {
            callback = listener
            position = pos
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(editable: Editable?) {
            callback?.onOptionTextChanged(editable, position)
        }
    }

    class DoneKeyListener(val binding: WiItemEditOptionChildBinding) :
        TextView.OnEditorActionListener {
        /**
         * Consumes only the Done action, hiding the keyboard and dropping focus; other actions
         * return false so default handling still runs.
         */
        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                KeyboardUtils.hideSoftInput(binding.editText)
                binding.editText.clearFocus()
                return true
            }
            return false
        }
    }

    override fun bindPayloads(data: WiEditDataListInfo?, payloads: List<Any>) {
        super.bindPayloads(data, payloads)
        // Reads only the first payload, so payloads must not be empty.
        if ("ITEM_OPTION" == payloads[0]) {
            binding?.apply {
                refreshOptionViews()
                if (expanded) {
                    motionLayout.progress = 0f
                } else {
                    motionLayout.progress = 1f
                }
            }
        }
    }

    fun refreshOptionViews() {
        binding?.optionContainer?.removeAllViews()
        // 每个选项排在上一个选项下方，第一个不设约束
        var lastId = -1
        for (i in 0 until options.size) {
            val v = createOptionView(options[i].itemValue, i)
            // Each row gets a new generated id so the next row can anchor its top to it.
            v.id = View.generateViewId()
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each row fills the width and wraps
            // its own height.
            val params = ConstraintLayout.LayoutParams(-1, -2)
            params.topToBottom = lastId
            lastId = v.id
            binding?.optionContainer?.addView(v, params)
        }
    }
}

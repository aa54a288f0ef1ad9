/*
 * A bottom sheet that lists eight fixed app languages in a RecyclerView. Selecting a row, tapping
 * close and any dismissal all send the listener the same onEvent key, so the listener cannot tell
 * these apart. The list and adapter are built fresh on each onCreate.
 */
package best.ldyt.remote.roku_tv.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import best.ldyt.controller.R
import best.ldyt.remote.roku_tv.ui.adapter.LanguageSelectAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.discovery4.AppLanguage
import dialog.DialogListener

class LanguageBottomSheetDialog(context: Context, var listener: DialogListener? = null) : BottomSheetDialog(context, 2131886855) {
    private fun handleCloseClick(view: View) {
        this.dismiss()
        // dismiss also triggers the dismiss listener, so a close tap sends two identical events.
        listener?.onEvent("")
    }

    fun handleDismiss(dialogInterface: DialogInterface?) {
        listener?.onEvent("")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131427561)

        val window: Window? = this.window
        window?.run {
            // The width fills the screen and the height wraps the list.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView?.run {
            layoutManager = LinearLayoutManager(this@LanguageBottomSheetDialog.context)
        }

        // This order is the display order, with Default in the first row.
        val languageSetList = mutableListOf<AppLanguage>(
            AppLanguage.Default, AppLanguage.ChineseTW,
            AppLanguage.Japanese, AppLanguage.Korean,
            AppLanguage.German, AppLanguage.Portuguese,
            AppLanguage.Spanish, AppLanguage.French
        )

        recyclerView?.run {
            adapter = LanguageSelectAdapter(
                languageSetList,
            ) { _, _ -> listener?.onEvent("") }
        }

        findViewById<View>(R.id.cvClose)?.setOnClickListener { handleCloseClick(it) }

        // This runs for every dismissal, including back press and swipe-down.
        setOnDismissListener { handleDismiss(it) }
    }
}

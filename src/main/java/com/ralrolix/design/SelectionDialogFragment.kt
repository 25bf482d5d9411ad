/*
 * Shows a single-choice list of DialogItems in an AlertDialog. newInstance stores the options in
 * the arguments Bundle, so they survive fragment recreation. Clicking a row marks only that item
 * selected and reports it to listener. Without buttons the dialog then closes. With buttons it
 * stays open, and the positive button reports the selected item as confirmed. listener is a plain
 * field that is not saved with the arguments, so it is null after recreation until it is set
 * again.
 */
package com.ralrolix.design

import com.ralrolix.reports.R.id as ViewIdRes
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

class SelectionDialogFragment : DialogFragment() {
    companion object Factory {
        fun newInstance(
                title: Int,
                items: List<DialogItem>,
                noSelection: Boolean = false,
                message: String? = null,
                showButtons: Boolean = false
        ): SelectionDialogFragment {
            val fragment = SelectionDialogFragment()

            val args = Bundle()
            // The Bundle takes parcelable lists only as an ArrayList, hence the copy.
            args.putParcelableArrayList("items", ArrayList(items))
            args.putInt("title", title)
            args.putBoolean("no_selection", noSelection)
            args.putBoolean("show_buttons", showButtons)
            args.putString("message", message)
            fragment.arguments = args

            return fragment
        }

    }

    /**
     * lazy keeps one instance per fragment, so its isSelected flag persists across onCreateDialog
     * calls.
     */
    private val noSelectionItem by lazy {
        DialogItem("-1", getString(DesignIdConstantsE.groupId), false)
    }

    var listener: SelectionListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val title = arguments?.getInt("title") ?: 0
        val message = arguments?.getString("message")
        val noSelection = arguments?.getBoolean("no_selection") ?: false
        val showButtons = arguments?.getBoolean("show_buttons") ?: false
        val items: MutableList<DialogItem> = arguments
                ?.getParcelableArrayList<DialogItem>("items")
                ?: mutableListOf()
        // Inserts a leading entry with id "-1". For example, unselected A and B become [none, A,
        // B] with none selected. Positions in the callbacks include this row.
        if (noSelection) {
            items.add(0, noSelectionItem)
            if (items.none { it.isSelected }) {
                noSelectionItem.isSelected = true
            }
        }

        val adapter = ItemAdapter(
                requireContext(),
                DesignIdConstantsD.firstId,
                ViewIdRes.itemName,
                items.toTypedArray()
        )

        val listView = ListView(requireContext())
        listView.adapter = adapter
        listView.divider = null
        // position indexes items and matches the adapter's array, which holds the same objects.
        listView.setOnItemClickListener { _, _, position, _ ->
            items.forEach { it.isSelected = false }
            items[position].isSelected = true
            listener?.onItemSelected(this, position, items[position])
            if (showButtons) {
                // The dialog stays open, so the list must be redrawn to move the selected icon.
                adapter.notifyDataSetChanged()
            } else {
                dismiss()
            }
        }

        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(message)
        builder.setView(listView)
        // 0 means no title resource was given.
        if (title != 0) {
            builder.setTitle(title)
        }
        if (showButtons) {
            // Confirms the first selected item. If no item is selected, nothing is reported.
            builder.setPositiveButton(getString(DesignIdConstantsE.viewId)) { _, _ ->
                items.firstOrNull { it.isSelected }?.let { listener?.onSelectionConfirmed(this, it) }
            }
            builder.setNegativeButton(getString(DesignIdConstantsE.itemId), NoOpClickListener)
        }
        return builder.create()
    }

    interface SelectionListener {
        fun onItemSelected(
                dialog: SelectionDialogFragment,
                position: Int,
                item: DialogItem
        )

        fun onSelectionConfirmed(
                dialog: SelectionDialogFragment,
                item: DialogItem
        )
    }

    /**
     * The adapter's array shares the item objects with onCreateDialog, so selection changes appear
     * after notifyDataSetChanged.
     */
    private class ItemAdapter(
            context: Context,
            private val layoutRes: Int,
            textViewResourceId: Int,
            private val items: Array<DialogItem>
    ) : ArrayAdapter<DialogItem>(
            context,
            layoutRes,
            textViewResourceId,
            items
    ) {

        override fun getItem(position: Int): DialogItem = items[position]

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val item = getItem(position)

            // Reuses a recycled row if one is given. Otherwise it inflates the row without
            // attaching it to the parent.
            val view: View = convertView ?: LayoutInflater.from(context)
                    .inflate(layoutRes, parent, false)

            view.findViewById<TextView>(ViewIdRes.itemName).text = item.label
            view.findViewById<ImageView>(ViewIdRes.itemIcon).setImageResource(
                    if (item.isSelected) DesignIdConstantsB.primaryId else DesignIdConstantsB.secondaryId
            )
            return view
        }

        /**
         * Ids are positions. They stay stable because the array never changes size or order.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun hasStableIds(): Boolean {
            return true
        }

    }
}

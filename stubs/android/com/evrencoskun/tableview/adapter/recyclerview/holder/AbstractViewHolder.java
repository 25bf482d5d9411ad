// Stand-in for TableView's AbstractViewHolder (not served by any registry): the holder of one
// column header, row header or cell.
package com.evrencoskun.tableview.adapter.recyclerview.holder;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractViewHolder extends RecyclerView.ViewHolder {
	public AbstractViewHolder(View itemView) {
		super(itemView);
	}
}

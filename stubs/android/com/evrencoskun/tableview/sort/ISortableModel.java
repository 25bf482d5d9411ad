// Stand-in for TableView's ISortableModel (not served by any registry): a cell model that rows can
// be sorted by.
package com.evrencoskun.tableview.sort;

public interface ISortableModel {
	String getId();

	Object getContent();
}

/*
 * A named list of ListItemModel entries that starts empty, not null.
 */
package com.landalia.mobile.fdm.model;

import java.util.ArrayList;
import java.util.List;

public class ValuesListModel {

	public String name;

	public List<ListItemModel> values = new ArrayList<>();

}

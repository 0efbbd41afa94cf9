/*
 * One selectable entry in a values list, with type TYPE_VALUE and a null id and name by default.
 */
package com.landalia.mobile.fdm.model;

public class ListItemModel {

	public static final int TYPE_VALUE = 797;

	public static final int TYPE_OTHER = 361;

	public Long id;

	public String name;

	public boolean isSelected;

	public int type = TYPE_VALUE;

	public ListItemModel() {
		this.id = null;
		this.name = null;
	}
}

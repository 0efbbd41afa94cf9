/*
 * Holds one row of an attribute form: a type code taken from the constants, a title, an editable
 * flag and the selected value or id. The entity constructor copies a PenetrationAttributeEntity
 * and maps its type string to a code. The static factories build header, empty, button and
 * additional-product rows that have no entity behind them.
 */
package com.landalia.mobile.fdm.model;

import com.landalia.mobile.fdm.db.v2.entity.PenetrationAttributeEntity;

public class AttributeModel {

	public static final int TYPE_TEXTBOX = 213;

	public static final int TYPE_HEADER = 214;

	public static final int TYPE_ADDITIONAL_PRODUCT = 215;

	public static final int TYPE_BUTTON = 216;
	
	public static final int TYPE_HIERARCHY = 217;
	
	public static final int TYPE_EMPTY = 26;

	public static final int TYPE_FREETEXT = 517;

	public static final int TYPE_LIST = 562;
	
	public static final int TYPE_EXTENDABLE_LIST = 143;

	public static final int TYPE_NUMERIC = 438;

	public static final int TYPE_PRODUCT = 346;

	public static final int TYPE_DATE = 715;
	
	public static final int TYPE_APPROVAL = 789;

	public static final int TYPE_LABEL = 768;

	public long id;

	public Long stdAttributeId;

	/**
	 * The entity constructor keeps this default when the row's type string matches none of its
	 * cases.
	 */
	public int type = TYPE_FREETEXT;

	public boolean enabled;

	public String title;

	public String selectedValue;

	public Long selectedId;

	public String errorMessage;

	public AttributeModel() {
	}

	public AttributeModel(PenetrationAttributeEntity row) {
		this.id = row.penetrationAttributeId;
		this.stdAttributeId = row.stdAttributeId;
		this.enabled = row.isEditable;
		this.title = row.name;
		this.selectedValue = row.selectedValue;
		// The type is lower-cased before matching, so "LOV" and "lov" both give TYPE_LIST; "love"
		// is a separate case that gives the extendable list. A null type throws
		// NullPointerException here.
		switch (row.type.toLowerCase()) {
		case "lov":
			this.type = TYPE_LIST;
			break;
		case "freetext":
			this.type = TYPE_FREETEXT;
			break;
		case "love":
			this.type = TYPE_EXTENDABLE_LIST;
			break;
		case "numerictext":
			this.type = TYPE_NUMERIC;
			break;
		case "date":
			this.type = TYPE_DATE;
			break;
		case "textbox":
			this.type = TYPE_TEXTBOX;
			break;
		}
	}

	public static AttributeModel getEmpty(String text) {
		AttributeModel item = new AttributeModel();
		item.type = TYPE_EMPTY;
		item.title = text;
		return item;
	}

	public static AttributeModel getHeader(String text) {
		AttributeModel header = new AttributeModel();
		header.type = TYPE_HEADER;
		header.title = text;
		return header;
	}

	public static AttributeModel getButton(String buttonText) {
		AttributeModel button = new AttributeModel();
		button.type = TYPE_BUTTON;
		button.title = buttonText;
		// Of these factories, the button and the additional product set enabled to true.
		button.enabled = true;
		return button;
	}

	/**
	 * The product name goes into selectedValue and its id into selectedId, while title is left
	 * null, unlike the other factories.
	 */
	public static AttributeModel getAdditionalProduct(Long id, String name) {
		AttributeModel product = new AttributeModel();
		product.type = TYPE_ADDITIONAL_PRODUCT;
		product.selectedValue = name;
		product.selectedId = id;
		product.enabled = true;
		return product;
	}
}

/*
 * Immutable message about one attribute row: an action code plus the row's id, standard attribute
 * id, selected value and id, and type.
 */
package com.landalia.mobile.fdm.view.penetration;

import com.landalia.mobile.fdm.model.AttributeModel;

public class AttributeEvent {

    public static final int ACTION_UPDATE = 604;
    public static final int ACTION_CLICK = 32;
    public static final int ACTION_DELETE = 33;
    public final int action;

    public final Long id;
    public final Long stdAttributeId;
    public final String selectedValue;
    public final Long selectedId;
    public final int type;

    /**
     * Default event: an update with id 0, type TYPE_FREETEXT and every other value null.
     */
    public AttributeEvent() {
        action = ACTION_UPDATE;
        this.id = 0l;
        this.stdAttributeId = null;
        this.selectedValue = null;
        this.selectedId = null;
        this.type = AttributeModel.TYPE_FREETEXT;
    }

    /**
     * Copies the model's fields at this moment, so setting model.selectedValue later does not
     * change an event already sent; a null model throws here.
     */
    public AttributeEvent(int action, AttributeModel attributeModel) {
        this.action = action;
        this.id = attributeModel.id;
        this.stdAttributeId = attributeModel.stdAttributeId;
        this.selectedValue = attributeModel.selectedValue;
        this.selectedId = attributeModel.selectedId;
        this.type = attributeModel.type;
    }

    /**
     * Builds an event without a model; the parameter order differs from the field order, with
     * stdAttributeId last.
     */
    public AttributeEvent(int action, Long id, String selectedValue, Long selectedId, int type, Long stdAttributeId) {
        this.action = action;
        this.id = id;
        this.stdAttributeId = stdAttributeId;
        this.selectedValue = selectedValue;
        this.selectedId = selectedId;
        this.type = type;
    }
}

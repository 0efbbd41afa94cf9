/*
 * Lists penetrations with a heading line (translated singular category plus label or number, plus
 * a not-synced note) and a description line (product name plus approval names). In create mode, an
 * extra row 0 stands for the application's current penetration and shifts every stored row down by
 * one in getCount, getItem and getPosition. listPenetration holds the rows shown, and
 * filteredModelItemsArray holds the full set the filter searches. A search result replaces both
 * listPenetration and the base adapter's storage. In multi-pane mode, the row whose id matches
 * setSelection is highlighted, and after a search the hosting penetration screen is asked to click
 * a row again.
 */
package com.landalia.mobile.fdm.view.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.landalia.mobile.fdm.LandaliaApplication;
import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.Translation.TranslationManager;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationEntityExt;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationForListEntity;
import com.landalia.mobile.fdm.settings.LandaliaConstants;
import com.landalia.mobile.fdm.utils.Utils;
import com.landalia.mobile.fdm.view.PenetrationActivity;

import java.util.ArrayList;
import java.util.List;

public class PenetrationListAdapter extends ArrayAdapter<PenetrationForListEntity> {

    /**
     * Full unfiltered set copied at construction; it stays empty when objects is null.
     */
    private final ArrayList<PenetrationForListEntity> filteredModelItemsArray;
    private final Context context;

    private ModelFilter filter;
    private List<PenetrationForListEntity> listPenetration = new ArrayList<>();
    private String mCategoryName;
    private boolean createMode;
    private Long selectedPenetrationId;
    private String selectedLocalUID;

    /**
     * One flag for all rows: setEnabled(false) makes every row non-clickable at once.
     */
    boolean isEnabled = true;

    /**
     * When true, the context must be a PenetrationActivity, since publishResults casts it.
     */
    boolean isFromPenetration;

    public PenetrationListAdapter(Activity context, List<PenetrationForListEntity> objects, boolean isFromPenetration) {
        super(context, R.layout.list_penetration, objects);
        this.context = context;
        filteredModelItemsArray = new ArrayList<>();
        this.isFromPenetration = isFromPenetration;
        if (objects != null) {
            listPenetration.addAll(objects);
            filteredModelItemsArray.addAll(objects);
        }
    }

    public void setCategoryName(String categoryName) {
        this.mCategoryName = categoryName;
    }

    public void setCreateMode(boolean createMode) {
        this.createMode = createMode;
        // Notifies because toggling create mode adds or removes row 0.
        notifyDataSetChanged();
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    @Override
    public boolean isEnabled(int position) {
        return isEnabled;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new ModelFilter();
        }
        return filter;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder;
        View v = convertView;

        if (v == null) {
            // The context must be an Activity for this cast, which the constructor's parameter
            // type ensures.
            LayoutInflater vi = ((Activity) context).getLayoutInflater();
            v = vi.inflate(R.layout.list_penetration, parent, false);
            holder = new ViewHolder();
            holder.txtPenId = v.findViewById(R.id.txtPenetrationId);
            holder.txtPenDesc = v.findViewById(R.id.txtPenetrationDesc);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        // Nothing is bound while there are no stored rows and no create row.
        if (!createMode && (listPenetration == null || listPenetration.size() == 0)) {
            return v;
        }

        PenetrationForListEntity left = getItem(position);

        String syncStatus = "";
        // A sync status of 0 or 1 appends the not-complete message; any other value appends
        // nothing.
        if (left.syncStatus == 0 || left.syncStatus == 1) {
            syncStatus = context.getResources().getString(R.string.sync_not_complete_msg);
        }

        String categoryName = left.categoryName;
        String localUniqueId = left.penetrationLabel;
        long penetrationNumber = left.penetrationNumber;

        // For example, an empty label, number 12 and sync status 0 give the translated singular
        // category, a space, "12", and then the sync message with no space in between.
        holder.txtPenId.setText(String.format("%s %s%s", TranslationManager.getInstance().getStringForSingular(categoryName),
                TextUtils.isEmpty(localUniqueId) ? penetrationNumber : localUniqueId, syncStatus));

        String productName = left.productName;
        if (productName == null) {
            productName = "";
        }
        // The product and approval text are joined with no separator; a null product becomes empty
        // first.
        String approvalName = Utils.concatString(left.approvalName);
        holder.txtPenDesc.setText(String.format("%s%s", productName, approvalName));

        if (LandaliaConstants.IS_MULTI_PANE) {
            // equals is called on the row's id, so a null selection simply means no highlight,
            // while a row with a null id would throw.
            if (left.penetrationId.equals(selectedPenetrationId)) {
                v.setBackgroundColor(context.getResources().getColor(R.color.landaliaRedSelected));
            } else {
                v.setBackgroundColor(context.getResources().getColor(R.color.dark_bg_color));
            }
        }
        return v;
    }

    @Override
    public int getCount() {
        // For example, 3 stored rows in create mode give 4; a null list in create mode gives 1.
        int offset = createMode ? 1 : 0;
        return listPenetration != null ? listPenetration.size() + offset : offset;
    }

    @Nullable
    @Override
    public PenetrationForListEntity getItem(int position) {
        // Row 0 is rebuilt from the current penetration on each call, so that value must be a
        // non-null PenetrationEntityExt.
        if (createMode) {
            if (position == 0) {
                return new PenetrationForListEntity(((PenetrationEntityExt) LandaliaApplication.getCurrentPenetration().getValue()).penetrationEntity);
            } else {
                return listPenetration.get(position - 1);

            }
        }
        return listPenetration.get(position);
    }

    public void setSelection(PenetrationEntityExt item) {
        // createMode follows item.newItem: selecting a new item adds the create row, and selecting
        // a stored one removes it.
        selectedPenetrationId = item.penetrationEntity.penetrationId;
        selectedLocalUID = item.penetrationEntity.localUniqueId;
        createMode = item.newItem;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // ArrayAdapter returns the position itself as the id.
        return super.getItemId(position);
    }

    @Override
    public int getPosition(@Nullable PenetrationForListEntity item) {
        // In create mode, an item matching the current penetration's id maps to row 0 before the
        // list is scanned.
        if (createMode) {
            if (((PenetrationEntityExt) LandaliaApplication.getCurrentPenetration().getValue()).penetrationEntity.penetrationId.equals(item.penetrationId)) {
                return 0;
            }
        }
        // For example, in create mode a match at index 2 returns 3; no match returns -1.
        int penetrationPosition = -1;
        int offset = createMode ? 1 : 0;
        for (PenetrationForListEntity entity : listPenetration) {
            if (entity.penetrationId.equals(item.penetrationId)) {
                penetrationPosition = offset;
                break;
            }
            offset++;
        }
        return penetrationPosition;
    }

    private class ModelFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            constraint = constraint.toString().toLowerCase();
            FilterResults result = new FilterResults();
            // A search runs only for a non-empty constraint over a non-empty full set. If the
            // search helper returns null, values stays null and count stays 0.
            if (constraint.toString().length() > 0 && !filteredModelItemsArray.isEmpty()) {
                List<PenetrationForListEntity> sortedArray = Utils.getSortedPenModelArrayForSearch
                        (filteredModelItemsArray, constraint);

                if (sortedArray != null) {

                    // Assign the data to the FilterResults
                    result.count = sortedArray.size();
                    result.values = sortedArray;
                }

            } else {
                synchronized (this) {
                    result.values = filteredModelItemsArray;
                    result.count = filteredModelItemsArray.size();
                }
            }
            return result;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // A null result leaves listPenetration null, which getCount and getView both tolerate;
            // the refill below is skipped.
            listPenetration = (ArrayList<PenetrationForListEntity>) results.values;
            notifyDataSetChanged();
            clear();
            if (listPenetration != null) {
                int listSize = listPenetration.size();
                for (int i = 0; i < listSize; i++) {
                    // In multi-pane mode, each row's isSelected is cleared before it is re-added.
                    if (LandaliaConstants.IS_MULTI_PANE) {
                        listPenetration.get(i).isSelected = false;
                    }
                    add(listPenetration.get(i));
                }
                notifyDataSetInvalidated();
                // The context is cast to PenetrationActivity so the screen can re-apply a click on
                // the new result.
                if (isFromPenetration && LandaliaConstants.IS_MULTI_PANE && context != null) {
                    ((PenetrationActivity) context).performPenetrationListClickAfterSearch();
                }
            }
        }
    }

    public class ViewHolder {
        TextView txtPenId;
        TextView txtPenDesc;
    }
}

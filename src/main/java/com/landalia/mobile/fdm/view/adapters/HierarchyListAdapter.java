/*
 * Shows hierarchy children in a list, with each row as the child's name followed by its item count
 * in parentheses. In multi-pane mode, selected rows get a highlight color. The constructor copies
 * the given items into two lists: listHierarchy backs getCount, getItem and getView, and
 * filteredModelItemsArray keeps the full set that the inner filter starts from. When the filter
 * publishes, listHierarchy is replaced by the result, and the base ArrayAdapter's own storage is
 * cleared and refilled to match.
 */
package com.landalia.mobile.fdm.view.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.db.v2.entity.HierarchyChildEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationEntityExt;
import com.landalia.mobile.fdm.settings.LandaliaConstants;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class HierarchyListAdapter extends ArrayAdapter<HierarchyChildEntity> {

    /**
     * Full item set used as the filter's source; an empty constraint publishes this same list
     * object.
     */
    private final ArrayList<HierarchyChildEntity> filteredModelItemsArray = new ArrayList<>();
    private final ArrayList<PenetrationEntityExt> filteredPenetrationItemsArray = new ArrayList<>();

    private ModelFilter filter;
    /**
     * Rows currently shown; after a search this field points at the published result list instead
     * of its own copy.
     */
    private ArrayList<HierarchyChildEntity> listHierarchy = new ArrayList<>();

    /**
     * Level passed in by the caller and only stored here.
     */
    private final int currentLevel;

    public HierarchyListAdapter(@NonNull Context context, @NonNull List<HierarchyChildEntity> objects, int currentLevel) {
        super(context, R.layout.list_hierarchy, objects);
        this.currentLevel = currentLevel;
        filteredModelItemsArray.addAll(objects);
        listHierarchy.addAll(objects);
    }

    @Override
    public int getCount() {
        // Counts listHierarchy, not the base adapter's storage, so rows follow the latest
        // published filter result.
        return listHierarchy.size();
    }

    @Override
    public HierarchyChildEntity getItem(int position) {
        return listHierarchy.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids never tell rows apart.
        return 0;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder;
        View view = convertView;
        // A fresh view is inflated once and its holder kept in the tag, so recycled views skip
        // findViewById.
        if (view == null) {
            holder = new ViewHolder();
            // If it's not recycled, initialize some attributes
            LayoutInflater inflater = LayoutInflater.from(getContext());
            view = inflater.inflate(R.layout.list_hierarchy, parent, false);
            holder.title = view.findViewById(R.id.txtHierarchyName);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // A position at or past the end binds nothing, and a recycled view keeps its previous
        // text.
        if (listHierarchy.size() > position) {
            HierarchyChildEntity item = listHierarchy.get(position);
            // For example, a name "Level A" with itemCount 5 becomes "Level A   (5)", with three
            // spaces before the parenthesis.
            holder.title.setText(String.format("%s   (%d)", item.name, item.itemCount));
            if (LandaliaConstants.IS_MULTI_PANE) {
                setBackgroundColorForView(view, item);
            }
        }

        return view;
    }

    public class ViewHolder {
        TextView title;
    }

    /**
     * Both branches set a color, so a recycled row never keeps another item's highlight.
     */
    private void setBackgroundColorForView(View view, HierarchyChildEntity item) {
        if (view == null) {
            return;
        }
        if (item.isSelected) {
            view.setBackgroundColor(view.getResources().getColor(R.color.landaliaRedSelected));
        } else {
            view.setBackgroundColor(view.getResources().getColor(R.color.dark_bg_color));
        }
    }

    public Set<String> getPenetrationListArray(CharSequence constraint) {
        Set<String> returnArray = new HashSet<>();

        for (int i = 0; i < filteredPenetrationItemsArray.size(); i++) {
            PenetrationEntityExt item = filteredPenetrationItemsArray.get(i);
        }
        return returnArray;
    }

    private class ModelFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // The constraint must be non-null, because toString is called on it directly.
            constraint = constraint.toString().toLowerCase();
            FilterResults result = new FilterResults();
            // For a non-empty constraint, items whose id is in the returned set are kept, and the
            // loop stops at the first match, so at most one row results.
            if (constraint.toString().length() > 0) {
                ArrayList<HierarchyChildEntity> filterList = new ArrayList<>();
                Set<String> strings = getPenetrationListArray(constraint);
                for (int i = 0; i < filteredModelItemsArray.size(); i++) {
                    HierarchyChildEntity item = filteredModelItemsArray.get(i);
                    if (strings.contains(item.id)) {
                        filterList.add(filteredModelItemsArray.get(i));
                        break;
                    }
                }
                result.count = filterList.size();
                result.values = filterList;
            } else {
                // An empty constraint restores the full set.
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
            // Runs on the UI thread; the shown list is swapped first, then the base adapter's
            // storage is cleared and refilled from it, and each clear and add also notifies.
            listHierarchy = (ArrayList<HierarchyChildEntity>) results.values;
            notifyDataSetChanged();
            clear();
            int nCount = listHierarchy.size();
            for (int i = 0; i < nCount; i++) {
                add(listHierarchy.get(i));
            }
            notifyDataSetInvalidated();
        }
    }
}

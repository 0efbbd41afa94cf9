/*
 * Shows the user, creation date and category of one penetration image, or an error message in the
 * same place. onCreateView inflates the layout, looks up the views and gives the user and date
 * fields half the screen width each. setImageDetails and setImageError switch between two
 * containers, in opposite directions, and fill in the text. Both read fields that only
 * onCreateView assigns, so they must be called after the view exists.
 */
package com.landalia.mobile.fdm.view;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landalia.mobile.fdm.LandaliaApplication;
import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.Translation.TranslationManager;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationImageEntity;

import java.util.ArrayList;
import java.util.List;

public class EditImageFragment extends BaseFragment {

    /**
     * image layout container
     */
    private LinearLayout imageLayout;


    /**
     * text layout container
     */
    private LinearLayout textLayout;
    private TextView txtErrorMsg;

    private TextView category;
    private TextView createDate;
    private TextView user;

    /**
     * Pixel width given to both the user and the date text views: half the display width minus the
     * one-dp padding computed in onCreateView.
     */
    private int width;

    //image model
    private PenetrationImageEntity penetImageModel;

    /**
     * Default constructor
     */
    public EditImageFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        Resources r = this.getActivity().getApplicationContext().getResources();
        // Converts 1 dp to pixels and rounds by adding 0.5 before the int cast truncates: density
        // 1.5 gives 2.0, so 2 px; density 3.0 gives 3.5, so 3 px.
        int padding = (int) (1.0f * r.getDisplayMetrics().density + 0.5f);

        final View view = inflater.inflate(R.layout.frag_editimage, container, false);

        category = (TextView) view.findViewById(R.id.category);
        createDate = (TextView) view.findViewById(R.id.createDate);
        user = (TextView) view.findViewById(R.id.user);
        // Example: a 1080 px wide display at density 3 gives 540 - 3 = 537 px, so the user and
        // date fields fit side by side.
        width = getDisplayWidth(getActivity()) / 2 - padding;

        user.setWidth(width);
        createDate.setWidth(width);

        user.setTextAppearance(getActivity(), R.style.LandaliaTextSmallBoldWhite);
        createDate.setTextAppearance(getActivity(), R.style.LandaliaTextSmallBoldWhite);

        imageLayout = (LinearLayout) (view.findViewById(R.id.linear_image_message));
        textLayout = (LinearLayout) (view.findViewById(R.id.lin_image_edit));
        txtErrorMsg = (TextView) view.findViewById(R.id.txt_image_load_error);
        return view;

    }

    /**
     * Show the details of the image whose path matches the given one
     *
     * @param relativePath
     */
    protected void setImageDetails(String relativePath, List<PenetrationImageEntity> penetImageModelList) {
        // The containers switch to the details view before the search. If no entity matches, the
        // error layout is still hidden and the text fields keep whatever they showed before.
        imageLayout.setVisibility(View.GONE);
        textLayout.setVisibility(View.VISIBLE);
        category.setVisibility(View.VISIBLE);

        List<PenetrationImageEntity> imageModelList = new ArrayList<>();
        String categoryName = "";
        // A null list acts like an empty one: nothing matches and only the visibility change above
        // takes effect.
        if (null != penetImageModelList) {

            // Linear scan with a case-insensitive path comparison. The loop breaks at the first
            // match, so imageModelList never holds more than one entity.
            for (int i = 0; i < penetImageModelList.size(); i++) {
                if (penetImageModelList.get(i).path.equalsIgnoreCase(relativePath)) {
                    imageModelList.add(penetImageModelList.get(i));
                    break;
                }
            }
        }

        if (imageModelList.size() > 0) {
            penetImageModel = imageModelList.get(0);
            // The type is lower-cased first, so "PRE" and "Pre" both become "Pre install". Any
            // type outside the three known values gives an empty category.
            switch (penetImageModel.type.toLowerCase()) {
                case "pre":
                    categoryName = "Pre install";
                    break;
                case "standard":
                    categoryName = "Standard";
                    break;
                case "post":
                    categoryName = "Post install";
                    break;
                default:
                    categoryName = "";
            }
            user.setText(penetImageModel.userName);
            category.setText(categoryName);

            // Shows the creation date as two-digit day, two-digit month and four-digit year,
            // separated by slashes.
            java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("dd/MM/yyyy");
            createDate.setText(sdf.format(penetImageModel.createdDate));

        }
    }

    @Override
    public void onDestroy() {
        // Null check covers a fragment destroyed before onCreateView assigned the container.
        if (imageLayout != null) imageLayout.removeAllViews();
        super.onDestroy();
    }

    //set Image error message
    protected void setImageError() {
        // Reverses the toggle done in setImageDetails: the error container is shown and the
        // details and category are hidden.
        imageLayout.setVisibility(View.VISIBLE);
        textLayout.setVisibility(View.GONE);
        category.setVisibility(View.GONE);
        // With no current penetration, only the visibility changes and the error text keeps its
        // previous contents.
        if (LandaliaApplication.getCurrentPenetration() != null) {
            String categoryName = LandaliaApplication.getCurrentPenetration().getValue().penetrationEntity.categoryName;
            if (categoryName == null)
                categoryName = "";

            // The resource is a format string. Its placeholder receives the translated singular
            // form of the lower-cased category name, and a null name is treated as empty.
            String imageErrorMessageString = getResources().getString(R.string.imageErrorMessage);

            imageErrorMessageString = String.format(imageErrorMessageString,
                    TranslationManager.getInstance().getStringForSingular(categoryName.toLowerCase()));

            txtErrorMsg.setText(imageErrorMessageString);
        }
    }
}

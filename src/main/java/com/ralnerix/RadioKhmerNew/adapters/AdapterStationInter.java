/*
 * Shows StationLive rows in list_livea row views and filters them by English or Khmer title.
 * dataSet holds the rows now displayed and drives getCount, getItem and getView, while filterList
 * keeps the constructor's list as the source for every query. A filter run copies matching
 * stations into a new list, and publishing it swaps dataSet and refreshes the list view. getView
 * reuses row views through a ViewHolder in the tag, adds the ID to the English title when
 * Config.gADMIN and Config.gTEST are both 1, and takes images from a bundled drawable or, failing
 * that, from a server path.
 */
package com.ralnerix.RadioKhmerNew.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralnerix.RadioKhmerNew.Config;
import com.ralnerix.RadioKhmerNew.R;
import com.ralnerix.RadioKhmerNew.models.StationLive;

import java.util.ArrayList;

public class AdapterStationInter extends ArrayAdapter<StationLive> {

    /**
     * dataSet is the list on screen and is swapped by each filter result; filterList keeps the
     * constructor's list and is never reassigned.
     */
    private ArrayList<StationLive> dataSet,filterList;
    Context mContext;

    public static Typeface FONT_KHMER1;
    public static Typeface FONT_KHMER3;
    public static Typeface rupeeFont;
    public static Typeface smartwatchFont;
    public static Typeface Noto;

    public static Typeface FontFont;


    public AdapterStationInter(ArrayList<StationLive> data, Context context) {
        super(context, R.layout.list_livea, data);

        this.mContext=context;
        this.dataSet = data;
        this.filterList=this.dataSet;

    }

    /**
     * Counts dataSet, so after a filter the list shows only the matching rows.
     */
    @Override
    public int getCount() {
        return dataSet.size();
    }
    // The row shown at position, from dataSet like getCount.
    @Override
    public StationLive getItem(int position) {
        return dataSet.get(position);
    }

    private int lastPosition = -1;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The fonts are loaded from assets again on every call; only FONT_KHMER1 is applied below,
        // and only on newly inflated rows.
        FONT_KHMER1 = Typeface.createFromAsset(getContext().getAssets(), "fonts/KhmerOS.ttf");
        FONT_KHMER3 = Typeface.createFromAsset(getContext().getAssets(), "fonts/KhmerOScontent.ttf");
        FontFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/font.otf");
        Noto = Typeface.createFromAsset(getContext().getAssets(), "fonts/NotoSans-Regular.ttf");

        // Get the data item for this position
        StationLive dataModel = dataSet.get(position);
        // Check if an existing view is being reused, otherwise inflate the view
        ViewHolder viewHolder; // view lookup cache stored in tag

        // Child lookup and typeface setup run only for a newly inflated row; a recycled row's
        // holder comes back from its tag.
        if (convertView == null) {

            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.list_livea, parent, false);


            viewHolder.txtTitleEN =  convertView.findViewById(R.id.titleEN);
            viewHolder.txtTitleKH =  convertView.findViewById(R.id.titleKH);
            viewHolder.txtTitleKH.setTypeface(FONT_KHMER1);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.img);


            convertView.setTag(viewHolder);
            convertView.setFocusable(false);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        String stTitleEN=dataModel.getTitle();
        // Both flags must equal 1 for the suffix; title "Radio" with ID 7 shows "Radio (7)".
        if (Config.gADMIN==1) {
            if (Config.gTEST == 1) {
                stTitleEN += " (" + dataModel.getID() + ")";
            }
        }

        // titleEN gets the English title with any ID suffix; titleKH, in the KhmerOS typeface, the
        // Khmer title.
        viewHolder.txtTitleEN.setText(stTitleEN);
        viewHolder.txtTitleKH.setText(dataModel.getTitleKH());

        // The full image name goes into the URL, and its base name is looked up as a drawable in
        // the app package.
        String imgName=dataModel.getImage();
        String sImageName= Config.getBaseName(imgName);

        int drawableId=mContext.getResources().getIdentifier(sImageName,"drawable", mContext.getPackageName());
        // This server path differs from the one used by AdapterStationArchive.
        final String URL_SERVER_IMG="https://radio-media.example/RadioAPP/imgSingle/";
        if(drawableId==0){
            Glide
                    .with(mContext)
                    .load(URL_SERVER_IMG+imgName)
                    .centerCrop()
                    .placeholder(R.drawable.ic_noimg1)
                    .into(viewHolder.imageView);
        }else{
            // A matching bundled drawable is loaded by id, with ic_noimg1 as placeholder and error
            // image.
            Glide.with(getContext())
                    .load(drawableId)
                    .placeholder(R.drawable.ic_noimg1)
                    .error(R.drawable.ic_noimg1)
                    .into(viewHolder.imageView);


        }



        // Return the completed view to render on screen
        return convertView;
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built per call; performFiltering runs off the UI thread and
        // publishResults on it.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                FilterResults results = new FilterResults();
                // A null or empty query hands back filterList itself, restoring the full original
                // list.
                if (constraint != null && constraint.length() != 0) {
                    constraint = constraint.toString();
                    ArrayList<StationLive>  matches = new ArrayList<StationLive>();
                    for ( int i = 0; i < filterList.size(); i++ ) {
                        StationLive infoLive=filterList.get(i);
                        String Title=infoLive.getTitle();
                        String TitleKH=infoLive.getTitleKH();


                        // The English title is matched ignoring case and the Khmer title
                        // case-sensitively; query "fm" matches "Sky FM". A null title throws.
                        if(Title.toUpperCase().contains(constraint.toString().toUpperCase()) ||
                                TitleKH.contains(constraint.toString())
                                )
                        {
                            // Each match is a new StationLive built from every getter of the
                            // original, passed in the constructor's argument order.
                            StationLive station = new StationLive(infoLive.getID(), infoLive.getTID(), infoLive.getTitle(), infoLive.getTitleKH(),
                                    infoLive.getImage(), infoLive.getLink(), infoLive.getIsInfo(),infoLive.getAddr(),
                                    infoLive.getTel1(),infoLive.getTel2(),infoLive.getEmail(),infoLive.getLoc(),
                                    infoLive.getTDesc(),infoLive.getTAuthor(),infoLive.getType());
                            matches.add(station);
                        }
                    }
                    results.count = matches.size();
                    results.values = matches;
                } else {
                    results.count = filterList.size();
                    results.values = filterList;
                }
                return results;
            }


            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Logs the result count at error level with tag "AAA-7-0" on every publish.
                Log.e("AAA-7-0","results.count=="+results.count);
                // The filtered rows replace dataSet, so a query that matches nothing shows an
                // empty list.
                if (results.values != null) {
                    // Only dataSet is replaced; filterList keeps the original list for the next
                    // query.
                    dataSet = (ArrayList<StationLive>) results.values;
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }

    // View lookup cache
    private static class ViewHolder {
        /**
         * Filled once per inflated row from the titleEN, titleKH and img views, then reused
         * through the view's tag.
         */
        TextView txtTitleEN,txtTitleKH;
        ImageView imageView;

    }
}

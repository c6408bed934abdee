/*
 * Shows StationArchive rows in list_livea row views and filters them by title. dataSet holds the
 * rows now displayed and backs getCount, getItem and getView, while filterList keeps the list
 * given to the constructor as the source for every query. A filter run builds a new list of
 * matches, and publishing it swaps dataSet and refreshes the list. getView reuses row views
 * through a ViewHolder in the tag, adds the station ID to the English title when Config.gADMIN and
 * Config.gTEST are both 1, and takes the image from a bundled drawable when one matches, otherwise
 * from the server.
 */
package com.ralnerix.RadioKhmerNew.adapters;

import android.content.Context;
import android.graphics.Typeface;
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
import com.ralnerix.RadioKhmerNew.models.StationArchive;

import java.util.ArrayList;

public class AdapterStationArchive extends ArrayAdapter<StationArchive> {

    /**
     * Rows currently displayed: starts as the constructor list and is replaced by each published
     * filter result.
     */
    private ArrayList<StationArchive> dataSet;
    /**
     * Never reassigned, so every query searches the full original list rather than the previous
     * result.
     */
    private ArrayList<StationArchive> filterList;
    Context mContext;

    public static Typeface FONT_KHMER1;
    public static Typeface FONT_KHMER3;
    public static Typeface rupeeFont;
    public static Typeface smartwatchFont;
    public static Typeface Noto;

    public static Typeface FontFont;

    // View lookup cache
    private static class ViewHolder {
        TextView txtTitleEN,txtTitleKH;
        ImageView imageView;

    }
    public AdapterStationArchive(ArrayList<StationArchive> data, Context context) {
        super(context, R.layout.list_livea, data);

        this.mContext=context;
        this.dataSet = data;
        this.filterList=this.dataSet;

    }
    /**
     * Overridden so the count follows dataSet after filtering instead of the list ArrayAdapter was
     * built with.
     */
    @Override
    public int getCount() {
        return dataSet.size();
    }
    // The row shown at position, from dataSet like getCount.
    @Override
    public StationArchive getItem(int position) {
        return dataSet.get(position);
    }
    private int lastPosition = -1;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // These fonts are recreated from assets on every getView call, recycled rows included;
        // only FONT_KHMER1 is applied to a view here.
        FONT_KHMER1 = Typeface.createFromAsset(getContext().getAssets(), "fonts/KhmerOS.ttf");
        FONT_KHMER3 = Typeface.createFromAsset(getContext().getAssets(), "fonts/KhmerOScontent.ttf");
        FontFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/font.otf");
        Noto = Typeface.createFromAsset(getContext().getAssets(), "fonts/NotoSans-Regular.ttf");


        // Get the data item for this position
        StationArchive dataModel = dataSet.get(position);
        // Check if an existing view is being reused, otherwise inflate the view
        AdapterStationArchive.ViewHolder viewHolder; // view lookup cache stored in tag

        if (convertView == null) {

            viewHolder = new AdapterStationArchive.ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.list_livea, parent, false);


            // findViewById is generic, so the TextView fields take its result without a cast.
            viewHolder.txtTitleEN =  convertView.findViewById(R.id.titleEN);
            viewHolder.txtTitleKH =  convertView.findViewById(R.id.titleKH);
            viewHolder.txtTitleKH.setTypeface(FONT_KHMER1);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.img);


            convertView.setTag(viewHolder);
            convertView.setFocusable(false);

        } else {
            viewHolder = (AdapterStationArchive.ViewHolder) convertView.getTag();
        }

        String stTitleEN=dataModel.getTitle();
        // The ID suffix appears only when both flags equal 1; for example, title "Radio" with ID 7
        // shows "Radio (7)".
        if (Config.gADMIN==1) {
            if (Config.gTEST == 1) {
                stTitleEN += " (" + dataModel.getID() + ")";
            }
        }

        viewHolder.txtTitleEN.setText(stTitleEN);
        viewHolder.txtTitleKH.setText(dataModel.getTitleKH());

        // The full name builds the server URL, and the base name is the drawable resource looked
        // up.
        String imgName=dataModel.getImage();
        String sImageName= Config.getBaseName(imgName);

        int drawableId=mContext.getResources().getIdentifier(sImageName,"drawable", mContext.getPackageName());
        final String URL_SERVER_IMG="https://radio-media.example/RadioAtHostMonster123/imgSingle/";
        // No bundled drawable with that name, so the image is loaded from the server with
        // centerCrop and ic_noimg1 shown while loading.
        if(drawableId==0){
            Glide
                    .with(mContext)
                    .load(URL_SERVER_IMG+imgName)
                    .centerCrop()
                    .placeholder(R.drawable.ic_noimg1)
                    .into(viewHolder.imageView);
        }else{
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
        // Each call returns a new Filter; performFiltering runs on a worker thread and
        // publishResults on the UI thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                FilterResults results = new FilterResults();
                // A null or empty query returns the filterList reference itself, so clearing the
                // search restores every original row.
                if (constraint != null && constraint.length() != 0) {
                    constraint = constraint.toString();
                    ArrayList<StationArchive>  matches = new ArrayList<StationArchive>();
                    for ( int i = 0; i < filterList.size(); i++ ) {
                        StationArchive infoLive=filterList.get(i);
                        String Title=infoLive.getTitle();
                        String TitleKH=infoLive.getTitleKH();


                        // Title matches ignoring case, since both sides are uppercased, while
                        // TitleKH must contain the query exactly; query "fm" matches title "Sky
                        // FM". A null title or TitleKH throws here.
                        if(Title.toUpperCase().contains(constraint.toString().toUpperCase()) ||
                                TitleKH.contains(constraint.toString())
                                )
                        {
                            // A match is a new StationArchive built from the original's ID, title,
                            // Khmer title and image, with an empty string as the last argument.
                            StationArchive station = new StationArchive(infoLive.getID(), infoLive.getTitle(), infoLive.getTitleKH(),
                                    infoLive.getImage(),"");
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
                // The filtered rows replace dataSet, so a query that matches nothing shows an
                // empty list.
                if (results.values != null) {
                    // Only the dataSet reference changes; filterList still points to the original
                    // list, so the next query starts from all rows again.
                    dataSet = (ArrayList<StationArchive>) results.values;
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }

}

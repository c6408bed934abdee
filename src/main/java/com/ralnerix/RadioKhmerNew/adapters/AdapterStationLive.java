/*
 * Shows live stations in a list, one row per StationLive with an English title, a Khmer title and
 * an image, and narrows the rows by a typed query. The constructor points both dataSet and
 * filterList at the caller's list. getCount, getItem and getView read dataSet, while the Filter
 * searches filterList and swaps its result into dataSet, so the full list stays available for
 * later queries. getView reuses rows through a ViewHolder kept in the row's tag and, for each row,
 * chooses between a bundled drawable and a remote image.
 */
package com.ralnerix.RadioKhmerNew.adapters;

import android.annotation.SuppressLint;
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

public class AdapterStationLive extends ArrayAdapter<StationLive> {

    /**
     * Rows currently shown; publishResults replaces this reference with the filtered list.
     */
    private ArrayList<StationLive> dataSet;
    /**
     * Full list searched by the filter; it is not reassigned after construction, so an empty query
     * restores every row.
     */
    private ArrayList<StationLive> filterList;
    Context mContext;
    /**
     * Public static typefaces are shared by every instance and reassigned on each getView call; of
     * these, this class only applies FONT_KHMER1.
     */
    public static Typeface smartwatchFont , rupeeFont ;
    public static Typeface FONT_KHMER1, FONT_KHMER3, FontFont;
    public static Typeface Noto;


    /**
     * Holds the views found once per inflated row, so a recycled row skips the findViewById
     * lookups.
     */
    private static class ViewHolder {
        TextView txtTitleEN,txtTitleKH;
        ImageView imageView;
    }

    /**
     * The same list object goes to the superclass and to both fields; this code makes no copy of
     * it.
     */
    public AdapterStationLive(ArrayList<StationLive> data, Context context) {
        super(context, R.layout.list_livea, data);
        this.mContext = context;
        this.dataSet = data;
        this.filterList =data;

    }
    /**
     * Counts dataSet rather than the superclass list, so after filtering the count follows the
     * filtered rows.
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
        // The fonts are loaded before the row is built because a newly inflated row needs
        // FONT_KHMER1 for its Khmer title.
        FONT_KHMER1 = Typeface.createFromAsset(getContext().getAssets(), "fonts/KhmerOS.ttf");
        FONT_KHMER3 = Typeface.createFromAsset(getContext().getAssets(), "fonts/KhmerOScontent.ttf");
        FontFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/font.otf");
        Noto = Typeface.createFromAsset(getContext().getAssets(), "fonts/NotoSans-Regular.ttf");
        StationLive dataModel = dataSet.get(position);
        ViewHolder viewHolder;
        String stationTitle;

        // A new row is inflated and its font set only when no recycled view is offered; a recycled
        // row keeps the font it was given when it was created.
        if (convertView == null) {
                viewHolder = new ViewHolder();
                LayoutInflater inflater = LayoutInflater.from(getContext());
                convertView = inflater.inflate(R.layout.list_livea, parent, false);

                viewHolder.txtTitleEN = (TextView) convertView.findViewById(R.id.titleEN);
                viewHolder.txtTitleKH = (TextView) convertView.findViewById(R.id.titleKH);
                viewHolder.txtTitleKH.setTypeface(FONT_KHMER1);
                viewHolder.imageView=(ImageView) convertView.findViewById(R.id.img);

                convertView.setTag(viewHolder);
                convertView.setFocusable(false);
            }
        else
            {
                viewHolder = (ViewHolder) convertView.getTag();
            }

        // With both Config flags at 1, the ID is appended for checking; for example, title "Radio
        // A" with ID "12" shows as "Radio A (12)".
        if( Config.gADMIN==1 && Config.gTEST==1)
            stationTitle =  dataModel.getTitle() + " (" + dataModel.getID() +")" ;
        else
            stationTitle =  dataModel.getTitle() ;

        viewHolder.txtTitleEN.setText( stationTitle );
        viewHolder.txtTitleKH.setText( dataModel.getTitleKH() );
        String imgName =   dataModel.getImage() ;
        String sImageName = Config.getBaseName( imgName );
        // getIdentifier returns 0 when the package has no drawable with that name; the image is
        // then fetched remotely using the full imgName, shown centre-cropped, with ic_noimg1 while
        // loading.
        int drawableId = (mContext.getResources()).getIdentifier(sImageName, "drawable", mContext.getPackageName());
        if (drawableId==0) {
            Glide.with( mContext )
                    .load( "https://media.example/imgSingle/" + imgName  )
                    .centerCrop()
                    .placeholder( R.drawable.ic_noimg1 )
                    .into( viewHolder.imageView);

        } else {
            // A bundled drawable exists, so it is loaded directly, with ic_noimg1 as both the
            // placeholder and the error image.
            Glide.with(getContext())
                    .load(drawableId)
                    .placeholder( R.drawable.ic_noimg1 )
                    .error( R.drawable.ic_noimg1)
                    .into( viewHolder.imageView );
        }


        return convertView;
    }

    /**
     * Builds a new Filter on each call; its results always go through publishResults into dataSet.
     */
    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {
            @SuppressLint("DefaultLocale")
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // A null or empty query hands back filterList itself, which brings back every row.
                if (constraint == null || constraint.length() == 0) {
                    filterResults.count = filterList.size();
                    filterResults.values = filterList;
                } else {
                    String t = constraint.toString();
                    ArrayList<StationLive> resultsModel = new ArrayList<>();
                    for (int i = 0; i < filterList.size(); i++) {
                        final StationLive s = filterList.get(i);
                        String title = s.getTitle() ;
                        String titleKH = s.getTitleKH() ;
                        // The English title is matched without regard to case by upper-casing both
                        // sides, while the Khmer title is matched as typed; for example, "fm"
                        // matches "Radio FM 105". A null title makes this line throw.
                        if ( title.toUpperCase().contains(t.toUpperCase()) ||  titleKH.contains(t)  ) {
                            // Each match is copied field by field into a new StationLive, so after
                            // filtering getItem returns these copies rather than the caller's
                            // objects.
                            resultsModel.add(new StationLive( s.getID(), s.getTID(), s.getTitle(), s.getTitleKH(),
                                    s.getImage(), s.getLink(), s.getIsInfo(),
                                    s.getAddr(), s.getTel1(), s.getTel2(), s.getEmail(), s.getLoc(),
                                    s.getTDesc(), s.getTAuthor(), s.getType()
                                      ));
                        }
                    }
                    filterResults.count = resultsModel.size();
                    filterResults.values = resultsModel;
                }
                return filterResults;
            }
            @SuppressLint("LongLogTag")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Logs the result count each time results are published.
                Log.e("AAA-7-0" , "results.count==" + results.count);
                // The filtered rows replace dataSet, so a query that matches nothing shows an
                // empty list.
                if (results.values != null) {
                    dataSet = (ArrayList<StationLive>) results.values;
                    notifyDataSetChanged();
                } else {
                    // Reached only if the results carry no list; the adapter is then marked
                    // invalid rather than changed.
                    notifyDataSetInvalidated();
                }
            }
        };
        return filter;
    }

}

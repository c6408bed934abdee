/*
 * Shows StationArchive items as rows of the list_pickcountry layout and filters them by a search
 * string. getCount, getItem and getView all read dataSet, while filterList keeps the list passed
 * to the constructor. The Filter from getFilter searches filterList and publishes the matches by
 * pointing dataSet at them, so the visible rows change but every later search starts again from
 * the full list. Each row shows the English title, with the ID appended when Config.gADMIN and
 * Config.gTEST are both 1, and the Khmer title. The image is looked up first as a bundled drawable
 * named from the ID, then as a drawable named from the item's image, and finally loaded from the
 * image server.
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
import com.ralnerix.RadioKhmerNew.models.StationArchive;

import java.util.ArrayList;

public class AdapterPickCountry extends ArrayAdapter< StationArchive > {
    Context mContext;
    /**
     * Rows currently shown; each filter result replaces this list.
     */
    private ArrayList< StationArchive > dataSet;
    /**
     * Full list given to the constructor; it is never reassigned, so it is the source every search
     * scans.
     */
    private ArrayList<StationArchive> filterList;

    public static Typeface FONT_KHMER1;
    public static Typeface FONT_KHMER3;
    public static Typeface rupeeFont;
    public static Typeface Noto;
    public static Typeface FontFont;
    public static Typeface smartwatchFont;
    public AdapterPickCountry( ArrayList< StationArchive > data, Context context ) {
        super( context, R.layout.list_pickcountry, data );
        this.mContext = context;
        this.dataSet = data;
        this.filterList = data;
    }
    private int lastPosition = -1;

    private static class ViewHolder {
        TextView txtTitleEN;
        TextView txtTitleKH;
        ImageView imageView;
    }

    @Override
    public int getCount() {
        return dataSet.size();
    }
    // The row shown at position, from dataSet like getCount.
    @Override
    public StationArchive getItem( int position ) {
        return dataSet.get( position );
    }
    @Override
    public View getView( final int position, View convertView, ViewGroup parent ) {
        // Only FONT_KHMER1 is applied, and only to rows inflated in this call.
        FONT_KHMER1 = Typeface.createFromAsset( getContext().getAssets(), "fonts/KhmerOS.ttf"  );
        FONT_KHMER3 = Typeface.createFromAsset( getContext().getAssets(), "fonts/KhmerOScontent.ttf"  );
        FontFont = Typeface.createFromAsset( getContext().getAssets(), "fonts/font.otf" );
        Noto = Typeface.createFromAsset( getContext().getAssets(), "fonts/NotoSans-Regular.ttf" );
        StationArchive dataModel = dataSet.get( position );
        ViewHolder viewHolder;
        final View result;
        if (  convertView == null ) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from( getContext() );
            convertView = inflater.inflate( R.layout.list_pickcountry, parent, false );
            viewHolder.txtTitleEN = convertView.findViewById( R.id.titleEN );
            viewHolder.txtTitleKH = convertView.findViewById( R.id.titleKH );
            viewHolder.txtTitleKH.setTypeface( FONT_KHMER1  );
            viewHolder.imageView = convertView.findViewById( R.id.img );
            result = convertView;
            convertView.setTag( viewHolder );
            convertView.setFocusable( false );
        } else {
            viewHolder = ( ViewHolder ) convertView.getTag();
            result = convertView;
        }
        String strTitle = "";
        // With both flags at 1, title "Abc" with ID 5 shows as "Abc (5)".
        if (  Config.gADMIN == 1 && Config.gTEST == 1 ) {
            strTitle = dataModel.getTitle() + " (" + dataModel.getID() + ")";
        } else
            strTitle = dataModel.getTitle();

        viewHolder.txtTitleEN.setText( strTitle );
        viewHolder.txtTitleKH.setText( dataModel.getTitleKH() );
        // bundled flag drawable first, then the item's own image
        String strImage = "f" + Config.make3digits( dataModel.getID() ) + ".png";
        String sImageName = Config.getBaseName( strImage );
        int id = mContext.getResources().getIdentifier( sImageName, "drawable", mContext.getPackageName() );
        // The second lookup runs only when no drawable matches the ID-based name, and the server
        // URL is used only when neither name matches.
        if ( id == 0 ) {
            strImage = dataModel.getImage();
            sImageName = Config.getBaseName( strImage );
            id = mContext.getResources().getIdentifier( sImageName, "drawable", mContext.getPackageName() );
            if (  id == 0  ) {
                Glide.with( mContext )
                        .load( "https://radio.example/imgSingle/" + strImage )
                        .centerCrop()
                        .placeholder( R.drawable.ic_noimg1 )
                        .into( viewHolder.imageView );
            } else {
                Glide.with( getContext() )
                        .load( id )
                        .placeholder( R.drawable.ic_noimg1 ).error( R.drawable.ic_noimg1 ).into(viewHolder.imageView );
            }
        } else {
            Glide.with( getContext() )
                    .load( id )
                    .placeholder( R.drawable.ic_noimg1 ).error( R.drawable.ic_noimg1 ).into(viewHolder.imageView );
        }
        return result;
    }

    @Override
    public Filter getFilter(){
        // A new Filter is made on each call; it keeps no state of its own and reads the adapter's
        // fields directly.
        return new Filter(){
            @Override
            protected FilterResults performFiltering(CharSequence constraint){
                FilterResults filterResults = new FilterResults();
                // A null or empty query returns filterList itself, which restores the full list.
                if (constraint != null && constraint.length() != 0) {
                    constraint = constraint.toString();
                    ArrayList<StationArchive> matches = new ArrayList<StationArchive>();
                    for ( int i=0; i<filterList.size();i++ ) {
                        StationArchive country = filterList.get( i );
                        String title = country.getTitle();
                        String titleKH = country.getTitleKH();
                        // The English title is matched case-insensitively by upper-casing both
                        // sides, and the Khmer title by a plain contains; for example, "cam"
                        // matches "Cambodia" because "CAMBODIA" contains "CAM".
                        if ( title.toUpperCase().contains(constraint.toString().toUpperCase()) || titleKH.contains( constraint.toString() )) {
                            // Each match is a new StationArchive built from five fields of the
                            // original item, not the original object.
                            matches.add(new StationArchive(
                                    country.getID(),
                                    country.getTitle(),
                                    country.getTitleKH(),
                                    country.getImage(),
                                    country.getLink()
                            ));
                        }
                    }
                    filterResults.count = matches.size();
                    filterResults.values = matches;
                } else {
                    filterResults.count = filterList.size();
                    filterResults.values = filterList;
                }
                return filterResults;
            }
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results){
                Log.e( "AAA-7-0", "results.count==" + results.count );
                // The filtered rows replace dataSet, so a query that matches nothing shows an
                // empty list.
                if (results.values != null) {
                    // From here on, getCount and getItem report the filtered rows, so positions
                    // passed to getItem refer to the filtered list.
                    dataSet = (ArrayList<StationArchive>) results.values;
                    notifyDataSetChanged();
                }
                else {
                    notifyDataSetInvalidated();
                }
            }
        };

    }


}

/*
 * Binds StationFeatList items to rows of the list_featlist layout, showing a Khmer title, an image
 * and, outside category group "700", an English title. In group "700", items of type "1" get "
 * [...]" appended to the Khmer title. The image depends on the item's link: outside group "700", a
 * link that Config.isLinkYoutube accepts shows the video's thumbnail. Every other case uses the
 * image name given to the constructor, first as a bundled drawable and then from the image server.
 * Rows are recycled through a ViewHolder stored in the row's tag.
 */
package com.ralnerix.RadioKhmerNew.adapters;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralnerix.RadioKhmerNew.Config;
import com.ralnerix.RadioKhmerNew.R;
import com.ralnerix.RadioKhmerNew.models.StationFeatList;

import java.util.ArrayList;

public class AdapterExtSub extends ArrayAdapter< StationFeatList > {
    String CatGroup;
    Context mContext;
    /**
     * Image name given at construction and shared by every row whose image does not come from a
     * YouTube link.
     */
    String strImage;
    /**
     * Copy of the latest size returned by getCount.
     */
    int iIndex;
    Cursor cursor;
    private ArrayList< StationFeatList > dataSet;
    private ArrayList< StationFeatList > filterList;
    public static Typeface FONT_KHMER1;
    public static Typeface FONT_KHMER3;
    public static Typeface rupeeFont;
    public static Typeface Noto;
    public static Typeface FontFont;
    public static Typeface smartwatchFont;
    public AdapterExtSub( ArrayList< StationFeatList > data, String catGroup, Context context, String strImage ) {
        super( context, R.layout.list_featlist, data );
        this.mContext = context;
        this.dataSet = data;
        this.filterList = data;
        this.CatGroup = catGroup;
        this.strImage = strImage;
    }
    private static class ViewHolder {
        TextView txtTitleEN;
        TextView ttt1;
        TextView txtTitleKH;
        TextView ttt2;
        ImageView imageView;
    }
    @Override
    public int getCount() {
        iIndex = dataSet.size();
        return dataSet.size();
    }
    @Override
    public View getView( final int position, View convertView, ViewGroup parent ) {
        FONT_KHMER1 = Typeface.createFromAsset( getContext().getAssets(), "fonts/KhmerOS.ttf"  );
        FONT_KHMER3 = Typeface.createFromAsset( getContext().getAssets(), "fonts/KhmerOScontent.ttf"  );
        FontFont = Typeface.createFromAsset( getContext().getAssets(), "fonts/font.otf" );
        Noto = Typeface.createFromAsset( getContext().getAssets(), "fonts/NotoSans-Regular.ttf" );
        final StationFeatList dataModel = dataSet.get( position );
        ViewHolder viewHolder;
        final View result;
        if (  convertView == null ) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from( getContext() );
            convertView = inflater.inflate( R.layout.list_featlist, parent, false );
            viewHolder.txtTitleKH = convertView.findViewById( R.id.titleKH );
            viewHolder.txtTitleKH.setTypeface( FONT_KHMER1 );
            // The position tag is set only when the row is inflated, so a recycled row keeps the
            // position of the item it was first created for.
            viewHolder.txtTitleKH.setTag( position );
            // Group "700" never looks up txtTitleEN, which is why the setText below is guarded by
            // the same test.
            if (  !CatGroup.equals( "700" )) {
                viewHolder.txtTitleEN = convertView.findViewById( R.id.titleEN );
            }
            viewHolder.imageView = convertView.findViewById( R.id.img );
            result = convertView;
            convertView.setTag( viewHolder );
            convertView.setFocusable( false );
        } else {
            viewHolder = ( ViewHolder ) convertView.getTag();
            result = convertView;
        }

        String strTitleKH = "";
        // In group "700", an item of type "1" titled "Abc" shows "Abc [...]"; in other groups the
        // type is never read.
        if (  CatGroup.equals( "700" )) {
            if (  dataModel.getType().equals( "1" )) {
                strTitleKH = dataModel.getTitleKH() + " [...]";
            } else {
                strTitleKH = dataModel.getTitleKH();
            }
        } else {
            strTitleKH = dataModel.getTitleKH();
        }
        viewHolder.txtTitleKH.setText( strTitleKH );
        if (  !CatGroup.equals( "700" )) {
            viewHolder.txtTitleEN.setText( dataModel.getTitle() );
        }
        String Link = dataModel.getLink();
        String strAPIIMG = "";
        String sImageName = Config.getBaseName( strImage );
        int id = 0;
        // id starts at 0 and the YouTube branch never looks up a drawable, so that case always
        // falls through to the URL load below.
        if (  CatGroup.equals( "700" ) || Link.isEmpty() ) {
            id = mContext.getResources().getIdentifier( sImageName, "drawable", mContext.getPackageName()  );
            strAPIIMG = "https://radio.example/imgSingle/" + strImage;
        } else {
            if ( Config.isLinkYoutube( Link )) {
                // YouTube thumbnail from the video id
                Uri uri = Uri.parse( dataModel.getLink() );
                // A link whose last path segment is abc123 gives a thumbnail path ending in
                // /vi/abc123/2.jpg.
                strAPIIMG = "https://img.youtube.com/vi/" + uri.getLastPathSegment() + "/2.jpg";
            } else {
                id = mContext.getResources().getIdentifier( sImageName, "drawable", mContext.getPackageName()  );
                strAPIIMG = "https://radio.example/imgSingle/" + strImage;
            }
        }
        // Zero means either the YouTube case or no bundled drawable named after strImage; both
        // cases load strAPIIMG over the network, with ic_noimg1 as the placeholder.
        if (  id == 0  ) {
            Glide.with( mContext )
                    .load( strAPIIMG )
                    .centerCrop()
                    .placeholder( R.drawable.ic_noimg1 )
                    .into( viewHolder.imageView );
        } else {
            Glide.with( getContext() )
                    .load( id )
                    .placeholder( R.drawable.ic_noimg1 ).error( R.drawable.ic_noimg1 ).into(viewHolder.imageView );
        }
        return result;
    }
}

/*
 * Binds StationFeatList items to rows of the list_featlist layout, showing the Khmer title and an
 * image. For category group "830" it also shows the author in the English title slot. One image
 * name given to the constructor serves every row, except in group "830", where getView replaces it
 * per row with what Config.getKHAlpha returns for the row's Khmer title. Rows are recycled through
 * a ViewHolder kept in the row's tag. The image comes from a bundled drawable when one matches the
 * name, and otherwise is loaded from the image server with Glide.
 */
package com.ralnerix.RadioKhmerNew.adapters;

import android.content.Context;
import android.graphics.Typeface;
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

public class AdapterExtRead extends ArrayAdapter< StationFeatList > {
    String CatGroup;
    Context mContext;
    /**
     * Image name shared by all rows; in group "830" each getView call overwrites it, so the
     * constructor value is gone once the first row is bound.
     */
    String strImage;
    /**
     * Holds the list size from the latest getCount call.
     */
    int iIndex;
    private ArrayList< StationFeatList > dataSet;
    private ArrayList< StationFeatList > filterList;
    public static Typeface FONT_KHMER1;
    public static Typeface FONT_KHMER3;
    public static Typeface rupeeFont;
    public static Typeface Noto;
    public static Typeface FontFont;
    public static Typeface smartwatchFont;
    public AdapterExtRead( ArrayList< StationFeatList > data, String catGroup, Context context, String strImage ) {
        super( context, R.layout.list_featlist, data );
        this.mContext = context;
        this.dataSet = data;
        this.filterList = data;
        this.CatGroup = catGroup;
        this.strImage = strImage;
    }
    /**
     * Position of the row most recently bound by getView.
     */
    private int lastPosition = -1;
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
        // Only FONT_KHMER1 is used, and only on freshly inflated rows, because recycled rows come
        // back with their typeface already set.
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
            viewHolder.txtTitleKH.setTypeface( FONT_KHMER1  );
            // txtTitleEN is looked up only for group "830", so both later "830" checks must stay
            // in step with this one; otherwise setText would reach a view that was never looked
            // up.
            if (  CatGroup.equals( "830" )) {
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

        lastPosition = position;
        viewHolder.txtTitleKH.setText( dataModel.getTitleKH() );
        if (  CatGroup.equals( "830" )) {
            viewHolder.txtTitleEN.setText( dataModel.getAuthor() );
        }
        if (  CatGroup.equals( "830" )) {
            // Each row derives its own image name from its Khmer title, so rows in this group can
            // show different images.
            strImage = Config.getKHAlpha( dataModel.getTitleKH() );
        }
        // The drawable lookup and the server URL both use this row's image.
        String sImageName = Config.getBaseName( strImage );
        String strImgURL = "https://radio.example/imgSingle/" + strImage;
        int id = mContext.getResources().getIdentifier( sImageName, "drawable", mContext.getPackageName()  );
        // A zero identifier means no bundled drawable has that name, so the URL built from the
        // same string is loaded instead, with ic_noimg1 shown meanwhile.
        if (  id == 0  ) {
            Glide.with( mContext )
                    .load( strImgURL )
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

/*
 * Binds StationFeatList items to rows of the list_featlist layout. Each row shows the Khmer title
 * with a suffix built from the item's type fields, an image and, outside category group "700", an
 * English title. The image name comes from the constructor and is the same for every row; it is
 * taken from the bundled drawables when one matches and otherwise loaded from the image server
 * with Glide. Rows are recycled through a ViewHolder kept in the row's tag, so child views are
 * looked up only when a row is inflated.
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

public class AdapterExtSubA extends ArrayAdapter< StationFeatList > {
    String CatGroup;
    Context mContext;
    /**
     * One image name for the whole list; getView never changes it, so every row shows the same
     * picture.
     */
    String strImage;
    private ArrayList< StationFeatList > dataSet;
    private ArrayList< StationFeatList > filterList;
    public static Typeface FONT_KHMER1;
    public static Typeface FONT_KHMER3;
    public static Typeface rupeeFont;
    public static Typeface Noto;
    public static Typeface FontFont;
    public static Typeface smartwatchFont;
    public AdapterExtSubA( ArrayList< StationFeatList > data, String catGroup, Context context, String strImage ) {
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
        return dataSet.size();
    }
    @Override
    public View getView( final int position, View convertView, ViewGroup parent ) {
        // FONT_KHMER1 is the only typeface used, and it is set only on rows inflated in this call.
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
            // In group "700", txtTitleEN stays null; the later setText is guarded by the same test
            // for that reason.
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
        String strTxt = " ";
        // The suffix is a fixed Khmer word followed by getTypeHorV, plus a further parenthesised
        // Khmer word only when getTypeOther is "1"; the leading space separates the suffix from
        // the title.
        if (  dataModel.getTypeOther().equals( "1" )) {
            strTxt = " \u1797\u17b6\u1782" + dataModel.getTypeHorV() + "(\u1785\u1794\u17cb)";
        } else {
            strTxt = " \u1797\u17b6\u1782" + dataModel.getTypeHorV();
        }
        viewHolder.txtTitleKH.setText( dataModel.getTitleKH() + strTxt );
        if (  !CatGroup.equals( "700" )) {
            viewHolder.txtTitleEN.setText( dataModel.getTitle() );
        }
        String sImageName = Config.getBaseName( strImage );
        // getIdentifier gives 0 when no drawable has the derived name; the remote load then uses
        // the full strImage.
        int id = mContext.getResources().getIdentifier( sImageName, "drawable", mContext.getPackageName()  );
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
        return result;
    }
}

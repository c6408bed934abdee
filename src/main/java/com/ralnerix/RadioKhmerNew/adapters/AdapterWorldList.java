/*
 * Lists countries as rows with a Khmer name, an English name and a flag image. The flag file is
 * chosen from the numeric country ID through Config.getFlagFileName, and myImage is used when that
 * gives an empty name. The image is loaded from a bundled drawable when one matches the name, and
 * is otherwise fetched remotely, with i_flag shown while loading. Rows are reused through a
 * ViewHolder kept in each row's tag.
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
import com.ralnerix.RadioKhmerNew.models.DataCountry;

import java.util.ArrayList;

public class AdapterWorldList extends ArrayAdapter<DataCountry> {

    private ArrayList<DataCountry> dataSet;
    private ArrayList<DataCountry> filterList;
    Context mContext;
    public static Typeface smartwatchFont , rupeeFont ;
    public static Typeface FONT_KHMER1, FONT_KHMER3, FontFont;
    public static Typeface Noto;
    /**
     * Image name used when no flag file name is found for a country ID.
     */
    String myImage;

    private static class ViewHolder {
        TextView txtTitleEN,txtTitleKH,ttt1,ttt2;
        ImageView imageView;
    }

    public AdapterWorldList(ArrayList<DataCountry> data, Context context, String myImage) {
        super(context, R.layout.list_worldlist, data);
        this.mContext = context;
        this.dataSet = data;
        this.filterList =data;
        this.myImage = myImage ;

    }
    @Override
    public int getCount() {
        // Sizes the list from dataSet, the same list that getView indexes.
        return dataSet.size();
    }
    private int lastPosition = -1;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The fonts are loaded on each call, before the row is built, so FONT_KHMER1 is set when a
        // new row is inflated.
        FONT_KHMER1 = Typeface.createFromAsset(getContext().getAssets(), "fonts/KhmerOS.ttf");
        FONT_KHMER3 = Typeface.createFromAsset(getContext().getAssets(), "fonts/KhmerOScontent.ttf");
        FontFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/font.otf");
        Noto = Typeface.createFromAsset(getContext().getAssets(), "fonts/NotoSans-Regular.ttf");
        DataCountry dataModel = dataSet.get(position);
        ViewHolder viewHolder;

        if (convertView == null) {
                viewHolder = new ViewHolder();
                LayoutInflater inflater = LayoutInflater.from(getContext());
                convertView = inflater.inflate(R.layout.list_worldlist, parent, false);

                viewHolder.txtTitleKH = (TextView) convertView.findViewById(R.id.titleKH);
                // The Khmer font is applied only at inflation, and recycled rows keep it.
                viewHolder.txtTitleKH.setTypeface(FONT_KHMER1);
                viewHolder.txtTitleEN = (TextView) convertView.findViewById(R.id.titleEN);
                viewHolder.imageView=(ImageView) convertView.findViewById(R.id.img);

                convertView.setTag(viewHolder);
                convertView.setFocusable(false);
            }
        else
            {
                viewHolder = (ViewHolder) convertView.getTag();
            }

        lastPosition = position;
        viewHolder.txtTitleKH.setText( dataModel.getTitleKH() );
        viewHolder.txtTitleEN.setText( dataModel.getTitle() );
        // The record's ID must be a decimal integer string; for example, "116" gives 116, and a
        // non-numeric ID throws NumberFormatException while the row is being built.
        int countryID =  Integer.parseInt( dataModel.getID() );

        String imgName =  Config.getFlagFileName( countryID );
        // An empty flag name falls back to myImage, so every row asks for some image; a null flag
        // name makes isEmpty throw.
        if (imgName.isEmpty() )
            imgName = myImage ;
        String sImageName = Config.getBaseName( imgName );
        // getIdentifier returns 0 when no drawable of that name is bundled, which selects the
        // remote flag load.
        int drawableId = (mContext.getResources()).getIdentifier(sImageName, "drawable", mContext.getPackageName());

        if (drawableId==0) {
            Glide.with(mContext)
                    .load( "https://media.example/imgSingle/" + imgName )
                    .centerCrop()
                    .placeholder( R.drawable.i_flag )
                    .into( viewHolder.imageView);

        } else {
            // A bundled flag exists; i_flag serves as both the placeholder and the error image.
            Glide.with(getContext())
                    .load(drawableId)
                    .placeholder( R.drawable.i_flag )
                    .error( R.drawable.i_flag)
                    .into( viewHolder.imageView );
        }


        return convertView;
    }

}

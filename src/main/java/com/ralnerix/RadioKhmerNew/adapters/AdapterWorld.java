/*
 * Shows StationArchive entries as rows with a Khmer title, an English title and an image. When an
 * entry has no image name, the image named by myImage from the constructor is used instead.
 * getCount and getView read dataSet, and rows are reused through a ViewHolder kept in each row's
 * tag. The image is a bundled drawable when one matches the name, and is otherwise fetched
 * remotely.
 */
package com.ralnerix.RadioKhmerNew.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralnerix.RadioKhmerNew.Config;
import com.ralnerix.RadioKhmerNew.R;
import com.ralnerix.RadioKhmerNew.models.StationArchive;

import java.util.ArrayList;

public class AdapterWorld extends ArrayAdapter<StationArchive> {

    private ArrayList<StationArchive> dataSet;
    private ArrayList<StationArchive> filterList;
    Context mContext;
    public static Typeface smartwatchFont , rupeeFont ;
    public static Typeface FONT_KHMER1, FONT_KHMER3, FontFont;
    public static Typeface Noto;
    /**
     * Image name used for any entry whose getImage is empty.
     */
    String myImage;

    private static class ViewHolder {
        TextView txtTitleEN,txtTitleKH,ttt1,ttt2;
        ImageView imageView;
    }

    /**
     * The same list object is used for the superclass, dataSet and filterList.
     */
    public AdapterWorld(ArrayList<StationArchive> data, Context context, String myImage) {
        super(context, R.layout.list_world, data);
        this.mContext = context;
        this.dataSet = data;
        this.filterList =data;
        this.myImage = myImage ;

    }
    @Override
    public int getCount() {
        // Sizes the list from dataSet, which getView also indexes, so positions match.
        return dataSet.size();
    }
    private int lastPosition = -1;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The fonts are loaded before the row is built because a newly inflated row needs
        // FONT_KHMER1.
        FONT_KHMER1 = Typeface.createFromAsset(getContext().getAssets(), "fonts/KhmerOS.ttf");
        FONT_KHMER3 = Typeface.createFromAsset(getContext().getAssets(), "fonts/KhmerOScontent.ttf");
        FontFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/font.otf");
        Noto = Typeface.createFromAsset(getContext().getAssets(), "fonts/NotoSans-Regular.ttf");
        StationArchive dataModel = dataSet.get(position);
        ViewHolder viewHolder;

        if (convertView == null) {
                viewHolder = new ViewHolder();
                LayoutInflater inflater = LayoutInflater.from(getContext());
                convertView = inflater.inflate(R.layout.list_world, parent, false);

                viewHolder.txtTitleKH = (TextView) convertView.findViewById(R.id.titleKH);
                // The Khmer font is applied only when the row is first inflated, and recycled rows
                // keep it.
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
        String imgName =  dataModel.getImage() ;
        // For example, an entry with an empty image name and myImage "a.png" is shown with a.png;
        // a null image name makes isEmpty throw.
        if (imgName.isEmpty() )
            imgName = myImage ;
        String sImageName = Config.getBaseName( imgName );
        // getIdentifier returns 0 when no drawable of that name is bundled, which selects the
        // remote load below.
        int drawableId = (mContext.getResources()).getIdentifier(sImageName, "drawable", mContext.getPackageName());

        if (drawableId==0) {
            Glide.with(mContext)
                    .load( "https://media.example/imgSingle/" + imgName )
                    .centerCrop()
                    .placeholder( R.drawable.ic_noimg1 )
                    .into( viewHolder.imageView);
            // Logs, at info level, each image name that had to be fetched remotely.
            Log.i("AAA4","-----0000-----no image at Server=" + imgName );
        } else {
            // A bundled drawable exists; ic_noimg1 serves as both the placeholder and the error
            // image.
            Glide.with(getContext())
                    .load(drawableId)
                    .placeholder( R.drawable.ic_noimg1 )
                    .error( R.drawable.ic_noimg1)
                    .into( viewHolder.imageView );
        }


        return convertView;
    }

}

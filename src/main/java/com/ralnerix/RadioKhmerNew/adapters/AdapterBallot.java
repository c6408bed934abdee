/*
 * Binds DataBallot rows to the list_livea layout, showing an English title, a Khmer title and an
 * image for each row. Every getView call reloads four typefaces from assets into shared static
 * fields, then fills a view holder that is created once per inflated row and kept in the view's
 * tag. The image is a bundled drawable matching the row's image base name, or, failing that, a
 * file loaded from the server image path.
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
import com.ralnerix.RadioKhmerNew.models.DataBallot;

import java.util.ArrayList;

public class AdapterBallot extends ArrayAdapter<DataBallot> {

    private ArrayList<DataBallot> dataSet;
    /**
     * Refers to the same list object as dataSet.
     */
    private ArrayList<DataBallot> filterList;

    Context mContext;
    String CatGroup;

    public static Typeface Noto;
    public static Typeface  FONT_KHMER1, FontFont, FONT_KHMER3;
    public static Typeface smartwatchFont, rupeeFont;

    private int lastPosition = -1;

    // View lookup cache
    private static class ViewHolder {
        ImageView imageView;
        TextView txtTitleEN, txtTitleKH;
    }

    public AdapterBallot(ArrayList<DataBallot> data, String sGroup, Context context) {
        super(context, R.layout.list_livea, data);
        this.mContext=context;
        this.dataSet = data;
        this.filterList = data;
        CatGroup = sGroup;

    }


    @Override
    public int getCount() {
        // The count comes from dataSet, the same list handed to the superclass.
        return dataSet.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // This runs on every getView call, so each bound row creates these typefaces again and
        // replaces the static fields shared by all instances.
        FONT_KHMER1 = Typeface.createFromAsset(getContext().getAssets(), "fonts/KhmerOS.ttf");
        FONT_KHMER3 = Typeface.createFromAsset(getContext().getAssets(), "fonts/KhmerOScontent.ttf");
        FontFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/font.otf");
        Noto = Typeface.createFromAsset(getContext().getAssets(), "fonts/NotoSans-Regular.ttf");

        DataBallot dataModel = dataSet.get(position);
        final View result;
        ViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new ViewHolder();

            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_livea, parent, false);

            // The English title keeps the layout's font; only the Khmer title is given
            // FONT_KHMER1.
            viewHolder.txtTitleEN = (TextView) convertView.findViewById(R.id.titleEN);

            viewHolder.txtTitleKH = (TextView) convertView.findViewById(R.id.titleKH);
            viewHolder.txtTitleKH.setTypeface(FONT_KHMER1);

            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.img);

            result = convertView;

            convertView.setTag(viewHolder);

            convertView.setFocusable(false);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();

            result = convertView;
        }

        viewHolder.txtTitleEN.setText(dataModel.getTitle());

        String nameKH;
        // The row ID is appended in parentheses only when both Config.gADMIN and Config.gTEST
        // equal 1, so a title with ID 42 shows as the title followed by " (42)".
        if(Config.gADMIN == 1 && Config.gTEST == 1) {
            nameKH = dataModel.getTitleKH() + " (" + dataModel.getID() + ")";
        } else {
            nameKH = dataModel.getTitleKH();
        }
        viewHolder.txtTitleKH.setText(nameKH);

        String sImgName = dataModel.getTImage().toLowerCase();
        String sImageName = Config.getBaseName(sImgName); //get image name without type
        // 0 when no bundled drawable has this name, then the image is loaded from the server
        int resImage = mContext.getResources().getIdentifier(sImageName, "drawable", mContext.getPackageName());
        // Server images are centre-cropped with ic_noimg1 shown while loading. Only the
        // bundled-drawable branch also sets ic_noimg1 as the error image.
        if (resImage == 0) {
            Glide.with(mContext)
                    .load("https://images.example/app/imgSingle/" + sImgName).centerCrop()
                    .placeholder(R.drawable.ic_noimg1)
                    .into(viewHolder.imageView);
        } else {
            Glide.with(getContext())
                    .load(resImage)
                    .placeholder(R.drawable.ic_noimg1)
                    .error(R.drawable.ic_noimg1)
                    .into(viewHolder.imageView);
        }

        return result;
    }
}

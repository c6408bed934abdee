/*
 * Turns a list of StationFeatList items into rows of the list_livea layout, each with a Khmer
 * title, an optional English title and an image. getView inflates a row only when the list offers
 * no recycled view. It keeps the looked-up child views in a ViewHolder stored as the row's tag, so
 * reused rows skip the lookups. The category group passed to the constructor decides whether the
 * English title is bound, and the global flags Config.gADMIN and Config.gTEST decide whether the
 * item ID is appended to the Khmer title. Images come from a bundled drawable when one matches the
 * item's image name, and otherwise from the image server through Glide.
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
import com.ralnerix.RadioKhmerNew.models.StationFeatList;

import java.util.ArrayList;

public class AdapterExt extends ArrayAdapter<StationFeatList> {
    /**
     * Category group code fixed at construction; the values "700", "800" and "830" leave the
     * English title unbound for every row.
     */
    String CatGroup;
    Context mContext;
    private ArrayList<StationFeatList> dataSet;
    private ArrayList<StationFeatList> filterList;
    /**
     * These typefaces are static, so all instances of this adapter share them, and every getView
     * call reassigns them.
     */
    public static Typeface FONT_KHMER1;
    public static Typeface FONT_KHMER3;
    public static Typeface rupeeFont;
    public static Typeface Noto;
    public static Typeface FontFont;
    public static Typeface smartwatchFont;

    public AdapterExt(ArrayList<StationFeatList> data, String catGroup, Context context) {
        super(context, R.layout.list_livea, data);
        this.mContext = context;
        this.dataSet = data;
        this.filterList = data;
        this.CatGroup = catGroup;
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only FONT_KHMER1 is applied below, and only to rows inflated in this call; recycled rows
        // keep the typeface they were given when created.
        FONT_KHMER1 = Typeface.createFromAsset(getContext().getAssets(), "fonts/KhmerOS.ttf");
        FONT_KHMER3 = Typeface.createFromAsset(getContext().getAssets(), "fonts/KhmerOScontent.ttf");
        FontFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/font.otf");
        Noto = Typeface.createFromAsset(getContext().getAssets(), "fonts/NotoSans-Regular.ttf");

        StationFeatList dataModel = dataSet.get(position);
        ViewHolder viewHolder;
        final View result;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.list_livea, parent, false);

            // For groups 700, 800 and 830, txtTitleEN stays null, so the guard before setText
            // further down must test the same three values.
            if (!(CatGroup.equals("700") || CatGroup.equals("800") || CatGroup.equals("830"))) {
                viewHolder.txtTitleEN = convertView.findViewById(R.id.titleEN);
            }
            viewHolder.txtTitleKH = convertView.findViewById(R.id.titleKH);
            viewHolder.txtTitleKH.setTypeface(FONT_KHMER1);
            viewHolder.imageView = convertView.findViewById(R.id.img);

            result = convertView;
            convertView.setTag(viewHolder);
            convertView.setFocusable(false);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            result = convertView;
        }
        if (!(CatGroup.equals("700") || CatGroup.equals("800") || CatGroup.equals("830"))) {
            viewHolder.txtTitleEN.setText(dataModel.getTitle());
        }

        String strTitleKH = "";
        // With both flags at 1, a title "Abc" with ID 12 is shown as "Abc (12)"; otherwise the
        // Khmer title is shown unchanged.
        if (Config.gADMIN == 1 && Config.gTEST == 1)
            strTitleKH = dataModel.getTitleKH() + " (" + dataModel.getID() + ")";
        else
            strTitleKH = dataModel.getTitleKH();

        viewHolder.txtTitleKH.setText(strTitleKH);

        String strIMG = dataModel.getImage();
        String sImageName = Config.getBaseName(strIMG);
        // getIdentifier returns 0 when no drawable in this package has the name that
        // Config.getBaseName derives from the image string.
        int id = mContext.getResources().getIdentifier(sImageName, "drawable", mContext.getPackageName());
        if (id == 0) {
            // The remote load uses the full image string, not the derived base name, and shows
            // ic_noimg1 until the load finishes.
            Glide.with(mContext).load("https://radio.example/imgSingle/" + strIMG)
                    .centerCrop()
                    .placeholder(R.drawable.ic_noimg1)
                    .into(viewHolder.imageView);
            Log.i("AAA4", "-----0000-----no image at Server=" + strIMG);
        } else
            Glide.with(getContext())
                    .load(id)
                    .placeholder(R.drawable.ic_noimg1).error(R.drawable.ic_noimg1).into(viewHolder.imageView);

        return result;
    }

}

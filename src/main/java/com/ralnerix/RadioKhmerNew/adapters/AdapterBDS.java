/*
 * Binds a list of DataBCResult rows into R.layout.list_bds rows, each showing a Khmer and a Latin
 * title plus up to three labelled figures taken from Tvoter, Tcc and Tcm. The constructor loads
 * typefaces from assets into static fields. getView applies those typefaces when it inflates a row
 * and caches the row's TextViews in a ViewHolder kept in the view's tag. getViewTypeCount and
 * getItemViewType together give every position its own view type, so the list only hands getView a
 * recycled view that was built for the same position.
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

import com.ralnerix.RadioKhmerNew.Config;
import com.ralnerix.RadioKhmerNew.R;
import com.ralnerix.RadioKhmerNew.models.DataBCResult;

import java.util.ArrayList;

public class AdapterBDS extends ArrayAdapter<DataBCResult> {

    Context mContext;
    /**
     * Each adapter keeps the list it was built with, so getView reads only its own rows.
     */
    private ArrayList<DataBCResult> dataSet;
    private int lastPosition = -1;
   public static Typeface smartwatchFont,rupeeFont,Noto;
    static final String URL_SERVER_IMG = "https://radio-server.example/imgSingle/"; //base url of remote item images
    /**
     * These typefaces are static, so every AdapterBDS shares them, and each constructor call
     * reloads them from assets and overwrites what earlier instances set.
     */
    public static Typeface FONT_KHMMoul;
    public static Typeface FONT_KHMLimon,FontFont;
    public static Typeface FONT_KHMER1,FRobotoReg,FRobotoLight;
    int sumVoter;

    /**
     * Caches a row's view lookups in the inflated view's tag, so findViewById runs once per
     * inflated row instead of on every bind.
     */
    private static class ViewHolder {
        TextView txtChumtup1,txtChumtup2,txtAsanak,txtPheakroy,txtKhAsanak,txtKHPheakroy,txtKhSamleng,txtSamleng,txtMekhum,txtKhMekhum,txtKhChumtup1,txtKhChumtup2,txtTitle,txtTitleKH;

        ImageView imageView;

    }




    /**
     * The layout id passed to super is the same one getView inflates, and each new adapter reads
     * all six font files from assets again.
     */
    public AdapterBDS(ArrayList<DataBCResult> data, Context context) {
        super(context, R.layout.list_bds, data);
        this.dataSet = data;
        this.mContext = context;

        FONT_KHMER1 = Typeface.createFromAsset(getContext().getAssets(), "fonts/KhmerOS.ttf");
        FONT_KHMMoul = Typeface.createFromAsset(getContext().getAssets(), "fonts/Moul.ttf");
        FONT_KHMLimon = Typeface.createFromAsset(getContext().getAssets(), "fonts/KhBaphnom_LimonR1_230.ttf");
        FontFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/font.otf");
        FRobotoReg = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Regular.ttf");
        FRobotoLight = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Light.ttf");

        sumVoter =0;

    }


    // one view type per row, so rows never share recycled views
    @Override
    public int getViewTypeCount() {
        // Math.max keeps the result at 1 or more, because a ListView rejects a view type count
        // below 1, which would otherwise happen with an empty list.
        return Math.max(1, getCount());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        DataBCResult dataModel = dataSet.get(position);
        // Check if an existing view is being reused, otherwise inflate the view
        ViewHolder viewHolder; // view lookup cache stored in tag

        // Inflation, lookups and typeface setup happen only for a new view; a recycled one already
        // carries its ViewHolder in its tag.
        if (convertView == null) {

            viewHolder = new ViewHolder();

            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.list_bds, parent, false);


            viewHolder.txtTitleKH = (TextView) convertView.findViewById(R.id.titleKH);
            viewHolder.txtTitleKH.setTypeface(FONT_KHMLimon);

            viewHolder.txtTitle = (TextView) convertView.findViewById(R.id.title);
            viewHolder.txtTitle.setTypeface(FRobotoLight);


            viewHolder.txtKhSamleng = (TextView)  convertView.findViewById(R.id.txtKhSamleng);
            viewHolder.txtKhSamleng.setTypeface(FONT_KHMER1);
            viewHolder.txtSamleng = (TextView)  convertView.findViewById(R.id.txtSamleng);
            viewHolder.txtSamleng.setTypeface(FRobotoReg);

            viewHolder.txtKHPheakroy= (TextView)  convertView.findViewById(R.id.txtKhPheakroy);
            viewHolder.txtKHPheakroy.setTypeface(FONT_KHMER1);
            viewHolder.txtPheakroy= (TextView)  convertView.findViewById(R.id.txtPheakroy);
            viewHolder.txtPheakroy.setTypeface(FRobotoReg);

            viewHolder.txtKhAsanak= (TextView)  convertView.findViewById(R.id.txtKhAsanak);
            viewHolder.txtKhAsanak.setTypeface(FONT_KHMER1);
            viewHolder.txtAsanak= (TextView)  convertView.findViewById(R.id.txtAsanak);
            viewHolder.txtAsanak.setTypeface(FRobotoReg);

            convertView.setTag(viewHolder);
            convertView.setFocusable(false);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        viewHolder.txtTitleKH.setText(dataModel.getTitleKH());

        viewHolder.txtTitle.setText(dataModel.getTitle());

        // Each figure is written only when positive. Because a recycled view here always belongs
        // to this same position, a skipped field keeps the layout's default text or this row's
        // earlier value. Integer.parseInt throws NumberFormatException on a non-integer string
        // such as "12.5" or "".
        if(Integer.parseInt(dataModel.getTvoter())>0) {
            viewHolder.txtKhSamleng.setText("សម្លេង៖");
            viewHolder.txtSamleng.setText(Config.getThousandSeparator(dataModel.getTvoter()));
        }
        // Tcc is compared as a double but shown as its raw string with a percent sign, so "12.5"
        // is displayed as "12.5%".
        if(Double.parseDouble(dataModel.getTcc())>0) {
            viewHolder.txtKHPheakroy.setText("ភាគរយ៖");
            viewHolder.txtPheakroy.setText(dataModel.getTcc() + "%");
        }

        // Tcm is tested as a double, yet the original string is what Config.getThousandSeparator
        // formats.
        if(Double.parseDouble(dataModel.getTcm())>0) {
            viewHolder.txtKhAsanak.setText("អាសនៈ៖");
            viewHolder.txtAsanak.setText(Config.getThousandSeparator(dataModel.getTcm()));
        }



        return convertView;
    }


    /**
     * Pairs with getViewTypeCount: position n is type n, which stays inside the required range 0
     * to getCount() - 1.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

}

/*
 * Binds DataBCResult rows to list_picksrok row views, with fonts loaded into static fields shared
 * by all instances. The constructor parses every row's voter and tcm strings as integers and adds
 * them into two totals. getView recycles views through a ViewHolder kept in the tag, like the
 * other list adapters. It then chooses per position between these precomputed totals plus khetName
 * for row 0 and each row's own values for the rest. Row 0's own data is still counted in the
 * totals, and because the totals are computed once, later changes to the list do not update them.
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

/**
 * Adapter for list_picksrok rows. Row 0 is a summary row that shows totals over the whole list
 * under the name passed as khetName.
 */
public class AdapterPickSrok extends ArrayAdapter<DataBCResult> {

    static final String URL_SERVER_IMG = "https://radio-media.example/RadioAtHostMonster123/imgSingle/";
    /**
     * Each adapter keeps the list it was built with, so getView reads only its own rows.
     */
    private ArrayList<DataBCResult> dataSet;
    Context mContext;

    public static Typeface FONT_KHMER1;
    public static Typeface FONT_KHMMoul;
    public static Typeface rupeeFont;
    public static Typeface smartwatchFont;
    public static Typeface Noto;
    public static Typeface FONT_KHMLimon;
    public static Typeface FontFont;
    public static Typeface FRobotoReg;
    public static Typeface FRobotoLight;
    /**
     * Total of getTvoter over every row, row 0 included, filled once by the constructor loop.
     */
    int sumVoter;
    /**
     * Total of getTcm over every row, filled by the same loop as sumVoter.
     */
    int sumKhum;
    // View lookup cache
    private static class ViewHolder {
        TextView txtMekhum;
        TextView txtPheakroy;
        TextView txtAsanak;
        TextView txtTitleKH;
        TextView txtTitle;
        TextView txtChumtup1;
        TextView txtChumtup2;
        TextView txtKhSamleng;
        TextView txtSamleng;
        TextView txtKHPheakroy;
        TextView txtKhAsanak;
        TextView txtKhChumtup1;
        TextView txtKhChumtup2;
        TextView txtKhMekhum;
        ImageView imageView,imgNext;
    }
    /**
     * Name placed inside row 0's title; kept as given, with no null check.
     */
    String khetName;
    public AdapterPickSrok(ArrayList<DataBCResult> data,String khetName, Context context) {
        super(context, R.layout.list_picksrok, data);
        this.dataSet = data;
        this.mContext=context;
        this.khetName=khetName;
        FONT_KHMER1 = Typeface.createFromAsset(getContext().getAssets(), "fonts/KhmerOS.ttf");
        FONT_KHMMoul = Typeface.createFromAsset(getContext().getAssets(), "fonts/Moul.ttf");
        FONT_KHMLimon = Typeface.createFromAsset(getContext().getAssets(), "fonts/KhBaphnom_LimonR1_230.ttf");
        FontFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/font.otf");
        FRobotoReg = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Regular.ttf");
        FRobotoLight = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Light.ttf");

        // Integer.parseInt throws NumberFormatException on a null or non-digit string such as
        // "1,200", so every row's voter and tcm values must be plain integers. Rows "100", "250"
        // and "50" give sumVoter 400, and a total past Integer.MAX_VALUE wraps to a negative
        // number.
        for (int i=0;i<dataSet.size();i++){
            sumVoter += Integer.parseInt(dataSet.get(i).getTvoter());
            sumKhum += Integer.parseInt(dataSet.get(i).getTcm());
        }



    }

    @Override
    public int getViewTypeCount() {
        // Every row has its own view type; a ListView needs at least one
        return Math.max(1, getCount());
    }

    private int lastPosition = -1;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        DataBCResult dataModel = dataSet.get(position);
        // Check if an existing view is being reused, otherwise inflate the view
        AdapterPickSrok.ViewHolder viewHolder; // view lookup cache stored in tag

        // New row views only: inflate, find the children once and set their typefaces; recycled
        // views get the holder back from the tag.
        if (convertView == null) {

            viewHolder = new AdapterPickSrok.ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.list_picksrok, parent, false);


            viewHolder.txtTitleKH = (TextView) convertView.findViewById(R.id.titleKH);
            viewHolder.txtTitleKH.setTypeface(FONT_KHMLimon);
            viewHolder.txtTitle = (TextView) convertView.findViewById(R.id.title);
            viewHolder.txtTitle.setTypeface(FRobotoLight);

            viewHolder.txtKhSamleng = (TextView) convertView.findViewById(R.id.txtKhSamleng);
            viewHolder.txtKhSamleng.setTypeface(FONT_KHMER1);
            viewHolder.txtSamleng = (TextView) convertView.findViewById(R.id.txtSamleng);
            viewHolder.txtSamleng.setTypeface(FRobotoReg);


            viewHolder.txtKhAsanak = (TextView) convertView.findViewById(R.id.txtKhAsanak);
            viewHolder.txtKhAsanak.setTypeface(FONT_KHMER1);
            viewHolder.txtAsanak = (TextView) convertView.findViewById(R.id.txtAsanak);
            viewHolder.txtAsanak.setTypeface(FRobotoReg);






            convertView.setTag(viewHolder);
            convertView.setFocusable(false);

        } else {
            viewHolder = (AdapterPickSrok.ViewHolder) convertView.getTag();
        }
        // Row 0 shows khetName between hyphens after a fixed Khmer prefix instead of its own title.
        if (position==0) {
            viewHolder.txtTitleKH.setText("-ទូទាំង"+khetName+"-");
        }else {
            viewHolder.txtTitleKH.setText(dataModel.getTitleKH());
        }

        viewHolder.txtKhSamleng.setText("ចំនួនពលរដ្ឋ៖");
        // Row 0 shows the list-wide voter total, turned into a string so it goes through the same
        // Config.getThousandSeparator call as each row's own string.
        if(position==0){
            viewHolder.txtSamleng.setText(Config.getThousandSeparator(String.valueOf(sumVoter)));
        }else {
            viewHolder.txtSamleng.setText(Config.getThousandSeparator(dataModel.getTvoter()));
        }



        // The label and count change together: row 0 pairs the second word with sumKhum, while any
        // other row pairs the first word with its own tcm value.
        if (position==0){
            viewHolder.txtKhAsanak.setText("សង្កាត់៖");
            viewHolder.txtAsanak.setText(Config.getThousandSeparator(String.valueOf(sumKhum)));
        }else {
            viewHolder.txtKhAsanak.setText("ឃុំ៖");
            viewHolder.txtAsanak.setText(Config.getThousandSeparator(dataModel.getTcm()));
        }



        // Return the completed view to render on screen
        return convertView;


    }

}

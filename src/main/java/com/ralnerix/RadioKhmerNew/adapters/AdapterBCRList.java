/*
 * Binds a list of DataBCResult2017 rows into ListView rows inflated from list_bcrlist, using the
 * view-holder pattern. getView finds the child views once per row view, caches them in the view's
 * tag, and then fills them from the row's getters on every call. The constructor loads six asset
 * typefaces into static fields that getView applies during inflation, so the fonts are shared by
 * every instance and reloaded by each new adapter. The result flag decides whether the next-arrow
 * image is bound, and year decides whether the twelve logo slots are bound and filled.
 * getViewTypeCount and getItemViewType together give each position its own view type.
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
import com.ralnerix.RadioKhmerNew.models.DataBCResult2017;

import java.util.ArrayList;

/**
 * Rows are indexed by the same positions ArrayAdapter reports through getCount, because the list
 * passed in is also handed to the superclass.
 */
public class AdapterBCRList extends ArrayAdapter<DataBCResult2017>
{
    /**
     * Each adapter keeps the list it was built with, so getView reads only its own rows.
     */
    private ArrayList<DataBCResult2017> dataSet;
    /**
     * These are static, so the most recent constructor call decides which loaded Typeface objects
     * every instance uses; rupeeFont, Noto and smartwatchFont are never assigned in this class.
     */
    public static Typeface  FontFont, rupeeFont, Noto, smartwatchFont;
    public static Typeface FRobotoReg ;
    public static Typeface FRobotoLight ;
    public static Typeface FONT_KHMER1 ;
    public static Typeface FONT_KHMMoul;
    public static Typeface FONT_KHMLimon;
    static final String URL_SERVER_IMG = "https://images.example/imgSingle/";
    Context mContext;
    int sumVoter;
    private int lastPosition = -1;
    /**
     * Only the value 1 changes rendering: it makes getView bind imgNext and give it the next-arrow
     * drawable.
     */
    int resultVoter;
    /**
     * Only 2017 enables the twelve logo slots; any other year leaves them unbound and skips the
     * logo block in getView.
     */
    int year;

    /**
     * result and year are stored once here and read by every later getView call; they are not
     * changed afterwards.
     */
    public AdapterBCRList(ArrayList<DataBCResult2017> data, Context context,int result,int year)
    {
        super(context, R.layout.list_bcrlist, data);
        this.dataSet = data;
        mContext=context;
        resultVoter= result;
        this.year= year;

        // Each createFromAsset call reads a font file from the app's assets, so building an
        // adapter costs six loads, and a missing asset path makes the call throw.
        FONT_KHMER1 = Typeface.createFromAsset(getContext().getAssets(), "fonts/KhmerOS.ttf");
        FONT_KHMMoul = Typeface.createFromAsset(getContext().getAssets(), "fonts/Moul.ttf");
        FONT_KHMLimon = Typeface.createFromAsset(getContext().getAssets(), "fonts/KhBaphnom_LimonR1_230.ttf");
        FontFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/font.otf");
        FRobotoReg = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Regular.ttf");
        FRobotoLight = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Light.ttf");

    }
    /**
     * Math.max keeps the count at 1 for an empty list, because ListView rejects a view type count
     * below 1 when the adapter is set.
     */
    @Override
    public int getViewTypeCount() {
        // one view type per row, so rows are never recycled into each other
        return Math.max(1, getCount());
    }
    /**
     * An instance is stored in each row view's tag so that later getView calls skip findViewById;
     * imgNext and imgR01 to imgR12 are assigned only when resultVoter is 1 or year is 2017, and
     * stay null otherwise.
     */
    private static class ViewHolder {
        TextView txtKhSamleng;
        TextView txtTitle;
        TextView txtTitleKH;
        TextView txtSamleng;
        TextView txtKhAsanak;
        TextView txtAsanak;
        TextView txtMekhum;
        TextView txtChumtup1;
        TextView txtChumtup2;

        TextView txtKhMekhum;
        TextView txtKhChumtup1;
        TextView txtKhChumtup2;
        TextView txtPheakroy;
        TextView txtKHPheakroy;
        ImageView imgNext;
        ImageView imgR01;
        ImageView imgR02;
        ImageView imgR03;
        ImageView imgR04;
        ImageView imgR05;
        ImageView imgR06;
        ImageView imgR07;
        ImageView imgR08;
        ImageView imgR09;
        ImageView imgR10;
        ImageView imgR11;
        ImageView imgR12;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // position runs from 0 to getCount()-1, which matches dataSet.size() because the
        // superclass holds the same list object.
        DataBCResult2017 dataModel = dataSet.get(position);
        ViewHolder viewHolder;
        final View result;
        // A null convertView means a fresh row: the layout is inflated, the child views are found
        // and given fonts once, and the holder is kept in the tag. Otherwise the holder set at
        // inflation is read back.
        if (convertView == null)
        {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.list_bcrlist, parent, false);
            viewHolder.txtTitleKH = convertView.findViewById(R.id.titleKH);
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
            // The arrow drawable is set only at inflation, so each row view gets it once and later
            // binds leave it alone.
            if(resultVoter ==1){
                viewHolder.imgNext = convertView.findViewById(R.id.imgNext);
                viewHolder.imgNext.setImageResource(R.drawable.b_nextc);
            }
            // These slots are bound under the same year check that guards the logo block below, so
            // that block never touches an unbound slot.
            if(year==2017){
                viewHolder.imgR01 = convertView.findViewById(R.id.imgParty01);
                viewHolder.imgR02 = convertView.findViewById(R.id.imgParty02);
                viewHolder.imgR03 = convertView.findViewById(R.id.imgParty03);
                viewHolder.imgR04 = convertView.findViewById(R.id.imgParty04);
                viewHolder.imgR05 = convertView.findViewById(R.id.imgParty05);
                viewHolder.imgR06 = convertView.findViewById(R.id.imgParty06);
                viewHolder.imgR07 = convertView.findViewById(R.id.imgParty07);
                viewHolder.imgR08 = convertView.findViewById(R.id.imgParty08);
                viewHolder.imgR09 = convertView.findViewById(R.id.imgParty09);
                viewHolder.imgR10 = convertView.findViewById(R.id.imgParty10);
                viewHolder.imgR11 = convertView.findViewById(R.id.imgParty11);
                viewHolder.imgR12 = convertView.findViewById(R.id.imgParty12);
            }

            convertView.setTag(viewHolder);
            convertView.setFocusable(false);
            result = convertView;
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
            result=convertView;
        }
        // Text is set on every call, whether the view is new or reused, so the row always reflects
        // dataModel.
        viewHolder.txtTitleKH.setText(dataModel.getTitleKH());
        viewHolder.txtKhSamleng.setText("ចំនួនពលរដ្ឋ៖");
        // getTvoter is parsed as an int, so a non-numeric or empty string throws
        // NumberFormatException and the row is not drawn. For example, "0" shows the fixed Khmer
        // label, while "125000" goes through Config.getThousandSeparator.
        if(Integer.parseInt(dataModel.getTvoter())==0){
            viewHolder.txtSamleng.setText("មិនដឹង");
        }else {
            viewHolder.txtSamleng.setText(Config.getThousandSeparator(dataModel.getTvoter()));
        }

        viewHolder.txtKhAsanak.setText("អាសនៈ៖");
        viewHolder.txtAsanak.setText(Config.getThousandSeparator(dataModel.getTcm()));
        // The twelve blocks repeat one pattern. A positive party value becomes a file name through
        // Config.getLogoParty, that name is reduced by Config.getBaseName, and the result is
        // looked up as a drawable in the hard-coded package. A value of zero or below leaves the
        // slot untouched.
        if(year==2017){
            // Only the first slot also sets txtTitle, so the heading text appears only when tr01
            // is positive; otherwise txtTitle keeps the layout's text.
            if (Integer.parseInt(dataModel.getTr01()) > 0) {
                viewHolder.txtTitle.setText("លេខរៀងលើសន្លឹកឆ្នោត");
                String logoFile1 =   Config.getLogoParty(dataModel.getTr01());
                String logoName1 = Config.getBaseName(logoFile1);
                // getIdentifier returns 0 when no drawable has that name, and that 0 is passed on
                // to setImageResource.
                int imgResId1 = getContext().getResources().getIdentifier(logoName1, "drawable", "com.ralnerix.RadioKhmerNew");
                viewHolder.imgR01.setImageResource(imgResId1);
            }
            if (Integer.parseInt(dataModel.getTr02()) > 0) {
                String logoFile2 =   Config.getLogoParty(dataModel.getTr02());
                String logoName2 = Config.getBaseName(logoFile2);
                int imgResId2 = getContext().getResources().getIdentifier(logoName2, "drawable", "com.ralnerix.RadioKhmerNew");
                viewHolder.imgR02.setImageResource(imgResId2);
            }
            if (Integer.parseInt(dataModel.getTr03()) > 0) {
                String logoFile3 =   Config.getLogoParty(dataModel.getTr03());
                String logoName3 = Config.getBaseName(logoFile3);
                int imgResId3 = getContext().getResources().getIdentifier(logoName3, "drawable", "com.ralnerix.RadioKhmerNew");
                viewHolder.imgR03.setImageResource(imgResId3);
            }
            if (Integer.parseInt(dataModel.getTr04()) > 0) {
                String logoFile4 =   Config.getLogoParty(dataModel.getTr04());
                String logoName4 = Config.getBaseName(logoFile4);
                int imgResId4 = getContext().getResources().getIdentifier(logoName4, "drawable", "com.ralnerix.RadioKhmerNew");
                viewHolder.imgR04.setImageResource(imgResId4);
            }
            if (Integer.parseInt(dataModel.getTr05()) > 0) {
                String logoFile5 =   Config.getLogoParty(dataModel.getTr05());
                String logoName5 = Config.getBaseName(logoFile5);
                int imgResId5 = getContext().getResources().getIdentifier(logoName5, "drawable", "com.ralnerix.RadioKhmerNew");
                viewHolder.imgR05.setImageResource(imgResId5);
            }
            if (Integer.parseInt(dataModel.getTr06()) > 0) {
                String logoFile6 =   Config.getLogoParty(dataModel.getTr06());
                String logoName6 = Config.getBaseName(logoFile6);
                int imgResId6 = getContext().getResources().getIdentifier(logoName6, "drawable", "com.ralnerix.RadioKhmerNew");
                viewHolder.imgR06.setImageResource(imgResId6);
            }
            if (Integer.parseInt(dataModel.getTr07()) > 0) {
                String logoFile7 =   Config.getLogoParty(dataModel.getTr07());
                String logoName7 = Config.getBaseName(logoFile7);
                int imgResId7 = getContext().getResources().getIdentifier(logoName7, "drawable", "com.ralnerix.RadioKhmerNew");
                viewHolder.imgR07.setImageResource(imgResId7);
            }
            if (Integer.parseInt(dataModel.getTr08()) > 0) {
                String logoFile8 =   Config.getLogoParty(dataModel.getTr08());
                String logoName8 = Config.getBaseName(logoFile8);
                int imgResId8 = getContext().getResources().getIdentifier(logoName8, "drawable", "com.ralnerix.RadioKhmerNew");
                viewHolder.imgR08.setImageResource(imgResId8);
            }
            if (Integer.parseInt(dataModel.getTr09()) > 0) {
                String logoFile9 =   Config.getLogoParty(dataModel.getTr09());
                String logoName9 = Config.getBaseName(logoFile9);
                int imgResId9 = getContext().getResources().getIdentifier(logoName9, "drawable", "com.ralnerix.RadioKhmerNew");
                viewHolder.imgR09.setImageResource(imgResId9);
            }
            if (Integer.parseInt(dataModel.getTr10()) > 0) {
                String logoFile10 =   Config.getLogoParty(dataModel.getTr10());
                String logoName10 = Config.getBaseName(logoFile10);
                int imgResId10 = getContext().getResources().getIdentifier(logoName10, "drawable", "com.ralnerix.RadioKhmerNew");
                viewHolder.imgR10.setImageResource(imgResId10);
            }
            if (Integer.parseInt(dataModel.getTr11()) > 0) {
                String logoFile11 =   Config.getLogoParty(dataModel.getTr11());
                String logoName11 = Config.getBaseName(logoFile11);
                int imgResId11 = getContext().getResources().getIdentifier(logoName11, "drawable", "com.ralnerix.RadioKhmerNew");
                viewHolder.imgR11.setImageResource(imgResId11);
            }
            if (Integer.parseInt(dataModel.getTr12()) > 0) {
                String logoFile12 =   Config.getLogoParty(dataModel.getTr12());
                String logoName12 = Config.getBaseName(logoFile12);
                int imgResId12 = getContext().getResources().getIdentifier(logoName12, "drawable", "com.ralnerix.RadioKhmerNew");
                viewHolder.imgR12.setImageResource(imgResId12);
            }
        }



        return result;
    }

    /**
     * Types run from 0 to getCount()-1. They stay below getViewTypeCount only while the list does
     * not grow beyond the size it had when the ListView read the type count.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}

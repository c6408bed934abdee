/*
 * Builds the summary list rows for election results: the constructor loads typefaces and totals
 * every row's voter count and seat count, and getView then fills each inflated row with its Khmer
 * title, a voter figure and a seat figure. Row 0 shows those precomputed totals rather than its
 * own values, while every other row shows its own figures only when they are above zero. Each
 * position gets its own view type, so a recycled row view only ever returns to the position it was
 * first built for, which keeps choices made at inflation time correct for that row.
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

public class AdapterBDResult extends   ArrayAdapter<DataBCResult> {
    static final String URL_SERVER_IMG = "https://media.example/imgSingle/";
    /**
     * Each adapter keeps the list it was built with, so getView reads only its own rows.
     */
    private ArrayList<DataBCResult> dataSet;
    Context mContext;
    /**
     * Chooses the seat label in getView: 1 selects the second Khmer label, and any other value
     * selects the first.
     */
    int iSelKhetID;
    // View lookup cache
   private static class ViewHolder {
       TextView txtTitleKH,txtKhSamleng,txtSamleng,txtKhAsanak,txtAsanak;
       TextView txtTitle;
       TextView txtKhChumtup1,txtKhChumtup2,txtKHPheakroy,txtKhMekhum,txtMekhum,txtChumtup1,txtChumtup2,txtPheakroy;
       ImageView imgNext;
       ImageView imageView;

   }


   public AdapterBDResult(ArrayList<DataBCResult> data, int _iSelKhetID,  Context context) {
       super(context, R.layout.list_bdresult, data);
       this.dataSet = data;
       this.mContext=context;
       this.iSelKhetID=_iSelKhetID;
       // Each construction reloads this class's static typefaces, so all instances share whichever
       // set was loaded last; getView applies them only when it inflates a new row.
       FONT_KHMER1 = Typeface.createFromAsset(this.getContext().getAssets(), "fonts/KhmerOS.ttf");
       FONT_KHMMoul = Typeface.createFromAsset(this.getContext().getAssets(), "fonts/Moul.ttf");
       FONT_KHMLimon = Typeface.createFromAsset(this.getContext().getAssets(), "fonts/KhBaphnom_LimonR1_230.ttf");
       FontFont = Typeface.createFromAsset(this.getContext().getAssets(), "fonts/font.otf");

       FRobotoReg = Typeface.createFromAsset(this.getContext().getAssets(), "fonts/Roboto-Regular.ttf");

       FRobotoLight = Typeface.createFromAsset(this.getContext().getAssets(), "fonts/Roboto-Light.ttf");

       // Totals come from the list as given at construction and are not recomputed later. Every
       // row's Tvoter and Tcm must be whole-number text, or Integer.parseInt throws
       // NumberFormatException here. Example: Tvoter values "1200", "300", "500" give sumVoter
       // 2000, which row 0 then shows.
       sumVoter =0;
       sumSeat=0;
       for (int i=0; i < dataSet.size(); i++) {
           sumVoter += Integer.parseInt (dataSet.get(i).getTvoter());
           sumSeat += Integer.parseInt (dataSet.get(i).getTcm());
       }

   }
    public static Typeface FONT_KHMER1, FONT_KHMMoul,FONT_KHMLimon,FontFont,FRobotoReg,FRobotoLight,Noto,smartwatchFont,rupeeFont;
   private int lastPosition = -1;
   int sumVoter,sumSeat;


   // one view type per row; at least one type even when the list is empty
   @Override
   public int getViewTypeCount() {
       // The list view reads this count when the adapter is attached, and every type from
       // getItemViewType must lie between 0 and count minus one; with 3 rows this returns 3, and
       // positions 0, 1, 2 map to types 0, 1, 2.
       return Math.max(1, getCount());
   }

   @Override
   public int getItemViewType(int position) {
       // With the position as the type, the recycler only hands back a view built for this same
       // position, so the arrow set once at inflation and views left unset for zero values never
       // carry over from another row.
       return position;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
       // Get the data item for this position
       DataBCResult dataModel = dataSet.get(position);
       // Check if an existing view is being reused, otherwise inflate the view
       ViewHolder viewHolder; // view lookup cache stored in tag

       if (convertView == null) {

           viewHolder = new ViewHolder();
           LayoutInflater inflater = LayoutInflater.from(getContext());
           convertView = inflater.inflate(R.layout.list_bdresult, parent, false);


           viewHolder.txtTitleKH = (TextView) convertView.findViewById(R.id.titleKH);
           viewHolder.txtTitleKH.setTypeface(FONT_KHMLimon);

           viewHolder.txtKhSamleng = (TextView) convertView.findViewById(R.id.txtKhSamleng);
           viewHolder.txtKhSamleng.setTypeface(FONT_KHMER1);
           viewHolder.txtSamleng = (TextView) convertView.findViewById(R.id.txtSamleng);
           viewHolder.txtSamleng.setTypeface(FRobotoReg);

           viewHolder.txtKhAsanak = (TextView) convertView.findViewById(R.id.txtKhAsanak);
           viewHolder.txtKhAsanak.setTypeface(FONT_KHMER1);
           viewHolder.txtAsanak = (TextView) convertView.findViewById(R.id.txtAsanak);
           viewHolder.txtAsanak.setTypeface(FRobotoReg);


           // The arrow is set only while inflating, based on this row's Textend, which must be
           // whole-number text.
           if (Integer.parseInt (dataModel.getTextend())>0) {
               viewHolder.imgNext=(ImageView) convertView.findViewById(R.id.imgNext);
               viewHolder.imgNext.setImageResource(R.drawable.b_nextc);
           }

           convertView.setTag(viewHolder);
           convertView.setFocusable(false);

       } else {
           viewHolder = (ViewHolder) convertView.getTag();
       }

       viewHolder.txtTitleKH.setText(dataModel.getTitleKH());

       // Row 0 is the totals row: it shows sumVoter from the constructor instead of its own
       // Tvoter.
       if (position==0) {
           viewHolder.txtKhSamleng.setText("ចំនួនពលរដ្ឋ៖");
           viewHolder.txtSamleng.setText(Config.getThousandSeparator(Integer.toString(sumVoter)));
       }
       else {
           // Other rows parse Tvoter as a double and leave both voter views as inflated when it is
           // zero or less.
           if (Double.parseDouble (dataModel.getTvoter() ) > 0) {
               viewHolder.txtKhSamleng.setText("ចំនួនពលរដ្ឋ៖");
               viewHolder.txtSamleng.setText (Config.getThousandSeparator(dataModel.getTvoter()));
           }
       }
       // The seat label defaults to the first Khmer word and switches to the second when
       // iSelKhetID is 1.
       String _sTitleAsanak="ឃុំ";
       if (iSelKhetID==1)
           _sTitleAsanak="សង្កាត់";

       // Row 0 likewise shows the seat total sumSeat, while other rows show their own Tcm only
       // when it is above zero.
       if (position==0) {
           viewHolder.txtKhAsanak.setText(_sTitleAsanak);
           viewHolder.txtAsanak.setText (Config.getThousandSeparator(Integer.toString(sumSeat)));
       }
       else {
           if (Double.parseDouble(dataModel.getTcm()) > 0) {
               viewHolder.txtKhAsanak.setText(_sTitleAsanak);
               viewHolder.txtAsanak.setText(Config.getThousandSeparator(dataModel.getTcm()) );
           }
       }
       return convertView;
   }

}

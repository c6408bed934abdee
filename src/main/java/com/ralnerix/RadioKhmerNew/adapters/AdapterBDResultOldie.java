/*
 * Builds rows for a list of past results: the constructor only loads typefaces, and getView fills
 * each row with its Khmer and plain titles, vote count, a percentage and a seat count. Unlike the
 * other result adapters, this one computes no percentage; it takes the row's Tcc text and appends
 * a percent sign, and it sums no totals. Each figure and its Khmer label appear only when the
 * value is above zero, and per-position view types keep recycled views tied to their own row.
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

public class AdapterBDResultOldie extends   ArrayAdapter<DataBCResult> {

   static final String URL_SERVER_IMG = "https://media.example/imgSingle/";
    /**
     * Each adapter keeps the list it was built with, so getView reads only its own rows.
     */
    private ArrayList<DataBCResult> dataSet;
    Context mContext;

    // View lookup cache
   private static class ViewHolder {
       TextView txtTitleKH,txtKhSamleng,txtSamleng,txtKhAsanak,txtAsanak;
       TextView txtTitle;
       TextView txtKhChumtup1,txtKhChumtup2,txtKHPheakroy,txtKhMekhum,txtMekhum,txtChumtup1,txtChumtup2,txtPheakroy;
       ImageView imageView;

   }
   public AdapterBDResultOldie(ArrayList<DataBCResult> data,  Context context) {
       super(context, R.layout.list_bdresultoldie, data);
       this.dataSet = data;
       this.mContext=context;
       // Each construction reloads this class's static typefaces, shared by every instance and
       // applied in getView at inflation time.
       FONT_KHMER1 = Typeface.createFromAsset(this.getContext().getAssets(), "fonts/KhmerOS.ttf");
       FONT_KHMMoul = Typeface.createFromAsset(this.getContext().getAssets(), "fonts/Moul.ttf");
       FONT_KHMLimon = Typeface.createFromAsset(this.getContext().getAssets(), "fonts/KhBaphnom_LimonR1_230.ttf");
       FontFont = Typeface.createFromAsset(this.getContext().getAssets(), "fonts/font.otf");
       FRobotoReg = Typeface.createFromAsset(this.getContext().getAssets(), "fonts/Roboto-Regular.ttf");

       FRobotoLight = Typeface.createFromAsset(this.getContext().getAssets(), "fonts/Roboto-Light.ttf");

       sumVoter =0;

   }
    public static Typeface FONT_KHMER1, FONT_KHMMoul,FONT_KHMLimon,FontFont,FRobotoReg,FRobotoLight,Noto,smartwatchFont,rupeeFont;
   private int lastPosition = -1;
   int sumVoter;
   // one view type per row; at least one type even when the list is empty
   @Override
   public int getViewTypeCount() {
       // Never fewer than one type, so an empty list still reports a valid count; values from
       // getItemViewType must stay below it.
       return Math.max(1, getCount());
   }

   @Override
   public int getItemViewType(int position) {
       // With one type per position, a recycled view only comes back to its own row, so views left
       // unset for zero values cannot show another row's figures.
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
           convertView = inflater.inflate(R.layout.list_bdresultoldie, parent, false);


           viewHolder.txtTitleKH = (TextView) convertView.findViewById(R.id.titleKH);
           viewHolder.txtTitleKH.setTypeface(FONT_KHMLimon);

           viewHolder.txtTitle = (TextView) convertView.findViewById(R.id.title);
           viewHolder.txtTitle.setTypeface(FRobotoLight);

           viewHolder.txtKhSamleng = (TextView) convertView.findViewById(R.id.txtKhSamleng);
           viewHolder.txtKhSamleng.setTypeface(FONT_KHMER1);
           viewHolder.txtSamleng = (TextView) convertView.findViewById(R.id.txtSamleng);
           viewHolder.txtSamleng.setTypeface(FRobotoReg);

           viewHolder.txtKHPheakroy = (TextView) convertView.findViewById(R.id.txtKhPheakroy);
           viewHolder.txtKHPheakroy.setTypeface(FONT_KHMER1);

           viewHolder.txtPheakroy = (TextView) convertView.findViewById(R.id.txtPheakroy);
           viewHolder.txtPheakroy.setTypeface(FRobotoReg);

           viewHolder.txtKhAsanak = (TextView) convertView.findViewById(R.id.txtKhAsanak);
           viewHolder.txtKhAsanak.setTypeface(FONT_KHMER1);

           viewHolder.txtAsanak = (TextView) convertView.findViewById(R.id.txtAsanak);
           viewHolder.txtAsanak.setTypeface(FRobotoReg);

           convertView.setTag(viewHolder);
           convertView.setFocusable(false);

       } else {
           viewHolder = (ViewHolder) convertView.getTag();
       }



        viewHolder.txtTitleKH.setText(dataModel.getTitleKH());
        viewHolder.txtTitle.setText(dataModel.getTitle());

        // Tvoter is parsed with Integer.parseInt here, so it must be whole-number text or getView
        // throws NumberFormatException; at zero or below, the vote label and value stay as
        // inflated.
        if (Integer.parseInt ( dataModel.getTvoter() ) > 0) {
            viewHolder.txtKhSamleng.setText("សម្លេង៖");
            viewHolder.txtSamleng.setText (Config.getThousandSeparator(dataModel.getTvoter()));
        }
        // Tcc holds a ready-made percentage: it is tested as a double but shown as its own text
        // plus '%', with no rounding or thousands formatting, so "12.5" shows as "12.5%".
        if (Double.parseDouble (dataModel.getTcc()  ) > 0) {
            viewHolder.txtKHPheakroy.setText("ភាគរយ៖");
            viewHolder.txtPheakroy.setText (dataModel.getTcc()+"%");
        }

        // Seat count Tcm shows with its label only when positive, formatted by
        // Config.getThousandSeparator from the original text.
        if (Double.parseDouble (dataModel.getTcm()  ) > 0) {
            viewHolder.txtKhAsanak.setText("អាសនៈ៖");
            viewHolder.txtAsanak.setText (Config.getThousandSeparator(dataModel.getTcm()));
        }
       return convertView;
   }

}

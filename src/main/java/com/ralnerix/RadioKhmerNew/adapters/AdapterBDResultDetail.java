/*
 * Builds detail list rows for election results, one per data entry: the constructor loads
 * typefaces and sums the voter counts of all rows, and getView fills each row with its titles,
 * seat and office counts, vote count, vote share and an image. Each numeric figure and its Khmer
 * label are set only when the value is above zero, and the share is the row's votes divided by the
 * constructor's total. The picture comes from a bundled drawable when one matches the row's image
 * name, and otherwise from the image server through Glide. Each position has its own view type, so
 * recycled views return only to the row they were built for.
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
import com.ralnerix.RadioKhmerNew.models.DataBCResult;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class AdapterBDResultDetail extends   ArrayAdapter<DataBCResult> {

   /**
    * Prefix for remote images; the row's lowercased image name, extension included, is appended to
    * it.
    */
   static final String URL_SERVER_IMG = "https://media.example/imgSingle/";
    /**
     * Each adapter keeps the list it was built with, so getView reads only its own rows.
     */
    private ArrayList<DataBCResult> dataSet;
    Context mContext;

    // View lookup cache
   private static class ViewHolder {
       TextView txtTitleKH,txtKhMekhum,txtMekhum,txtKhChumtup1,txtChumtup1,txtKhChumtup2,txtChumtup2;
       TextView txtAsanak,txtSamleng,txtKhAsanak,txtKhSamleng,txtKHPheakroy,txtPheakroy;
       TextView txtTitle;
       ImageView imageView;

   }


   public AdapterBDResultDetail(ArrayList<DataBCResult> data, Context context) {
       super(context, R.layout.list_bdresultdetail, data);
       this.dataSet = data;
       this.mContext=context;

       // Reassigns this class's static typefaces on every construction; all instances share the
       // last loaded set, which getView applies at inflation.
       FONT_KHMER1 = Typeface.createFromAsset(this.getContext().getAssets(), "fonts/KhmerOS.ttf");
       FONT_KHMMoul = Typeface.createFromAsset(this.getContext().getAssets(), "fonts/Moul.ttf");
       FONT_KHMLimon = Typeface.createFromAsset(this.getContext().getAssets(), "fonts/KhBaphnom_LimonR1_230.ttf");
       FontFont = Typeface.createFromAsset(this.getContext().getAssets(), "fonts/font.otf");

       FRobotoReg = Typeface.createFromAsset(this.getContext().getAssets(), "fonts/Roboto-Regular.ttf");

       FRobotoLight = Typeface.createFromAsset(this.getContext().getAssets(), "fonts/Roboto-Light.ttf");

       // Total votes across the list as given at construction, used as the denominator for every
       // row's share. Each Tvoter must be whole-number text, or Integer.parseInt throws
       // NumberFormatException. Example: rows with 250 and 750 give 1000.
       sumVoter =0;
       for (int i=0; i < dataSet.size(); i++) {
           sumVoter += Integer.parseInt (dataSet.get(i).getTvoter() ) ;
       }

   }
    public static Typeface FONT_KHMER1, FONT_KHMMoul,FONT_KHMLimon,FontFont,FRobotoReg,FRobotoLight,Noto,smartwatchFont,rupeeFont;
   private int lastPosition = -1;
   int sumVoter;




   // one view type per row; at least one type even when the list is empty
   @Override
   public int getViewTypeCount() {
       // Read when the adapter is attached; getItemViewType must stay within 0 to this count minus
       // one, and an empty list still reports one type.
       return Math.max(1, getCount());
   }

   @Override
   public int getItemViewType(int position) {
       // Per-position types keep a recycled view tied to its own row, so figures left unset for
       // zero values never show another row's numbers.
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
           convertView = inflater.inflate(R.layout.list_bdresultdetail, parent, false);


           viewHolder.txtTitleKH = (TextView) convertView.findViewById(R.id.titleKH);
           viewHolder.txtTitleKH.setTypeface(FONT_KHMLimon);

           viewHolder.txtKhMekhum = (TextView) convertView.findViewById(R.id.txtKhMekhum);
           viewHolder.txtKhMekhum.setTypeface(FONT_KHMER1);
           viewHolder.txtMekhum = (TextView) convertView.findViewById(R.id.txtMekhum);
           viewHolder.txtMekhum.setTypeface(FRobotoReg);

           viewHolder.txtKhChumtup1 = (TextView) convertView.findViewById(R.id.txtKhChumtup1);
           viewHolder.txtKhChumtup1.setTypeface(FONT_KHMER1);
           viewHolder.txtChumtup1 = (TextView) convertView.findViewById(R.id.txtChumtup1);
           viewHolder.txtChumtup1.setTypeface(FRobotoReg);

           viewHolder.txtKhChumtup2 = (TextView) convertView.findViewById(R.id.txtKhChumtup2);
           viewHolder.txtKhChumtup2.setTypeface(FONT_KHMER1);
           viewHolder.txtChumtup2 = (TextView) convertView.findViewById(R.id.txtChumtup2);
           viewHolder.txtChumtup2.setTypeface(FRobotoReg);

           viewHolder.txtTitle = (TextView) convertView.findViewById(R.id.title);
           viewHolder.txtTitle.setTypeface(FRobotoLight);
           viewHolder.txtKhAsanak = (TextView) convertView.findViewById(R.id.txtKhAsanak);
           viewHolder.txtKhAsanak.setTypeface(FONT_KHMER1);
           viewHolder.txtAsanak = (TextView) convertView.findViewById(R.id.txtAsanak);
           viewHolder.txtAsanak.setTypeface(FRobotoReg);


           viewHolder.txtKhSamleng = (TextView) convertView.findViewById(R.id.txtKhSamleng);
           viewHolder.txtKhSamleng.setTypeface(FONT_KHMER1);
           viewHolder.txtSamleng = (TextView) convertView.findViewById(R.id.txtSamleng);
           viewHolder.txtSamleng.setTypeface(FRobotoReg);


           viewHolder.txtKHPheakroy = (TextView) convertView.findViewById(R.id.txtKhPheakroy);
           viewHolder.txtKHPheakroy.setTypeface(FONT_KHMER1);
           viewHolder.txtPheakroy = (TextView) convertView.findViewById(R.id.txtPheakroy);
           viewHolder.txtPheakroy.setTypeface(FRobotoReg);

           // The image view is looked up once and kept in the holder for every later Glide load on
           // this row.
           viewHolder.imageView=(ImageView) convertView.findViewById(R.id.img);

           convertView.setTag(viewHolder);
           convertView.setFocusable(false);

       } else {
           viewHolder = (ViewHolder) convertView.getTag();
       }


        viewHolder.txtTitle.setText(dataModel.getTitle());

        // Seat count Tcm is parsed as a double only for the positive test; the original text goes
        // to the thousands formatter.
        if (Double.parseDouble (dataModel.getTcm()  ) > 0) {
            viewHolder.txtKhAsanak.setText("អាសនៈ៖");
            viewHolder.txtAsanak.setText (Config.getThousandSeparator(dataModel.getTcm()));
        }
        viewHolder.txtTitleKH.setText(dataModel.getTitleKH());
        // Tcc, Tcd and Tcs each follow the same rule: the label and the formatted value appear
        // only when the parsed value is positive.
        if (Double.parseDouble (dataModel.getTcc()  ) > 0) {
            viewHolder.txtKhMekhum.setText("មេឃុំ៖");
            viewHolder.txtMekhum.setText (Config.getThousandSeparator(dataModel.getTcc()));
        }
        if (Double.parseDouble (dataModel.getTcd()  ) > 0) {
            viewHolder.txtKhChumtup1.setText("ជំទប់ទី១៖");
            viewHolder.txtChumtup1.setText (Config.getThousandSeparator(dataModel.getTcd()));
        }
        if (Double.parseDouble (dataModel.getTcs()  ) > 0) {
            viewHolder.txtKhChumtup2.setText("ជំទប់ទី២៖");
            viewHolder.txtChumtup2.setText (Config.getThousandSeparator(dataModel.getTcs()));
        }

        if (Double.parseDouble (dataModel.getTvoter() ) > 0) {
            viewHolder.txtKhSamleng.setText("សម្លេង៖");
            viewHolder.txtSamleng.setText (Config.getThousandSeparator(dataModel.getTvoter()));
        }
        // The guard keeps a zero total from producing a non-numeric share, so when all rows have
        // zero votes no percentage is shown. Example: Tvoter 250 with sumVoter 1000 gives 0.25,
        // then 25.00%. DecimalFormat uses the device locale's decimal sign.
        if (sumVoter >0) {
            double share=Integer.parseInt (dataModel.getTvoter())/(double)sumVoter;
            double percent=share*100;
            DecimalFormat df = new DecimalFormat("0.00");
            String percentText = df.format(percent)+"%";
            viewHolder.txtKHPheakroy.setText("ភាគរយ៖");
            viewHolder.txtPheakroy.setText (percentText);
        }

        // The lowercased name serves both lookups: Config.getBaseName of it becomes the drawable
        // resource name, while the full lowercased name forms the server path. getTImage must not
        // return null here.
        String sNamePic = dataModel.getTImage();
        sNamePic = sNamePic.toLowerCase();
        String sImageName = Config.getBaseName(sNamePic);
        // getIdentifier returns 0 when this package has no drawable with that name.
        int resId = mContext.getResources().getIdentifier (sImageName, "drawable", mContext.getPackageName());

        // no bundled drawable with that name: load the image from the server
        if (resId== 0) {
            // A remote load is center-cropped and shows p_noimageb while loading.
            Glide.with(mContext)
                    .load(URL_SERVER_IMG + sNamePic)
                    .centerCrop()
                    .placeholder(R.drawable.p_noimageb)
                    .into(viewHolder.imageView);
        }
        else {
            // A bundled drawable shows p_noimageb both while loading and if loading fails.
            Glide.with(mContext)
                    .load(resId)
                    .placeholder(R.drawable.p_noimageb)
                    .error(R.drawable.p_noimageb)
                    .into(viewHolder.imageView);

        }


       return convertView;
   }

}

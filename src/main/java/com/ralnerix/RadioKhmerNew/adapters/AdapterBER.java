/*
 * Binds DataBCResult rows into R.layout.list_ber rows that show titles, the vote count, each row's
 * share of all votes, the Tcm figure and an image. The constructor loads the shared static
 * typefaces and sums every row's Tvoter into sumVoter, which getView later divides by to get each
 * percentage. getView caches views in a ViewHolder. It then loads the row image through Glide,
 * either from a bundled drawable whose name matches the row's image name or from URL_SERVER_IMG.
 * Each position is its own view type, so a recycled view only comes back to its own row.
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

public class AdapterBER extends ArrayAdapter<DataBCResult> {

    Context mContext;
    private ArrayList<DataBCResult> dataSet;
    private int lastPosition = -1;
   public static Typeface smartwatchFont,rupeeFont,Noto;
    static final String URL_SERVER_IMG = "https://radio-server.example/imgSingle/"; //base url of remote item images
    /**
     * Static typefaces are shared by every AdapterBER, and each constructor call reloads them from
     * assets.
     */
    public static Typeface FONT_KHMMoul;
    public static Typeface FONT_KHMLimon,FontFont;
    public static Typeface FONT_KHMER1,FRobotoReg,FRobotoLight;
    /**
     * Holds the sum of Tvoter over all rows, fixed at construction time. Every row's percentage is
     * its own Tvoter divided by this value.
     */
    int sumVoter;

    private static class ViewHolder {
        TextView txtChumtup1,txtChumtup2,txtAsanak,txtPheakroy,txtKhAsanak,txtKHPheakroy,txtKhSamleng,txtSamleng,txtMekhum,txtKhMekhum,txtKhChumtup1,txtKhChumtup2,txtTitle,txtTitleKH;

        ImageView imageView,imgNext;

    }




    public AdapterBER(ArrayList<DataBCResult> data, Context context) {
        super(context, R.layout.list_ber, data);
        this.dataSet = data;
        this.mContext = context;

        FONT_KHMER1 = Typeface.createFromAsset(getContext().getAssets(), "fonts/KhmerOS.ttf");
        FONT_KHMMoul = Typeface.createFromAsset(getContext().getAssets(), "fonts/Moul.ttf");
        FONT_KHMLimon = Typeface.createFromAsset(getContext().getAssets(), "fonts/KhBaphnom_LimonR1_230.ttf");
        FontFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/font.otf");
        FRobotoReg = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Regular.ttf");
        FRobotoLight = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Light.ttf");

        sumVoter =0;
        // With rows holding "300" and "700", sumVoter becomes 1000. A non-integer Tvoter throws
        // NumberFormatException here, so the adapter is never built.
        for (int i = 0; i < dataSet.size(); i++) {
            sumVoter+=Integer.parseInt(dataSet.get(i).getTvoter());
        }

    }


    // one view type per row, so rows never share recycled views
    @Override
    public int getViewTypeCount() {
        // Math.max keeps the type count at least 1, because a ListView rejects fewer, which an
        // empty list would otherwise give.
        return Math.max(1, getCount());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        DataBCResult dataModel = dataSet.get(position);
        // Check if an existing view is being reused, otherwise inflate the view
        ViewHolder viewHolder; // view lookup cache stored in tag

        // Only a new view is inflated and set up; a recycled one brings its ViewHolder in the tag.
        if (convertView == null) {

            viewHolder = new ViewHolder();

            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.list_ber, parent, false);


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

            // imgNext is looked up and given its drawable only when this row's Textend is positive
            // at inflation. Views are never shared across positions, so that choice stays right
            // for the row. Otherwise imgNext stays null and the ImageView keeps what the layout
            // gives it.
            if(Integer.parseInt(dataModel.getTextend())>0){
                viewHolder.imgNext =  (ImageView)  convertView.findViewById(R.id.imgNext);
                viewHolder.imgNext.setImageResource(R.drawable.b_nextc);
            }

            viewHolder.imageView = (ImageView)  convertView.findViewById(R.id.img);




            convertView.setTag(viewHolder);
            convertView.setFocusable(false);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }




        viewHolder.txtTitle.setText(dataModel.getTitle());
        viewHolder.txtTitleKH.setText(dataModel.getTitleKH());

        // Tvoter is tested as a double here, while the constructor and the percentage below parse
        // the same value with Integer.parseInt.
        if(Double.parseDouble(dataModel.getTvoter())>0) {
            viewHolder.txtKhSamleng.setText("សម្លេង៖");
            viewHolder.txtSamleng.setText(Config.getThousandSeparator(dataModel.getTvoter()));
        }

        // The guard avoids dividing by zero when all rows have zero votes. The parsed count is
        // cast to double before dividing, which keeps the fraction: 250 of 1000 gives 0.25 * 100 =
        // 25.0, formatted as "25.00%".
        if(sumVoter>0) {
            double percent = (double) Integer.parseInt(dataModel.getTvoter())/ sumVoter *100;
            DecimalFormat df = new DecimalFormat("0.00");

            viewHolder.txtKHPheakroy.setText("ភាគរយ៖");
            viewHolder.txtPheakroy.setText(df.format(percent)+ "%");
        }
        if(Double.parseDouble(dataModel.getTcm())>0) {
            viewHolder.txtKhAsanak.setText("អាសនៈ");
            viewHolder.txtAsanak.setText(Config.getThousandSeparator(dataModel.getTcm()));
        }

        String img = dataModel.getTImage();

        // The match is exact and case-sensitive and runs before lowercasing; it swaps the default
        // image name for the alternate placeholder file.
        if(img.equals("p_noimage.png")){
            img = "p_noimageb.png";
        }
        // Lowercased because Android resource names are lowercase. The same lowercase name is
        // later appended to URL_SERVER_IMG for the server request.
        img = img.toLowerCase();

        String res = Config.getBaseName(img);
        // getIdentifier returns 0 when no drawable has the name produced by Config.getBaseName,
        // which sends the row to the server branch below.
        int  imgRes = mContext.getResources().getIdentifier(res, "drawable",  mContext.getPackageName());

        // no bundled drawable with that name: load the image from the server
        if(imgRes==0){
            Glide.with(mContext).
                    load(URL_SERVER_IMG + img).centerCrop().
                    placeholder(R.drawable.p_noimageb).
                    into(viewHolder.imageView);

        } else{
            // A bundled drawable is loaded by resource id, with p_noimageb as both the placeholder
            // and the error image.
            Glide.with(mContext).
                    load( imgRes).
                    placeholder(R.drawable.p_noimageb).
                    error(R.drawable.p_noimageb).
                    into(viewHolder.imageView);
        }

        return convertView;
    }


    /**
     * Each position is its own view type, matching getViewTypeCount, so n always falls between 0
     * and getCount() - 1.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

}

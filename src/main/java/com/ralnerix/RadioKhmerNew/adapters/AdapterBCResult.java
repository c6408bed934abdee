/*
 * Binds a list of DataBCResult rows to list_bcresult views, showing each row's titles, several
 * numeric counts with Khmer labels, and the row's share of the getTvoter total across all rows as
 * a percentage. The constructor loads typefaces into static fields and sums getTvoter over the
 * whole list once, and getView reads that sum for every row. Every count arrives as a String and
 * is parsed with Integer.parseInt or Double.parseDouble, so non-numeric values throw. Row images
 * come from a bundled drawable when the name matches one; otherwise Glide fetches them from
 * URL_SERVER_IMG.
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

public class AdapterBCResult extends ArrayAdapter<DataBCResult> {
    /**
     * Same list handed to the ArrayAdapter superclass, so getCount and dataSet.get(position) index
     * the same rows.
     */
    private ArrayList<DataBCResult> dataSet;
    static final String URL_SERVER_IMG = "https://cdn.example/images/";
    /**
     * Static, so every constructor call reloads these and all instances of this class share the
     * latest ones.
     */
    public static Typeface FONT_KHMER1,Noto,rupeeFont, smartwatchFont;
    public static Typeface FONT_KHMMoul,FRobotoReg,FRobotoLight,FONT_KHMLimon;
    public static Typeface FontFont;
    Context mContext;
    private int lastPosition = -1;
    /**
     * Total of getTvoter over every row, fixed at construction; rows added to the list afterwards
     * are not counted until a new adapter is built.
     */
    int sumVoter;
    /**
     * Caches the row's child views and is stored as the view tag, so a reused view skips
     * findViewById.
     */
    private static class ViewHolder {
        TextView txtTitle, txtAsanak, txtKhAsanak, txtSamleng, txtKhSamleng, txtTitleKH,txtMekhum, txtKhMekhum;
        TextView txtChumtup1, txtKhChumtup1,txtChumtup2, txtKhChumtup2,txtKHPheakroy,txtPheakroy;
        ImageView imageView;
    }

    @Override
    public int getViewTypeCount() {
        // One view type per row, and at least one for an empty list because the framework requires
        // a positive count.
        return Math.max(1, getCount());
    }
    @Override
    public int getItemViewType(int position) {

        // With the type equal to the position, ListView only passes back a convertView that was
        // built for this same position, so fields left unset below still show that row's earlier
        // values.
        return position;
    }


    public AdapterBCResult(ArrayList<DataBCResult> data, Context context) {
        super(context, R.layout.list_bcresult, data);
        this.dataSet = data;
        this.mContext=context;
        FONT_KHMER1 = Typeface.createFromAsset(getContext().getAssets(),"fonts/KhmerOS.ttf");
        FONT_KHMMoul = Typeface.createFromAsset(getContext().getAssets(),"fonts/Moul.ttf");
        FONT_KHMLimon = Typeface.createFromAsset(getContext().getAssets(),"fonts/KhBaphnom_LimonR1_230.ttf");
        FontFont = Typeface.createFromAsset(getContext().getAssets(),"fonts/font.otf");
        FRobotoReg = Typeface.createFromAsset(getContext().getAssets(),"fonts/Roboto-Regular.ttf");
        FRobotoLight = Typeface.createFromAsset(getContext().getAssets(),"fonts/Roboto-Light.ttf");

        sumVoter=0;
        // Each getTvoter must parse as an int or the constructor throws NumberFormatException;
        // rows of 100, 250 and 650 give sumVoter = 1000.
        for (int i=0; i<this.dataSet.size(); i++){
            sumVoter=sumVoter + Integer.parseInt(this.dataSet.get(i).getTvoter());
        }

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        DataBCResult dataModel = dataSet.get(position);
        // Check if an existing view is being reused, otherwise inflate the view
        ViewHolder viewHolder; // view lookup cache stored in tag
        View result;

        final View view;
        // No view to reuse: inflate the row, look up each child once and give it its typeface.
        if (convertView == null) {
            viewHolder = new ViewHolder();

            LayoutInflater inflater = LayoutInflater.from(getContext());
            view = inflater.inflate(R.layout.list_bcresult, parent, false);

            viewHolder.txtTitleKH = (TextView) view.findViewById(R.id.titleKH);
            viewHolder.txtTitleKH.setTypeface(FONT_KHMLimon);
            viewHolder.txtKhMekhum = (TextView) view.findViewById(R.id.txtKhMekhum);
            viewHolder.txtKhMekhum.setTypeface(FONT_KHMER1);
            viewHolder.txtMekhum = (TextView) view.findViewById(R.id.txtMekhum);
            viewHolder.txtMekhum.setTypeface(FRobotoReg);

            viewHolder.txtKhChumtup1 = (TextView) view.findViewById(R.id.txtKhChumtup1);
            viewHolder.txtKhChumtup1.setTypeface(FONT_KHMER1);
            viewHolder.txtChumtup1 = (TextView) view.findViewById(R.id.txtChumtup1);
            viewHolder.txtChumtup1.setTypeface(FRobotoReg);

            viewHolder.txtKhChumtup2 = (TextView) view.findViewById(R.id.txtKhChumtup2);
            viewHolder.txtKhChumtup2.setTypeface(FONT_KHMER1);
            viewHolder.txtChumtup2 = (TextView) view.findViewById(R.id.txtChumtup2);
            viewHolder.txtChumtup2.setTypeface(FRobotoReg);

            viewHolder.txtTitle = (TextView) view.findViewById(R.id.title);
            viewHolder.txtTitle.setTypeface(FRobotoLight);

            viewHolder.txtKhAsanak = (TextView) view.findViewById(R.id.txtKhAsanak);
            viewHolder.txtKhAsanak.setTypeface(FONT_KHMER1);
            viewHolder.txtAsanak = (TextView) view.findViewById(R.id.txtAsanak);
            viewHolder.txtAsanak.setTypeface(FRobotoReg);

            viewHolder.txtKhSamleng = (TextView) view.findViewById(R.id.txtKhSamleng);
            viewHolder.txtKhSamleng.setTypeface(FONT_KHMER1);
            viewHolder.txtSamleng = (TextView) view.findViewById(R.id.txtSamleng);
            viewHolder.txtSamleng.setTypeface(FRobotoReg);

            viewHolder.txtKHPheakroy = (TextView) view.findViewById(R.id.txtKhPheakroy);
            viewHolder.txtKHPheakroy.setTypeface(FONT_KHMER1);
            viewHolder.txtPheakroy = (TextView) view.findViewById(R.id.txtPheakroy);
            viewHolder.txtPheakroy.setTypeface(FRobotoReg);

            viewHolder.imageView = (ImageView) view.findViewById(R.id.img);


            result=view;

            // Storing the holder lets the else branch recover the cached lookups from a recycled
            // view.
            view.setTag(viewHolder);
            view.setFocusable(false);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            result=convertView;
        }




        viewHolder.txtTitle.setText(dataModel.getTitle());

        // Each label pair is filled only for a positive value, and a zero keeps whatever text the
        // inflated layout holds. Double.parseDouble accepts decimal strings here, while the
        // percent step below needs getTvoter to be an integer string.
        if (Double.parseDouble(dataModel.getTcm()) > 0) {
            viewHolder.txtKhAsanak.setText("អាសនៈ៖");
            viewHolder.txtAsanak.setText(Config.getThousandSeparator(dataModel.getTcm()));
        }

        viewHolder.txtTitleKH.setText(dataModel.getTitleKH());

        if (Double.parseDouble(dataModel.getTcc()) > 0) {
            viewHolder.txtKhMekhum.setText("មេឃុំ៖");
            viewHolder.txtMekhum.setText(Config.getThousandSeparator(dataModel.getTcc()));
        }
        if (Double.parseDouble(dataModel.getTcd()) > 0) {
            viewHolder.txtKhChumtup1.setText("ជំទប់ទី១៖");
            viewHolder.txtChumtup1.setText(Config.getThousandSeparator(dataModel.getTcd()));
        }
        if (Double.parseDouble(dataModel.getTcs()) > 0) {
            viewHolder.txtKhChumtup2.setText("ជំទប់ទី២៖");
            viewHolder.txtChumtup2.setText(Config.getThousandSeparator(dataModel.getTcs()));
        }
        if (Double.parseDouble(dataModel.getTvoter()) > 0) {
            viewHolder.txtKhSamleng.setText("សម្លេង៖");
            viewHolder.txtSamleng.setText(Config.getThousandSeparator(dataModel.getTvoter()));
        }
        // Guards the division: when every row has zero votes, no percentage is shown.
        if (sumVoter > 0) {
            // Share of the list total; for example, 250 of sumVoter 1000 gives 25.0.
            double percent = ((double) Integer.parseInt(dataModel.getTvoter()) / (double) sumVoter) * 100;

            DecimalFormat df = new DecimalFormat("0.00");
            // Pattern 0.00 gives two decimals, so 25.0 becomes 25.00 and then 25.00%; the decimal
            // separator follows the default locale.
            String percentText = df.format(percent);
            percentText = percentText + "%";
            viewHolder.txtKHPheakroy.setText("ភាគរយ៖");
            viewHolder.txtPheakroy.setText(percentText);
        }


        // The lowercased name is reduced by Config.getBaseName and looked up among this app's
        // drawables; getIdentifier returns 0 when nothing matches.
        String imgName = dataModel.getTImage().toLowerCase();
        String sImageName = Config.getBaseName(imgName);
        int drawableId = mContext.getResources().getIdentifier(sImageName, "drawable", mContext.getPackageName());

        if (drawableId == 0) {
            //doing call online to get image
            String imgURL = URL_SERVER_IMG + imgName;
            // No bundled drawable: the full lowercased file name is appended to the image folder
            // URL, with p_noimageb shown while loading.
            Glide.with(mContext)
                    .load(imgURL)
                    .centerCrop()
                    .placeholder(R.drawable.p_noimageb)
                    .into(viewHolder.imageView);
        } else {
            //image is exist
            Glide.with(mContext)
                    .load(drawableId)
                    .placeholder(R.drawable.p_noimageb)
                    .error(R.drawable.p_noimageb)
                    .into(viewHolder.imageView);
        }

        return result;
    }
}

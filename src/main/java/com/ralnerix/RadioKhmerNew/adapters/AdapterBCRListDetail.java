/*
 * Binds DataBCResult rows into list_bcrlistdetail row views, each showing counts, three tick
 * marks, a percentage share and an image. The constructor loads the shared static fonts and sums
 * every row's getTvoter into sumVoter; getView then divides each row's own value by that total.
 * getView follows the view-holder pattern: child views are found once per row view, kept in its
 * tag, and filled on every call. An image comes from a bundled drawable when one matches the row's
 * file name, and is otherwise fetched by Glide from the server base URL.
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

public class AdapterBCRListDetail extends ArrayAdapter<DataBCResult>
{
    /**
     * Each adapter keeps the list it was built with, so getView reads only its own rows.
     */
    private ArrayList<DataBCResult> dataSet;
    /**
     * These are static, so the most recent constructor call, in this adapter or in AdapterBCRList,
     * decides which Typeface objects each adapter applies.
     */
    public static Typeface  FontFont, rupeeFont, Noto, smartwatchFont;
    public static Typeface FRobotoReg ;
    public static Typeface FRobotoLight ;
    public static Typeface FONT_KHMER1 ;
    public static Typeface FONT_KHMMoul;
    public static Typeface FONT_KHMLimon;
    static final String URL_SERVER_IMG = "https://images.example/imgSingle/";
    Context mContext;
    /**
     * sumVoter is computed once in the constructor, so rows added or removed later leave
     * percentages based on the original total.
     */
    int sumVoter;
    private int lastPosition = -1;

    public AdapterBCRListDetail(ArrayList<DataBCResult> data, Context context)
    {
        super(context, R.layout.list_bcrlistdetail, data);
        this.dataSet = data;
        mContext=context;

        FONT_KHMER1 = Typeface.createFromAsset(getContext().getAssets(), "fonts/KhmerOS.ttf");
        FONT_KHMMoul = Typeface.createFromAsset(getContext().getAssets(), "fonts/Moul.ttf");
        FONT_KHMLimon = Typeface.createFromAsset(getContext().getAssets(), "fonts/KhBaphnom_LimonR1_230.ttf");
        FontFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/font.otf");
        FRobotoReg = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Regular.ttf");
        FRobotoLight = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Light.ttf");
        // Every getTvoter is parsed as an int, so one non-numeric value throws
        // NumberFormatException and the adapter is not built. The running sum is an int and wraps
        // on overflow. For example, 300, 200 and 500 give 1000.
        sumVoter = 0;
        for (int i = 0; i < dataSet.size(); i++) {
            sumVoter = sumVoter + (Integer.parseInt(dataSet.get(i).getTvoter()));
        }

    }
    /**
     * Math.max keeps at least one view type for an empty list, because ListView requires a count
     * of 1 or more.
     */
    @Override
    public int getViewTypeCount() {
        // one view type per row, so rows are never recycled into each other
        return Math.max(1, getCount());
    }
    /**
     * imgMekhum, imgChumtup1 and imgChumtup2 are ImageViews, found through ids named like text
     * fields.
     */
    private static class ViewHolder {
        TextView txtKhSamleng;
        TextView txtTitle;
        TextView txtTitleKH;
        TextView txtSamleng;
        TextView txtKhAsanak;
        TextView txtAsanak;
        TextView txtKhMekhum;
        ImageView imgMekhum;
        TextView txtKhChumtup1;
        ImageView imgChumtup1;
        TextView txtKhChumtup2;
        ImageView imgChumtup2;
        TextView txtPheakroy;
        TextView txtKHPheakroy;

        ImageView imageView;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        DataBCResult dataModel = dataSet.get(position);
        ViewHolder viewHolder;
        final View result;
        // A null convertView triggers inflation, the one-time findViewById and font setup, and
        // storing the holder in the tag; a reused view gets its holder back from that tag.
        if (convertView == null)
        {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.list_bcrlistdetail, parent, false);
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
            viewHolder.txtKhMekhum = (TextView) convertView.findViewById(R.id.txtKhMekhum);
            viewHolder.txtKhMekhum.setTypeface(FONT_KHMER1);
            viewHolder.imgMekhum = convertView.findViewById(R.id.txtMekhum);
            viewHolder.txtKhChumtup1 = (TextView) convertView.findViewById(R.id.txtKhChumtup1);
            viewHolder.txtKhChumtup1.setTypeface(FONT_KHMER1);
            viewHolder.imgChumtup1 = convertView.findViewById(R.id.txtChumtup1);
            viewHolder.txtKhChumtup2 = (TextView) convertView.findViewById(R.id.txtKhChumtup2);
            viewHolder.txtKhChumtup2.setTypeface(FONT_KHMER1);
            viewHolder.imgChumtup2 = convertView.findViewById(R.id.txtChumtup2);
            viewHolder.txtKHPheakroy = (TextView) convertView.findViewById(R.id.txtKhPheakroy);
            viewHolder.txtKHPheakroy.setTypeface(FONT_KHMER1);
            viewHolder.txtPheakroy = (TextView) convertView.findViewById(R.id.txtPheakroy);
            viewHolder.txtPheakroy.setTypeface(FRobotoReg);
            viewHolder.imageView = convertView.findViewById(R.id.img);
            convertView.setTag(viewHolder);
            convertView.setFocusable(false);
            result = convertView;
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
            result=convertView;
        }
        viewHolder.txtTitleKH.setText(dataModel.getTitleKH());
        viewHolder.txtTitle.setText(dataModel.getTitle());
        // A positive Samleng controls both the count texts here and the percentage below. At zero
        // or less, those views keep the layout's text.
        int Samleng=Integer.parseInt(dataModel.getTvoter());
        if(Samleng>0){
            viewHolder.txtKhSamleng.setText("សម្លេង៖");
            viewHolder.txtKhAsanak.setText("អាសនៈ៖");
            viewHolder.txtSamleng.setText(Config.getThousandSeparator(dataModel.getTvoter()));
            viewHolder.txtAsanak.setText(Config.getThousandSeparator(dataModel.getTcm()));
        }

        int Mekhum=Integer.parseInt(dataModel.getTcc());
        int Chumtup=Integer.parseInt(dataModel.getTcd());
        int Chumtup2=Integer.parseInt(dataModel.getTcs());
        // The three labels appear if any of the three values is positive, but each tick is drawn
        // only for its own positive value. For example, 1, 0, 0 shows all three labels and only
        // the red tick.
        if(Mekhum>0||Chumtup>0||Chumtup2>0){
            viewHolder.txtKhMekhum.setText("មេឃុំ៖");
            viewHolder.txtKhChumtup1.setText("ជំទប់ទី១៖");
            viewHolder.txtKhChumtup2.setText("ជំទប់ទី២៖");
            if(Mekhum>0){
                viewHolder.imgMekhum.setImageResource(R.drawable.i_tickr);
            }
            if(Chumtup>0){
                viewHolder.imgChumtup1.setImageResource(R.drawable.i_tickb);
            }
            if(Chumtup2>0){
                viewHolder.imgChumtup2.setImageResource(R.drawable.i_tickg);
            }

        }
        if(Samleng>0){
            // Samleng is cast to double before dividing so the share is not truncated. For
            // example, 250 out of 1000 gives 25.0, shown as 25.00%. With non-negative values,
            // sumVoter is at least Samleng here, so the divisor is not zero.
            double Percent = ((double) Samleng / sumVoter) * 100;
            // The pattern always prints two decimals and at least one integer digit, so 0.5
            // becomes 0.50.
            DecimalFormat df = new DecimalFormat("0.00");
            String percentText = df.format(Percent)+"%";
            viewHolder.txtKHPheakroy.setText("ភាគរយ៖");
            viewHolder.txtPheakroy.setText(percentText);
        }
        // use the bundled drawable if present, otherwise load the image from the server
        String fileImage = dataModel.getTImage().toLowerCase();
        // Lower-casing comes first because Android resource names are lower case, and the same
        // lower-cased name is also used in the server URL.
        String sImageName=Config.getBaseName(fileImage);
        // Unlike the logo lookup in AdapterBCRList, this lookup uses the context's own package
        // name.
        int drawableId = mContext.getResources().getIdentifier(sImageName, "drawable", mContext.getPackageName());

        // Zero means no bundled drawable matched, so the image is requested from the server;
        // centerCrop is applied only on this path.
        if(drawableId==0){
            Glide.with(mContext)
                    .load(URL_SERVER_IMG+fileImage)
                    .centerCrop()
                    .placeholder(R.drawable.p_noimageb)
                    .into(viewHolder.imageView);
        }else {
            // A bundled drawable also loads through Glide, so both paths use the same request
            // handling and placeholder into imageView.
            Glide.with(mContext)
                    .load(drawableId)
                    .placeholder(R.drawable.p_noimageb)
                    .error(R.drawable.p_noimageb)
                    .into(viewHolder.imageView);
        }


        return result;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}

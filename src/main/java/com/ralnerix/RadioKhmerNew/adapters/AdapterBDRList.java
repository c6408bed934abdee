/*
 * Binds DataBCResult rows to list_bdrlist views, showing each row's titles, its getTvoter and
 * getTcm counts with Khmer labels, and its getTvoter share of the total across the list. The
 * constructor sums getTvoter once, and getView uses that sum for each row. A row whose getTextend
 * is positive gets a next-arrow image, set when its view is first inflated. Images resolve to a
 * bundled drawable when the name matches one; otherwise Glide loads them from URL_SERVER_IMG.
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

public class AdapterBDRList extends ArrayAdapter<DataBCResult> {
    private ArrayList<DataBCResult> dataSet;
    static final String URL_SERVER_IMG = "https://cdn.example/images/";

    Context mContext;
    private int lastPosition = -1;
    /**
     * Static and reassigned by each constructor, so all instances of this class share the most
     * recently loaded typefaces.
     */
    public static Typeface FONT_KHMER1,Noto,rupeeFont, smartwatchFont;
    public static Typeface FONT_KHMMoul,FRobotoReg,FRobotoLight,FONT_KHMLimon;
    public static Typeface FontFont;
    /**
     * Sum of getTvoter across all rows, computed once when the adapter is built.
     */
    int sumVoter;

    private static class ViewHolder {
        TextView txtTitle, txtAsanak, txtKhAsanak, txtSamleng, txtKhSamleng, txtTitleKH,txtMekhum, txtKhMekhum;
        TextView txtChumtup1, txtKhChumtup1,txtChumtup2, txtKhChumtup2,txtKHPheakroy,txtPheakroy;
        /**
         * imgNext is looked up only for rows that show the arrow and stays null otherwise.
         */
        ImageView imageView,imgNext;
    }

    @Override
    public int getViewTypeCount() {
        return Math.max(1, getCount());
    }
    @Override
    public int getItemViewType(int position) {

        // Giving each position its own view type means a recycled convertView always belongs to
        // the same row, which keeps the arrow set only at inflation correct.
        return position;
    }


    public AdapterBDRList(ArrayList<DataBCResult> data, Context context) {
        super(context, R.layout.list_bdrlist, data);
        this.dataSet = data;
        this.mContext=context;
        FONT_KHMER1 = Typeface.createFromAsset(getContext().getAssets(),"fonts/KhmerOS.ttf");
        FONT_KHMMoul = Typeface.createFromAsset(getContext().getAssets(),"fonts/Moul.ttf");
        FONT_KHMLimon = Typeface.createFromAsset(getContext().getAssets(),"fonts/KhBaphnom_LimonR1_230.ttf");
        FontFont = Typeface.createFromAsset(getContext().getAssets(),"fonts/font.otf");
        FRobotoReg = Typeface.createFromAsset(getContext().getAssets(),"fonts/Roboto-Regular.ttf");
        FRobotoLight = Typeface.createFromAsset(getContext().getAssets(),"fonts/Roboto-Light.ttf");

        sumVoter=0;
        // Each getTvoter must be an integer string, otherwise NumberFormatException is thrown
        // here; an empty list leaves sumVoter at 0.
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
        if (convertView == null) {
            viewHolder = new ViewHolder();

            LayoutInflater inflater = LayoutInflater.from(getContext());
            view = inflater.inflate(R.layout.list_bdrlist, parent, false);

            viewHolder.txtTitleKH = (TextView) view.findViewById(R.id.titleKH);
            viewHolder.txtTitleKH.setTypeface(FONT_KHMLimon);

            viewHolder.txtTitle = (TextView) view.findViewById(R.id.title);
            viewHolder.txtTitle.setTypeface(FRobotoLight);

            viewHolder.txtKhSamleng = (TextView) view.findViewById(R.id.txtKhSamleng);
            viewHolder.txtKhSamleng.setTypeface(FONT_KHMER1);
            viewHolder.txtSamleng = (TextView) view.findViewById(R.id.txtSamleng);
            viewHolder.txtSamleng.setTypeface(FRobotoReg);

            viewHolder.txtKHPheakroy = (TextView) view.findViewById(R.id.txtKhPheakroy);
            viewHolder.txtKHPheakroy.setTypeface(FONT_KHMER1);
            viewHolder.txtPheakroy = (TextView) view.findViewById(R.id.txtPheakroy);
            viewHolder.txtPheakroy.setTypeface(FRobotoReg);

            viewHolder.txtKhAsanak = (TextView) view.findViewById(R.id.txtKhAsanak);
            viewHolder.txtKhAsanak.setTypeface(FONT_KHMER1);
            viewHolder.txtAsanak = (TextView) view.findViewById(R.id.txtAsanak);
            viewHolder.txtAsanak.setTypeface(FRobotoReg);

            // Decided only when the view is first built, and getTextend must parse as an int. For
            // a value of 0, the layout's own imgNext content is left alone.
            if (Integer.parseInt(dataModel.getTextend()) > 0) {
                viewHolder.imgNext = (ImageView) view.findViewById(R.id.imgNext);
                viewHolder.imgNext.setImageResource(R.drawable.b_nextc);
            }


            viewHolder.imageView = (ImageView) view.findViewById(R.id.img);

            result=view;

            view.setTag(viewHolder);
            view.setFocusable(false);
        } else {
            // Reused view: the holder, including any arrow set at inflation, comes from the tag.
            viewHolder = (ViewHolder) convertView.getTag();
            result=convertView;
        }




        viewHolder.txtTitle.setText(dataModel.getTitle());



        viewHolder.txtTitleKH.setText(dataModel.getTitleKH());


        // A count of zero leaves this label pair with the layout's default text.
        if (Double.parseDouble(dataModel.getTvoter()) > 0) {
            viewHolder.txtKhSamleng.setText("សម្លេង៖");
            viewHolder.txtSamleng.setText(Config.getThousandSeparator(dataModel.getTvoter()));
        }
        // Skipped when the total is 0, so the division never runs; otherwise, for example, 40 of
        // 160 shows 25.00%.
        if (sumVoter > 0) {
            double percent = ((double) Integer.parseInt(dataModel.getTvoter()) / (double) sumVoter) * 100;

            DecimalFormat df = new DecimalFormat("0.00");
            String percentText = df.format(percent);
            percentText = percentText + "%";
            viewHolder.txtKHPheakroy.setText("ភាគរយ៖");
            viewHolder.txtPheakroy.setText(percentText);
        }

        // Filled only for a positive getTcm, parsed as a double.
        if (Double.parseDouble(dataModel.getTcm()) > 0) {
            viewHolder.txtKhAsanak.setText("អាសនៈ");
            viewHolder.txtAsanak.setText(Config.getThousandSeparator(dataModel.getTcm()));
        }


        String imgName=dataModel.getTImage();
        // Only the exact name p_noimage.png is swapped for p_noimageb.png, the same image used as
        // the placeholder; the comparison runs before lowercasing, so it is case-sensitive.
        if(imgName.equals("p_noimage.png")){
            imgName="p_noimageb.png";
        }
        imgName= imgName.toLowerCase();
        String sImageName = Config.getBaseName(imgName);
        // The lookup uses the base name from Config.getBaseName; 0 means the app bundles no
        // drawable by that name.
        int drawableId = mContext.getResources().getIdentifier(sImageName, "drawable", mContext.getPackageName());

        if (drawableId == 0) {
            //doing call online to get image
            String imgURL = URL_SERVER_IMG + imgName;
            // Remote fallback: the lowercased name, extension included, is appended to
            // URL_SERVER_IMG, and the placeholder shows while loading.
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

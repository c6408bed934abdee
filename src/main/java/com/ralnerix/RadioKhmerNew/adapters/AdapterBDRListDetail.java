/*
 * Binds DataBCResult rows to list_bdrlistdetail views, where row 0 is a summary and the rest are
 * detail rows. The constructor takes voter and seat strings that row 0 displays instead of its own
 * counts, and sums getTcd and getTvoter over rows 1 onward. Row 0 shows the getTcd total in its
 * title and sumVoterByParty over sumVoterAll as a percentage. Each other row shows its own getTcd
 * in its title and getTvoter over getTcd as its percentage.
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

public class AdapterBDRListDetail  extends ArrayAdapter<DataBCResult> {
    private ArrayList<DataBCResult> dataSet;
    static final String URL_SERVER_IMG = "https://cdn.example/images/";

    Context mContext;
    private int lastPosition = -1;
    /**
     * sumVoterAll and sumVoterByParty are totals over rows 1 onward, set in the constructor and
     * read only for the summary row.
     */
    private int sumVoterAll, sumVoterByParty,sumSeatAll;
    /**
     * Strings given to the constructor, shown through Config.getThousandSeparator in row 0's count
     * fields.
     */
    String strSeat,strVoter;
    /**
     * Static, so the typefaces loaded by the latest constructor call are the ones every instance
     * of this class applies.
     */
    public static Typeface FONT_KHMER1,Noto,rupeeFont, smartwatchFont;
    public static Typeface FONT_KHMMoul,FRobotoReg,FRobotoLight,FONT_KHMLimon;
    public static Typeface FontFont;
    int sumVoter;

    private static class ViewHolder {
        TextView txtTitle, txtAsanak, txtKhAsanak, txtSamleng, txtKhSamleng, txtTitleKH,txtMekhum, txtKhMekhum;
        TextView txtChumtup1, txtKhChumtup1,txtChumtup2, txtKhChumtup2,txtKHPheakroy,txtPheakroy;
        ImageView imageView;
    }

    @Override
    public int getViewTypeCount() {
        return Math.max(1, getCount());
    }
    @Override
    public int getItemViewType(int position) {

        // One view type per position, so ListView reuses a convertView only for the same row, and
        // labels left unset for zero values still belong to that row.
        return position;
    }


    /**
     * sVoter and sSeat are stored unparsed and are only ever displayed, for row 0.
     */
    public AdapterBDRListDetail(ArrayList<DataBCResult> data,String sVoter,String sSeat, Context context) {
        super(context, R.layout.list_bdrlistdetail, data);
        this.dataSet = data;
        this.mContext=context;
        this.strVoter=sVoter;
        this.strSeat=sSeat;

        FONT_KHMER1 = Typeface.createFromAsset(getContext().getAssets(),"fonts/KhmerOS.ttf");
        FONT_KHMMoul = Typeface.createFromAsset(getContext().getAssets(),"fonts/Moul.ttf");
        FONT_KHMLimon = Typeface.createFromAsset(getContext().getAssets(),"fonts/KhBaphnom_LimonR1_230.ttf");
        FontFont = Typeface.createFromAsset(getContext().getAssets(),"fonts/font.otf");
        FRobotoReg = Typeface.createFromAsset(getContext().getAssets(),"fonts/Roboto-Regular.ttf");
        FRobotoLight = Typeface.createFromAsset(getContext().getAssets(),"fonts/Roboto-Light.ttf");

        sumVoterAll=0;
        sumVoterByParty=0;
        sumSeatAll=0;

        // the first row is the summary row, so totals start from index 1
        for (int i=1; i<this.dataSet.size(); i++){
            // Row 0 is skipped, so a list with one row or none leaves both totals at 0, and every
            // later getTcd and getTvoter must parse as an int. Rows with getTcd 400 and 600 and
            // getTvoter 100 and 200 give sumVoterAll 1000 and sumVoterByParty 300.
            sumVoterAll=sumVoterAll + Integer.parseInt(this.dataSet.get(i).getTcd());
            sumVoterByParty=sumVoterByParty + Integer.parseInt(this.dataSet.get(i).getTvoter());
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
            view = inflater.inflate(R.layout.list_bdrlistdetail, parent, false);

            viewHolder.txtTitleKH = (TextView) view.findViewById(R.id.titleKH);
            viewHolder.txtTitleKH.setTypeface(FONT_KHMLimon);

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

            view.setTag(viewHolder);
            view.setFocusable(false);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            result=convertView;
        }


        // Kept as the raw string so it can be appended to detail titles.
        String tCD=dataModel.getTcd();
        viewHolder.txtTitle.setText(dataModel.getTitle());


            // The summary row shows the constructor's strings regardless of its own fields. Detail
            // rows fill both label pairs only when getTvoter is positive, so a zero row keeps the
            // layout's text.
            if(position==0){
                viewHolder.txtKhSamleng.setText("សម្លេង៖");
                viewHolder.txtSamleng.setText(Config.getThousandSeparator(strVoter));

                viewHolder.txtKhAsanak.setText("អាសនៈ៖");
                viewHolder.txtAsanak.setText(Config.getThousandSeparator(strSeat));
            }else {
                if (Double.parseDouble(dataModel.getTvoter()) > 0) {
                    viewHolder.txtKhSamleng.setText("សម្លេង៖");
                    viewHolder.txtSamleng.setText(Config.getThousandSeparator(dataModel.getTvoter()));

                    viewHolder.txtKhAsanak.setText("អាសនៈ៖");
                    // getTcm has no check of its own; it is shown whenever getTvoter is positive.
                    viewHolder.txtAsanak.setText(Config.getThousandSeparator(dataModel.getTcm()));
                }
            }

        if(position==0){
            // The title gets the getTcd total in parentheses, for example "Name (1000)" for the
            // totals above.
            viewHolder.txtTitleKH.setText(dataModel.getTitleKH() + " ("+sumVoterAll+")");

            // Both totals must be positive; with the example totals, 300 of 1000 shows 30.00%.
            if(sumVoterByParty>0 && sumVoterAll>0) {
                double percent = ((double) sumVoterByParty / (double) sumVoterAll) * 100;

                DecimalFormat df = new DecimalFormat("0.00");
                String percentText = df.format(percent);
                percentText = percentText + "%";
                viewHolder.txtKHPheakroy.setText("ភាគរយ៖");
                viewHolder.txtPheakroy.setText(percentText);
            }
        }else {
            // The detail title appends the row's raw getTcd string, unformatted.
            viewHolder.txtTitleKH.setText(dataModel.getTitleKH()+" ("+tCD+")");

            // A zero getTcd skips the percentage, which avoids dividing by zero; getTvoter 100 of
            // getTcd 400 gives 25.00%. The numerator is cast to double before dividing, so the
            // result keeps its fraction.
            if (Integer.parseInt(dataModel.getTcd()) > 0) {
                double percent = ((double) Integer.parseInt(dataModel.getTvoter()) / Integer.parseInt(dataModel.getTcd())) * 100;
                DecimalFormat df = new DecimalFormat("0.00");
                String percentText = df.format(percent);
                percentText = percentText + "%";
                viewHolder.txtKHPheakroy.setText("ភាគរយ៖");
                viewHolder.txtPheakroy.setText(percentText);
            }
        }


        // A bundled drawable named by Config.getBaseName is used when one exists; otherwise Glide
        // loads the lowercased file from URL_SERVER_IMG with p_noimageb as the placeholder.
        String imgName = dataModel.getTImage().toLowerCase();
        String sImageName = Config.getBaseName(imgName);
        int drawableId = mContext.getResources().getIdentifier(sImageName, "drawable", mContext.getPackageName());

        if (drawableId == 0) {
            //doing call online to get image
            String imgURL = URL_SERVER_IMG + imgName;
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
